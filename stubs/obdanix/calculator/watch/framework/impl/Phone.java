// Stand-in: the phone (its GL thread and its OpenGL ES 1.0) under Robolectric, for tests and the README's start.
package obdanix.calculator.watch.framework.impl;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import obdanix.calculator.watch.Assets;
import obdanix.calculator.watch.RetroWatchMainActivity;
import obdanix.calculator.watch.framework.Screen;
import obdanix.calculator.watch.framework.gl.Animation;
import obdanix.calculator.watch.framework.gl.Font;
import obdanix.calculator.watch.framework.gl.TextureRegion;

/**
 * Stand-in for the phone under Robolectric, where no GL thread runs. It starts the launcher
 * activity, plays the GL thread's part (a new surface, then frames) with GL below, taps the
 * activity's view, and names each sprite of the last frame by the Assets field it was cut as, with
 * its centre in world units ("t_seven 199,315"; a font glyph as "font:A", a ticker frame as
 * "SecondTicker:0", a sprite whose texture this GL never got as "?").
 * Run as a test, it prints them after the start and after each tap of -Dtaps="x,y x,y" (view pixels).
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    public ActivityController<RetroWatchMainActivity> controller;
    public GLGame game;
    GL gl;
    GL10 gl10;

    public static Phone start() {
        Phone phone = new Phone();
        // The phone's decoder: every source is a one second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        phone.controller = Robolectric.buildActivity(RetroWatchMainActivity.class).setup();
        phone.game = phone.controller.get();
        phone.surface();
        return phone;
    }

    void surface() {
        gl = new GL();
        gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, gl);
        // The EGLConfig is null here, where a real GLSurfaceView renderer is always handed the
        // chosen config.
        game.onSurfaceCreated(gl10, null);
        // The surface size is fixed at 320 by 480 pixels, whatever the device; a real GL thread
        // passes the size the view was laid out at.
        game.onSurfaceChanged(gl10, 320, 480);
        frame();
    }

    public void frame() {
        game.onDrawFrame(gl10);
    }

    /**
     * A MotionEvent at view pixel x, y (y down), then a frame.
     */
    public void touch(int action, int x, int y) {
        // Down time and event time are both 0, so every event looks simultaneous, unlike real
        // touches, which carry uptime timestamps.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        game.glView.dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * The app goes to the background and comes back, with its GL surface created again.
     */
    public void pauseAndResume() {
        controller.pause();
        controller.resume();
        surface();
    }

    public void stop() {
        controller.pause().stop().destroy();
    }

    public Screen screen() {
        return game.screen;
    }

    public boolean musicPlaying() {
        return ((AndroidMusic) Assets.music).mediaPlayer.isPlaying();
    }

    public List<String> sprites() throws IllegalAccessException {
        List<String> names = new ArrayList<>();
        for (float[] s : gl.sprites)
            names.add(name(s) + " " + Math.round(s[1]) + "," + Math.round(s[2]));
        return names;
    }

    static String name(float[] s) throws IllegalAccessException {
        for (Field field : Assets.class.getFields()) {
            Object value = field.get(null);
            TextureRegion[] regions = value instanceof TextureRegion ? new TextureRegion[]{(TextureRegion) value}
                    : value instanceof Animation ? ((Animation) value).keyFrames
                    : value instanceof Font ? ((Font) value).glyphs : new TextureRegion[0];
            for (int i = 0; i < regions.length; i++) {
                TextureRegion r = regions[i];
                if (r.texture.textureId == s[0] && r.u1 == s[5] && r.v1 == s[6] && r.u2 == s[7] && r.v2 == s[8])
                    return value instanceof Font ? "font:" + (char) (' ' + i)
                            : value instanceof Animation ? field.getName() + ":" + i : field.getName();
            }
        }
        return "?";
    }

    @Test
    public void run() throws IllegalAccessException {
        Phone phone = start();
        System.out.println("start: " + phone.sprites());
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty())
                continue;
            String[] xy = tap.split(",");
            phone.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
            System.out.println("tap " + tap + ": " + phone.sprites());
        }
    }

    /**
     * Stand-in for the phone's OpenGL ES 1.0: draws nothing, hands out texture names (unique across
     * surfaces) and keeps the sprites of the last frame, from glClear on. A sprite is six vertices of
     * x, y, u, v (stride 16): texture, centre, size, u1, v1, u2, v2.
     */
    static class GL implements InvocationHandler {
        static int names;
        final Set<Integer> uploaded = new HashSet<>();
        final List<float[]> sprites = new ArrayList<>();
        int bound;
        FloatBuffer vertices, texCoords;

        @Override
        public Object invoke(Object proxy, Method method, Object[] a) {
            switch (method.getName()) {
                case "glGenTextures":
                    for (int i = 0; i < (int) a[0]; i++)
                        ((int[]) a[1])[(int) a[2] + i] = ++names;
                    break;
                case "glBindTexture":
                    bound = (int) a[1];
                    break;
                case "glTexImage2D":
                    uploaded.add(bound);
                    break;
                case "glClear":
                    sprites.clear();
                    break;
                case "glVertexPointer":
                    vertices = ((FloatBuffer) a[3]).slice();
                    break;
                case "glTexCoordPointer":
                    texCoords = ((FloatBuffer) a[3]).slice();
                    break;
                case "glDrawArrays":
                    // Vertex v is read as float index 4 * v, so a call drawing vertices 0 to 6
                    // yields one sprite. The size is the corner difference x2 - x1 and y2 - y1.
                    for (int v = 4 * (int) a[1]; v < 4 * ((int) a[1] + (int) a[2]); v += 24) {
                        float x1 = vertices.get(v), y1 = vertices.get(v + 1);
                        float x2 = vertices.get(v + 8), y2 = vertices.get(v + 9);
                        sprites.add(new float[]{uploaded.contains(bound) ? bound : 0, (x1 + x2) / 2, (y1 + y2) / 2,
                                x2 - x1, y2 - y1, texCoords.get(v), texCoords.get(v + 9), texCoords.get(v + 8),
                                texCoords.get(v + 1)});
                    }
                    break;
            }
            // Every GL call answers null, so a query such as glGetString gets no string, unlike a
            // real GL10.
            return null;
        }
    }
}
