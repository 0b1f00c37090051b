/*
 * Decodes an image asset into a bitmap and uploads its RGBA pixels to a new GL texture with
 * nearest-pixel filtering. It keeps the file name so the same upload can run again on a new
 * context. The width and height read here are what TextureRegion divides by.
 */
package obdanix.calculator.watch.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

import obdanix.calculator.watch.framework.FileIO;
import obdanix.calculator.watch.framework.impl.GLGame;
import obdanix.calculator.watch.framework.impl.GLGraphics;

/**
 * An image from the assets in a GL texture. A new GL context has lost it: reload uploads it again.
 */
public class Texture {
    final GLGraphics glGraphics;
    final FileIO fileIO;
    final String fileName;
    /**
     * Set by load; a reload gets a new id from the current context.
     */
    public int textureId;
    public int width, height;

    public Texture(GLGame glGame, String fileName) {
        glGraphics = glGame.getGLGraphics();
        fileIO = glGame.getFileIO();
        this.fileName = fileName;
        load();
    }

    private void load() {
        GL10 gl = glGraphics.getGL();
        int[] textureIds = new int[1];
        // glGraphics has no GL before the first surface, so a Texture can only be made or reloaded
        // once one exists.
        gl.glGenTextures(1, textureIds, 0);
        textureId = textureIds[0];
        try (InputStream in = fileIO.readAsset(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            // ARGB_8888 keeps its bytes in RGBA order, the first row at the top.
            ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
            bitmap.copyPixelsToBuffer(pixels);
            pixels.position(0);
            // The pixels are already copied, so the bitmap's memory can be freed before the
            // upload.
            bitmap.recycle();
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0, GL10.GL_RGBA,
                    GL10.GL_UNSIGNED_BYTE, pixels);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
            // Unbinding leaves no texture bound; SpriteBatcher.beginBatch binds the one it needs.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        } catch (IOException e) {
            // A missing asset becomes an unchecked exception, so callers need no try.
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }
    }

    public void reload() {
        load();
    }

    public void bind() {
        glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }
}
