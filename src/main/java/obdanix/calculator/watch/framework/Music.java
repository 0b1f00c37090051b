/*
 * Controls one piece of background music: play, pause, loop and volume.
 */
package obdanix.calculator.watch.framework;

public interface Music {
    void play();

    void pause();

    void setLooping(boolean looping);

    void setVolume(float volume);
}
