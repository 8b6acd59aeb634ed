/*
 * Creates nine horizontal and nine vertical highlight line actors on a stage and keeps them in
 * static arrays, then lights just the lines that bound a one- or two-step area while hiding every
 * other line.
 */
package com.briderix.game.extra;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.briderix.game.SquareGame;
import com.briderix.game.actor.LightLineActor;

public class LightLine {
    private static LightLineActor[] horizontalLine = new LightLineActor[9];
    private static LightLineActor[] verticalLine = new LightLineActor[9];

    /**
     * Must run before showLine or hideLines, since the arrays hold nulls until filled here;
     * vertical lines differ only in their 270-degree angle argument.
     */
    public LightLine(Stage stage, float x, float y, float width){
        for(int i = 0; i < 9; i++) {
            horizontalLine[i] = new LightLineActor(i, 0, x, y, width, 0);
            verticalLine[i] = new LightLineActor(0, i, x, y, width, 270);
            stage.addActor(horizontalLine[i]);
            stage.addActor(verticalLine[i]);
        }
    }

    /**
     * Lights horizontal lines xPos and xPos+1 and vertical lines yPos and yPos+1; a width or
     * height of exactly two steps adds a third line, so with step 50 and width 100 line xPos+2 is
     * lit too. Indices must stay within 0..8.
     */
    public static void showLine(int xPos, int yPos, float width, float height){
        // Clears the previous highlight first, so only the new area's lines stay visible.
        hideLines();
        horizontalLine[xPos].setVisible(true);
        verticalLine[yPos].setVisible(true);
        horizontalLine[xPos+1].setVisible(true);
        verticalLine[yPos+1].setVisible(true);
        if(width/SquareGame.getStep()==2) horizontalLine[xPos+2].setVisible(true);
        if(height/SquareGame.getStep()==2) verticalLine[yPos+2].setVisible(true);
    }

    public static void hideLines(){
        for(int i = 0; i < 9; i++) {
            horizontalLine[i].setVisible(false);
            verticalLine[i].setVisible(false);
        }
    }
}
