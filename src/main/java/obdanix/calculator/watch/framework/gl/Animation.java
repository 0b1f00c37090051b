/*
 * Picks the frame of a sequence for a given time, each frame lasting frameDuration.
 */
package obdanix.calculator.watch.framework.gl;

public class Animation {
    public static final int ANIMATION_LOOPING = 0;

    public final TextureRegion[] keyFrames;
    final float frameDuration;

    public Animation(float frameDuration, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    /**
     * Looping starts over after the last frame; any other mode stays on it.
     */
    public TextureRegion getKeyFrame(float stateTime, int mode) {
        // With frameDuration 0.5 and stateTime 1.7 this is frame 3; with three frames, looping
        // gives frame 0 and any other mode frame 2.
        int frameNumber = (int) (stateTime / frameDuration);
        return keyFrames[mode == ANIMATION_LOOPING ? frameNumber % keyFrames.length
                : Math.min(keyFrames.length - 1, frameNumber)];
    }
}
