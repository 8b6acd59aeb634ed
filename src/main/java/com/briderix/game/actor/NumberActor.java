/*
 * Draws a score as seven digits running leftward from the actor's x, with green tinting starting
 * from the first non-zero digit. The digit values and textures are static, so setScore changes
 * what every instance shows. A constructor must run first to load the textures and the digit
 * width.
 */
package com.briderix.game.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.briderix.game.extra.TextureRegionMap;

public class NumberActor extends Actor {

    private static TextureRegion[] numberTexture = new TextureRegion[11];
    private static float width;
    private static int[] value = new int[10];

    /**
     * конструктор отрисовки числа
     *
     * @param scale масштаб
     */
    public NumberActor(float scale) {
        for (int i = 0; i < 10; i++) {
            numberTexture[i] = TextureRegionMap.getDigit(i);
        }
        setScale(scale);
        // The width of one scaled digit, used as the base for each digit's slot spacing.
        width = (numberTexture[0].getRegionWidth() * getScaleX()); //размер одной цифры
        for (int i = 0; i < value.length; i++) {  // заполнение цифр числа
            value[i] = 0;
        }
    }

    /**
     * установить кол-во очков
     */
    public static void setScore(int score) {
        String sScore = String.valueOf(score);
        // Left-pads the score to seven characters; for example, 125 becomes "0000125".
        while (sScore.length() < 7) {
            sScore = "0" + sScore;
        }
        // Stores the digits reversed so that value[0] is the units digit. "0000125" gives
        // value[0]=5, value[1]=2 and value[2]=1.
        for (int i = 6; i >= 0; i--) {
            value[6 - i] = Integer.parseInt(String.valueOf(sScore.charAt(i)));
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Digit i is drawn at x - 1.1*width*(i+1), so the units digit sits just left of x and
        // higher places go farther left. The last term centres narrower glyphs in their slot.
        for (int i = 6; i >= 0; i--) {  // отрисовка числа
            // The tint is not reset inside the loop. Leading zeros keep the batch's current
            // colour, and every digit after the first non-zero one stays green.
            if (value[i] != 0) {
                batch.setColor(0, 1, 0, 1);
            }
            batch.draw(numberTexture[value[i]], getX() - (width + 0.1f * width) - (width + 0.1f * width) * i + (width - numberTexture[value[i]].getRegionWidth() * this.getScaleX()) / 2, getY(), 0, 0,
                    numberTexture[value[i]].getRegionWidth(), numberTexture[value[i]].getRegionHeight(), getScaleX(), getScaleY(), 0);
        }
        batch.setColor(1, 1, 1, 1);
    }
}
