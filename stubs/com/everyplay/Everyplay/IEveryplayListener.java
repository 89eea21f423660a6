/* Stand-in for the Everyplay gameplay recorder's listener. */
package com.everyplay.Everyplay;

public interface IEveryplayListener {
    void onEveryplayReadyForRecording(int resolution);

    void onEveryplayThumbnailReadyAtTextureId(int textureId, int portrait);

    void onEveryplayRecordingStarted();

    void onEveryplayRecordingStopped();

    void onFileReady(String filePath);

    void onEveryplayShown();

    void onEveryplayHidden();
}
