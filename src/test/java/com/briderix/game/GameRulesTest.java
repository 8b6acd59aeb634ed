/*
 * Checks placement and scoring rules directly on static state, without dragging. fits finds a
 * figure's row in MoveFigureGroup.FIGURETYPE, lays a board, sets that figure and reads game over
 * from whether "ha" was played, since setting the figure is what runs the game-over check. The
 * scoring test calls checkSquare on prepared boards and reads the score and what is left.
 */
package com.briderix.game;

import static com.briderix.game.GameDriver.*;
import static com.briderix.game.GameJobsTest.board;
import static com.briderix.game.GameJobsTest.state;
import static org.junit.Assert.*;

import com.briderix.game.group.GameFieldGroup;
import com.briderix.game.group.MoveFigureGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /** Whether the figure of that FIGURETYPE row fits somewhere on the board: no game over. */
    private static boolean fits(int[][] board, int... row) {
        // Searches FIGURETYPE row by row until one equals the given row; a row that isn't there
        // runs past the end and throws.
        int type = 0;
        while (!Arrays.equals(MoveFigureGroup.FIGURETYPE[type], row)) type++;
        GameFieldGroup.setFieldState(board);
        // Emptied so that only the sounds of this figure's setting count.
        played.clear();
        MoveFigureGroup.setFigureType(type);
        return !played.contains("ha");
    }

    @Test
    public void aPieceFitsAnEmptyCellOrItsPairAndAFullOneOnlyAnEmptyCell() {
        play();
        for (int piece = 1; piece <= 5; piece++) {
            for (int cell = 0; cell <= 5; cell++) {
                // Every cell full with 5 except (3,3), which takes each value from 0 to 5 in turn.
                int[][] board = board(5);
                board[3][3] = cell;
                // 1 pairs with 3 and 2 with 4.
                boolean pair = piece < 5 && (piece + 1) % 4 + 1 == cell;
                assertEquals(piece + " on " + cell, cell == 0 || pair, fits(board, piece, 0, 0, 0));
            }
        }
    }

    @Test
    public void checkSquareScoresTwoToTheNumberOfBlocksClearedAtOnce() {
        play();
        int[][][] blocks = { { { 0, 0 } }, { { 0, 0 }, { 4, 4 } }, { { 0, 0 }, { 1, 0 } }, { { 0, 0 }, { 3, 3 }, { 6, 6 } } };
        for (int[][] corners : blocks) {
            int[][] board = board(0);
            // Each corner fills a 2x2 block with 5s; (7,0) is a lone 5 in no block, so it must
            // stay after the clear.
            for (int[] c : corners) board[c[0]][c[1]] = board[c[0] + 1][c[1]] = board[c[0]][c[1] + 1] = board[c[0] + 1][c[1] + 1] = 5;
            board[7][0] = 5;
            GameFieldGroup.setFieldState(board);
            GameScreen.setSquareCount(0);
            GameFieldGroup.checkSquare();
            // The scores are 2, 4, 4 and 8: the adjacent pair at (0,0) and (1,0) counts as two
            // blocks cleared at once.
            assertEquals(1 << corners.length, GameScreen.getSquareCount());
            int[][] left = board(0);
            left[7][0] = 5;
            assertArrayEquals(left, state());
        }
    }

    @Test
    public void gameOverIsFoundUpToTheBoardsEdges() {
        play();
        int[][] lastColumn = board(5), lastRow = board(5), lastTwoColumns = board(5), lastTwoRows = board(5), corner = board(5);
        for (int i = 0; i < 8; i++) {
            // lastColumn empties x 7 and lastRow empties y 7; the two-line boards empty two lines
            // each, and corner empties the last 2x2 except (6,6).
            lastColumn[7][i] = lastRow[i][7] = 0;
            lastTwoColumns[6][i] = lastTwoColumns[7][i] = lastTwoRows[i][6] = lastTwoRows[i][7] = 0;
        }
        corner[7][6] = corner[6][7] = corner[7][7] = 0;

        assertTrue(fits(lastColumn, 5, 0, 0, 0));
        assertTrue(fits(lastRow, 5, 0, 0, 0));
        // This figure fits when two columns are empty but not one, and 3,0,4,0 likewise needs two
        // rows, so the search checks every cell a figure covers up to the edge.
        assertFalse(fits(lastColumn, 4, 1, 0, 0));
        assertTrue(fits(lastTwoColumns, 4, 1, 0, 0));
        assertFalse(fits(lastRow, 3, 0, 4, 0));
        assertTrue(fits(lastTwoRows, 3, 0, 4, 0));
        // In the corner the same pieces fit in one order and not in the other, so the figure's
        // layout is checked right up to (7,7), not just which pieces it holds.
        assertTrue(fits(corner, 0, 2, 4, 1));
        assertFalse(fits(corner, 2, 0, 4, 1));
    }
}
