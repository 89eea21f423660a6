/*
 * Fits the BaseShare contract onto VideoShareManager. init passes dyApiKey to a_2.init. share
 * copies the content type and media paths into a new ShareRequest, then turns the manager's
 * success and failure callbacks into HPShareHandler calls that carry the result's message text.
 */
package com.sydedex.ads.platform;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.account.open.aweme.impl.a_2;
import com.ss.union.sdk.videoshare.VideoShareManager;
import com.ss.union.sdk.videoshare.callback.ShareCallback;
import com.ss.union.sdk.videoshare.request.ShareRequest;
import com.ss.union.sdk.videoshare.result.ShareResult;
import com.sydedex.ads.base.BaseShare;
import com.sydedex.ads.bean.HPShareHandler;
import com.sydedex.ads.bean.ShareContentInfo;
import com.sydedex.ads.bean.ShareType;

/**
 * 抖音分享: goes through VideoShareManager, which checks installation, share support and media,
 * and hears Douyin's answer in BdEntryActivity.
 */
public class DouYinShare extends BaseShare {

    @Override
    public void init(Context context, String appId, String wxPayId, String dyApiKey) {
        a_2.init(dyApiKey);
    }

    @Override
    public void share(Activity activity, ShareType type, ShareContentInfo contentInfo, final HPShareHandler handler) {
        ShareRequest request = new ShareRequest();
        request.activity = activity;
        // Any value other than IMAGE, null included, becomes a video request.
        request.shareType = type == ShareType.IMAGE ? ShareRequest.ShareType.IMAGE : ShareRequest.ShareType.VIDEO;
        // A null contentInfo or a null path list leaves the request's empty list in place instead
        // of throwing.
        if (contentInfo != null && contentInfo.getMediaPaths() != null) {
            request.mediaPaths.addAll(contentInfo.getMediaPaths());
        }
        VideoShareManager.getInstance().share(new ShareCallback() {
            @Override
            public void onSuc(ShareResult result) {
                // The handler gets getMessage's text, not the numeric code; for code -2 it sees
                // the cancelled text and never the -2 itself.
                handler.onHPShareResponse(true, result.getMessage());
            }

            @Override
            public void onFail(ShareResult result) {
                handler.onHPShareResponse(false, result.getMessage());
            }
        }, request);
    }
}
