import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable, CommandListener
{

	public int timer;
	public static boolean blink;
	private int anchorY;
	public Image[] icons = new Image[2];


	private final int fieldHeight;

	public Image[] sprites;
	public boolean[] flags;

	private InputStream resourceStream;

	public int screenWidth;
	public int screenHeight;

	public Image[] buttonImages;

	public static int playerX2, playerY2;
	public static int hurtTimer = 0;
	public static int bonusScore = 0;
	public static boolean[] keyPressed = new boolean[5];

	public static boolean[] bulletUsed = new boolean[100];
	public static int [] bulletType  = new int[100];
	public static int [] bulletX = new int[100];
	public static int [] bulletY = new int[100];
	public static int [] bulletDx = new int[100];
	public static int [] bulletDy = new int[100];
	public static int [] bulletAge = new int[100];

	// Constants
	public static final int BULLET_GREEN = 0;
	public static final int BULLET_ORANGE = 1;
	public static final int BULLET_RED = 2;

	public static final int BULLET_MUVE_MARU_MUVE_SUB_READY = 7;		// bounces off the side walls
	public static final int BULLET_MUVE_MARU_MUVE_SUB = 8;		// short-lived, removed after 5 ticks
	public static final int BULLET_MUVE_HEART = 10;		// leaves a trail of short-lived bullets
	public static final int BULLET_MUVE_SHINE = 11;		// re-aims at the player periodically

	public static int bombTimer = 0;
	public static int flashTimer = 0;
	public static int [] aimOffset = new int[2];


	/**
	 * Positions and velocities are in tenths of a pixel and are divided by 10 only when drawn or
	 * when passed on as pixels. The pool has 100 slots, and a slot is freed by clearing
	 * bulletUsed.
	 */
	private void updateSprites()
	{
		for (int i = 0; i < 100; i++)
		{
			if (bulletUsed[i]) {

				switch(bulletType[i])
				{
					case BULLET_GREEN:
					case BULLET_ORANGE:
					case BULLET_RED:

						bulletX[i] += bulletDx[i];		// move
						bulletY[i] += bulletDy[i];

						// Gravity of 1 per tick is 0.1 px per tick squared. A bullet launched with
						// bulletDy -30 rises for 30 ticks before falling.
						bulletDy[i]++;				// accel gravity

						if (bulletX[i] <= -100) bulletUsed[i] =  false;	// left
						if (bulletX[i] >= (screenWidth+10)*10) bulletUsed[i] =  false;	// right

						if (bulletY[i] <= -100) bulletUsed[i] =  false;	// top
						if (bulletY[i] >= (screenHeight+10)*10) bulletUsed[i] =  false;	// bottom

						break;

					case BULLET_MUVE_MARU_MUVE_SUB:

						bulletX[i] += bulletDx[i];		// move
						bulletY[i] += bulletDy[i];

						bulletAge[i]++;

						if (bulletAge[i] >= 5) bulletUsed[i] = false;

						break;

					case BULLET_MUVE_HEART:

						bulletX[i] += bulletDx[i];		// move
						bulletY[i] += bulletDy[i];

						bulletAge[i]++;

						// From age 2 on, this drops one stationary 5-tick bullet per tick at the
						// current pixel position, taking a free slot each tick.
						if ((bulletAge[i] >= 2)) addBullet(BULLET_MUVE_MARU_MUVE_SUB, bulletX[i] / 10, bulletY[i] / 10, 0, 0);

						if (bulletX[i] <= -100) bulletUsed[i] = false;	// left
						if (bulletX[i] >= (screenWidth + 10) * 10) bulletUsed[i] = false;	// right

						if (bulletY[i] <= -100) bulletUsed[i] = false;	// top
						if (bulletY[i] >= (screenHeight + 10) * 10) bulletUsed[i] = false;	// bottom

						break;

					case BULLET_MUVE_MARU_MUVE_SUB_READY:

						bulletX[i] += bulletDx[i];		// move
						bulletY[i] += bulletDy[i];

						// Using Math.abs instead of negating keeps the bullet from flipping back
						// and forth while it is still past the wall. These bullets leave only
						// through the top or bottom.
						if (bulletX[i] <= 0) bulletDx[i] = Math.abs(bulletDx[i]);	// left
						if (bulletX[i] >= screenWidth * 10) bulletDx[i] = -Math.abs(bulletDx[i]);	// right

						if (bulletY[i] <= -100) bulletUsed[i] = false;	// top
						if (bulletY[i] >= (screenHeight + 10) * 10) bulletUsed[i] = false;	// bottom

						break;

					case BULLET_MUVE_SHINE:

						bulletAge[i]++;

						// For the first 120 ticks, the bullet moves on 10 of every 12 ticks and
						// re-aims on the other 2. After that it flies straight.
						if (bulletAge[i] > 60*2) {

							bulletX[i] += bulletDx[i];
							bulletY[i] += bulletDy[i];

						}  else if ((bulletAge[i] % 12 < 10)) {

							bulletX[i] += bulletDx[i];
							bulletY[i] += bulletDy[i];

						} else if ((bulletAge[i] % 12 < 12)) {

							// The shared aimOffset array is replaced on each call, and its values
							// become the new velocity.
							aimOffset = computeStepVector(bulletX[i] / 10, bulletY[i] / 10, playerX2, playerY2, 4);

							bulletDx[i] = aimOffset[0];
							bulletDy[i] = aimOffset[1];

						}

						if (bulletX[i] <= -100) bulletUsed[i] = false;
						if (bulletX[i] >= (screenWidth + 10) * 10) bulletUsed[i] = false;

						if (bulletY[i] <= -100) bulletUsed[i] = false;
						if (bulletY[i] >= (screenHeight + 10) * 10) bulletUsed[i] = false;

						break;

					default:
						break;

				}
			}
		}
	}

	private void tickCounters() {
		// Key flags last one tick only.
		for (int i = 0; i < 5; i++) {
			keyPressed[i] = false;
		}

		if (anchorY >= 0) {
			--anchorY;
		} else {
			blink = !blink;
			// With anchorY counting down from 505 to -1, blink toggles every 507 ticks.
			anchorY = 505;
		}

		if (timer < 30) ++timer;

		if (bonusScore > 0) --bonusScore;

		if (hurtTimer > 0) {
			hurtTimer--;
		}

		if (bombTimer > 0) {
			bombTimer--;
		}

		if (flashTimer > 0) {
			flashTimer--;
		}
	}

	// draws the whole image mirrored horizontally
	private void drawImageRegion(Graphics g, Image src, int x, int y, int anchor)
	{
		g.drawRegion(src, 0, 0, src.getWidth(), src.getHeight(), 0x02, x, y, anchor);
	}

	private void drawSprites(Graphics g)
	{
		for (int i = 0; i < 100; i++)
		{
			if (bulletUsed[i]) {
				switch (bulletType[i]) {

					case BULLET_GREEN:
					case BULLET_ORANGE:
					case BULLET_RED:
						g.drawImage(buttonImages[bulletType[i]], bulletX[i] / 10, bulletY[i] / 10, Graphics.VCENTER|Graphics.HCENTER);
						break;

					default:
						// Bullet types without their own image are drawn with the green one.
						g.drawImage(buttonImages[BULLET_GREEN], bulletX[i] / 10, bulletY[i] / 10, Graphics.VCENTER|Graphics.HCENTER);
						break;

				}
			}
		}
	}

}
