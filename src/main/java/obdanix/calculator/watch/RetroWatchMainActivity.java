/*
 * Starts the app on TheMainScreen and ties the loading of settings and assets, and the music, to
 * the GL surface and to pausing.
 */
package obdanix.calculator.watch;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import obdanix.calculator.watch.framework.Screen;
import obdanix.calculator.watch.framework.impl.GLGame;

/**
 * The launcher activity. The first surface loads the settings and the assets; a later one, after a
 * pause, gives the textures back. The music plays while sound is on and the app is in front.
 */
public class RetroWatchMainActivity extends GLGame {
    boolean firstTimeCreate = true;

    @Override
    public Screen getStartScreen() {
        return new TheMainScreen(this);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The base call stores the new GL first, and the textures made by Assets.load or
        // Assets.reload need it.
        super.onSurfaceCreated(gl, config);
        // The flag is a field of this activity, so a fresh activity loads everything again.
        if (firstTimeCreate) {
            Settings.load(getFileIO());
            Assets.load(this);
            firstTimeCreate = false;
        } else {
            Assets.reload();
        }
        if (Settings.soundEnabled)
            Assets.music.play();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Settings.soundEnabled)
            Assets.music.pause();
    }
}
