package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Checks and requests READ_PHONE_STATE, which HippoAdsManager needs before initialising the ad
 * SDK.
 */
public class PermissionChecker {

    public static final int READ_PHONE_STATE = 1;
    public static final String TAG = "PermissionChecker";

    private static PermissionChecker checker;

    private PermissionChecker() { }

    public static PermissionChecker getInstance() {
        if (checker == null) {
            checker = new PermissionChecker();
        }
        return checker;
    }

    /**
     * 请求READ_PHONE_STATE权限
     */
    public static boolean requestReadPhoneState(Activity activity) {
        // Returns true when the permission is held or the API level is below 23. Otherwise it
        // starts the system request with request code READ_PHONE_STATE and returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE);
            return false;
        } else {
            return true;
        }
    }
}
