/*
 * Reads an asset as text and turns a flat JSON object into a string map. On failure each returns a
 * fallback value and logs under hippo_sdk instead of throwing.
 */
package com.sydedex.ads.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class JsonUtil {

    /**
     * Reads the asset fileName as UTF-8 text; null when it can't be read.
     */
    public static String getJsonFromFile(String fileName, Context context) {
        // try-with-resources closes the asset stream whether the copy succeeds or throws.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies at most 4096 bytes per read until read returns -1; a 10,000-byte asset can
            // take reads of 4096, 4096 and 1808 bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decodes the whole buffer once, so a multi-byte UTF-8 character split across two
            // reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.e("hippo_sdk", "getJsonFromFile " + fileName + " failed:" + e.getMessage());
            return null;
        }
    }

    /**
     * A JSON object of strings as a map; empty for null, empty or bad JSON.
     */
    public static Map<String, String> getMapFromJson(String json) {
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // The anonymous TypeToken subclass keeps the Map<String, String> type at runtime
                // so Gson can build the map with string values.
                map = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("hippo_sdk", "getMapFromJson failed:" + e.getMessage());
            }
        }
        // A new mutable HashMap is returned on every fallback, so callers may add to it.
        return map == null ? new HashMap<String, String>() : map;
    }
}
