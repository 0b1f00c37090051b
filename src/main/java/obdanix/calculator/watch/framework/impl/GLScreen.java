/*
 * Base for screens that draw with GL; it takes the game's GLGraphics, so the game must be a
 * GLGame.
 */
package obdanix.calculator.watch.framework.impl;

import obdanix.calculator.watch.framework.Game;
import obdanix.calculator.watch.framework.Screen;

public abstract class GLScreen extends Screen {
    protected final GLGraphics glGraphics;

    public GLScreen(Game game) {
        super(game);
        glGraphics = ((GLGame) game).getGLGraphics();
    }
}
