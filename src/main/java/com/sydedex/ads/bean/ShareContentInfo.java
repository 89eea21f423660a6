package com.sydedex.ads.bean;

import java.util.ArrayList;

/**
 * What to share: the paths of the media files (videos or images).
 */
public class ShareContentInfo {
    private ArrayList<String> mediaPaths;

    public ArrayList<String> getMediaPaths() {
        return mediaPaths;
    }

    public void setMediaPaths(ArrayList<String> mediaPaths) {
        this.mediaPaths = mediaPaths;
    }
}
