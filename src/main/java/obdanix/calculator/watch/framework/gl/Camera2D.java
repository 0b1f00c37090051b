/*
 * Sets the GL viewport and an orthographic projection so sprites are placed in world units, and
 * turns touches in view pixels into those units.
 */
package obdanix.calculator.watch.framework.gl;

import javax.microedition.khronos.opengles.GL10;

import obdanix.calculator.watch.framework.impl.GLGraphics;
import obdanix.calculator.watch.framework.math.Vector2;

/**
 * Shows a world of frustumWidth x frustumHeight units, origin at the bottom left, on the whole view.
 */
public class Camera2D {
    public final float frustumWidth;
    public final float frustumHeight;
    final GLGraphics glGraphics;

    public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
        this.glGraphics = glGraphics;
        this.frustumWidth = frustumWidth;
        this.frustumHeight = frustumHeight;
    }

    public void setViewportAndMatrices() {
        GL10 gl = glGraphics.getGL();
        gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Near and far planes of 1 and -1 keep the z of 0 that two-float vertices get inside the
        // view volume.
        gl.glOrthof(0, frustumWidth, 0, frustumHeight, 1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /**
     * From view pixels, y down, to world units, y up.
     */
    public void touchToWorld(Vector2 touch) {
        // In a 640 x 960 view, the touch (320, 240) becomes x 160 and y (1 - 0.25) x 480 = 360.
        touch.x = touch.x / glGraphics.getWidth() * frustumWidth;
        touch.y = (1 - touch.y / glGraphics.getHeight()) * frustumHeight;
    }
}
