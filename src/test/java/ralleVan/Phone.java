/*
 * Runs one headless emulator for all tests on an 800x480 device and returns its game canvas once
 * the splash has ended. Taps and keys go through the display and then wait on sync. until polls a
 * condition for up to ten seconds and fails the test if it is still false.
 */
package ralleVan;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.media.Player;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

final class Phone
{
static GameCanvas canvas;

static GameCanvas start() {
// The emulator starts only once; later calls reuse the same canvas, so state carries over between
// tests.
if (canvas == null) {
Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "800", "480", "ralleVan.GameMIDlet"});
until(() -> display().getCurrent() instanceof GameCanvas);
canvas = (GameCanvas) display().getCurrent();
until(() -> canvas.frameCounter == canvas.frameLimit);
}
return canvas;
}

static DisplayAccess display() {
return MIDletBridge.getMIDletAccess().getDisplayAccess();
}

static void tap(int x, int y) {
touch(x, y, x, y);
sync();
}

/**
 * Sends press and release with no sync, so callers must wait themselves.
 */
static void touch(int x, int y, int releaseX, int releaseY) {
display().pointerPressed(x, y);
display().pointerReleased(releaseX, releaseY);
}

static void key(int gameAction) {
display().keyPressed(canvas.getKeyCode(gameAction));
sync();
}

/**
 * callSerially runs after the events already queued, so its flag means those have been handled.
 */
static void sync() {
boolean[] done = {false};
display().getDisplay().callSerially(() -> done[0] = true);
until(() -> done[0]);
}

/**
 * Reads a private Player field by reflection and returns its state.
 */
static int playerState(String name) throws Exception {
Field field = GameCanvas.class.getDeclaredField(name);
field.setAccessible(true);
return ((Player) field.get(canvas)).getState();
}

static void until(BooleanSupplier condition) {
long end = System.currentTimeMillis() + 10000;
while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
try {
Thread.sleep(5);
} catch (InterruptedException ex) {}
}
assertTrue(condition.getAsBoolean());
}
}
