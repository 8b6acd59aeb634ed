/*
 * Launches the game inside Robolectric, advances its frames by hand, feeds it touches and finds
 * actors on the current stage by class. launch runs the activity's setup, draws two frames to get
 * from loading to the menu, then wraps every sound so plays are recorded. touch and tap each draw
 * one frame and idle the main looper, so both the game's reaction and any work it posted to the UI
 * thread are finished when they return. All state is static and belongs to the last launch.
 */
package com.briderix.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.GLThreadStandIn;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.briderix.game.extra.AudioMap;
import com.briderix.game.group.TextGroup;

import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plays the game as a player does: MainActivity as Robolectric builds it, frames from the GL
 * thread's stand-in, touches on the game's view.
 */
final class GameDriver {

    /** Names of the sounds played since the launch. */
    static final List<String> played = new ArrayList<String>();

    private GameDriver() {
    }

    /** Why libGDX's natives didn't load; its loader tries only once. */
    private static Throwable nativesMissing;
    /**
     * Set before the load is attempted, so a failure is caught once and every later call reuses
     * the stored cause.
     */
    private static boolean nativesTried;

    static void assumeNatives() {
        if (!nativesTried) {
            nativesTried = true;
            try {
                GdxNativesLoader.load();
            } catch (Throwable e) {
                nativesMissing = e;
            }
        }
        // Skips the calling test, rather than failing it, when the natives couldn't be loaded.
        Assume.assumeTrue("libGDX 0.9.9 has no natives for Linux on Arm: " + nativesMissing, nativesMissing == null);
    }

    /** The last launch's activity, as Robolectric builds and drives it. */
    static ActivityController<MainActivity> controller;

    /** Starts MainActivity and draws frames until the menu shows. */
    static MainActivity launch() {
        assumeNatives();
        // setup takes the new activity through creation, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Two frames: the first shows the loading screen and the second moves on to the menu, as
        // StartTest checks.
        GLThreadStandIn.drawFrame();
        GLThreadStandIn.drawFrame();
        // Runs after the frames, so the wrapping covers whatever AudioMap holds once the menu
        // shows; played is emptied first so it counts only from this launch.
        recordSounds();
        return controller.get();
    }

    /** Launches, then taps the menu's play. */
    static MainActivity play() {
        MainActivity activity = launch();
        tap(menuItem(PLAY));
        return activity;
    }

    /** The menu's words, in the order MenuScreen adds them. */
    static final int RECORDS = 1, PLAY = 2, HOW_TO_PLAY = 3, EXIT = 4;

    static TextGroup menuItem(int index) {
        // Indexes every TextGroup on the stage, so these indexes mean menu items only while the
        // menu screen is showing.
        return actors(TextGroup.class).get(index);
    }

    /** Wraps each loaded sound so that playing it is recorded by name. */
    @SuppressWarnings("unchecked")
    private static void recordSounds() {
        played.clear();
        try {
            Field field = AudioMap.class.getDeclaredField("sounds");
            field.setAccessible(true);
            // sounds is a static field, hence get(null); each entry's value is replaced in place,
            // so the game's later lookups in that map get the recording proxy.
            for (final Map.Entry<String, Sound> entry : ((Map<String, Sound>) field.get(null)).entrySet()) {
                entry.setValue((Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class },
                        new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) {
                                // Only play is recorded; long-returning methods such as play give
                                // 0 and every other method gives null, so no real sound is ever
                                // reached.
                                if (method.getName().equals("play")) played.add(entry.getKey());
                                return method.getReturnType() == long.class ? 0L : null;
                            }
                        }));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Stage stage() {
        // The stage is taken from the input processor that the current screen installed.
        return (Stage) Gdx.input.getInputProcessor();
    }

    static Screen screen() {
        return SquareGame.getInstance().getScreen();
    }

    /** The current stage's actors of the given class, in the order they were added. */
    static <T extends Actor> List<T> actors(Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(stage().getRoot(), type, found);
        return found;
    }

    private static <T extends Actor> void collect(Group group, Class<T> type, List<T> found) {
        // Depth-first, each actor before its children, so the list follows the order in which
        // actors were added to the tree.
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor)) found.add(type.cast(actor));
            if (actor instanceof Group) collect((Group) actor, type, found);
        }
    }

    static void tap(Actor actor) {
        // Converts the actor's own centre to stage coordinates, which also works for actors nested
        // inside groups.
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        touch(MotionEvent.ACTION_DOWN, centre.x, centre.y);
        touch(MotionEvent.ACTION_UP, centre.x, centre.y);
    }

    /** One touch at a point of the stage, then a frame that processes it. */
    static void touch(int action, float stageX, float stageY) {
        long now = SystemClock.uptimeMillis();
        // Stage y grows upward and view y downward, so y is flipped against the graphics height:
        // stage y 100 on an 800-high view becomes 700.
        MotionEvent event = MotionEvent.obtain(now, now, action, stageX, Gdx.graphics.getHeight() - stageY, 0);
        ((AndroidGraphics) Gdx.graphics).getView().dispatchTouchEvent(event);
        event.recycle();
        // The frame drawn here is what hands the dispatched event to the stage; idle then runs
        // whatever the game posted to the UI thread, such as dialogs.
        GLThreadStandIn.drawFrame();
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
