/*
 * A toggle button whose click flips a static sound flag and plays a sound, and whose draw picks
 * the on or off texture from that flag. The flag is static, so all instances share it, and other
 * code reads or sets it through isPlaying and setIsPlaying.
 */
package com.briderix.game.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.briderix.game.extra.AudioMap;
import com.briderix.game.extra.TextureRegionMap;

/**
 * Actor управления звуком
 */
public class SoundButtonActor extends Actor {

    private TextureRegion regionSoundOn = TextureRegionMap.getButtonSoundOn();
    private TextureRegion regionSoundOff = TextureRegionMap.getButtonSoundOff();
    /**
     * Sound starts on.
     */
    private static boolean sound = true;

    public SoundButtonActor(float x, float y, float width, float height) {
        setSize(width, height);
        setPosition(x, y);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The flag flips before the click sound is requested.
                sound = !sound;
                AudioMap.play("super");
            }
        });
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (sound) {
            batch.draw(regionSoundOn, getX(), getY(), getWidth(), getHeight());
        } else {
            batch.draw(regionSoundOff, getX(), getY(), getWidth(), getHeight());
        }
    }


    /**
     * текущее состояние
     */
    public static boolean isPlaying() {
        return sound;
    }

    /**
     * установить состояние
     *
     * @param val true/false
     */
    public static void setIsPlaying(boolean val) {
        // This only changes the flag; unlike a click, it requests no sound.
        sound = val;
    }
}
