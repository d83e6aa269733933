/*
 * Runs the game's full-screen MIDP canvas: the constructor loads every sprite sheet, seeds or
 * reads the score record store, and creates four MIDI players, and only then builds a
 * GameController around this canvas. Painting, pointer presses, releases and key events all go to
 * that controller, while run() loops forever requesting repaints every 25 ms. The many
 * package-private fields hold shared game state that other classes in the package can read and
 * change, and resetGame() puts most of it back to start-of-round values. Sound helpers build each
 * player again from its resource before replaying it.
 */
package ralleVan;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas implements Runnable 
{
/**
 * Kept only so exitApp() can call notifyDestroyed on it.
 */
private MIDlet midlet;
/**
 * These defaults are replaced in the constructor by the real canvas size.
 */
float screenWidth = 800f;
float screenHeight = 480f;
int lives = 10;
int stage;
int level;
int cooldownA = 75;
int cooldownB = 75;
int cooldownC = 75;
int score;
private GameController controller;
private Random random = new Random();
Image logoImage;
Image[] fontDigits;
Image[] blastFrames;
Image[] snowFrames;
Image[] retryButtons;
Image lifeIcon;
Image rightArrow;
Image rightArrowSource;
Image[] pauseButtons;
private Image[] helpFrames;
Image[] playButtons;
Image[] shapeImages;
Image helpBackground;
Image[] backButtons;
Image skyImage;
Image pausedImage;
Image highscoreBackground;
Image gameOverImage;
Image[] menuButtons;
Image[] helpButtons;
Image[] highscoreButtons;
Image[] aboutButtons;
Image[] soundOnButtons;
Image[] soundOffButtons;
Image splashImage;
Image aboutBackground;
Image[] exitButtons;
Image[] fireBallFrames;
Image[] planeFrames;
Image[] starFrames;
int frameCounter = 0;
int frameLimit = 74;
float WORLD_SCALE = 0.5f;
float MAX_SPEED_A = 1.0f;
float MAX_SPEED_B = 1.0f;
float MAX_SPEED_C = 1.0f;
float ANGLE_CLAMP = 0.9f;
float SPEED_LIMIT = 1.0f;
float ROLL_SPEED = 0.7f;
float RECOVERY_RATE = 1.0f;
float POWER_FACTOR = 0.5f;
float TURN_RATE = 1.0f;
float TILT_GAIN = 0.2f;
float LIFT_SCALE = 1.0f;
float RELEASE_V = -0.2f;
float RELEASE_H = 1.0f;
float FALL_H = -0.4f;
float FALL_V = 1.0f;
float FALL_L = -0.6f;
float FALL_R = 1.0f;
float YAW_COMP = -0.8f;
float PITCH_COMP = 1.0f;
float LOWER_LIMIT = -1.0f;
float UPPER_LIMIT = 1.0f;
float DRIFT_SCALE = 0.1f;
float MAX_DEFLECT = 1.0f;
int pauseFrames = 0;
int pausedFrame;
boolean gameOver;
boolean levelDone = false;
boolean shieldOn = false;
boolean soundOn;
boolean musicOn;
boolean bonusActive;
float groundOffset;
float scrollOffset = 0.0f;
int menuIndex = 0;
float jumpSpeed = 2.8f;
int targetX;
int targetY;
int playerX = 150;
int playerY = 385;
int hitCount;
int cloudX = 800;
int cloudY = 1600;
int starX = 2400;
int starY = 3200;
Motion wind;
Obstacle[] obstacles;
Obstacle[] gifts;
int difficulty;
int bestScore;
int comboCount;
int menuState;
boolean spawnPending;
/**
 * Both 200-entry arrays are refilled on every resetGame().
 */
private float[] ySpeeds = new float[200];
private float[] xSpeeds = new float[200];
int animStep;
Image[] giftFrames;
Image[] bg1Frames;
Image[] cloudFrames;
Image[] cloudDownFrames;
Image[] cloudDownUpFrames;
float gravity;
float startX;
float startY;
float fadeA;
float fadeB;
float spinA;
float spinB;
float spinC;
float spinD;
float slopeA;
float slopeB;
float slopeC;
float slopeD;
float slopeE;
float slopeF;
float slopeG;
int menuWidth = 800;
/**
 * Computed from Settings.screenWidth when the object is created, then set to 100 by resetGame().
 */
int textWidth = (int)(Settings.screenWidth / 2.0F) - 20;
int scrollDirection = 0;
Image stripImage;
int textY = 400;
int buttonX;
int buttonY;
int buttonW;
int buttonH;
int screenBound = 800;
int touchX = 0;
int touchY = 0;
int touchDelay = 50;
int pressX;
int pressY;
int releaseX;
int releaseY;
int dragX;
int dragY;
Snowflake[] snowflakes;
ScoreStore scoreStore;
int frameDelay;
float timeScale;
int hitFlash;
int maxLevel;
/**
 * Five slots, filled from readRecord(1) through readRecord(5) in initRecordStore().
 */
int[] highScores;
int fadeOut;
Image scoreTextImage;
Image[] iceRockFrames;
int ticks;
int spawnX;
int spawnY;
int spawnZ;
int clearX;
int clearY1;
int clearY2;
int clearY3;
int swipeDir;
int swipeCount;
int delayA;
int delayB;
int delayC;
int offsetA;
int offsetB;
int offsetC;
int delayD;
int delayE;
int delayF;
boolean pauseRequested;
boolean retryRequested;
boolean quitRequested;
int delayG;
int delayH;
int delayI;
int delayJ;
boolean musicPlaying;
boolean hasReset;
boolean ready;
Image[] collectFrames;
Image[] santaFrames;
Image[] rocketFrames;
Image[] jetSantaFrames;
Image[] balloonSantaFrames;
private Player snowBgPlayer;
private Player gameOverPlayer;
private Player blastPlayer;
private Player coinsPlayer;
boolean playingBlast;
boolean playingCoins;

public GameCanvas(MIDlet midlet) 
{
this.frameDelay = 10;
this.timeScale = 0.22F;
this.maxLevel = 1;
this.highScores = new int[5];
this.fadeOut = 0;
this.ticks = 0;
this.spawnX = 800;
this.spawnY = 1600;
this.spawnZ = 2400;
this.clearX = 0;
this.clearY1 = 800;
this.clearY2 = 1600;
this.clearY3 = 2400;
this.delayA = 800;
this.delayB = 800;
this.delayC = 800;
this.offsetB = 800;
this.delayD = 800;
this.delayE = 800;
this.delayF = 800;
this.delayG = 800;
this.delayH = 800;
this.delayJ = 800;
this.musicPlaying = true;

this.midlet = midlet;

// Full-screen mode is switched on before getWidth()/getHeight() so that the stored size is the
// full-screen size.
setFullScreenMode(true);
this.screenWidth = getWidth();
this.screenHeight = getHeight();
// loadImages() runs before initRecordStore(); it also calls initObjects(), which in turn runs
// resetGame().
loadImages();
initRecordStore();

// Media or IO failures are swallowed here, so a player that could not be created stays null; the
// play and stop methods catch whatever that causes.
try {
this.snowBgPlayer = Manager.createPlayer(getClass().getResourceAsStream("/bg.mid"), "audio/midi");
this.gameOverPlayer = Manager.createPlayer(getClass().getResourceAsStream("/go.mid"), "audio/midi");
this.blastPlayer = Manager.createPlayer(getClass().getResourceAsStream("/blast.mid"), "audio/midi");
this.coinsPlayer = Manager.createPlayer(getClass().getResourceAsStream("/coins.mid"), "audio/midi");
} catch (MediaException ex) {
} catch (IOException ex) {
}
// The controller is built last, so when it receives this canvas the images, scores and players are
// already in place.
this.controller = new GameController(this);
}

/**
 * On an empty store it writes two string records and six int records. In every case it then loads
 * bestScore and the five high scores.
 */
private void initRecordStore() {
this.scoreStore = new ScoreStore();
if (this.scoreStore.count() == 0) {
this.scoreStore.addFirstRecord("1");
this.scoreStore.addSecondRecord("1");
// The six ints written are the array's default values.
int[] values = new int[6];
try {
ByteArrayOutputStream buffer = new ByteArrayOutputStream();
DataOutputStream output = new DataOutputStream(buffer);
// each value is stored as its own record
for (int i = 0; i < values.length; i++) {
output.writeInt(values[i]);
output.flush();
byte[] bytes = buffer.toByteArray();
this.scoreStore.recordStore.addRecord(bytes, 0, bytes.length);
buffer.reset();
}
buffer.close();
output.close();
} catch (Exception ex) {
}
}
this.bestScore = this.scoreStore.readSecondRecord();
this.highScores = new int[5];
for (int i = 0; i < this.highScores.length; i++) {
this.highScores[i] = this.scoreStore.readRecord(i + 1);
}
}

/**
 * Everything runs inside one try, so an exception partway stops loading at that point and leaves
 * every later field unassigned.
 */
private void loadImages() {
this.touchX = 0;
try {
this.blastFrames = new Image[2];
Image image = loadImage("blast.png");
// A horizontal sheet is cut into equal columns. For a 100-px-wide blast.png with 2 frames, frame 0
// is x 0..49 and frame 1 is x 50..99, each with the full sheet height; i * width is computed
// before the division.
for (int i = 0; i < this.blastFrames.length; i++) {
this.blastFrames[i] = Image.createImage(image, i * 
image.getWidth() / this.blastFrames.length, 0, 
image.getWidth() / this.blastFrames.length, 
image.getHeight(), Sprite.TRANS_NONE);
}
this.starFrames = new Image[2];
Image starsFrame = loadImage("stars.png");
for (int i = 0; i < this.starFrames.length; i++) {
this.starFrames[i] = Image.createImage(starsFrame, i * 
starsFrame.getWidth() / this.starFrames.length, 0, 
starsFrame.getWidth() / this.starFrames.length, 
starsFrame.getHeight(), Sprite.TRANS_NONE);
}
// Loads snow0.png through snow11.png.
this.snowFrames = new Image[12];
for (int i = 0; i < this.snowFrames.length; i++) {
this.snowFrames[i] = loadImage("snow" + i + ".png");
}
this.rocketFrames = new Image[2];
this.rocketFrames[0] = loadImage("rocket0.png");
this.rocketFrames[1] = loadImage("rocket.png");
this.santaFrames = new Image[4];
this.santaFrames[0] = loadImage("ch0.png");
this.santaFrames[1] = loadImage("ch1.png");
this.santaFrames[2] = loadImage("ch2.png");
this.santaFrames[3] = loadImage("ch3.png");
this.jetSantaFrames = new Image[4];
this.jetSantaFrames[0] = loadImage("jetSanta1.png");
this.jetSantaFrames[1] = loadImage("jetSanta2.png");
this.jetSantaFrames[2] = loadImage("jetSanta2.png");
this.jetSantaFrames[3] = loadImage("jetSanta2.png");
this.balloonSantaFrames = new Image[4];
this.balloonSantaFrames[0] = loadImage("balloonSanta1.png");
this.balloonSantaFrames[1] = loadImage("balloonSanta2.png");
this.balloonSantaFrames[2] = loadImage("balloonSanta2.png");
this.balloonSantaFrames[3] = loadImage("balloonSanta2.png");
this.fireBallFrames = new Image[4];
this.fireBallFrames[0] = loadImage("fire_ball1.png");
this.fireBallFrames[1] = loadImage("fire_ball2.png");
this.fireBallFrames[2] = loadImage("fire_ball3.png");
this.fireBallFrames[3] = loadImage("fire_ball4.png");
this.collectFrames = new Image[1];
this.collectFrames[0] = loadImage("collect_image.png");
this.iceRockFrames = new Image[3];
this.iceRockFrames[0] = loadImage("icerock.png");
this.iceRockFrames[1] = loadImage("icerock2.png");
this.iceRockFrames[2] = loadImage("icerock3.png");
this.stripImage = loadImage("strip0.png");
loadImage("strip0.png");
loadImage("strip0.png");
this.logoImage = loadImage("logo.jpg");
this.scoreTextImage = loadImage("score_txt.png");
this.bg1Frames = new Image[2];
this.bg1Frames[0] = loadImage("bg1.jpg");
// Slot 1 points to the same Image object as slot 0 rather than a second load; the cloud arrays
// below do the same with three slots.
this.bg1Frames[1] = this.bg1Frames[0];
this.cloudFrames = new Image[3];
this.cloudFrames[0] = loadImage("bg1_clouds.png");
this.cloudFrames[1] = this.cloudFrames[0];
this.cloudFrames[2] = this.cloudFrames[0];
this.cloudDownUpFrames = new Image[3];
this.cloudDownUpFrames[0] = loadImage("bg1_clouds_downup.png");
this.cloudDownUpFrames[1] = this.cloudDownUpFrames[0];
this.cloudDownUpFrames[2] = this.cloudDownUpFrames[0];
this.cloudDownFrames = new Image[3];
this.cloudDownFrames[0] = loadImage("bg1_clouds_down.png");
this.cloudDownFrames[1] = this.cloudDownFrames[0];
this.cloudDownFrames[2] = this.cloudDownFrames[0];
this.planeFrames = new Image[2];
this.planeFrames[0] = loadImage("plan0.png");
this.planeFrames[1] = loadImage("plan.png");
this.splashImage = loadImage("splash.jpg");
this.rightArrowSource = loadImage("right.png");
// Rotating 270°, mirroring, then rotating 270° again amounts to a plain left-right flip of
// right.png. The two rotations swap width and height twice, so the final size matches the source.
this.rightArrow = 
Image.createImage(this.rightArrowSource, 0, 0, 
this.rightArrowSource.getWidth(), 
this.rightArrowSource.getHeight(), Sprite.TRANS_ROT270);
this.rightArrow = 
Image.createImage(this.rightArrow, 0, 0, 
this.rightArrow.getWidth(), 
this.rightArrow.getHeight(), Sprite.TRANS_MIRROR);
this.rightArrow = 
Image.createImage(this.rightArrow, 0, 0, 
this.rightArrow.getWidth(), 
this.rightArrow.getHeight(), Sprite.TRANS_ROT270);

this.retryButtons = new Image[2];

this.retryButtons[0] = loadImage("retry.png");
this.retryButtons[1] = loadImage("retry1.png");
this.lifeIcon = loadImage("life.png");
this.pauseButtons = new Image[2];
this.pauseButtons[0] = loadImage("pause0.png");
this.pauseButtons[1] = loadImage("pause0.png");
this.pausedImage = loadImage("game_paused.jpg");
loadImage("distance_txt.png");
this.gameOverImage = loadImage("game_over.jpg");
// The sound-on and sound-off arrays load the same four files as separate Image objects.
this.soundOnButtons = new Image[4];
this.soundOnButtons[0] = loadImage("sound0.png");
this.soundOnButtons[1] = loadImage("sound1.png");
this.soundOnButtons[2] = loadImage("sound2.png");
this.soundOnButtons[3] = loadImage("sound3.png");
this.soundOffButtons = new Image[4];
this.soundOffButtons[0] = loadImage("sound0.png");
this.soundOffButtons[1] = loadImage("sound1.png");
this.soundOffButtons[2] = loadImage("sound2.png");
this.soundOffButtons[3] = loadImage("sound3.png");
this.helpBackground = loadImage("helpbg.jpg");
this.skyImage = loadImage("sky0.jpg");
this.shapeImages = new Image[2];
this.shapeImages[0] = loadImage("shape0.png");
this.shapeImages[1] = loadImage("shape0.png");
this.playButtons = new Image[2];
this.playButtons[0] = loadImage("play.png");
this.playButtons[1] = loadImage("play1.png");
this.aboutButtons = new Image[2];
this.aboutButtons[0] = loadImage("aboutus.png");
this.aboutButtons[1] = loadImage("aboutus1.png");
this.highscoreButtons = new Image[2];
this.highscoreButtons[0] = loadImage("highscore.png");
this.highscoreButtons[1] = loadImage("highscore1.png");
this.helpButtons = new Image[2];
this.helpButtons[0] = loadImage("help.png");
this.helpButtons[1] = loadImage("help1.png");
loadImage("continue.png");
this.menuButtons = new Image[2];
this.menuButtons[0] = loadImage("menu.png");
this.menuButtons[1] = loadImage("menu1.png");
this.exitButtons = new Image[2];
this.exitButtons[0] = loadImage("exit0.png");
this.exitButtons[1] = loadImage("exit1.png");
this.backButtons = new Image[2];
this.backButtons[0] = loadImage("back.png");
this.backButtons[1] = loadImage("backse.png");
this.highscoreBackground = loadImage("highscore.jpg");
this.aboutBackground = loadImage("aboutusbg.jpg");
loadFontImages();
this.giftFrames = new Image[8];
this.giftFrames[0] = loadImage("gift (1).png");
this.giftFrames[1] = loadImage("gift (2).png");
this.giftFrames[2] = loadImage("gift (3).png");
this.giftFrames[3] = loadImage("gift (4).png");
this.giftFrames[4] = loadImage("gift (5).png");
this.giftFrames[5] = loadImage("gift (6).png");
this.giftFrames[6] = loadImage("gift (7).png");
this.giftFrames[7] = loadImage("gift (8).png");
initHelpFrames();
initObjects();
// 500 Snowflake objects are allocated once here and reused afterwards.
this.snowflakes = new Snowflake[500];
for (int i = 0; i < this.snowflakes.length; i++) {
this.snowflakes[i] = new Snowflake();
}
} catch (Exception ex) {
}
}

/**
 * Cuts font.png into 10 equal-width columns; slice i starts at x = i * width / 10.
 */
private void loadFontImages() {
this.fontDigits = new Image[10];
Image fontImage = loadImage("font.png");
for (int i = 0; i < this.fontDigits.length; i++) {
this.fontDigits[i] = Image.createImage(fontImage, i * 
fontImage.getWidth() / this.fontDigits.length, 0, 
fontImage.getWidth() / this.fontDigits.length, 
fontImage.getHeight(), Sprite.TRANS_NONE);
}
}

private void initHelpFrames() {
this.helpFrames = new Image[6];
}

/**
 * menuState is set to 3 before resetGame() so that its menu-state branch also resets the scroll
 * and spawn positions.
 */
private void initObjects() {
this.gameOver = false;
this.retryRequested = false;
this.pauseRequested = false;
this.menuState = 3;
this.menuIndex = 0;
this.hitCount = 0;
this.wind = new Motion();
// This wind value is overwritten by the set(-1.0, 0.4, ...) call inside resetGame().
this.wind.set(-1.3f, 0.0f, 0.0f, 0.0f);
this.obstacles = new Obstacle[50];
this.gifts = new Obstacle[50];
// Obstacles and gifts share one loop because both arrays have 50 entries.
for (int i = 0; i < this.obstacles.length; i++) {
this.obstacles[i] = new Obstacle();
this.gifts[i] = new Obstacle();
}
this.difficulty = 1;
resetGame();
}

/**
 * Restores per-round values such as lives, score, delays and slopes. The scroll, spawn, cloud and
 * star positions are reset only when menuState is 3.
 */
final void resetGame() {
this.screenBound = 5000;
this.levelDone = false;
this.shieldOn = false;
this.quitRequested = false;
this.lives = 5;
this.playingBlast = false;
this.playingCoins = false;
// With a screen width of 800 this gives 400 - 20 = 380.
this.playerX = (int)(Settings.screenWidth / 2.0F) - 20;
// With width 800: buttonX = 88 + 2 = 90; buttonW = (int)(533.33 + 25) = 558; buttonH = 90.
this.buttonX = (int)(Settings.screenWidth / 9.0F) + 2;
this.buttonY = (int)(Settings.screenWidth / 2.0F) - 20;
this.buttonW = 
(int)(Settings.screenWidth / 3.0F * 2.0F + 25.0F);
this.buttonH = (int)(Settings.screenWidth / 9.0F) + 2;
this.delayI = 0;
this.delayJ = 400;
this.delayH = 400;
this.delayG = 400;
this.score = 0;
this.offsetA = 0;
this.swipeCount = 0;
this.delayA = 400;
this.delayB = 400;
this.delayC = 400;
this.offsetC = 0;
this.delayD = 400;
this.delayE = 400;
this.delayF = 400;
this.offsetB = 800;
this.swipeDir = 0;
this.groundOffset = 0.0F;
this.gravity = 42.0F;
this.textWidth = 100;

this.startX = 0.5F;
this.startY = 0.5F;
this.fadeA = -1.3F;
this.fadeB = -1.3F;
this.spinA = -1.3F;
this.spinB = -1.3F;
this.spinC = -1.3F;
this.spinD = -1.3F;
this.slopeA = 0.09F;
this.slopeB = 0.45F;
this.slopeC = 0.37F;
this.slopeD = -0.25F;
this.slopeE = -0.4F;
this.slopeF = -0.55F;
this.slopeG = 0.25F;
this.comboCount = 0;
this.bonusActive = false;

this.gameOver = false;
this.retryRequested = false;
this.pauseRequested = false;
this.hitFlash = 0;
this.jumpSpeed = 2.8F;
if (this.menuState == 3) {
this.scrollOffset = 0.0F;
this.ticks = 0;
this.spawnX = 800;
this.spawnY = 1600;
this.spawnZ = 2400;
this.clearX = -801;
this.clearY1 = -801;
this.clearY2 = -801;
this.clearY3 = -801;
this.cloudX = -801;
this.cloudY = -801;
this.starX = -801;
this.starY = -801;
this.musicPlaying = true;
this.hasReset = false;
this.ready = false;
}
this.playerY = 385;
this.textY = 400;
// Only difficulty 1 resets animStep; other values leave it unchanged.
switch (this.difficulty) {
case 1:
this.animStep = 0;
break;
default:
break;
}

this.wind.set(-1.0F, 0.4F, 0.0F, 0.0F);
// ySpeeds grows more negative with the index: entry 0 is -960.00006 and entry 199 is -2950.00006.
// Every xSpeeds entry is 0.4.
for (int i = 0; i < 200; i++) {
this.ySpeeds[i] = 
(-(960.00006F + i * 10.0F));
this.xSpeeds[i] = 0.4F;
}
this.spawnPending = false;
}

/**
 * The remainder lies between -(range-1) and range-1, so abs gives 0..range-1 and the result falls
 * in min..max-1. Example: min 2, max 5, nextInt -7 → -7 % 3 = -1 → 1 → 3.
 */
final int randomInt(int min, int max) {
int value = Math.abs(this.random.nextInt() % (max - min));
return value + min;
}

// the range is fixed at -0.99..0.01 whatever the arguments are
final float randomFloat(float min, float max) {
// nextFloat() is below 1, so % 1.98 leaves it unchanged; adding -0.99 then shifts it.
float rand = 
this.random.nextFloat() % 1.98F;
rand += -0.99F;
return rand;
}

/**
 * The leading slash loads from the root of the application's resources; any failure returns null
 * instead of throwing.
 */
private static Image loadImage(String name) {
Image image = null;
try {
image = Image.createImage("/" + name);
} catch (Exception ex) {}
return image;
}

/**
 * Drag events are not passed to the controller.
 */
protected final void pointerDragged(int x, int y) 
{
}

/**
 * Releases reach the controller as event code 2 and presses as code 1, along with the touch
 * coordinates.
 */
public final void pointerReleased(int x, int y) {
this.controller.handlePointer(2, x, y);
}

public final void pointerPressed(int x, int y) {
this.controller.handlePointer(1, x, y);
}

/**
 * The white clear uses the Settings dimensions, not this canvas's screenWidth/screenHeight fields.
 */
public final void paint(Graphics g) {
g.setColor(255, 255, 255);
g.fillRect(0,0,(int)Settings.screenWidth,(int)Settings.screenHeight);
this.controller.paint(g);
}

/**
 * Allows at most about 40 repaint requests per second. An interrupt is ignored, so the loop never
 * ends.
 */
public final void run() {
while (true) {
try {
Thread.sleep(25L);
repaint();
} catch (InterruptedException e) {
}
}
}

/**
 * The bounds are strict, so a point on an edge counts as outside: x equal to rectX returns false.
 */
public static boolean isInsideRect(int x, int y, int rectX, int rectY, int rectW, int rectH) {
return (x > rectX) && (x < rectX + rectW) && (y > rectY) && (y < rectY + rectH);
}

// a player left in the prefetched state is rebuilt before it is started
public final void playBgMusic() {
try {
if (Settings.soundEnabled) {
// In MMAPI a player that has played to the end of its media drops back to PREFETCHED, so building
// a new one from the resource makes the tune start again from the beginning.
if ((this.snowBgPlayer != null) && (this.snowBgPlayer.getState() == Player.PREFETCHED)) {
this.snowBgPlayer.deallocate();
this.snowBgPlayer.close();
this.snowBgPlayer = Manager.createPlayer(getClass().getResourceAsStream("/bg.mid"), "audio/midi");
}
// A newly created player is unrealized, and start() realizes and prefetches it before playback.
if (this.snowBgPlayer.getState() != Player.STARTED) {
this.snowBgPlayer.start();
}
}
}
catch (Exception ex)
{
}
}

/**
 * Any exception, including one from a player that was never created, is swallowed.
 */
public final void stopBgMusic()
{
try
{
this.snowBgPlayer.stop();
} catch (Exception ex) {}
}

/**
 * Works like playBgMusic() but with the game-over tune.
 */
public final void playGameOverMusic() {
try {
if (Settings.soundEnabled) {
if ((this.gameOverPlayer != null) && (this.gameOverPlayer.getState() == Player.PREFETCHED)) {
this.gameOverPlayer.deallocate();
this.gameOverPlayer.close();
this.gameOverPlayer = Manager.createPlayer(getClass().getResourceAsStream("/go.mid"), "audio/midi");
}
if (this.gameOverPlayer.getState() != Player.STARTED) {
this.gameOverPlayer.start();
}
}
}
catch (Exception ex)
{
}
}

public final void stopGameOverMusic()
{
try
{
this.gameOverPlayer.stop();
} catch (Exception ex) {}
}

/**
 * Works like playBgMusic() but with the blast sound; the playingBlast flag is not touched here.
 */
public final void playBlastMusic() {
try {
if (Settings.soundEnabled) {
if ((this.blastPlayer != null) && (this.blastPlayer.getState() == Player.PREFETCHED)) {
this.blastPlayer.deallocate();
this.blastPlayer.close();
this.blastPlayer = Manager.createPlayer(getClass().getResourceAsStream("/blast.mid"), "audio/midi");
}
if (this.blastPlayer.getState() != Player.STARTED) {
this.blastPlayer.start();
}
}
}
catch (Exception ex)
{
}
}

public final void stopBlastMusic()
{
try
{
this.blastPlayer.stop();
} catch (Exception ex) {}
}

/**
 * Works like playBgMusic() but with the coins sound.
 */
public final void playCoinsMusic() {
try {
if (Settings.soundEnabled) {
if ((this.coinsPlayer != null) && (this.coinsPlayer.getState() == Player.PREFETCHED)) {
this.coinsPlayer.deallocate();
this.coinsPlayer.close();
this.coinsPlayer = Manager.createPlayer(getClass().getResourceAsStream("/coins.mid"), "audio/midi");
}
if (this.coinsPlayer.getState() != Player.STARTED) {
this.coinsPlayer.start();
}
}
}
catch (Exception ex)
{
}
}

public final void stopCoinsMusic()
{
try
{
this.coinsPlayer.stop();
} catch (Exception ex) {}
}

/**
 * Converts a pixel value into a fraction of the screen width: 400 on an 800-wide screen gives 0.5.
 */
static float toRatio(int value) {
return value / Settings.screenWidth;
}

/**
 * Key presses and releases are passed unchanged to the controller.
 */
protected final void keyPressed(int keyCode) {
this.controller.keyPressed(keyCode);
}

protected final void keyReleased(int keyCode) {
this.controller.keyReleased(keyCode);
}

/**
 * Tells the MIDlet's environment that the application has finished.
 */
public final void exitApp() {
this.midlet.notifyDestroyed();
}
}
