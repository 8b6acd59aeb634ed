/*
 * Shows a translucent 2 by 2 preview of a piece type, taking each cell pattern from
 * MoveFigureGroup.FIGURETYPE. It resizes the group so the visible cells stay centred on a point
 * one step right of and above the given origin.
 */
package com.briderix.game.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.briderix.game.SquareGame;
import com.briderix.game.actor.FigureActor;

public class PrevFigureGroup extends Group {

    private FigureActor[][] figure = new FigureActor[2][2];
    private int type;
    private float alpha;

    private float x;
    private float y;

    public PrevFigureGroup(float _alpha, float _x, float _y) {
        type = 0;
        alpha = _alpha;

        x = _x;
        y = _y;

        setPosition(x, y);

        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                figure[i][j] = new FigureActor(i, j);
                figure[i][j].setVisible(false);
                figure[i][j].setColor(1, 1, 1, alpha);
                addActor(figure[i][j]);
            }
        }
    }

    public int getType() {
        return type;
    }

    public void setFigureType(int _type) {
        type = _type;
        int z = 0;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                // z visits figure[0][0], [1][0], [0][1] and [1][1] in turn, so each four-entry
                // pattern is read with the first index as the column.
                figure[j][i].setFigureType(MoveFigureGroup.FIGURETYPE[type][z]);
                z++;
            }
        }

        float newWidth = SquareGame.getStep();
        float newHeight = SquareGame.getStep();
        if (figure[1][0].isVisible() || figure[1][1].isVisible()) {
            newWidth = SquareGame.getStep() * 2;
        }
        if (figure[0][1].isVisible() || figure[1][1].isVisible()) {
            newHeight = SquareGame.getStep() * 2;
        }
        // With step 10 and only cell [0][0] visible, the size is 10 by 10 and the group moves to x
        // + 5, y + 5. A full piece is 20 by 20 at x, y.
        setPosition(x + SquareGame.getStep() - newWidth/2, y + SquareGame.getStep() - newHeight/2);
        setSize(newWidth, newHeight);
    }

}
