/*
 * Pooled sprite: an active flag, a top-left position and animation frames.
 */
package ralleVan;

import javax.microedition.lcdui.Image;

public final class Obstacle
{
boolean active;
int x;
int y;
Image[] frames;
}
