/*
 * Listens on the view for touches and keys on the UI thread and queues them, then hands the whole
 * queue over when a screen asks from the GL thread. Every method that changes or copies the lists
 * holds this object's lock.
 */
package obdanix.calculator.watch.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import obdanix.calculator.watch.framework.Input;

/**
 * Touches and key presses on the view, kept until the screen fetches them.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
    final List<TouchEvent> touchEvents = new ArrayList<>();
    final List<KeyEvent> keyEvents = new ArrayList<>();

    public AndroidInput(View view) {
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // Moves, and the downs and ups of extra fingers, are dropped; coordinates stay in view
        // pixels.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            TouchEvent touchEvent = new TouchEvent();
            touchEvent.type = action == MotionEvent.ACTION_DOWN ? TouchEvent.TOUCH_DOWN : TouchEvent.TOUCH_UP;
            touchEvent.x = (int) event.getX();
            touchEvent.y = (int) event.getY();
            touchEvents.add(touchEvent);
        }
        // Returning true claims the gesture, so the later up of the same touch is still delivered.
        return true;
    }

    @Override
    public synchronized boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            KeyEvent keyEvent = new KeyEvent();
            keyEvent.keyCode = keyCode;
            keyEvents.add(keyEvent);
        }
        // Returning false lets the system still act on keys such as back and volume.
        return false;
    }

    @Override
    public List<KeyEvent> getKeyEvents() {
        return take(keyEvents);
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        return take(touchEvents);
    }

    private synchronized <T> List<T> take(List<T> events) {
        // A copy is returned and the list emptied, so each event reaches one caller once.
        List<T> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }
}
