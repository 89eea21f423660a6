package com.sydedex.ads.utils;

import android.util.Log;

public class ReflectUtil {

    /**
     * A new instance of className made with the constructor of parameterTypes (the no-arg one
     * when null), or null (logged) when it can't be made.
     */
    public static Object getInstanceByClassName(String className, Class<?>[] parameterTypes, Object[] args) {
        try {
            return Class.forName(className).getConstructor(parameterTypes).newInstance(args);
        } catch (Exception e) {
            Log.e("hippo_sdk", "getInstanceByClassName " + className + " failed:" + e);
            return null;
        }
    }
}
