package com.google.example.games.basegameutils;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for BaseGameUtils' GameHelper, which can't be had here. Sign-in succeeds when the
 * device has a Google account (type com.google in AccountManager). With none, its resolution is
 * the account chooser, started for a result that the activity hands to onActivityResult: sign-in
 * succeeds if the chooser returns OK and an account is there then, and fails otherwise.
 */
public class GameHelper {

    private static final String TAG = "GameHelper";

    /** The request code of the sign-in resolution. */
    public static final int RC_RESOLVE = 9001;

    private final BaseGameActivity mActivity;
    private GoogleApiClient mApiClient;
    private boolean mSignedIn;
    private boolean mDebugLog;
    private boolean mExpectingResolution;

    public GameHelper(BaseGameActivity activity) {
        mActivity = activity;
    }

    /**
     * This returns nothing and makes the client at once; the real method returns a
     * GoogleApiClient.Builder, which setup later builds.
     */
    public void createApiClientBuilder() {
        mApiClient = new GoogleApiClient();
    }

    /**
     * This gives null before createApiClientBuilder; the real helper throws IllegalStateException
     * when it has no client.
     */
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
        // While the chooser is open, its result, not a new start, ends the sign-in.
        if (mExpectingResolution) {
            return;
        }
        if (hasGoogleAccount()) {
            signedIn(true);
        } else {
            mExpectingResolution = true;
            mActivity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
                    new String[] { "com.google" }, null, null, null, null), RC_RESOLVE);
        }
    }

    public void onActivityResult(int request, int response, Intent data) {
        if (request != RC_RESOLVE) {
            return;
        }
        mExpectingResolution = false;
        signedIn(response == Activity.RESULT_OK && hasGoogleAccount());
    }

    private boolean hasGoogleAccount() {
        return AccountManager.get(mActivity).getAccountsByType("com.google").length > 0;
    }

    private void signedIn(boolean succeeded) {
        mSignedIn = succeeded;
        if (mDebugLog) {
            Log.d(TAG, mSignedIn ? "sign-in succeeded" : "sign-in failed: no Google account chosen");
        }
        if (mSignedIn) {
            mActivity.onSignInSucceeded();
        } else {
            mActivity.onSignInFailed();
        }
    }
}
