/* Stand-in for TalkingData's player account: one account whose id is kept in SharedPreferences "tdga_account", so it lasts the install. */
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class TDGAAccount {
    private static final String TAG = "TDGAAccount";
    private static TDGAAccount sAccount;

    private final SharedPreferences mPrefs;

    private TDGAAccount(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    /** The one account of this install. */
    public static TDGAAccount getTDGAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tdga_account", Context.MODE_PRIVATE);
        if (sAccount == null || sAccount.mPrefs != prefs) {
            sAccount = new TDGAAccount(prefs);
        }
        return sAccount;
    }

    /** Sets the account's id; null before getTDGAccount. */
    public static TDGAAccount setAccount(String id) {
        Log.d(TAG, "setAccount " + id);
        if (sAccount == null) return null;
        sAccount.mPrefs.edit().putString("account_id", id).apply();
        return sAccount;
    }

    public String getAccountId() {
        return mPrefs.getString("account_id", null);
    }
}
