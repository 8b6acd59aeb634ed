/*
 * The constructor fixes the bounds once, and draw reads position, size and colour again on every
 * frame, so moving, resizing or recolouring the actor changes what is drawn.
 */
package com.briderix.game.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One region drawn in the bounds it is given, tinted by the actor's colour. The bounds are what
 * make a TextGroup's words clickable.
 */
public class LetterActor extends Actor {

    private TextureRegion region;

    public LetterActor(TextureRegion region, float x, float y, float width, float height) {
        this.region = region;
        setBounds(x, y, width, height);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.setColor(getColor());
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
        // Resets the batch tint to opaque white so that later draws in the same batch don't take
        // on this actor's colour.
        batch.setColor(1, 1, 1, 1);
    }
}
