/*
 * Gives the game streams to read bundled assets and to read or write its own files; each call may
 * throw IOException.
 */
package obdanix.calculator.watch.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Assets are read only; files live in the app's own files folder.
 */
public interface FileIO {
    InputStream readAsset(String fileName) throws IOException;

    InputStream readFile(String fileName) throws IOException;

    OutputStream writeFile(String fileName) throws IOException;
}
