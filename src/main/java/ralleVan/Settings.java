/*
 * Static globals: screen size and whether sound is on.
 */
package ralleVan;

public final class Settings
{
static float screenWidth = 800f;
static float screenHeight = 480f;
static boolean soundEnabled = true;
}
