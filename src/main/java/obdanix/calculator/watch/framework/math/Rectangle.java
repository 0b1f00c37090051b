/*
 * A box given by its lower left corner and size; the corner object is final, but its coordinates
 * can change.
 */
package obdanix.calculator.watch.framework.math;

public class Rectangle {
    public final Vector2 lowerLeft;
    public float width, height;

    public Rectangle(float x, float y, float width, float height) {
        lowerLeft = new Vector2().set(x, y);
        this.width = width;
        this.height = height;
    }
}
