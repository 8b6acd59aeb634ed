/*
 * Plays a one-second burst where eight spinning, growing copies of the figure textures fly outward
 * from a point and fade, with the earned score drawn as digits at that point. All state is static
 * and shared, so only one burst plays at a time, and the static methods act on the most recently
 * constructed instance. The constructor must therefore run before showBang, restore or
 * getInstance, since they dereference the stored actor. Each frame, draw advances the timer
 * through getCurrentState, which hides the actor once a second has passed.
 */
package com.briderix.game.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.briderix.game.SquareGame;
import com.briderix.game.extra.TextureRegionMap;

/**
 * Анимация вывоза плашек
 */
public class BangFigureActor extends Actor {
    private static float xPos;
    private static float yPos;
    private static float deltaX;
    private static float deltaY;
    private static float deltaWidth;
    private static float deltaHeight;
    private static float rotation;
    private static float currentTime = 0;
    private static TextureRegion[] region = new TextureRegion[8];
    private static int squareCount;
    private static Actor actor;

    public BangFigureActor() {
        // Each construction replaces the shared instance that the static methods control.
        actor = this;
        region[0] = TextureRegionMap.getFigure(0);
        region[1] = TextureRegionMap.getFigure(1);
        region[2] = TextureRegionMap.getFigure(2);
        region[3] = TextureRegionMap.getFigure(3);
        setVisible(false);
        // The actor occupies one grid step square; the burst itself is drawn outside these bounds.
        setSize(SquareGame.getStep(), SquareGame.getStep());
    }

    /**
     * Запуск анимации с заданными параметрами
     * @param _x координата x левого нижнего угла вывозимой фигуры
     * @param _y координата y левого нижнего угла вывозимой фигуры
     * @param _squareCount количество полученых очков
     */
    public static void showBang(float _x, float _y, int _squareCount) {
        xPos = _x;
        yPos = _y;
        squareCount = _squareCount;
        actor.setVisible(true);
        // Resetting the timer restarts the fade from fully opaque and the offsets from zero.
        currentTime = 0;
    }

    /**
     * анимация плашек основана на sin / cos
     */
    private void getCurrentState(float dTime) {
        currentTime += dTime;

        // The linear 80*t term drives the outward flight and the sin/cos term adds a small wobble.
        // For example, at t = 0.5, deltaX = (sin(1)*2*0.5 + 40)*3 ≈ 122.5 and deltaY = (cos(1)*1 +
        // 40)*3 ≈ 121.6.
        deltaX = (float) (Math.sin(currentTime * 2) * 2 * currentTime + 80*currentTime)*3;
        deltaY = (float)(Math.cos(currentTime * 2) * 2 * currentTime + 80*currentTime)*3;
        // Each copy grows by 80 units per second, so at t = 1 it is one step plus 80.
        deltaWidth = SquareGame.getStep() + 80*currentTime;
        deltaHeight = SquareGame.getStep() + 80*currentTime;
        // The rotation is in degrees for batch.draw, so the copies spin 800 degrees per second.
        rotation = 800*currentTime;

        // After one second the burst ends, and this hides it through the shared actor.
        if (1 - currentTime <= 0) {
            actor.setVisible(false);
        }
    }

    /**
     * Only the timer and the derived offsets are cleared; position and score stay as last set.
     */
    public static void restore() {
        deltaX=0;
        deltaY=0;
        deltaWidth=0;
        deltaHeight=0;
        rotation=0;
        currentTime=0;
        actor.setVisible(false);
    }


    /**
     * получить текущий Actor
     */
    public static BangFigureActor getInstance() {
        // The result is null until an instance has been constructed.
        return (BangFigureActor) actor;
    }

    /**
     * отрисовка
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Time advances before drawing, so even the first frame after showBang is slightly offset.
        getCurrentState(Gdx.graphics.getDeltaTime());
        // Alpha falls linearly from 1 to 0 over the second and is clamped at 0 afterwards.
        if (1 - currentTime > 0) {
            batch.setColor(1, 1, 1, 1 - currentTime);
        } else {
            batch.setColor(1, 1, 1, 0);
        }

        // These four copies move diagonally and the next four move along the axes. Their origin is
        // the copy's centre, so each spins in place, and the spin direction alternates.
        batch.draw(region[0], xPos + deltaX, yPos + deltaY, deltaWidth/2, deltaHeight/2, deltaWidth, deltaHeight, 1, 1, rotation * (-1));
        batch.draw(region[1], xPos - deltaX, yPos - deltaY, deltaWidth/2, deltaHeight/2, deltaWidth, deltaHeight, 1, 1, rotation);
        batch.draw(region[2], xPos + deltaX, yPos - deltaY, deltaWidth/2, deltaHeight/2, deltaWidth, deltaHeight, 1, 1, rotation * (-1));
        batch.draw(region[3], xPos - deltaX, yPos + deltaY, deltaWidth/2, deltaHeight/2, deltaWidth, deltaHeight, 1, 1, rotation);
        batch.draw(region[0], xPos, yPos + deltaY, deltaWidth/2, deltaHeight/2, deltaWidth, deltaHeight, 1, 1, rotation);
        batch.draw(region[1], xPos, yPos - deltaY, deltaWidth/2, deltaHeight/2, deltaWidth, deltaHeight, 1, 1, rotation * (-1));
        batch.draw(region[2], xPos + deltaX, yPos, deltaWidth/2, deltaHeight/2, deltaWidth, deltaHeight, 1, 1, rotation);
        batch.draw(region[3], xPos - deltaX, yPos, deltaWidth/2, deltaHeight/2, deltaWidth, deltaHeight, 1, 1, rotation * (-1));
        // отображаем полученное кол-во очков в одной плашке с учетом размеров
        if (squareCount < 10) {
            // A single digit is drawn one step square at the burst origin.
            batch.draw(TextureRegionMap.getDigit(squareCount), xPos, yPos, SquareGame.getStep(), SquareGame.getStep());
        } else {
            // Three digits are centred: the first is drawn one step left of the origin, the second
            // at it and the third one step right. For example, 125 draws 1, 2 and 5.
            if (squareCount > 99) {
                String tempCount = String.valueOf(squareCount);
                batch.draw(TextureRegionMap.getDigit(Integer.parseInt(String.valueOf(tempCount.charAt(0)))), xPos - SquareGame.getStep(), yPos,
                        SquareGame.getStep(), SquareGame.getStep());
                batch.draw(TextureRegionMap.getDigit(Integer.parseInt(String.valueOf(tempCount.charAt(1)))), xPos, yPos,
                        SquareGame.getStep(), SquareGame.getStep());
                batch.draw(TextureRegionMap.getDigit(Integer.parseInt(String.valueOf(tempCount.charAt(2)))), xPos + SquareGame.getStep(), yPos,
                        SquareGame.getStep(), SquareGame.getStep());
            } else {
                String tempCount = String.valueOf(squareCount);
                // Two digits straddle the origin by half a step each. For example, 42 puts the 4
                // at xPos - step/2 and the 2 at xPos + step/2.
                batch.draw(TextureRegionMap.getDigit(Integer.parseInt(String.valueOf(tempCount.charAt(0)))), xPos - SquareGame.getStep()/2, yPos,
                        SquareGame.getStep(), SquareGame.getStep());
                batch.draw(TextureRegionMap.getDigit(Integer.parseInt(String.valueOf(tempCount.charAt(1)))), xPos + SquareGame.getStep()/2, yPos,
                        SquareGame.getStep(), SquareGame.getStep());
            }
        }
        // Restores an opaque white tint so that actors drawn later in the same batch are not
        // faded.
        batch.setColor(1, 1, 1, 1);
    }
}
