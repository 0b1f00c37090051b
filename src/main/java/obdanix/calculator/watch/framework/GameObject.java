/*
 * Holds a centre position and a rectangle of the given size around it; for centre (10, 20), width
 * 4 and height 6, the lower left is (8, 17).
 */
package obdanix.calculator.watch.framework;

import obdanix.calculator.watch.framework.math.Rectangle;
import obdanix.calculator.watch.framework.math.Vector2;

/**
 * Something in the world: position is its centre, and bounds has the same centre and size.
 */
public class GameObject {
    public final Vector2 position;
    public final Rectangle bounds;

    public GameObject(float x, float y, float width, float height) {
        position = new Vector2().set(x, y);
        bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
    }
}
