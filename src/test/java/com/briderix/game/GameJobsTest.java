/*
 * Plays whole jobs of the game through GameDriver: restoring saved progress, dragging and dropping
 * figures, clearing blocks, undo, the game-over and restart dialogs, muting, saving on pause and
 * the how-to-play demo. Most tests reach GameScreen with play, then set static game state
 * directly, the board, the score and the current figure, and act with real touches. Boards are
 * indexed [x][y] over eight by eight cells, and the figure helpers treat the stage's first
 * MoveFigureGroup as the figure being placed. GameRulesTest and RecordsTest reuse board, state,
 * dropAt, button and readyToClearTwoSquares.
 */
package com.briderix.game;

import static com.briderix.game.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.GLThreadStandIn;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.briderix.game.actor.BangFigureActor;
import com.briderix.game.actor.FigureActor;
import com.briderix.game.actor.GameButtonActor;
import com.briderix.game.actor.LightLineActor;
import com.briderix.game.actor.SoundButtonActor;
import com.briderix.game.extra.PreviousStroke;
import com.briderix.game.group.GameFieldGroup;
import com.briderix.game.group.MoveFigureGroup;
import com.briderix.game.group.PrevFigureGroup;
import com.briderix.game.group.TextGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    /** FIGURETYPE rows: single pieces 1 to 5 are types 0 to 4. */
    static final int PIECE_1 = 0, PIECE_2 = 1, PIECE_3 = 2;

    static int[][] board(int fill) {
        int[][] board = new int[8][8];
        // Columns first: board[x] is a column of eight cells, each set to fill.
        for (int[] column : board) Arrays.fill(column, fill);
        return board;
    }

    static int[][] state() {
        int[][] copy = new int[8][];
        // Each column is cloned, so changes the game later makes to its own arrays don't reach the
        // snapshot.
        for (int x = 0; x < 8; x++) copy[x] = GameFieldGroup.getGameFieldState()[x].clone();
        return copy;
    }

    static MoveFigureGroup figure() {
        // The first MoveFigureGroup on the stage; every drag, tap and colour check below goes
        // through it.
        return actors(MoveFigureGroup.class).get(0);
    }

    /** The restart, undo and menu buttons, in the order GameScreen adds them. */
    static GameButtonActor button(int index) {
        return actors(GameButtonActor.class).get(index);
    }

    static final int RESTART = 0, UNDO = 1, MENU = 2;

    /** Where the finger goes for the figure's first cell to stand over the board's cell. */
    static Vector2 cell(float line, float column) {
        GameFieldGroup field = actors(GameFieldGroup.class).get(0);
        float step = SquareGame.getStep();
        // Half a step into the cell, then two steps lower, because the dragged figure is held
        // above the finger: with step 50 and the field at (10,20), cell (2,3) gives the point
        // (135,95).
        return new Vector2(field.getX() + (line + .5f) * step, field.getY() + (column + .5f) * step - 2 * step);
    }

    static void dragTo(float line, float column) {
        // The press lands at the centre of the figure's first cell, in the figure's own
        // coordinates.
        Vector2 from = figure().localToStageCoordinates(new Vector2(SquareGame.getStep() / 2, SquareGame.getStep() / 2));
        touch(MotionEvent.ACTION_DOWN, from.x, from.y);
        Vector2 to = cell(line, column);
        // One move jumps straight to the target while the press stays down, so the figure can be
        // checked mid-drag before any release.
        touch(MotionEvent.ACTION_MOVE, to.x, to.y);
    }

    static void dropAt(float line, float column) {
        dragTo(line, column);
        Vector2 to = cell(line, column);
        // The release comes at the same point the move reached, so the figure is dropped where it
        // was shown.
        touch(MotionEvent.ACTION_UP, to.x, to.y);
    }

    static Color colour() {
        // The first child's colour is the fit indicator that the drag test checks: green where the
        // figure fits, blue where it doesn't.
        return figure().getChildren().get(0).getColor();
    }

    /** A board whose only gap is (1,1), holding a 1, beside five full cells: a 3 there clears two blocks. */
    static int[][] twoSquaresAtOnce() {
        int[][] board = board(0);
        // Cells x 0 to 2, y 0 to 1 get 5 and then (1,1) gets 1; a 3 there makes 5, completing the
        // 2x2 blocks at x 0 to 1 and at x 1 to 2 in one drop.
        for (int x = 0; x < 3; x++) for (int y = 0; y < 2; y++) board[x][y] = 5;
        board[1][1] = 1;
        return board;
    }

    /** Lays that board, the score and a 3 as the current figure: a drop at (1,1) clears two blocks. */
    static void readyToClearTwoSquares(int score) {
        GameFieldGroup.setFieldState(twoSquaresAtOnce());
        GameScreen.setSquareCount(score);
        MoveFigureGroup.setFigureType(PIECE_3);
    }

    @Test
    public void menuOpensRestoredGameAndHelpAndTheirMenuButtonsReturn() {
        assumeNatives();
        // Written before play, so the game restores it on start: key "3_4" holds that cell and
        // squareCount holds the score.
        RuntimeEnvironment.getApplication().getSharedPreferences("Square_Game", Context.MODE_PRIVATE).edit()
                .putInt("3_4", 5).putInt("squareCount", 7).commit();
        play();
        assertTrue(screen() instanceof GameScreen);
        assertEquals(5, GameFieldGroup.getGameFieldState()[3][4]);
        assertEquals(7, GameScreen.getSquareCount());
        tap(button(MENU));
        assertTrue(screen() instanceof MenuScreen);
        tap(menuItem(HOW_TO_PLAY));
        assertTrue(screen() instanceof InstructionScreen);
        // On the help screen the first GameButtonActor is the one that returns to the menu.
        tap(actors(GameButtonActor.class).get(0));
        assertTrue(screen() instanceof MenuScreen);
    }

    @Test
    public void dragFollowsTheFingerLightsFitsAndDrops() {
        play();
        int[][] start = board(0);
        start[5][5] = 5;
        GameFieldGroup.setFieldState(start);
        MoveFigureGroup.setFigureType(PIECE_1);

        dragTo(2, 3);
        float step = SquareGame.getStep();
        // While dragged, the figure's left edge sits half a step left of the finger and its bottom
        // 1.5 steps above it, which puts its first cell over the target cell.
        assertEquals(cell(2, 3).x - step / 2, figure().getX(), .01f);
        assertEquals(cell(2, 3).y + 1.5f * step, figure().getY(), .01f);
        // Eighteen lines are read in stage order; for cell (2,3) the expected ones work out to
        // indices 4, 6, 7 and 9.
        boolean[] lit = new boolean[18];
        for (int i = 0; i < 18; i++) lit[i] = actors(LightLineActor.class).get(i).isVisible();
        // Lines alternate, across the board then along it: the cell's two of each are lit.
        boolean[] expected = new boolean[18];
        expected[2 * 2] = expected[2 * 3] = expected[2 * 3 + 1] = expected[2 * 4 + 1] = true;
        assertArrayEquals(expected, lit);
        // Green: a 1 fits the empty cell (2,3).
        assertEquals(new Color(0f, 1f, 0f, .8f), colour());

        Vector2 to = cell(5, 5);
        touch(MotionEvent.ACTION_MOVE, to.x, to.y);
        // Over (5,5), which holds 5, the tint turns blue because a 1 can't go on a full cell.
        assertEquals(new Color(0f, 0f, .7f, .8f), colour());
        touch(MotionEvent.ACTION_UP, to.x, to.y);
        // A release where the figure doesn't fit leaves the board unchanged and keeps the same
        // figure current.
        assertArrayEquals(start, state());
        assertEquals(PIECE_1, MoveFigureGroup.getMoveFigureType());

        dropAt(2, 3);
        // A 1 dropped on an empty cell writes 1 there.
        assertEquals(1, GameFieldGroup.getGameFieldState()[2][3]);
        // A tap on the next figure, which would fit where the last one fell, places nothing.
        MoveFigureGroup.setFigureType(PIECE_3);
        int[][] afterDrop = state();
        int score = GameScreen.getSquareCount();
        PrevFigureGroup next1 = actors(PrevFigureGroup.class).get(0), next2 = actors(PrevFigureGroup.class).get(1);
        int[] tray = { next1.getType(), next2.getType() };
        // A tap presses and releases at the figure's centre without moving it.
        tap(figure());
        assertArrayEquals(afterDrop, state());
        assertEquals(score, GameScreen.getSquareCount());
        assertEquals(PIECE_3, MoveFigureGroup.getMoveFigureType());
        assertArrayEquals(tray, new int[] { next1.getType(), next2.getType() });
        dropAt(2, 3);
        // A 3 dropped on the 1 makes 5.
        assertEquals(5, GameFieldGroup.getGameFieldState()[2][3]);

        MoveFigureGroup.setFigureType(PIECE_1);
        float trayX = figure().getX(), trayY = figure().getY();
        dragTo(2, 9);
        // Row 9 is off the board, yet the figure still follows the finger there.
        assertNotEquals(trayY, figure().getY(), .01f);
        Vector2 off = cell(2, 9);
        touch(MotionEvent.ACTION_UP, off.x, off.y);
        // Released off the board, the figure returns to its tray position and stays the current
        // figure.
        assertEquals(trayX, figure().getX(), .01f);
        assertEquals(trayY, figure().getY(), .01f);
        assertEquals(PIECE_1, MoveFigureGroup.getMoveFigureType());
    }

    @Test
    public void squaresClearScoreTwoToTheNAndTheNextFiguresMoveUp() throws Exception {
        play();
        readyToClearTwoSquares(3);
        PrevFigureGroup prev1 = actors(PrevFigureGroup.class).get(0), prev2 = actors(PrevFigureGroup.class).get(1);
        int next1 = prev1.getType(), next2 = prev2.getType();

        dropAt(1, 1);
        assertArrayEquals(board(0), state());
        // Score 3 plus 2 to the power 2, for two blocks cleared at once.
        assertEquals(3 + 4, GameScreen.getSquareCount());
        // The burst actor shows and keeps the points it displays in a private static field, read
        // by reflection.
        assertTrue(BangFigureActor.getInstance().isVisible());
        Field points = BangFigureActor.class.getDeclaredField("squareCount");
        points.setAccessible(true);
        assertEquals(4, points.getInt(null));
        assertTrue(played.contains("remove"));
        // The first waiting figure becomes current and the second moves up into the first tray.
        assertEquals(next1, MoveFigureGroup.getMoveFigureType());
        assertEquals(next2, prev1.getType());
    }

    @Test
    public void undoRestoresTheMoveBeforeOnce() {
        play();
        readyToClearTwoSquares(0);
        PrevFigureGroup prev1 = actors(PrevFigureGroup.class).get(0), prev2 = actors(PrevFigureGroup.class).get(1);
        int type1 = prev1.getType(), type2 = prev2.getType();
        // Half alpha marks undo as unavailable before any move.
        assertEquals(.5f, button(UNDO).getColor().a, 0f);

        dropAt(1, 1);
        assertEquals(1f, button(UNDO).getColor().a, 0f);
        tap(button(UNDO));
        // A single undo brings back the board from before the drop, the score, the figure and both
        // waiting figures.
        assertArrayEquals(twoSquaresAtOnce(), state());
        assertEquals(0, GameScreen.getSquareCount());
        assertEquals(PIECE_3, MoveFigureGroup.getMoveFigureType());
        assertEquals(type1, prev1.getType());
        assertEquals(type2, prev2.getType());
        // After one undo the button is unavailable again, so only one move can be taken back.
        assertEquals(.5f, button(UNDO).getColor().a, 0f);

        played.clear();
        tap(button(UNDO));
        // The sound test shows the sound button playing "super" when it is turned back on; nothing
        // like it plays for this unavailable undo.
        assertFalse(played.contains("super"));
    }

    @Test
    public void gameOverShowsTheScoreAndNewGameClearsAndShowsTheAd() {
        MainActivity activity = play();
        // Every cell holds 1 but (0,0); once a 2 lands there no cell is empty or a 4, so the next
        // 2, put in the first tray, fits nowhere and the game is over.
        int[][] full = board(1);
        full[0][0] = 0;
        GameFieldGroup.setFieldState(full);
        GameScreen.setSquareCount(6);
        MoveFigureGroup.setFigureType(PIECE_2);
        actors(PrevFigureGroup.class).get(0).setFigureType(PIECE_2);

        dropAt(0, 0);
        idle();
        assertTrue(played.contains("ha"));
        // "ha" marks game over, and the dialog's message is the scored text followed by the score,
        // 6.
        assertEquals(activity.getString(R.string.scored) + " 6", shadowOf(dialog()).getMessage());

        // Cleared so that the first InterstitialAd log read below comes from the new game.
        ShadowLog.clear();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(board(0), state());
        assertEquals(0, GameScreen.getSquareCount());
        // Yes on the game-over dialog clears the board and score, and the ad request that follows
        // logs the ad unit id.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains(activity.getString(R.string.ad_full_screen)));
    }

    @Test
    public void restartShowsTheDialogWhoseLeaderboardAndShareWork() {
        MainActivity activity = play();
        GameScreen.setSquareCount(12);
        // Restart opens the same dialog with the current score, 12.
        tap(button(RESTART));
        assertEquals(activity.getString(R.string.scored) + " 12", shadowOf(dialog()).getMessage());
        // The neutral button opens RecordsActivity.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(RecordsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tap(button(RESTART));
        // The negative button shares: a chooser wrapping a plain-text intent whose text holds the
        // score between spaces.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(" 12 "));
    }

    @Test
    public void soundButtonMutesAndUnmutesEverySound() {
        play();
        SoundButtonActor sound = actors(SoundButtonActor.class).get(0);
        tap(sound);
        assertFalse(SoundButtonActor.isPlaying());
        played.clear();
        readyToClearTwoSquares(0);
        dropAt(1, 1);
        // While muted, not even the clearing drop calls play on any sound.
        assertTrue(played.isEmpty());
        tap(sound);
        assertTrue(SoundButtonActor.isPlaying());
        // Turning sound back on plays "super" and nothing else.
        assertEquals(Arrays.asList("super"), played);
    }

    @Test
    public void progressIsSavedAfterEachMoveAndOnPauseAndRestoredAtTheNextStart() throws Exception {
        play();
        readyToClearTwoSquares(0);
        // Two blocks at once: score 4 and a best square count of 2.
        dropAt(1, 1);
        MoveFigureGroup.setFigureType(PIECE_1);
        // A 1 at (4,4) is in the preferences right after the drop, without any pause.
        dropAt(4, 4);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Square_Game", Context.MODE_PRIVATE);
        assertEquals(1, prefs.getInt("4_4", 0));
        int[][] saved = state();
        int type = MoveFigureGroup.getMoveFigureType();
        int next1 = actors(PrevFigureGroup.class).get(0).getType(), next2 = actors(PrevFigureGroup.class).get(1).getType();

        tap(actors(SoundButtonActor.class).get(0));
        // Pausing is what saves the sound setting, so it is checked only after the pause.
        pauseWhileTheGlThreadDraws();
        assertFalse(prefs.getBoolean("sound", true));

        // The static state would outlive the activity, so it is reset here; the values checked
        // after the relaunch can then only come from the saved preferences.
        GameFieldGroup.setFieldState(board(0));
        GameScreen.setSquareCount(0);
        PreviousStroke.BestScore = 0;
        PreviousStroke.BEST_SQUARE_COUNT = 0;
        SoundButtonActor.setIsPlaying(true);
        play();
        assertArrayEquals(saved, state());
        assertEquals(type, MoveFigureGroup.getMoveFigureType());
        assertEquals(next1, actors(PrevFigureGroup.class).get(0).getType());
        assertEquals(next2, actors(PrevFigureGroup.class).get(1).getType());
        // Score 4 and best score 4 come from the double clear; BEST_SQUARE_COUNT 2 means two
        // blocks cleared at once.
        assertEquals(4, GameScreen.getSquareCount());
        assertEquals(4, PreviousStroke.BestScore);
        assertEquals(2, PreviousStroke.BEST_SQUARE_COUNT);
        assertFalse(SoundButtonActor.isPlaying());
    }

    /** libGDX's pause waits for the GL thread to draw a frame. */
    static void pauseWhileTheGlThreadDraws() throws InterruptedException {
        // A one-element array lets the anonymous thread read the flag set further down.
        final boolean[] paused = new boolean[1];
        Thread glThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!paused[0]) GLThreadStandIn.drawFrame();
            }
        });
        // Frames are drawn on another thread because pause blocks until a frame is drawn and this
        // thread is the one calling it.
        glThread.start();
        controller.pause();
        // Set only after pause returns, which ends the draw loop so join can finish.
        paused[0] = true;
        glThread.join();
    }

    @Test
    public void howToPlayShowsEightLinesAndTheDemoBuildsASquareAndBurstsIt() {
        launch();
        tap(menuItem(HOW_TO_PLAY));
        // Eight instruction lines plus one more TextGroup on the help screen.
        assertEquals(1 + 8, actors(TextGroup.class).size());
        int mostShown = 0;
        boolean burst = false;
        // At most 48 frames of a quarter second, 12 seconds of demo; it stops early once 16
        // figures have shown together with the burst actor visible.
        for (int frame = 0; frame < 48 && !burst; frame++) {
            GLThreadStandIn.drawFrame(.25f);
            int shown = 0;
            for (Actor figure : actors(FigureActor.class)) if (figure.isVisible()) shown++;
            mostShown = Math.max(mostShown, shown);
            burst = mostShown == 16 && BangFigureActor.getInstance().isVisible();
        }
        assertTrue(burst);
    }
}
