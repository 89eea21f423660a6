package com.sydedex.ads.bean;

/**
 * Hears the result of one share, in the shape of HPShareRespActivity.onHPShareResponse.
 */
public interface HPShareHandler {
    void onHPShareResponse(boolean isSuccess, String message);
}
