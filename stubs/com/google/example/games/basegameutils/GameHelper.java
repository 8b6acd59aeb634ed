package com.google.example.games.basegameutils;

import android.accounts.AccountManager;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for BaseGameUtils' GameHelper, which can't be had here. Sign-in succeeds only when
 * the device has a Google account (type com.google in AccountManager), and fails otherwise.
 */
public class GameHelper {

    private static final String TAG = "GameHelper";

    private final BaseGameActivity mActivity;
    private GoogleApiClient mApiClient;
    private boolean mSignedIn;
    private boolean mDebugLog;

    public GameHelper(BaseGameActivity activity) {
        mActivity = activity;
    }

    public void createApiClientBuilder() {
        mApiClient = new GoogleApiClient();
    }

    public GoogleApiClient getApiClient() {
        return mApiClient;
    }

    public void enableDebugLog(boolean enabled) {
        mDebugLog = enabled;
    }

    public boolean isSignedIn() {
        return mSignedIn;
    }

    void onStart() {
        mSignedIn = AccountManager.get(mActivity).getAccountsByType("com.google").length > 0;
        if (mDebugLog) {
            Log.d(TAG, mSignedIn ? "sign-in succeeded" : "sign-in failed: no Google account");
        }
        if (mSignedIn) {
            mActivity.onSignInSucceeded();
        } else {
            mActivity.onSignInFailed();
        }
    }
}
