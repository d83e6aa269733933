/*
 * Drives the main menu through taps and keys. Each test starts from state 3 once the splash has
 * ended. Tap heights hit a button's top plus a margin, e.g. 125 + 60 * i within button i of state
 * 3.
 */
package ralleVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class MenuTest
{
GameCanvas c;

@Before
public void menu() {
this.c = Phone.start();
assertEquals(3, this.c.menuState);
}

@Test
public void splashEndsInMenuWithMusic() throws Exception {
assertEquals(0, this.c.menuIndex);
// Player state 400 is STARTED and 300 is PREFETCHED in the media API.
assertEquals(400, Phone.playerState("snowBgPlayer"));
}

@Test
public void touchOpensEachScreenAndBackReturns() {
for (int i = 1; i <= 3; i++) {
Phone.tap(400, 125 + 60 * i);
assertEquals(3 + i, this.c.menuState);
Phone.tap(400, 435);
assertEquals(3, this.c.menuState);
}
// The press lands on button 1 and the release on button 2, so nothing is chosen, but the press
// still selects button 1.
Phone.touch(400, 185, 400, 245);
Phone.sync();
assertEquals(3, this.c.menuState);
assertEquals(1, this.c.menuIndex);
}

@Test
public void keysMoveAndChoose() {
this.c.menuIndex = 0;
Phone.key(Canvas.UP);
// Wraps from 0 to 5; three downs then give 0, 1, 2, and fire opens state 3 + 2 = 5.
assertEquals(5, this.c.menuIndex);
Phone.key(Canvas.DOWN);
Phone.key(Canvas.DOWN);
Phone.key(Canvas.DOWN);
assertEquals(2, this.c.menuIndex);
Phone.key(Canvas.FIRE);
assertEquals(5, this.c.menuState);
Phone.key(Canvas.FIRE);
assertEquals(3, this.c.menuState);
}

@Test
public void soundFlips() throws Exception {
// Tapping y 365 hits button 4, the sound toggle.
Phone.tap(400, 365);
assertFalse(Settings.soundEnabled);
assertEquals(300, Phone.playerState("snowBgPlayer"));
Phone.tap(400, 365);
assertTrue(Settings.soundEnabled);
assertEquals(400, Phone.playerState("snowBgPlayer"));
}
}
