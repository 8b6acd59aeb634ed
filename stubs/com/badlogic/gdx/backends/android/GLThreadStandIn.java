package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Gdx;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the renderer and for the part that GLSurfaceView's thread plays for libGDX, which
 * the host (Robolectric) can't give: it has no GL and its GL thread never gets a surface. The GL
 * here accepts every call and answers default values, so nothing is drawn, while the game's
 * create, input and render run as on a device.
 */
public final class GLThreadStandIn {

    /**
     * Every method that returns a String, such as glGetString, gives null here, while a device's
     * GL gives text.
     */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] { GL10.class }, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == float.class) return 0f;
                    return null;
                }
            });

    private GLThreadStandIn() {
    }

    /**
     * Gives the current application's graphics its surface, sized as its view, once: this calls
     * the game's create.
     */
    public static void createSurface() {
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        if (graphics.created) return;
        try {
            Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
            setupGL.setAccessible(true);
            setupGL.invoke(graphics, GL);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        graphics.onSurfaceChanged(GL, graphics.view.getWidth(), graphics.view.getHeight());
    }

    /** Draws one frame: queued input first, then the game's render. */
    public static void drawFrame() {
        createSurface();
        ((AndroidGraphics) Gdx.graphics).onDrawFrame(GL);
    }

    /** Draws one frame that comes the given number of seconds after the one before it. */
    public static void drawFrame(float seconds) {
        try {
            Field lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            lastFrameTime.setAccessible(true);
            lastFrameTime.setLong(Gdx.graphics, System.nanoTime() - (long) (seconds * 1e9));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        drawFrame();
    }
}
