/*
 * Holds the graphics handle, world, 2D camera and sprite batcher used to draw the world, with a
 * frustum 10 units wide and 15 high.
 */
package obdanix.calculator.watch;

import obdanix.calculator.watch.framework.gl.Camera2D;
import obdanix.calculator.watch.framework.gl.SpriteBatcher;
import obdanix.calculator.watch.framework.impl.GLGraphics;

public class WorldRenderer {

    static final float FRUSTUM_WIDTH = 10;
    static final float FRUSTUM_HEIGHT = 15;
    GLGraphics glGraphics;
    World world;
    Camera2D cam;
    SpriteBatcher batcher;

}
