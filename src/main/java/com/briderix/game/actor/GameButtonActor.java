/*
 * Adds no behaviour to LetterActor; its own class lets the stage's buttons be picked out by type,
 * in the order they were added.
 */
package com.briderix.game.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A button draws as a letter does: its region in its bounds, tinted by its colour, so the undo
 * button's half alpha shows it unavailable.
 */
public class GameButtonActor extends LetterActor {

    public GameButtonActor(TextureRegion region, float x, float y, float width, float height) {
        super(region, x, y, width, height);
    }
}
