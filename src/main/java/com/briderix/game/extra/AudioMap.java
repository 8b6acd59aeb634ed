/*
 * Loads four sound effects into a static map keyed by short names when constructed, and plays one
 * by name at full volume only while SoundButtonActor reports that sound is on.
 */
package com.briderix.game.extra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.briderix.game.actor.SoundButtonActor;

import java.util.HashMap;
import java.util.Map;

public class AudioMap {

    /**
     * Shared by all instances; constructing again replaces the entries under the same keys with
     * new Sound objects.
     */
    private static Map<String, Sound> sounds = new HashMap<String, Sound>();

    public AudioMap(){
        sounds.put("add_figure", Gdx.audio.newSound(Gdx.files.internal("data/audio/add.mp3")));
        sounds.put("remove", Gdx.audio.newSound(Gdx.files.internal("data/audio/remove.mp3")));
        sounds.put("super", Gdx.audio.newSound(Gdx.files.internal("data/audio/super.mp3")));
        sounds.put("ha", Gdx.audio.newSound(Gdx.files.internal("data/audio/ha.mp3")));
    }

    /**
     * A constructor call must come first, and name must be one of the four keys put above.
     */
    public static void play(String name){
        if(SoundButtonActor.isPlaying()){
            sounds.get(name).play(1.0f);
        }
    }
}
