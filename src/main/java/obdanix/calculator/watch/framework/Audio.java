/*
 * Makes the music and sound objects for named asset files.
 */
package obdanix.calculator.watch.framework;

public interface Audio {
    Music newMusic(String fileName);

    Sound newSound(String fileName);
}
