/*
 * Creates the view, input, files and audio, then drives the current screen from the renderer
 * callbacks. Each frame calls update, then present, with the measured time. A new surface starts
 * or resumes the screen, and onPause pauses the screen before the view stops.
 */
package obdanix.calculator.watch.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import obdanix.calculator.watch.framework.Audio;
import obdanix.calculator.watch.framework.FileIO;
import obdanix.calculator.watch.framework.Game;
import obdanix.calculator.watch.framework.Input;
import obdanix.calculator.watch.framework.Screen;

/**
 * A full-screen activity whose GLSurfaceView renders the current screen. The renderer methods run
 * on the GL thread; onPause and the input run on the UI thread.
 */
public abstract class GLGame extends Activity implements Game, Renderer {
    GLSurfaceView glView;
    GLGraphics glGraphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;
    long startTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        glView = new GLSurfaceView(this);
        glView.setRenderer(this);
        setContentView(glView);

        // glGraphics holds no GL until onSurfaceCreated stores it.
        glGraphics = new GLGraphics(glView);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        input = new AndroidInput(glView);
    }

    @Override
    public void onResume() {
        super.onResume();
        glView.onResume();
    }

    /**
     * The first surface makes the start screen; a new one, after a pause, resumes the screen.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The GL must be stored before the start screen is built, since screens and textures read
        // it from glGraphics.
        glGraphics.setGL(gl);
        if (screen == null)
            setScreen(getStartScreen());
        else
            screen.resume();
        // Resetting the clock keeps the time spent paused or loading out of the first frame's
        // deltaTime.
        startTime = System.nanoTime();
    }

    /**
     * Nothing to do here; Camera2D reads the view's size each time it sets the viewport.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Nanoseconds to seconds: a 16,666,667 ns frame gives about 0.0167.
        float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
        startTime = System.nanoTime();
        screen.update(deltaTime);
        screen.present(deltaTime);
    }

    @Override
    public void onPause() {
        // screen is still null if the activity pauses before the first surface was made.
        if (screen != null)
            screen.pause();
        glView.onPause();
        super.onPause();
    }

    public GLGraphics getGLGraphics() {
        return glGraphics;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        if (this.screen != null) {
            // The old screen is paused and disposed before the new one, already built by the
            // caller, is resumed.
            this.screen.pause();
            this.screen.dispose();
        }
        screen.resume();
        this.screen = screen;
    }
}
