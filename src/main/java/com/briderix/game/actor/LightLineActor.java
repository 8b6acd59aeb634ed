/*
 * A stroke over a board line that shows fully while visible and fades out over half a second after
 * being hidden. setVisible is overridden so that hiding only clears a flag and the scene2d actor
 * stays drawable. getCurrentVisible then runs the fade from draw and finally calls the scene2d
 * setVisible(false) once alpha drops below zero.
 */
package com.briderix.game.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.briderix.game.SquareGame;
import com.briderix.game.extra.TextureRegionMap;

/**
 * Класс линии полной фигуры
 */
public class LightLineActor extends Actor {

    // текстура и расчет ее координат
    private TextureRegion region = TextureRegionMap.getStroke();
    private float visibleValue;
    private boolean visible;

    /**
     * @param x остальные переменные нужны для позиционирования относительно игровой матрицы
     */
    public LightLineActor(float x, float y, float deltaX, float deltaY, float width, float degree) {
        // Both branches set the same bounds. Position is x and y grid units times the step plus an
        // offset, centred horizontally by half the thickness of 20/scale, and the height is the
        // given width.
        setRotation(degree);
        if (degree == 0) {
            setBounds(SquareGame.getStep() * x + deltaX - 20 / SquareGame.getScale() / 2, SquareGame.getStep() * y + deltaY, 20 / SquareGame.getScale(), width);
        } else {
            setBounds(SquareGame.getStep() * x + deltaX - 20 / SquareGame.getScale() / 2, SquareGame.getStep() * y + deltaY, 20 / SquareGame.getScale(), width);
        }
        // Calls the base method directly so the actor starts hidden without touching the fade
        // state.
        super.setVisible(false);
    }

    @Override
    public void setVisible(boolean visible) {
        // Hiding leaves scene2d visibility on, so draw keeps being called and the fade can play.
        this.visible = visible;
        if (visible) {
            // Showing restores full alpha and cancels any fade in progress.
            visibleValue = 1;
            super.setVisible(true);
        }
    }

    /**
     * исчезание фигуры
     *
     * @param dTime дельта времени на одно обновление экрана
     */
    private float getCurrentVisible(float dTime) {
        float visibility = 0;
        if (visible) {
            visibility = 1;
        } else {
            // Alpha drops at 2 per second, so 1 reaches 0 in 0.5 s; with dt = 0.1, 1 becomes 0.8.
            visibleValue = visibleValue - dTime * 2;
            if (visibleValue >= 0) {
                visibility = visibleValue;
            } else {
                // Once the value goes negative, 0 is returned and the actor is hidden at the
                // scene2d level.
                super.setVisible(false);
            }
        }
        return visibility;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.setColor(1, 1, 1, getCurrentVisible(Gdx.graphics.getDeltaTime()));
        // The origin is the bottom centre, so the rotation pivots the stroke around its base
        // point.
        batch.draw(region, getX(), getY(),
                getWidth() / 2, 0,
                getWidth(), getHeight(),
                1, 1, getRotation());
        batch.setColor(1,1,1,1);

    }
}
