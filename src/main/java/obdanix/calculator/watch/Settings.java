/*
 * Keeps the sound choice in a one-line private file; load reads it at start and HelpScreen saves
 * it when paused.
 */
package obdanix.calculator.watch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

import obdanix.calculator.watch.framework.FileIO;

/**
 * Sound is on until a saved setting says otherwise. A missing or unreadable file keeps what is set.
 */
public class Settings {
    public static boolean soundEnabled = true;
    static final String FILE = ".retrowatch";

    public static void load(FileIO files) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(files.readFile(FILE)))) {
            String line = in.readLine();
            // parseBoolean gives true only for "true" in any case, so any other text turns sound
            // off; an empty file leaves it as is.
            if (line != null)
                soundEnabled = Boolean.parseBoolean(line);
        } catch (IOException e) {
            // keep the default
        }
    }

    public static void save(FileIO files) {
        try (Writer out = new OutputStreamWriter(files.writeFile(FILE))) {
            // Written without a newline, which readLine still returns as a whole line.
            out.write(Boolean.toString(soundEnabled));
        } catch (IOException e) {
            // the setting is not kept this time
        }
    }
}
