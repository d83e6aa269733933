/*
 * Starts the game by showing a new canvas and running it on its own thread, which paints and
 * handles input.
 */
package ralleVan;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class GameMIDlet extends MIDlet
{
protected final void startApp() {
GameCanvas canvas = new GameCanvas(this);
Display.getDisplay(this).setCurrent(canvas);
new Thread(canvas).start();
}

protected final void pauseApp() {
}

protected final void destroyApp(boolean unconditional) {
}
}
