/*
 * Lets a screen reach input, files and audio, and replace itself with another screen.
 */
package obdanix.calculator.watch.framework;

/**
 * The game as its screens see it: input, files, audio, and the screen that is shown.
 */
public interface Game {
    Input getInput();

    FileIO getFileIO();

    Audio getAudio();

    void setScreen(Screen screen);

    Screen getStartScreen();
}
