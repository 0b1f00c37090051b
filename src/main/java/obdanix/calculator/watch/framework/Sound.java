/*
 * Plays a short sound effect at the given volume.
 */
package obdanix.calculator.watch.framework;

public interface Sound {
    void play(float volume);
}
