/*
 * A board cell drawn as a coloured figure whose texture is chosen by a numeric type code. The
 * constructor places the cell by its matrix coordinates times the grid step and enlarges it by
 * deltaposition on each side. draw then shifts the texture back by the same amount, so it
 * overflows the cell evenly.
 */
package com.briderix.game.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.briderix.game.GameScreen;
import com.briderix.game.SquareGame;
import com.briderix.game.extra.TextureRegionMap;

/**
 * Actor игровой фигуры
 */
public class FigureActor extends Actor {

    /**
     * This default texture is the same one that type 5 selects.
     */
    private TextureRegion texture = TextureRegionMap.getFigure(4);

    /**
     * Конструктор Actor'а
     *
     * @param x координата x в игровой матрице
     * @param y координата y в игровой матрице
     */
    public FigureActor(float x, float y) {
        // For example, with a step of 40 and a deltaposition of 3, the figure is 46 units square.
        setSize(SquareGame.getStep() + GameScreen.getDeltaposition() * 2, SquareGame.getStep() + GameScreen.getDeltaposition() * 2);
        // Column 2 with a step of 40 gives a screen x of 80.
        setPosition(SquareGame.getStep() * x, SquareGame.getStep() * y);
    }


    /**
     * Выбор цвета фигуры по его типу
     */
    public void setFigureType(int type) {
        // Codes 1 to 5 map to figure textures 0 to 4. Codes outside 0..5 leave both the visibility
        // and the texture unchanged.
        switch (type) {
            case 0: {
                // Type 0 only hides the cell; the previous texture is kept for when it is shown
                // again.
                setVisible(false);
                break;
            }
            case 1: {
                setVisible(true);
                texture = TextureRegionMap.getFigure(0);
                break;
            }
            case 2: {
                setVisible(true);
                texture = TextureRegionMap.getFigure(1);
                break;
            }
            case 3: {
                setVisible(true);
                texture = TextureRegionMap.getFigure(2);
                break;
            }
            case 4: {
                setVisible(true);
                texture = TextureRegionMap.getFigure(3);
                break;
            }
            case 5: {
                setVisible(true);
                texture = TextureRegionMap.getFigure(4);
                break;
            }
        }
    }

    /**
     * Отрисовка Actor'а
     *
     * @param parentAlpha прозрачность
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Tinting with the actor's own colour lets colour changes on the actor show; the tint is
        // reset afterwards.
        batch.setColor(getColor());
        batch.draw(texture, getX() - GameScreen.getDeltaposition(), getY() - GameScreen.getDeltaposition(), getWidth(), getHeight());
        batch.setColor(1,1,1,1);
    }
}
