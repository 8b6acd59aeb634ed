/*
 * Covers the start and the dialogs MainActivity opens for the game: the loading screen giving way
 * to the menu, the exit confirmation's two buttons, and the game-over dialog reached by calling
 * the hook directly with a score.
 */
package com.briderix.game;

import static com.briderix.game.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.badlogic.gdx.backends.android.GLThreadStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsLoadingScreenThenMenu() {
        assumeNatives();
        // The surface is created before any frame is drawn, so the first screen can be checked
        // before it moves on.
        Robolectric.buildActivity(MainActivity.class).setup();
        GLThreadStandIn.createSurface();
        assertTrue(screen() instanceof LoadingScreen);
        GLThreadStandIn.drawFrame();
        // Two frames take loading to the menu; GameDriver's launch relies on the same count.
        GLThreadStandIn.drawFrame();
        assertTrue(screen() instanceof MenuScreen);
    }

    @Test
    public void exitDialogYesClosesTheGameAndNoStays() {
        MainActivity activity = launch();
        tap(menuItem(EXIT));
        AlertDialog dialog = dialog();
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.close), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dismiss from the click runs through the main looper, so idle comes before the
        // checks.
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        tap(menuItem(EXIT));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gameOverDialogShowsTheScore() {
        MainActivity activity = launch();
        // Called from the test's thread as the game would call it; the dialog exists only after
        // idle runs the posted work.
        activity.showNewGameDialog(42);
        idle();
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.scored) + " 42", shadowOf(dialog).getMessage());
    }
}
