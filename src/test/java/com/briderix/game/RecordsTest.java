/*
 * Drives the records flow: scores are built with real drops, then the menu's records item is
 * tapped and RecordsActivity is built from the intent MainActivity fired. What the games client
 * did is read back from its log lines under the tag Games. One test has a com.google account
 * present and checks achievements, the submitted score and the leaderboard intent; the other
 * starts with none and answers the account chooser, first cancelled, then after an account is
 * added.
 */
package com.briderix.game;

import static com.briderix.game.GameDriver.*;
import static com.briderix.game.GameJobsTest.dropAt;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.briderix.game.extra.PreviousStroke;
import com.briderix.game.group.GameFieldGroup;
import com.briderix.game.group.MoveFigureGroup;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /** Taps the menu's records and starts the activity that it asks for. */
    private static RecordsActivity openRecords(MainActivity activity) {
        tap(menuItem(RECORDS));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records started activities, so the recorded intent is built into a
        // running RecordsActivity here.
        return Robolectric.buildActivity(RecordsActivity.class, intent).setup().get();
    }

    @Test
    public void signedInItUnlocksUpToTheBestSquareCountSubmitsTheBestScoreAndShowsTheLeaderboard() {
        MainActivity activity = play();
        GameJobsTest.readyToClearTwoSquares(0);
        // Two blocks at once: score 4 and a best square count of 2.
        dropAt(1, 1);
        int[][] oneSquare = GameJobsTest.board(0);
        // (5,5), (6,5) and (5,6) are 5 and (6,6) is 1, so a 3 at (6,6) completes one block worth
        // 2, giving score 6.
        oneSquare[5][5] = oneSquare[6][5] = oneSquare[5][6] = 5;
        oneSquare[6][6] = 1;
        GameFieldGroup.setFieldState(oneSquare);
        MoveFigureGroup.setFigureType(GameJobsTest.PIECE_3);
        dropAt(6, 6);
        assertEquals(4 + 2, GameScreen.getSquareCount());
        // The best count stays 2, from the earlier double clear rather than this single one.
        assertEquals(2, PreviousStroke.BEST_SQUARE_COUNT);

        tap(GameJobsTest.button(GameJobsTest.MENU));
        // With a com.google account present, sign-in goes ahead without the chooser.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("player@example.com", "com.google"));
        // Cleared so that only RecordsActivity's calls are read.
        ShadowLog.clear();
        RecordsActivity records = openRecords(activity);
        List<String> calls = new ArrayList<String>();
        for (LogItem item : ShadowLog.getLogsForTag("Games")) calls.add(item.msg);
        // One achievement per count up to the best, 1 then 2, then score 6 submitted to the
        // best-score leaderboard, in that order.
        assertEquals(List.of("unlock achievement " + records.getString(R.string.achievement_created_1_square),
                "unlock achievement " + records.getString(R.string.achievement_created_2_square),
                "submit score 6 to leaderboard " + records.getString(R.string.leaderboard_best_score)), calls);

        Intent leaderboard = shadowOf(records).getNextStartedActivity();
        assertEquals(records.getString(R.string.leaderboard_best_score), leaderboard.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        // A result coming back from the leaderboard finishes the records activity.
        shadowOf(records).receiveResult(leaderboard, Activity.RESULT_OK, null);
        assertTrue(records.isFinishing());
    }

    @Test
    public void withNoGoogleAccountTheChooserSignsInOrFailsWithAToast() {
        RecordsActivity records = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(records).getNextStartedActivityForResult();
        // With no account, the activity asks for a resolution under RC_RESOLVE.
        assertEquals(GameHelper.RC_RESOLVE, chooser.requestCode);
        // Cancelling shows the err_google_play toast and keeps the activity open.
        shadowOf(records).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(records.getString(R.string.err_google_play), ShadowToast.getTextOfLatestToast());
        assertFalse(records.isFinishing());

        records = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        chooser = shadowOf(records).getNextStartedActivityForResult();
        // The account is added before the OK result, so the retry finds it and goes on to the
        // leaderboard.
        shadowOf(AccountManager.get(records)).addAccount(new Account("player@example.com", "com.google"));
        shadowOf(records).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        Intent leaderboard = shadowOf(records).getNextStartedActivity();
        assertEquals(records.getString(R.string.leaderboard_best_score), leaderboard.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        assertFalse(records.isFinishing());
    }
}
