/*
 * Keeps a one-level undo snapshot of the game and saves or restores progress through libGDX
 * Preferences, all in static state. saveStroke copies the two preview figure types, the moving
 * figure type, the 8x8 field and the square count; previous writes those values back and records
 * the preview type it replaced for getNext. The constructor must run first, since every static
 * method except getNext reads the groups or the button it stores.
 */
package com.briderix.game.extra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.briderix.game.GameScreen;
import com.briderix.game.actor.GameButtonActor;
import com.briderix.game.actor.SoundButtonActor;
import com.briderix.game.group.GameFieldGroup;
import com.briderix.game.group.MoveFigureGroup;
import com.briderix.game.group.PrevFigureGroup;

import java.util.Random;

public class PreviousStroke {

    private static int prev1type;
    private static int prev2type;
    /**
     * Filled cell by cell, so later moves on the field do not change the snapshot;
     * loadGameProgress reuses it as a buffer.
     */
    private static int[][] gameFieldState = new int[8][8];
    private static int moveType;
    private static int squareCount;
    private static Preferences prefs = null;
    private static PrevFigureGroup prev1;
    private static PrevFigureGroup prev2;
    private static GameButtonActor btnBack;
    /**
     * BestScore is raised only by saveGameProgress; BEST_SQUARE_COUNT is loaded and saved here but
     * never changed here.
     */
    public static int BestScore = 0;
    public static int BEST_SQUARE_COUNT = 0;
    private static int prev2TypeNext;
    private static final Random RND = new Random();

    public PreviousStroke(PrevFigureGroup prev1Group, PrevFigureGroup prev2Group, GameButtonActor buttonReturn){
        prev1 = prev1Group;
        prev2 = prev2Group;
        btnBack = buttonReturn;
    }

    public static void saveStroke(int moveTypeMove) {
        prev1type = prev1.getType();
        prev2type = prev2.getType();
        moveType = moveTypeMove;
        for(int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) gameFieldState[x][y] = GameFieldGroup.getGameFieldState()[x][y];
        squareCount = GameScreen.getSquareCount();

        // Full alpha marks the back button as usable once a snapshot exists.
        btnBack.setColor(1f,1f,1f,1f);
    }

    public static void previous(){
        // Captures the preview type showing before the undo so getNext can hand it out afterwards.
        prev2TypeNext = prev2.getType();

        prev1.setFigureType(prev1type);
        prev2.setFigureType(prev2type);
        MoveFigureGroup.setFigureType(moveType);
        GameFieldGroup.setFieldState(gameFieldState);
        GameScreen.setSquareCount(squareCount);

        // Half alpha dims the back button after the snapshot is restored.
        btnBack.setColor(1f,1f,1f,0.5f);
    }

    /**
     * Returns the stored type once and resets it to -1, so a second call returns -1 until previous
     * runs again.
     */
    public static int getNext(){
        int temp = prev2TypeNext;
        prev2TypeNext = -1;
        return temp;
    }

    public static void loadGameProgress(){
        prefs = Gdx.app.getPreferences("Square_Game");

        // Falls back to -1 when nothing was saved.
        prev2TypeNext = prefs.getInteger("prev2TypeNext", -1);

        // Each missing figure type falls back to a random value from 0 to 4.
        prev1.setFigureType(prefs.getInteger("prev1type", RND.nextInt(5)));
        prev2.setFigureType(prefs.getInteger("prev2type", RND.nextInt(5)));
        MoveFigureGroup.setFigureType(prefs.getInteger("moveType", RND.nextInt(5)));

        GameScreen.setSquareCount(prefs.getInteger("squareCount", 0));

        SoundButtonActor.setIsPlaying(prefs.getBoolean("sound", true));
        BestScore = prefs.getInteger("bestScore", 0);
        BEST_SQUARE_COUNT = prefs.getInteger("BEST_SQUARE_COUNT", 0);

        // Each cell is read under a key such as "3_5" for x=3, y=5, defaulting to 0 for a fresh
        // game.
        for(int x = 0; x < 8; x++) for(int y = 0; y < 8; y++) gameFieldState[x][y] = prefs.getInteger(String.valueOf(x)+"_"+String.valueOf(y), 0);

        GameFieldGroup.setFieldState(gameFieldState);
    }



    public static void saveGameProgress(){
        prefs = Gdx.app.getPreferences("Square_Game");

        prefs.putInteger("prev1type", prev1.getType());
        prefs.putInteger("prev2type", prev2.getType());
        prefs.putInteger("moveType", MoveFigureGroup.getMoveFigureType());
        prefs.putInteger("prev2TypeNext", prev2TypeNext);
        for(int x = 0; x < 8; x++) for(int y = 0; y < 8; y++) prefs.putInteger(String.valueOf(x)+"_"+String.valueOf(y), GameFieldGroup.getGameFieldState()[x][y]);
        prefs.putInteger("BEST_SQUARE_COUNT", BEST_SQUARE_COUNT);
        prefs.putInteger("squareCount", GameScreen.getSquareCount());
        prefs.putBoolean("sound", SoundButtonActor.isPlaying());
        // The best score only rises: with BestScore 12 and a count of 15 both become 15, while a
        // count of 9 leaves 12.
        if(BestScore < GameScreen.getSquareCount()) {
            prefs.putInteger("bestScore", GameScreen.getSquareCount());
            BestScore = GameScreen.getSquareCount();
        }
        // The put calls above are only queued until flush writes them out.
        prefs.flush();
    }

    /**
     * Instance getter over the static field.
     */
    public int getBestScore(){
        return BestScore;
    }
}
