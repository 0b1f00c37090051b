/*
 * Fills a float array with two triangles per drawSprite, copies it into a direct buffer at
 * endBatch, and draws it all with one glDrawArrays. The texture is bound at beginBatch, so each
 * batch uses one texture, and beginBatch must come before the sprites it draws.
 */
package obdanix.calculator.watch.framework.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import obdanix.calculator.watch.framework.impl.GLGraphics;

/**
 * Gathers sprites of one texture and draws them at endBatch. Each sprite is two triangles of
 * x, y, u, v vertices.
 */
public class SpriteBatcher {
    /**
     * Six vertices, each holding x, y, u and v.
     */
    static final int FLOATS_PER_SPRITE = 6 * 4;
    final float[] verticesBuffer;
    final FloatBuffer vertices;
    final GLGraphics glGraphics;
    int bufferIndex;

    public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
        this.glGraphics = glGraphics;
        // At most maxSprites sprites fit between beginBatch and endBatch.
        verticesBuffer = new float[maxSprites * FLOATS_PER_SPRITE];
        // Four bytes per float, in native order, in a direct buffer that GL can read.
        vertices = ByteBuffer.allocateDirect(verticesBuffer.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
    }

    public void beginBatch(Texture texture) {
        texture.bind();
        bufferIndex = 0;
    }

    public void endBatch() {
        GL10 gl = glGraphics.getGL();
        vertices.clear();
        vertices.put(verticesBuffer, 0, bufferIndex);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        vertices.position(0);
        // A 16-byte stride steps over the four floats of one vertex; the texture coordinates start
        // two floats in.
        gl.glVertexPointer(2, GL10.GL_FLOAT, 16, vertices);
        vertices.position(2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, vertices);
        // bufferIndex counts floats, so dividing by four gives vertices: two sprites are 48 floats
        // and 12 vertices.
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, bufferIndex / 4);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    /**
     * x and y are the centre of the sprite.
     */
    public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
        float x1 = x - width / 2, y1 = y - height / 2;
        float x2 = x + width / 2, y2 = y + height / 2;
        // The bottom edge takes v2 because v1 is the region's top row in the image.
        vertex(x1, y1, region.u1, region.v2);
        vertex(x2, y1, region.u2, region.v2);
        vertex(x2, y2, region.u2, region.v1);
        vertex(x2, y2, region.u2, region.v1);
        vertex(x1, y2, region.u1, region.v1);
        vertex(x1, y1, region.u1, region.v2);
    }

    private void vertex(float x, float y, float u, float v) {
        verticesBuffer[bufferIndex++] = x;
        verticesBuffer[bufferIndex++] = y;
        verticesBuffer[bufferIndex++] = u;
        verticesBuffer[bufferIndex++] = v;
    }
}
