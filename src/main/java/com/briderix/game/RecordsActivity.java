/*
 * Runs the Google Play Games step after a game: it signs in, unlocks achievements for the squares
 * the player has made, submits the best score, and then shows the leaderboard. The activity closes
 * itself when the leaderboard returns. Achievement IDs are read from string resources in onCreate,
 * and the player's progress comes from PreviousStroke's static fields.
 */
package com.briderix.game;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.example.games.basegameutils.GameHelper;
import com.briderix.game.extra.PreviousStroke;

public class RecordsActivity extends BaseGameActivity {
	/**
	 * Static array holding eight achievement IDs; onCreate fills it.
	 */
	private static String[] achievement = new String[8];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// games, plus and app state clients
		setRequestedClients(7);
		GameHelper helper = getGameHelper();
		helper.createApiClientBuilder();

		// Client selection and debug logging are set before super.onCreate, which sets up the
		// helper with them.
		enableDebugLog(true);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_record);

		achievement[0] = getString(R.string.achievement_created_1_square);
		achievement[1] = getString(R.string.achievement_created_2_square);
		achievement[2] = getString(R.string.achievement_created_3_square);
		achievement[3] = getString(R.string.achievement_created_4_square);
		achievement[4] = getString(R.string.achievement_created_5_square);
		achievement[5] = getString(R.string.achievement_created_6_square);
		achievement[6] = getString(R.string.achievement_created_7_square);
		achievement[7] = getString(R.string.achievement_created_8_square);

	}

	@Override
	public void onSignInFailed() {
		// A failed sign-in only shows a short toast; the activity stays open.
		Toast.makeText(this, getString(R.string.err_google_play), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSignInSucceeded() {
		if (isSignedIn()) {
			// Unlocks the first BEST_SQUARE_COUNT achievements, so that count must stay between 0
			// and 8, the array length.
			for (int i = 0; i < PreviousStroke.BEST_SQUARE_COUNT; i++)
				Games.Achievements.unlock(mHelper.getApiClient(), achievement[i]);

			Games.Leaderboards.submitScore(mHelper.getApiClient(), getString(R.string.leaderboard_best_score),
					PreviousStroke.BestScore);
							
			// Request code 1991 is the value that onActivityResult checks before it closes the
			// activity.
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mHelper.getApiClient(),getString(R.string.leaderboard_best_score)),1991);
																	
		} else
			return;
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		// Sign-in's results go on to the game helper; leaving the leaderboard in any way closes
		// this activity.
		super.onActivityResult(request, response, data);
		if (request == 1991) finish();
	}
}
