/*
 * Taps the exit button at y 425 and waits until the emulator no longer runs the game.
 */
package ralleVan;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
@Test
public void exitEndsTheMidlet() {
Phone.start();
Phone.touch(400, 425, 400, 425);
Phone.until(() -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet));
}
}
