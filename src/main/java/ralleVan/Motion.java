/*
 * Holds a position and a velocity, all four set together.
 */
package ralleVan;

public final class Motion
{
float x;
float y;
float dx;
float dy;

final void set(float x, float y, float dx, float dy) {
this.x = x;
this.y = y;
this.dx = dx;
this.dy = dy;
}
}
