/*
 * Game object whose size comes from CASTLE_WIDTH and CASTLE_HEIGHT, 1.7 world units each, passed
 * to GameObject.
 */
package obdanix.calculator.watch;

import obdanix.calculator.watch.framework.GameObject;

public class Castle extends GameObject {

    public static float CASTLE_WIDTH = 1.7f;
    public static float CASTLE_HEIGHT = 1.7f;
    
    
    public Castle(float x, float y) {
        super(x, y, CASTLE_WIDTH, CASTLE_HEIGHT);
    }

}
