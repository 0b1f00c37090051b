/*
 * Shows a fixed list of key hints over the background and returns to the main screen on the first
 * touch that lifts. Each frame, update empties both input queues and swaps the screen on a
 * touch-up. present draws the background in one batch, then the text in a second, alpha-blended
 * batch. pause saves the settings, so leaving the app from here still keeps the sound choice.
 */
package obdanix.calculator.watch;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import obdanix.calculator.watch.framework.Game;
import obdanix.calculator.watch.framework.Input;
import obdanix.calculator.watch.framework.gl.Camera2D;
import obdanix.calculator.watch.framework.gl.SpriteBatcher;
import obdanix.calculator.watch.framework.impl.GLScreen;

/**
 * Tells what each key does. Any touch goes back to the watch.
 */
public class HelpScreen extends GLScreen {
    /**
     * Every character, spaces included, is drawn as one sprite: 144 in all, which fits the
     * batcher's 200.
     */
    static final String[] HELP = {
            "MODE: WATCH / CALC",
            "0-9 . : A NUMBER",
            "+= - x / : SUMS",
            "+= ALSO SHOWS IT",
            "C: CLEAR NUMBER",
            "C TWICE: CLEAR ALL",
            "SOUND: ON / OFF",
            "HELP: THIS PAGE",
            "TOUCH TO GO BACK"
    };
    Camera2D guiCam;
    SpriteBatcher batcher;

    public HelpScreen(Game game) {
        super(game);
        guiCam = new Camera2D(glGraphics, 320, 480);
        batcher = new SpriteBatcher(glGraphics, 200);
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Key events are fetched and dropped so presses made here don't pile up in the input's
        // list.
        game.getInput().getKeyEvents();
        for (Input.TouchEvent event : touchEvents) {
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                Assets.playSound(Assets.clickSound);
                // setScreen pauses and disposes this screen, so the rest of this frame's touches
                // are left unread.
                game.setScreen(new TheMainScreen(game));
                return;
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.setViewportAndMatrices();
        gl.glEnable(GL10.GL_TEXTURE_2D);

        batcher.beginBatch(Assets.background);
        batcher.drawSprite(160, 240, 320, 480, Assets.backgroundRegion);
        batcher.endBatch();

        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        batcher.beginBatch(Assets.items);
        for (int i = 0; i < HELP.length; i++)
            Assets.font.drawText(batcher, HELP[i], 16, 400 - i * 32);
        batcher.endBatch();
        gl.glDisable(GL10.GL_BLEND);
    }

    @Override
    public void pause() {
        Settings.save(game.getFileIO());
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
