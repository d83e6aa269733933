/*
 * Plays rounds from the menu and checks movement, collisions, pausing, game over and score
 * storage. putOnSanta places an object 6 pixels right of the player, so the next 6-pixel step puts
 * it level with him.
 */
package ralleVan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class RoundTest
{
GameCanvas c;

@Before
public void play() {
this.c = Phone.start();
this.c.menuState = 3;
// The play button is button 0 of state 3, starting at y 100.
Phone.tap(400, 125);
assertEquals(0, this.c.menuState);
}

private Obstacle putOnSanta(Obstacle o, Image[] frames, int above) {
o.frames = frames;
o.x = this.c.playerX + 6;
o.y = this.c.playerY - above;
o.active = true;
return o;
}

private void loseLastLife(int score) {
this.c.score = score;
this.c.lives = 1;
putOnSanta(this.c.obstacles[49], this.c.fireBallFrames, 0);
Phone.until(() -> this.c.menuState == 2);
}

@Test
public void pressLiftsSantaAndGravityBringsHimDown() {
// A press away from every button in state 0 lifts the player; gravity then brings him back down to
// the floor at 385.
Phone.tap(100, 300);
Phone.until(() -> this.c.playerY < 320);
Phone.until(() -> this.c.playerY == 385);
}

@Test
public void obstacleOnSantaCostsOneLifeWithBlast() throws Exception {
putOnSanta(this.c.obstacles[49], this.c.fireBallFrames, 0);
Phone.until(() -> this.c.playingBlast);
assertEquals(400, Phone.playerState("blastPlayer"));
Phone.until(() -> !this.c.playingBlast);
assertEquals(300, Phone.playerState("blastPlayer"));
// One hit takes lives from 5 to 4, and the blast sound stops when its timer ends.
assertEquals(4, this.c.lives);
}

@Test
public void obstacleJustAboveSantaPassesBy() {
// The test expects a 50-pixel gap to clear the player.
Obstacle o = putOnSanta(this.c.obstacles[49], this.c.fireBallFrames, 50);
Phone.until(() -> o.x < this.c.playerX - 50);
assertEquals(5, this.c.lives);
}

@Test
public void giftOnSantaRaisesTheScore() {
putOnSanta(this.c.gifts[49], this.c.giftFrames, 0);
Phone.until(() -> this.c.playingCoins);
assertEquals(1, this.c.score);
assertEquals(5, this.c.lives);
}

@Test
public void randomHeightsStayInRange() {
for (int i = 0; i < 1000; i++) {
int y = this.c.randomInt(0, 385);
assertTrue(y >= 0 && y < 385);
}
}

@Test
public void pauseFreezesTheWorldUntilContinue() throws Exception {
// (765, 35) lies on the pause button at x 740, y 10; (400, 220) then hits continue in state 1.
Phone.tap(765, 35);
assertEquals(1, this.c.menuState);
float offset = this.c.scrollOffset;
Thread.sleep(200);
assertEquals(offset, this.c.scrollOffset, 0.0f);
Phone.tap(400, 220);
Phone.until(() -> this.c.scrollOffset > offset);
// Key -7 pauses, and two downs select button 2, which falls through to the menu.
Phone.display().keyPressed(-7);
Phone.key(Canvas.DOWN);
Phone.key(Canvas.DOWN);
Phone.key(Canvas.FIRE);
assertEquals(3, this.c.menuState);
}

@Test
public void gameOverKeepsTheBestScore() throws Exception {
int score = this.c.bestScore + 5;
loseLastLife(score);
assertEquals(400, Phone.playerState("gameOverPlayer"));
ScoreStore store = new ScoreStore();
assertEquals(score, store.readSecondRecord());
assertEquals(score, store.readRecord(1));
}

@Test
public void retryAfterGameOverStartsAFullRound() throws Exception {
loseLastLife(3);
// y 355 hits retry, button 0 of state 2.
Phone.tap(400, 355);
assertEquals(0, this.c.menuState);
assertEquals(5, this.c.lives);
assertEquals(0, this.c.score);
assertEquals(400, Phone.playerState("snowBgPlayer"));
}

@Test
public void topFiveTakesHighScoresInOrderAndDropsLowOnes() {
this.c.highScores = new int[] {50, 40, 30, 20, 10};
// 35 pushes 30 and 20 down and drops 10; the second round's 5 is too low to enter the list. Its
// last slot is readRecord(5).
loseLastLife(35);
play();
loseLastLife(5);
assertArrayEquals(new int[] {50, 40, 35, 30, 20}, this.c.highScores);
assertEquals(20, new ScoreStore().readRecord(5));
}
}
