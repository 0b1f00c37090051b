/*
 * Game object of 0.5 by 0.8 world units whose update adds each frame's delta to stateTime, so
 * stateTime is the total time elapsed since creation.
 */
package obdanix.calculator.watch;

import obdanix.calculator.watch.framework.GameObject;

public class LogoAnim extends GameObject {

    public static final int COIN_SCORE = 10;
    public static final float COIN_WIDTH = 0.5f;
    public static final float COIN_HEIGHT = 0.8f;
    float stateTime = 0;

    public LogoAnim(float x, float y) {
        super(x, y, COIN_WIDTH, COIN_HEIGHT);
    }

    public void update(float deltaTime) {
        stateTime += deltaTime;
    }
}
