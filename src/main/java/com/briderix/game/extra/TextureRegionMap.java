/*
 * Loads texture regions by name from two libGDX texture atlases into static fields, arrays and
 * maps, and hands them out through static getters. The constructor must run once before any getter
 * or map lookup, because every field stays null until it is filled there. Figures, sound toggles
 * and the back button come from the button atlas; the grid, light line, restart and menu buttons,
 * digits, letters and light come from the sprite atlas.
 */
package com.briderix.game.extra;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

public class TextureRegionMap {

    /**
     * Indexed 0..4 in the order assigned below; getFigure uses the same index.
     */
    private static TextureRegion[] figure = new TextureRegion[5];
    private static TextureRegion gameFieldLine;
    private static TextureRegion stroke;
    private static TextureRegion btnSoundOff;
    private static TextureRegion btnSoundOn;
    private static TextureRegion btnRestart;
    private static TextureRegion btnMenu;
    private static TextureRegion btnBack;
    /**
     * Public map keyed by single lowercase letters; only the nineteen letters put below are
     * present, so any other key yields null.
     */
    public static Map<String, TextureRegion> characterBig = new HashMap<String, TextureRegion>();
    /**
     * Holds a..z, the uppercase keys G, E, P and T, and the two punctuation keys; uppercase keys
     * map to their own regions, not to the lowercase ones.
     */
    public static Map<String, TextureRegion> characterSmall = new HashMap<String, TextureRegion>();
    /**
     * Index equals the digit the region shows, 0 through 9.
     */
    private static TextureRegion[] digit = new TextureRegion[10];

    private static TextureRegion instructionText;
    private static TextureRegion light;

    public TextureRegionMap(){
        // The atlases are local variables; only the regions taken from them are kept in static
        // fields. findRegion returns null for a name the atlas lacks.
        TextureAtlas sprites = new TextureAtlas("data/texture_atlas.txt");
        TextureAtlas btn = new TextureAtlas("data/btn_atlas.txt");

        // Figure regions come from the button atlas, not the sprite atlas.
        figure[0] = btn.findRegion("delta_a");
        figure[1] = btn.findRegion("delta_b");
        figure[2] = btn.findRegion("delta_c");
        figure[3] = btn.findRegion("delta_d");
        figure[4] = btn.findRegion("square");

        gameFieldLine = sprites.findRegion("grid");
        stroke = sprites.findRegion("light_line");

        btnSoundOff = btn.findRegion("mute_off");
        btnSoundOn = btn.findRegion("mute_on");
        btnRestart = sprites.findRegion("btn_restart");
        btnMenu = sprites.findRegion("btn_menu");
        btnBack = btn.findRegion("btn_back");
        // Digit regions sit under a "digit/" name prefix in the sprite atlas.
        digit[0] = sprites.findRegion("digit/d0");
        digit[1] = sprites.findRegion("digit/d1");
        digit[2] = sprites.findRegion("digit/d2");
        digit[3] = sprites.findRegion("digit/d3");
        digit[4] = sprites.findRegion("digit/d4");
        digit[5] = sprites.findRegion("digit/d5");
        digit[6] = sprites.findRegion("digit/d6");
        digit[7] = sprites.findRegion("digit/d7");
        digit[8] = sprites.findRegion("digit/d8");
        digit[9] = sprites.findRegion("digit/d9");

        // Each big letter key maps to a region named with a "big_" prefix.
        characterBig.put("s", sprites.findRegion("big_s"));
        characterBig.put("q", sprites.findRegion("big_q"));
        characterBig.put("u", sprites.findRegion("big_u"));
        characterBig.put("a", sprites.findRegion("big_a"));
        characterBig.put("r", sprites.findRegion("big_r"));
        characterBig.put("e", sprites.findRegion("big_e"));
        characterBig.put("p", sprites.findRegion("big_p"));
        characterBig.put("l", sprites.findRegion("big_l"));
        characterBig.put("y", sprites.findRegion("big_y"));
        characterBig.put("h", sprites.findRegion("big_h"));
        characterBig.put("o", sprites.findRegion("big_o"));
        characterBig.put("w", sprites.findRegion("big_w"));
        characterBig.put("t", sprites.findRegion("big_t"));
        characterBig.put("i", sprites.findRegion("big_i"));
        characterBig.put("n", sprites.findRegion("big_n"));
        characterBig.put("g", sprites.findRegion("big_g"));
        characterBig.put("x", sprites.findRegion("big_x"));
        characterBig.put("c", sprites.findRegion("big_c"));
        characterBig.put("d", sprites.findRegion("big_d"));

        characterSmall.put("a", sprites.findRegion("a"));
        characterSmall.put("b", sprites.findRegion("b"));
        characterSmall.put("c", sprites.findRegion("c"));
        characterSmall.put("d", sprites.findRegion("d"));
        characterSmall.put("e", sprites.findRegion("e"));
        characterSmall.put("f", sprites.findRegion("f"));
        characterSmall.put("g", sprites.findRegion("g"));
        characterSmall.put("h", sprites.findRegion("h"));
        characterSmall.put("i", sprites.findRegion("i"));
        characterSmall.put("j", sprites.findRegion("j"));
        characterSmall.put("k", sprites.findRegion("k"));
        characterSmall.put("l", sprites.findRegion("l"));
        characterSmall.put("m", sprites.findRegion("m"));
        characterSmall.put("n", sprites.findRegion("n"));
        characterSmall.put("o", sprites.findRegion("o"));
        characterSmall.put("p", sprites.findRegion("p"));
        characterSmall.put("q", sprites.findRegion("q"));
        characterSmall.put("r", sprites.findRegion("r"));
        characterSmall.put("s", sprites.findRegion("s"));
        characterSmall.put("t", sprites.findRegion("t"));
        characterSmall.put("u", sprites.findRegion("u"));
        characterSmall.put("v", sprites.findRegion("v"));
        characterSmall.put("w", sprites.findRegion("w"));
        characterSmall.put("x", sprites.findRegion("x"));
        characterSmall.put("y", sprites.findRegion("y"));
        characterSmall.put("z", sprites.findRegion("z"));

        // Uppercase keys map to regions whose names start with an underscore.
        characterSmall.put("G", sprites.findRegion("_g"));
        characterSmall.put("E", sprites.findRegion("_e"));
        characterSmall.put("P", sprites.findRegion("_p"));
        characterSmall.put("T", sprites.findRegion("_t"));

        characterSmall.put(".", sprites.findRegion("tochka"));
        characterSmall.put(",", sprites.findRegion("koma"));

        light = sprites.findRegion("light");
    }

    /**
     * i must be 0..4, otherwise the array access throws.
     */
    public static TextureRegion getFigure(int i){
        return figure[i];
    }

    public static TextureRegion getGameFieldTexture(){
        return gameFieldLine;
    }

    public static TextureRegion getStroke(){
        return stroke;
    }

    public static TextureRegion getButtonSoundOff(){
        return btnSoundOff;
    }

    public static TextureRegion getButtonSoundOn(){
        return btnSoundOn;
    }

    public static TextureRegion getButtonRestart(){
        return btnRestart;
    }

    public static TextureRegion getButtonMenu(){
        return btnMenu;
    }

    public static TextureRegion getButtonBack(){
        return btnBack;
    }

    /**
     * i must be 0..9, otherwise the array access throws.
     */
    public static TextureRegion getDigit(int i){
        return digit[i];
    }

    public static TextureRegion getInstructionText(){
        return instructionText;
    }

    public static TextureRegion getLight(){
        return light;
    }
}
