package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for BaseGameUtils' BaseGameActivity, which can't be had here. It owns the GameHelper,
 * begins sign-in when the activity starts, hands it the results that come back and reports the
 * outcome to onSignInSucceeded or onSignInFailed.
 */
public abstract class BaseGameActivity extends Activity {

    protected GameHelper mHelper;

    /** The stand-in has a single client that serves every kind, so the choice is not kept. */
    protected void setRequestedClients(int requestedClients) {
    }

    /** Made on the first call, which may come before onCreate. */
    public GameHelper getGameHelper() {
        if (mHelper == null) {
            mHelper = new GameHelper(this);
        }
        return mHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getGameHelper();
    }

    /**
     * There is no onStop here, unlike BaseGameUtils, whose onStop calls the helper's onStop to
     * disconnect.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mHelper.onStart();
    }

    @Override
    protected void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        mHelper.onActivityResult(request, response, data);
    }

    protected void enableDebugLog(boolean enabled) {
        getGameHelper().enableDebugLog(enabled);
    }

    protected boolean isSignedIn() {
        return mHelper.isSignedIn();
    }

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();
}
