/*
 * Game object whose size comes from SPRING_WIDTH and SPRING_HEIGHT, 0.3 world units each, passed
 * to GameObject.
 */
package obdanix.calculator.watch;

import obdanix.calculator.watch.framework.GameObject;

public class Spring extends GameObject {
    
    public static float SPRING_WIDTH = 0.3f;
    public static float SPRING_HEIGHT = 0.3f;
    
    public Spring(float x, float y) {
        super(x, y, SPRING_WIDTH, SPRING_HEIGHT);
    }
    
}
