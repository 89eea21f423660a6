/*
 * Stand-in for the Everyplay gameplay recorder: drives the listener (ready, started, stopped, file
 * ready) and, on stop, writes the recording file into the activity's cache dir.
 */
package com.everyplay.Everyplay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Everyplay {
    private static IEveryplayListener sListener;
    private static Activity sActivity;
    private static long sStartedAt;
    private static String sFilePath;

    /** Keeps the listener and activity; reports ready (1) on the main looper. */
    public static void initEveryplay(IEveryplayListener listener, Activity activity) {
        sListener = listener;
        sActivity = activity;
        sStartedAt = 0;
        new Handler(Looper.getMainLooper()).post(() -> listener.onEveryplayReadyForRecording(1));
    }

    public static boolean isRecordingSupported() {
        return sActivity != null;
    }

    public static void startRecording() {
        if (!isRecordingSupported() || sStartedAt != 0) return;
        sStartedAt = System.currentTimeMillis();
        sListener.onEveryplayRecordingStarted();
    }

    /** Stops a started recording: onEveryplayRecordingStopped, then onFileReady with the new file. */
    public static void stopRecording() {
        if (sStartedAt == 0) return;
        long stoppedAt = System.currentTimeMillis();
        sListener.onEveryplayRecordingStopped();
        File file = new File(sActivity.getCacheDir(), "everyplay-" + stoppedAt + ".mp4");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(("recording " + sStartedAt + "-" + stoppedAt).getBytes());
            sFilePath = file.getPath();
            sListener.onFileReady(sFilePath);
        } catch (IOException e) {
            Log.e("Everyplay", "recording file " + file + ": " + e);
        }
        sStartedAt = 0;
    }

    /** The last recording's file, null before one is made. */
    public static String getFilePath() {
        return sFilePath;
    }
}
