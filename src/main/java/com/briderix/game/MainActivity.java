/*
 * Hosts SquareGame in a libGDX Android application and hands the game this activity as its
 * AndroidController, so the game can reach Android through four hooks: a new-game dialog carrying
 * a score, the records activity, an exit confirmation and a full-screen ad. Each hook only posts
 * its work and returns at once, so the dialog, activity start or ad happens later, when the UI
 * thread runs it.
 */
package com.briderix.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.briderix.game.extra.AndroidController;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Launcher activity that runs the game. The game calls its hooks from its own thread, so each
 * does its Android work on the UI thread.
 */
public class MainActivity extends AndroidApplication implements AndroidController {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The game is built with this activity as its controller, which is how the hook methods
		// below get called.
		initialize(new SquareGame(this), new AndroidApplicationConfiguration());
	}

	@Override
	public void showNewGameDialog(final int bestCount) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The tag is the score that the dialog shows and shares.
				new NewGameDialog().show(getFragmentManager(), String.valueOf(bestCount));
			}
		});
	}

	@Override
	public void showRecord() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Records open as a separate activity on top of this one, which is not finished
				// and so stays beneath it.
				startActivity(new Intent(MainActivity.this, RecordsActivity.class));
			}
		});
	}

	@Override
	public void showExitDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(MainActivity.this)
						.setTitle(R.string.app_name)
						.setMessage(R.string.close)
						.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Yes finishes the activity and so ends the game.
								finish();
							}
						})
						.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// No only closes the dialog and leaves the game running where it
								// was.
								dialog.dismiss();
							}
						})
						.show();
			}
		});
	}

	@Override
	public void showAD() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				InterstitialAd interstitial = new InterstitialAd(MainActivity.this);
				interstitial.setAdUnitId(getString(R.string.ad_full_screen));
				interstitial.loadAd(new AdRequest.Builder().build());
				// A new ad object is built on every call, so nothing carries over between calls,
				// and it is shown in this same call only when isLoaded reports it ready.
				if (interstitial.isLoaded()) interstitial.show();
			}
		});
	}
}
