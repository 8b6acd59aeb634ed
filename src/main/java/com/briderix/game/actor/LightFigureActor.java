/*
 * Pulses a glow texture 2.5 steps wide, centred one step inside a given origin, while a shared
 * light flag is on. Position, size and pulse state are static, so every instance shares them and
 * the last constructor call sets the location. showLight and hideLight toggle the flag, and draw
 * derives the alpha each frame from getCurrentVisible.
 */
package com.briderix.game.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.briderix.game.SquareGame;
import com.briderix.game.extra.TextureRegionMap;

/**
 * Класс заливки фигур на экране
 */
public class LightFigureActor extends Actor {
    private static float x;
    private static float y;
    private static float width;
    private static float height;
    private static boolean light = false;
    private static boolean up = true;
    private static float visibleValue = 0;

    private TextureRegion region = TextureRegionMap.getLight();

    public LightFigureActor(float startX, float startY) {
        // draw centres the glow on (x, y) by subtracting half of this size.
        width = SquareGame.getStep() * 2.5f;
        height = SquareGame.getStep() * 2.5f;
        x = SquareGame.getStep() + startX;
        y = SquareGame.getStep() + startY;
    }

    /**
     * запустить анимацию
     */

    public static void showLight() {
        // Brightness restarts at 0, but the up/down direction carries over from the previous run.
        visibleValue = 0;
        light = true;
    }

    /**
     * остановить анимацию
     */

    public static void hideLight() {
        light = false;
    }

    /**
     * Функция мерцания отдельной фигуры линии
     */
    private float getCurrentVisible(float dTime) {
        float visibility = 0;
        if (!light) {
            visibility = 0;
        } else {
            // Alpha rises and falls by the frame delta and reverses once it passes 0.5 or drops
            // below 0.1. The check comes before the step, so it overshoots by one frame. At 60 fps
            // (dt ≈ 0.0167), rising from 0 past 0.5 takes about 31 frames.
            if (up) {
                if (visibleValue > 0.5f) {
                    up = false;
                }
                visibility = visibleValue + dTime;
                visibleValue = visibility;
            } else {
                if (visibleValue < 0.1f) {
                    up = true;
                }
                visibility = visibleValue - dTime;
                visibleValue = visibility;
            }
        }
        return visibility;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.setColor(1, 1, 1, getCurrentVisible(Gdx.graphics.getDeltaTime()));
        // When the light is off nothing is drawn, although the alpha has already been computed.
        if (light) {
            batch.draw(region, x - width / 2, y - height / 2, width, height);
        }
        batch.setColor(1, 1, 1, 1);
    }
}
