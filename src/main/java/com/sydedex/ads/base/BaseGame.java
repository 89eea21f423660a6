/*
 * Abstract hook for initialising an H5 game with game, share and ad ids.
 */
package com.sydedex.ads.base;

import android.content.Context;

abstract public class BaseGame {
    /**
     * H5游戏初始化
     */
    abstract public void init(Context app,String h5gameId,String h5shareId,String h5adId);
}
