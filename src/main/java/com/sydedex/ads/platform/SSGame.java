package com.sydedex.ads.platform;

import android.content.Context;

import com.bytedance.sdk.account.open.aweme.impl.a_2;
import com.sydedex.ads.base.BaseGame;
import com.sydedex.ads.utils.Logger;

/**
 * ssgame 游戏平台: the share id becomes the Douyin client key that share requests carry.
 */
public class SSGame extends BaseGame {

    @Override
    public void init(Context app, String h5gameId, String h5shareId, String h5adId) {
        Logger.d("SSGame init h5gameId:" + h5gameId + ", h5shareId:" + h5shareId + ", h5adId:" + h5adId);
        a_2.init(h5shareId);
    }
}
