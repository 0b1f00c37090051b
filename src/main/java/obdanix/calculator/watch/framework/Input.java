/*
 * Describes the touch and key events that screens fetch; a touch is only ever a down or an up.
 */
package obdanix.calculator.watch.framework;

import java.util.List;

/**
 * Each get returns the events that came in since its last call.
 */
public interface Input {
    class KeyEvent {
        /**
         * The platform key code of the pressed key.
         */
        public int keyCode;
    }

    class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;

        public int type;
        /**
         * In view pixels, from the top left.
         */
        public int x, y;
    }

    List<KeyEvent> getKeyEvents();

    List<TouchEvent> getTouchEvents();
}
