/*
 * Lays letter images from the alphabet map out from left to right, then scales the row on both
 * axes so its width equals the requested width.
 */
package com.briderix.game.group;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.briderix.game.actor.LetterActor;

import java.util.Map;

public class TextGroup extends Group {

    public TextGroup(float _x, float _y, float _width, String _text, Map<String, TextureRegion> _alphabet) {
        float xSize = 0;
        float ySize = 0;
        TextureRegion region = null;

        // The text must be non-empty and begin with a mapped character, because both the
        // underscore gap and the final height read the last region.
        for (int i = 0; i < _text.length(); i++) {
            if (!String.valueOf(_text.charAt(i)).equals("_")) {
                region = _alphabet.get(String.valueOf(_text.charAt(i)));
                addActor(new LetterActor(region, xSize, 0, region.getRegionWidth(), region.getRegionHeight()));
                xSize += region.getRegionWidth();
            } else {
                // underscore leaves a narrow gap based on the previous letter's width
                xSize += region.getRegionWidth() * 0.3F;
            }
        }

        ySize = region.getRegionHeight();

        setSize(xSize, ySize);
        setPosition(_x, _y);
        // Example: two letters 20 wide with _width 80 give xSize 40 and a scale of 2 on both axes.
        setScale(_width / xSize, _width / xSize);
    }

}
