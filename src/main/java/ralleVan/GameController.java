/*
 * Runs the game screen by screen. paint shows a splash until the canvas frame counter reaches its
 * limit. After that, in state 0 it advances the round through move and draws it, then lays the
 * overlay, numbers and buttons of the current menuState on top. Pointer and key input find a
 * button and pass it to choose, which switches menuState, restarts rounds or toggles sound.
 * Obstacles and gifts are fixed pools on the canvas: spawn reuses their slots and meets retires
 * them.
 */
package ralleVan;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameController
{
private GameCanvas canvas;
/**
 * Button frame arrays for each menuState, in screen order; a button's index here is the one
 * compared with menuIndex and passed to choose.
 */
private Image[][][] buttons;
private Image[] backgrounds;
private Image[][] obstacleKinds;
/**
 * Top y of the first button for each menuState; each later button is 60 pixels lower, e.g. button
 * 4 of state 3 starts at 100 + 4 * 60 = 340.
 */
private int[] buttonTops = {10, 190, 330, 100, 410, 410, 410};
/**
 * Vertical speed in pixels per tick; it is truncated to an int each time it moves the player.
 */
private float speedY;
private int blastX;
private int blastY;
/**
 * Frames left for the blast effect; zero means no blast is showing.
 */
private int blastTime;
private int collectX;
private int collectY;
private int collectTime;

public GameController(GameCanvas canvas) {
this.canvas = canvas;
Image[][] back = {canvas.backButtons};
this.buttons = new Image[][][] {{canvas.pauseButtons}, 
{{canvas.rightArrow, canvas.rightArrow}, canvas.retryButtons, canvas.menuButtons}, 
{canvas.retryButtons, canvas.menuButtons}, 
{canvas.playButtons, canvas.helpButtons, canvas.highscoreButtons, canvas.aboutButtons, canvas.soundOnButtons, canvas.exitButtons}, 
back, back, back};
// Indexed by menuState; state 0 has no overlay, so paint reads this only when menuState is above
// 0.
this.backgrounds = new Image[] {null, canvas.pausedImage, canvas.gameOverImage, canvas.skyImage, 
canvas.helpBackground, canvas.highscoreBackground, canvas.aboutBackground};
this.obstacleKinds = new Image[][] {canvas.fireBallFrames, canvas.iceRockFrames, canvas.planeFrames, canvas.rocketFrames};
}

final void paint(Graphics g) {
GameCanvas c = this.canvas;
if (c.frameCounter < c.frameLimit) {
g.drawImage(c.splashImage, 0, 0, 0);
g.drawImage(c.logoImage, 400, 240, Graphics.HCENTER | Graphics.VCENTER);
// The pre-increment matches the limit on exactly one frame, so background music starts once, when
// the splash ends.
if (++c.frameCounter == c.frameLimit) {
c.playBgMusic();
}
return;
}
// These timers count down on every painted frame after the splash, whatever the state, and stop
// their sound on reaching zero.
if (this.blastTime > 0 && --this.blastTime == 0 && c.playingBlast) {
c.stopBlastMusic();
c.playingBlast = false;
}
if (this.collectTime > 0 && --this.collectTime == 0 && c.playingCoins) {
c.stopCoinsMusic();
c.playingCoins = false;
}
if (c.menuState == 0) {
move();
}
if (c.menuState < 3) {
drawRound(g);
}
if (c.menuState > 0) {
g.drawImage(this.backgrounds[c.menuState], 400, 240, Graphics.HCENTER | Graphics.VCENTER);
}
if (c.menuState == 2) {
drawNumber(g, c.score, 360, 200);
drawNumber(g, c.bestScore, 360, 260);
}
if (c.menuState == 5) {
for (int i = 0; i < c.highScores.length; i++) {
drawNumber(g, c.highScores[i], 360, 100 + i * 50);
}
}
for (int i = 0; i < this.buttons[c.menuState].length; i++) {
Image image = buttonImage(i);
g.drawImage(image, buttonX(image), buttonY(i), 0);
}
}

private void move() {
GameCanvas c = this.canvas;
c.ticks++;
c.scrollOffset += 4.0f;
this.speedY += c.gravity / 100.0f;
c.playerY += (int) this.speedY;
// Clamping to 0..385 also drops the speed, so lifting at the top or resting on the floor does not
// build speed.
if (c.playerY > 385 || c.playerY < 0) {
c.playerY = c.playerY < 0 ? 0 : 385;
this.speedY = 0.0f;
}
for (int i = 0; i < c.snowflakes.length; i++) {
Snowflake flake = c.snowflakes[i];
flake.x += c.wind.x * flake.speed;
flake.y += (c.wind.y + 1.0f) * flake.speed;
if (flake.y > 480 || flake.x < 0) {
flake.x = c.randomInt(0, 1200);
flake.y = 0;
}
}
// Obstacles spawn every 50 ticks and gifts every 80 ticks offset by 40, e.g. gifts at ticks 40,
// 120 and 200.
if (c.ticks % 50 == 0) {
spawn(c.obstacles, this.obstacleKinds[c.randomInt(0, 4)]);
}
if (c.ticks % 80 == 40) {
spawn(c.gifts, c.giftFrames);
}
// Gifts are read with the same index, so the gift pool needs at least as many entries as the
// obstacle pool.
for (int i = 0; i < c.obstacles.length; i++) {
Obstacle o = c.obstacles[i];
// meets also moves the object, so only active objects move, and a hit deactivates it, so each
// collision costs one life.
if (o.active && meets(o)) {
c.lives--;
this.blastX = o.x;
this.blastY = o.y;
this.blastTime = 40;
c.playBlastMusic();
c.playingBlast = true;
}
o = c.gifts[i];
if (o.active && meets(o)) {
c.score++;
this.collectX = o.x;
this.collectY = o.y;
this.collectTime = 40;
c.playCoinsMusic();
c.playingCoins = true;
}
}
if (c.lives <= 0) {
gameOver();
}
}

/**
 * Takes the first inactive slot and places it at x 800 with a random height; if every slot is
 * active, nothing spawns.
 */
private void spawn(Obstacle[] pool, Image[] frames) {
for (int i = 0; i < pool.length; i++) {
if (!pool[i].active) {
pool[i].active = true;
pool[i].x = 800;
pool[i].y = this.canvas.randomInt(0, 385);
pool[i].frames = frames;
return;
}
}
}

/**
 * Moves the object 6 pixels left, then tests its corner against the player box widened left and up
 * by the object's size, which amounts to an overlap test of the two boxes. The object stays active
 * only while it is not hit and x > -w.
 */
private boolean meets(Obstacle o) {
GameCanvas c = this.canvas;
int w = o.frames[0].getWidth();
int h = o.frames[0].getHeight();
o.x -= 6;
boolean meets = GameCanvas.isInsideRect(o.x, o.y, c.playerX - w, c.playerY - h, 
c.santaFrames[0].getWidth() + w, c.santaFrames[0].getHeight() + h);
o.active = o.x > -w && !meets;
return meets;
}

/**
 * Inserts the score into the descending list by carrying each displaced value down, e.g. 35 into
 * {50,40,30,20,10} gives {50,40,35,30,20}. Each slot is stored at writeRecord index i + 1, and the
 * best score goes to the second record as text.
 */
private void gameOver() {
GameCanvas c = this.canvas;
c.stopBgMusic();
c.playGameOverMusic();
int score = c.score;
for (int i = 0; i < c.highScores.length; i++) {
if (score > c.highScores[i]) {
int lower = c.highScores[i];
c.highScores[i] = score;
score = lower;
}
c.scoreStore.writeRecord(i + 1, c.highScores[i]);
}
if (c.score > c.bestScore) {
c.bestScore = c.score;
}
c.scoreStore.writeSecondRecord(String.valueOf(c.bestScore));
c.menuState = 2;
}

private void drawRound(Graphics g) {
GameCanvas c = this.canvas;
int offset = (int) c.scrollOffset;
g.drawImage(c.skyImage, 0, 0, 0);
// Farther layers divide the offset more, so they scroll more slowly.
drawLayer(g, c.cloudFrames[0], offset / 4, 0);
drawLayer(g, c.cloudDownUpFrames[0], offset / 3, 80);
drawLayer(g, c.cloudDownFrames[0], offset / 2, 150);
drawLayer(g, c.bg1Frames[0], offset / 2, 200);
drawLayer(g, c.stripImage, offset, 440);
for (int i = 0; i < c.snowflakes.length; i++) {
Snowflake flake = c.snowflakes[i];
g.drawImage(c.snowFrames[flake.frame], (int) flake.x, (int) flake.y, 0);
}
for (int i = 0; i < c.obstacles.length; i++) {
drawObstacle(g, c.obstacles[i]);
drawObstacle(g, c.gifts[i]);
}
g.drawImage(c.santaFrames[c.ticks / 4 % c.santaFrames.length], c.playerX, c.playerY, 0);
if (this.blastTime > 0) {
g.drawImage(c.blastFrames[this.blastTime / 4 % c.blastFrames.length], this.blastX, this.blastY, 0);
}
if (this.collectTime > 0) {
g.drawImage(c.collectFrames[0], this.collectX, this.collectY, 0);
}
for (int i = 0; i < c.lives; i++) {
g.drawImage(c.lifeIcon, 10 + i * 35, 10, 0);
}
g.drawImage(c.scoreTextImage, 300, 10, 0);
drawNumber(g, c.score, 410, 10);
}

private void drawObstacle(Graphics g, Obstacle o) {
if (o.active) {
g.drawImage(o.frames[this.canvas.ticks / 4 % o.frames.length], o.x, o.y, 0);
}
}

/**
 * Tiles the image across 800 pixels, starting at -(offset % width); width 300 and offset 700 draw
 * it at -100, 200 and 500.
 */
private static void drawLayer(Graphics g, Image image, int offset, int y) {
for (int x = -(offset % image.getWidth()); x < 800; x += image.getWidth()) {
g.drawImage(image, x, y, 0);
}
}

private void drawNumber(Graphics g, int value, int x, int y) {
String digits = String.valueOf(value);
for (int i = 0; i < digits.length(); i++) {
Image digit = this.canvas.fontDigits[digits.charAt(i) - '0'];
g.drawImage(digit, x + i * digit.getWidth(), y, 0);
}
}

/**
 * Frame 1 marks the selected button and 0 the rest; while sound is off, the sound button switches
 * to soundOffButtons frames 2 and 3.
 */
private Image buttonImage(int i) {
GameCanvas c = this.canvas;
Image[] frames = this.buttons[c.menuState][i];
int frame = i == c.menuIndex ? 1 : 0;
if (frames == c.soundOnButtons && !Settings.soundEnabled) {
frames = c.soundOffButtons;
frame += 2;
}
return frames[frame];
}

private int buttonX(Image image) {
return this.canvas.menuState == 0 ? 740 : (800 - image.getWidth()) / 2;
}

private int buttonY(int i) {
return this.buttonTops[this.canvas.menuState] + i * 60;
}

private int buttonAt(int x, int y) {
for (int i = 0; i < this.buttons[this.canvas.menuState].length; i++) {
Image image = buttonImage(i);
if (GameCanvas.isInsideRect(x, y, buttonX(image), buttonY(i), image.getWidth(), image.getHeight())) {
return i;
}
}
return -1;
}

/**
 * Type 1 is a press and type 2 a release. A press selects the button under it, or lifts the player
 * in state 0. A release calls choose only if it lands on the same button as the press, so dragging
 * off cancels.
 */
final void handlePointer(int type, int x, int y) {
GameCanvas c = this.canvas;
if (c.frameCounter < c.frameLimit) {
return;
}
int i = buttonAt(x, y);
if (type == 1) {
c.pressX = x;
c.pressY = y;
if (i >= 0) {
c.menuIndex = i;
} else if (c.menuState == 0) {
lift();
}
} else if (type == 2 && i >= 0 && i == buttonAt(c.pressX, c.pressY)) {
choose(i);
}
}

final void keyPressed(int keyCode) {
GameCanvas c = this.canvas;
if (c.frameCounter < c.frameLimit) {
return;
}
int action = c.getGameAction(keyCode);
int count = this.buttons[c.menuState].length;
if (c.menuState == 0) {
// Key -7 pauses through the single state 0 button; in menus, up and down wrap, e.g. up from 0 with
// 6 buttons gives 5.
if (keyCode == -7) {
choose(0);
} else if (action == Canvas.UP || action == Canvas.FIRE) {
lift();
}
} else if (action == Canvas.UP) {
c.menuIndex = (c.menuIndex + count - 1) % count;
} else if (action == Canvas.DOWN) {
c.menuIndex = (c.menuIndex + 1) % count;
} else if (action == Canvas.FIRE) {
choose(c.menuIndex);
}
}

final void keyReleased(int keyCode) {
}

private void lift() {
this.speedY = -this.canvas.jumpSpeed * 3.0f;
}

/**
 * State 0 pauses, and button 0 in state 1 resumes. Button 0 of states 3 and 2, and button 1 of
 * state 1, reset the round, its pools and the speed. State 3's buttons 1-3 open states 4-6, 4
 * flips sound and 5 exits; all else returns to state 3.
 */
private void choose(int i) {
GameCanvas c = this.canvas;
int state = c.menuState;
// Leaving game over always swaps back to background music, whichever button is chosen.
if (state == 2) {
c.stopGameOverMusic();
c.playBgMusic();
}
if (state == 0) {
c.menuState = 1;
} else if (state == 1 && i == 0) {
c.menuState = 0;
} else if (state == 3 && i == 0 || state == 1 && i == 1 || state == 2 && i == 0) {
c.stopBlastMusic();
c.stopCoinsMusic();
c.resetGame();
c.menuState = 0;
this.speedY = 0.0f;
for (int j = 0; j < c.obstacles.length; j++) {
c.obstacles[j].active = false;
c.gifts[j].active = false;
}
} else if (state == 3 && i < 4) {
c.menuState = 3 + i;
} else if (state == 3 && i == 4) {
Settings.soundEnabled = !Settings.soundEnabled;
if (Settings.soundEnabled) {
c.playBgMusic();
} else {
c.stopBgMusic();
}
} else if (state == 3) {
c.exitApp();
} else {
c.menuState = 3;
}
// Selection restarts at the first button whenever the screen changes.
if (c.menuState != state) {
c.menuIndex = 0;
}
}
}
