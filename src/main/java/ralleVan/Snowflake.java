/*
 * Each new flake gets a random position within 800x480, a speed in [1, 3) and one of 12 frames.
 */
package ralleVan;

import java.util.Random;

public final class Snowflake
{
private static Random random = new Random();
float x = random.nextInt(800);
float y = random.nextInt(480);
float speed = 1.0f + random.nextFloat() * 2.0f;
int frame = random.nextInt(12);
}
