/*
 * Seven callbacks covering a recorder's cycle: ready to record, started, stopped, the finished
 * file path, and its view shown or hidden.
 */
package com.sydedex.ads.listener;

/**
 * Gameplay recorder callbacks, forwarded by HippoAdSdk.initRecorder.
 */
public interface IRecordListener {
    void onEveryplayReadyForRecording(int resolution);

    void onEveryplayThumbnailReadyAtTextureId(int textureId, int portrait);

    void onEveryplayRecordingStarted();

    void onEveryplayRecordingStopped();

    void onFileReady(String filePath);

    void onEveryplayShown();

    void onEveryplayHidden();
}
