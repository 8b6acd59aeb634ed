/*
 * Keeps an 8 by 8 board of figure actors alongside a grid of integer cell codes, both in static
 * fields, so the static methods act on whatever board the latest constructor filled. Pieces go in
 * through addFigure. checkSquare then clears every full 2 by 2 block, scores it and shows a bang.
 * refresh and setFieldState push the integer grid back into the actors, which mirror it only after
 * such a call or a type change.
 */
package com.briderix.game.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.briderix.game.GameScreen;
import com.briderix.game.SquareGame;
import com.briderix.game.actor.BangFigureActor;
import com.briderix.game.actor.FigureActor;
import com.briderix.game.extra.AudioMap;
import com.briderix.game.extra.PreviousStroke;

public class GameFieldGroup extends Group {

    private static float xPos;
    private static float yPos;

    /**
     * Indexed [x][y]. Each new GameFieldGroup replaces all 64 actors here, so an older instance
     * keeps actors that the static methods no longer touch.
     */
    private static FigureActor[][] figure = new FigureActor[8][8];
    private static int[][] gameFieldState = new int[8][8];

    public GameFieldGroup() {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                figure[i][j] = new FigureActor(i, j);
                figure[i][j].setVisible(false);
                addActor(figure[i][j]);
                gameFieldState[i][j] = 0;
            }
        }
        refresh();
    }

    public static int[][] getGameFieldState() {
        return gameFieldState;
    }

    /**
     * An empty cell takes the given type, and any occupied cell becomes type 5, the only code
     * checkSquare looks for. Example: addFigure(3, 4, 2) on an empty cell stores 2, and a second
     * call there stores 5.
     */
    public static void addFigure(int _x, int _y, int _type) {
        if (gameFieldState[_x][_y] == 0) {
            figure[_x][_y].setFigureType(_type);
            gameFieldState[_x][_y] = _type;
        } else {
            figure[_x][_y].setFigureType(5);
            gameFieldState[_x][_y] = 5;
        }
    }

    public static void checkSquare() {
        int squareCount = 0;
        float xStart = 0;
        float xEnd = 0;
        float yStart = 0;
        float yEnd = 0;
        // The loops stop at 6 so that i + 1 and j + 1 stay on the board. Blocks may overlap, so a
        // 2 by 3 run of type 5 counts as two squares.
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 7; j++) {
                if (gameFieldState[i][j] == 5 && gameFieldState[i + 1][j + 1] == 5 && gameFieldState[i + 1][j] == 5 && gameFieldState[i][j + 1] == 5) {
                    figure[i][j].setVisible(false);
                    figure[i + 1][j + 1].setVisible(false);
                    figure[i + 1][j].setVisible(false);
                    figure[i][j + 1].setVisible(false);
                    squareCount++;
                    // Start comes from the first square found and end from the last. showBang takes
                    // the lower-left corner of a bang one step wide, so end is i + 1, not the edge
                    // at i + 2, and the bang is centred on their span: one square at (2,3) with
                    // step 10 gives x = 5 + xPos + 20.
                    if (squareCount == 1) {
                        xStart = i;
                        yStart = j;
                    }
                    xEnd = i + 1;
                    yEnd = j + 1;
                }
            }
        }
        // The score doubles with each square: three squares pass 2^3 = 8 to GameScreen. Every cell
        // whose actor is now hidden is then reset to 0, and a bang is shown with the same centre
        // and value.
        if (squareCount > 0) {
            PreviousStroke.BEST_SQUARE_COUNT = Math.max(PreviousStroke.BEST_SQUARE_COUNT, squareCount);
            GameScreen.addSquareCount((int) Math.pow(2, squareCount));
            AudioMap.play("remove");
            for (int i = 0; i < 8; i++) {
                for (int j = 0; j < 8; j++) {
                    if (!figure[i][j].isVisible()) {
                        gameFieldState[i][j] = 0;
                        figure[i][j].setFigureType(0);
                        BangFigureActor.showBang(Math.abs(SquareGame.getStep() * xStart - SquareGame.getStep() * xEnd) / 2 + xPos + SquareGame.getStep() * xStart, Math.abs(SquareGame.getStep() * yStart - SquareGame.getStep() * yEnd) / 2 + yPos + SquareGame.getStep() * yStart, (int) Math.pow(2, squareCount));
                    }
                }
            }
        }
    }

    public static void refresh() {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                figure[i][j].setFigureType(gameFieldState[i][j]);
            }
        }
    }

    /**
     * Copies values cell by cell, so the caller's array stays separate from the board. It must be
     * at least 8 by 8.
     */
    public static void setFieldState(int[][] _state) {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                gameFieldState[i][j] = _state[i][j];
            }
        }
        refresh();
    }

    public static void setPos(float x, float y) {
        xPos = x;
        yPos = y;
    }

}
