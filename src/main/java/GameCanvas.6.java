import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public class GameCanvas
  extends Canvas
  implements Runnable, CommandListener
{
  private final int fieldHeight;
  public int screenWidth;
  public int screenHeight;
  public Image[] effectSheets;
  public Image[] bombImages;
  public Image[] effectImages;
  public Image[] enemyBulletImages;
  public Image[] characterImages;
  public Image[] explosionImages;
  public static boolean altWeapon = false;
  public static boolean ammoLow = false;
  public static boolean controlsEnabled = true;
  public static int playerX2;
  public static int playerY2;
  public static int activeEnemies = 0;
  /**
   * This is a per-slot type code for 30 slots, and 0 marks an empty slot. It runs parallel to
   * enemyAlive, enemyX, enemyY and effectTimers.
   */
  public static int[] bulletSpeed = new int[30];
  public static boolean[] enemyAlive = new boolean[30];
  public static int[] enemyX = new int[30];
  public static int[] enemyY = new int[30];
  public static int[] effectTimers = new int[30];
  public static int hurtTimer = 0;
  public boolean hasTarget;
  public static Player bgmPlayer;
  
  private void drawFlash(Graphics paramGraphics)
  {
    // This block runs before the flashing block, so on the frame a shot starts, the flashing block
    // below resets savedY to the launch point after this step has moved it. The shot then climbs
    // 10 pixels per frame and stops once savedY drops below -43.
    if (this.firing)
    {
      this.savedY -= 10;
      if (this.savedY < -43) {
        this.firing = false;
      }
      this.hasTarget = false;
    }
    if (this.flashing)
    {
      // Counters 1 to 3 show image 0 and 4 to 7 show image 1. At 8 the counter resets to 0 and
      // shows image 0.
      this.comboScores[4] += 1;
      if (this.comboScores[4] < 4) {
        paramGraphics.drawImage(explosionImages[0], playerX2, playerY2, 3);
      } else if (this.comboScores[4] < 8) {
        paramGraphics.drawImage(explosionImages[1], playerX2, playerY2, 3);
      } else {
        this.comboScores[4] = 0;
        paramGraphics.drawImage(explosionImages[0], playerX2, playerY2, 3);
      }
      // While flashing, the shot origin follows the player, 8 pixels above its centre.
      this.counter = playerX2;
      this.savedY = (playerY2 - 8);
    }
    if (this.firing)
    {
      this.flashing = false;
      paramGraphics.drawImage(explosionImages[2], this.counter, this.savedY, 3);
    }
  }
  
  private void drawEffects(Graphics paramGraphics)
  {
    // Slots 0 to 29 match the static enemy arrays, and bulletSpeed 0 skips a slot. Every instance
    // counter array indexed here needs at least 30 entries.
    for (int i = 0; i < 30; i++)
    {
      if (bulletSpeed[i] != 0) {
        if (enemyAlive[i])
        {
          // While alive, a type code with no case draws nothing.
          switch (bulletSpeed[i])
          {
          case 1: 
            // Counters 1 and 2 draw both halves, left over right. Counters 3 and 4 show the left
            // half, and 5 shows the right half and resets.
            this.fireCooldowns[i] += 1;
            if (this.fireCooldowns[i] < 3) {
              paramGraphics.drawRegion(effectSheets[0], effectSheets[0].getWidth() >> 1, 0, effectSheets[0].getWidth() >> 1, effectSheets[0].getHeight(), 0, enemyX[i], enemyY[i], 3);
            }
            if (this.fireCooldowns[i] < 5) {
              paramGraphics.drawRegion(effectSheets[0], 0, 0, effectSheets[0].getWidth() >> 1, effectSheets[0].getHeight(), 0, enemyX[i], enemyY[i], 3);
            } else {
              paramGraphics.drawRegion(effectSheets[0], effectSheets[0].getWidth() >> 1, 0, effectSheets[0].getWidth() >> 1, effectSheets[0].getHeight(), 0, enemyX[i], enemyY[i], 3);
              this.fireCooldowns[i] = 0;
            }
            break;
          case 9: 
            this.enemyPhases[i] += 1;
            if (this.enemyPhases[i] < 2) {
              // The sheet holds 24x24 cells in a row. Counters 1, 2 and 3 show the cells at x 0,
              // 24 and 48, and 3 resets to 0.
              paramGraphics.drawRegion(effectSheets[8], 0, 0, 24, 24, 0, enemyX[i], enemyY[i], 3);
            } else if (this.enemyPhases[i] < 3) {
              paramGraphics.drawRegion(effectSheets[8], 24, 0, 24, 24, 0, enemyX[i], enemyY[i], 3);
            } else if (this.enemyPhases[i] < 4) {
              paramGraphics.drawRegion(effectSheets[8], 48, 0, 24, 24, 0, enemyX[i], enemyY[i], 3);
              this.enemyPhases[i] = 0;
            }
            break;
          case 7: 
          case 8: 
            // Counters 1 and 2 show the left half, 3 and 4 the right half, and 5 resets and shows
            // the left half: a 5-tick loop.
            this.enemyTypes[i] += 1;
            if (this.enemyTypes[i] < 3) {
              paramGraphics.drawRegion(effectSheets[7], 0, 0, effectSheets[7].getWidth() >> 1, effectSheets[7].getHeight(), 0, enemyX[i], enemyY[i], 3);
            } else if (this.enemyTypes[i] < 5) {
              paramGraphics.drawRegion(effectSheets[7], effectSheets[7].getWidth() >> 1, 0, effectSheets[7].getWidth() >> 1, effectSheets[7].getHeight(), 0, enemyX[i], enemyY[i], 3);
            } else {
              this.enemyTypes[i] = 0;
              paramGraphics.drawRegion(effectSheets[7], 0, 0, effectSheets[7].getWidth() >> 1, effectSheets[7].getHeight(), 0, enemyX[i], enemyY[i], 3);
            }
            break;
          case 3: 
            this.hitCounts[i] += 1;
            if (this.hitCounts[i] < 3) {
              paramGraphics.drawRegion(effectSheets[2], 0, 0, effectSheets[2].getWidth() / 3, effectSheets[2].getHeight(), 0, enemyX[i], enemyY[i], 3);
            } else if (this.hitCounts[i] < 4) {
              paramGraphics.drawRegion(effectSheets[2], effectSheets[2].getWidth() / 3, 0, effectSheets[2].getWidth() / 3, effectSheets[2].getHeight(), 0, enemyX[i], enemyY[i], 3);
            } else if (this.hitCounts[i] < 5) {
              paramGraphics.drawRegion(effectSheets[2], effectSheets[2].getWidth() / 3 * 2, 0, effectSheets[2].getWidth() / 3, effectSheets[2].getHeight(), 0, enemyX[i], enemyY[i], 3);
            } else {
              paramGraphics.drawRegion(effectSheets[2], 0, 0, effectSheets[2].getWidth() / 3, effectSheets[2].getHeight(), 0, enemyX[i], enemyY[i], 3);
              // The counter resets to 1, not 0, so after the first pass this is a 4-tick loop.
              // Counter 2 shows column 0, 3 shows column 1, 4 shows column 2, and 5 shows column 0
              // and returns to 1.
              this.hitCounts[i] = 1;
            }
            break;
          case 6: 
            this.enemyHitTimers[i] += 1;
            if (this.enemyHitTimers[i] < 3) {
              paramGraphics.drawRegion(effectSheets[5], 0, 0, effectSheets[5].getWidth() >> 1, effectSheets[5].getHeight(), 0, enemyX[i], enemyY[i], 3);
            } else if (this.enemyHitTimers[i] < 5) {
              paramGraphics.drawRegion(effectSheets[5], effectSheets[5].getWidth() >> 1, 0, effectSheets[5].getWidth() >> 1, effectSheets[5].getHeight(), 0, enemyX[i], enemyY[i], 3);
              // The counter reaches 3 at most before it resets, so this is a 3-tick loop: 1 and 2
              // show the left half, 3 shows the right half.
              this.enemyHitTimers[i] = 0;
            }
            break;
          case 2: 
            this.hitCounts[i] += 1;
            if (this.hitCounts[i] < 3) {
              paramGraphics.drawRegion(effectSheets[1], 0, 0, effectSheets[1].getWidth() / 3, effectSheets[1].getHeight(), 0, enemyX[i], enemyY[i], 3);
            } else if (this.hitCounts[i] < 4) {
              paramGraphics.drawRegion(effectSheets[1], effectSheets[1].getWidth() / 3, 0, effectSheets[1].getWidth() / 3, effectSheets[1].getHeight(), 0, enemyX[i], enemyY[i], 3);
            } else if (this.hitCounts[i] < 5) {
              paramGraphics.drawRegion(effectSheets[1], effectSheets[1].getWidth() / 3 * 2, 0, effectSheets[1].getWidth() / 3, effectSheets[1].getHeight(), 0, enemyX[i], enemyY[i], 3);
            } else {
              paramGraphics.drawRegion(effectSheets[1], 0, 0, effectSheets[1].getWidth() / 3, effectSheets[1].getHeight(), 0, enemyX[i], enemyY[i], 3);
              // Same 4-tick loop as the three-column case above. hitCounts is per slot, so the two
              // cases do not interfere.
              this.hitCounts[i] = 1;
            }
            break;
          case 4: 
          case 5: 
            // Counters 1 and 2 show the left half, 3 to 5 the right half, and 6 resets and shows
            // the left half: a 6-tick loop.
            this.burstCounters[i] += 1;
            if (this.burstCounters[i] < 3) {
              paramGraphics.drawRegion(effectSheets[3], 0, 0, effectSheets[3].getWidth() >> 1, effectSheets[3].getHeight(), 0, enemyX[i], enemyY[i], 3);
            } else if (this.burstCounters[i] < 6) {
              paramGraphics.drawRegion(effectSheets[3], effectSheets[3].getWidth() >> 1, 0, effectSheets[3].getWidth() >> 1, effectSheets[3].getHeight(), 0, enemyX[i], enemyY[i], 3);
            } else {
              this.burstCounters[i] = 0;
              paramGraphics.drawRegion(effectSheets[3], 0, 0, effectSheets[3].getWidth() >> 1, effectSheets[3].getHeight(), 0, enemyX[i], enemyY[i], 3);
            }
            break;
          }
        } else {
          // For a dead slot, three fragments are thrown away from the player's side. Each steps
          // through enemyBulletImages 0 to 2 and then stops drawing, after 12, 10 and 11 ticks.
          // effectTimers is not reset here.
          effectTimers[i] += 1;
          // At or right of the player, the x offsets are negative, so the fragments move left;
          // otherwise they move right.
          if (enemyX[i] >= playerX2)
          {
            if (effectTimers[i] < 5) {
              paramGraphics.drawImage(enemyBulletImages[0], enemyX[i] - 3, enemyY[i], 3);
            } else if (effectTimers[i] < 9) {
              paramGraphics.drawImage(enemyBulletImages[1], enemyX[i] - 5, enemyY[i] + 10, 3);
            } else if (effectTimers[i] < 13) {
              paramGraphics.drawImage(enemyBulletImages[2], enemyX[i] - 9, enemyY[i] + 20, 3);
            }
            if (effectTimers[i] < 3) {
              paramGraphics.drawImage(enemyBulletImages[0], enemyX[i] - 10, enemyY[i], 3);
            } else if (effectTimers[i] < 7) {
              paramGraphics.drawImage(enemyBulletImages[1], enemyX[i] - 15, enemyY[i] + 25, 3);
            } else if (effectTimers[i] < 11) {
              paramGraphics.drawImage(enemyBulletImages[2], enemyX[i] - 20, enemyY[i] + 50, 3);
            }
            if (effectTimers[i] < 4) {
              paramGraphics.drawImage(enemyBulletImages[0], enemyX[i] - 20, enemyY[i] + 18, 3);
            } else if (effectTimers[i] < 8) {
              paramGraphics.drawImage(enemyBulletImages[1], enemyX[i] - 30, enemyY[i] + 36, 3);
            } else if (effectTimers[i] < 12) {
              paramGraphics.drawImage(enemyBulletImages[2], enemyX[i] - 40, enemyY[i] + 54, 3);
            }
          }
          else
          {
            if (effectTimers[i] < 5) {
              paramGraphics.drawImage(enemyBulletImages[0], enemyX[i] + 3, enemyY[i], 3);
            } else if (effectTimers[i] < 9) {
              paramGraphics.drawImage(enemyBulletImages[1], enemyX[i] + 5, enemyY[i] + 10, 3);
            } else if (effectTimers[i] < 13) {
              paramGraphics.drawImage(enemyBulletImages[2], enemyX[i] + 9, enemyY[i] + 20, 3);
            }
            if (effectTimers[i] < 3) {
              paramGraphics.drawImage(enemyBulletImages[0], enemyX[i] + 10, enemyY[i], 3);
            } else if (effectTimers[i] < 7) {
              paramGraphics.drawImage(enemyBulletImages[1], enemyX[i] + 20, enemyY[i] + 25, 3);
            } else if (effectTimers[i] < 11) {
              paramGraphics.drawImage(enemyBulletImages[2], enemyX[i] + 30, enemyY[i] + 50, 3);
            }
            if (effectTimers[i] < 4) {
              paramGraphics.drawImage(enemyBulletImages[0], enemyX[i] + 20, enemyY[i] + 18, 3);
            } else if (effectTimers[i] < 8) {
              paramGraphics.drawImage(enemyBulletImages[1], enemyX[i] + 40, enemyY[i] + 36, 3);
            } else if (effectTimers[i] < 12) {
              paramGraphics.drawImage(enemyBulletImages[2], enemyX[i] + 50, enemyY[i] + 54, 3);
            }
          }
        }
      }
    }
  }
  
  private void drawPlayer(Graphics paramGraphics)
  {
    // This 4-pixel horizontal offset applies to every player drawing below.
    int i = 4;
    if (controlsEnabled)
    {
      // Odd hurtTimer values skip drawing, so the player blinks as hurtTimer changes. aiEnabled
      // hides the player entirely. Returning here leaves the clip unchanged.
      if (((hurtTimer & 0x1) != 0) || (this.aiEnabled)) {
        return;
      }
      // ammoLow takes precedence over altWeapon. Each sheet has its own counter in comboScores 0,
      // 1 and 2.
      if (ammoLow)
      {
        this.comboScores[0] += 1;
        // Each sheet holds two frames side by side, and the half-width clip shows only one. For
        // example, a 40-pixel sheet with playerX2 at 100 clips x 94 to 113. Drawing the sheet at
        // 94 shows the left frame; drawing it at 74 shows the right frame.
        paramGraphics.setClip(playerX2 - characterImages[2].getWidth() / 4 + i, playerY2, characterImages[2].getWidth() / 2, characterImages[2].getHeight());
        // Counter 1 shows the left frame, 2 and 3 the right frame, and 4 resets to 0: a 4-tick
        // loop.
        if (this.comboScores[0] < 2) {
          paramGraphics.drawImage(characterImages[2], playerX2 - characterImages[2].getWidth() / 4 + i, playerY2, 0);
        } else if (this.comboScores[0] < 4) {
          paramGraphics.drawImage(characterImages[2], playerX2 - characterImages[2].getWidth() / 4 - characterImages[2].getWidth() / 2 + i, playerY2, 0);
        } else {
          this.comboScores[0] = 0;
          paramGraphics.drawImage(characterImages[2], playerX2 - characterImages[2].getWidth() / 4 + i, playerY2, 0);
        }
      }
      else if (altWeapon)
      {
        this.comboScores[1] += 1;
        paramGraphics.setClip(playerX2 - characterImages[1].getWidth() / 4 + i, playerY2, characterImages[1].getWidth() / 2, characterImages[1].getHeight());
        if (this.comboScores[1] < 2) {
          paramGraphics.drawImage(characterImages[1], playerX2 - characterImages[1].getWidth() / 4 + i, playerY2, 0);
        } else if (this.comboScores[1] < 4) {
          paramGraphics.drawImage(characterImages[1], playerX2 - characterImages[1].getWidth() / 4 - characterImages[1].getWidth() / 2 + i, playerY2, 0);
        } else {
          this.comboScores[1] = 0;
          paramGraphics.drawImage(characterImages[1], playerX2 - characterImages[1].getWidth() / 4 + i, playerY2, 0);
        }
      }
      else
      {
        paramGraphics.setClip(playerX2 - characterImages[0].getWidth() / 4 + i, playerY2, characterImages[0].getWidth() / 2, characterImages[0].getHeight());
        this.comboScores[2] += 1;
        if (this.comboScores[2] < 2) {
          paramGraphics.drawImage(characterImages[0], playerX2 - characterImages[0].getWidth() / 4 + i, playerY2, 0);
        } else if (this.comboScores[2] < 4) {
          paramGraphics.drawImage(characterImages[0], playerX2 - characterImages[0].getWidth() / 4 - characterImages[0].getWidth() / 2 + i, playerY2, 0);
        } else {
          this.comboScores[2] = 0;
          paramGraphics.drawImage(characterImages[0], playerX2 - characterImages[0].getWidth() / 4 + i, playerY2, 0);
        }
      }
      // Restores the full-screen clip so later drawing is not cut to the sprite box.
      paramGraphics.setClip(0, 0, this.screenWidth, this.screenHeight);
    }
    else if (!this.endGame)
    {
      // activeEnemies acts as the frame counter here, two ticks per image across effectImages 0 to
      // 5, and dashing clears at 11. This method never resets activeEnemies, so the sequence
      // continues from whatever value it holds.
      if (this.dashing)
      {
        activeEnemies += 1;
        if (activeEnemies < 3) {
          paramGraphics.drawImage(effectImages[0], playerX2 + i, playerY2, 3);
        } else if (activeEnemies < 5) {
          paramGraphics.drawImage(effectImages[1], playerX2 + i, playerY2, 3);
        } else if (activeEnemies < 7) {
          paramGraphics.drawImage(effectImages[2], playerX2 + i, playerY2, 3);
        } else if (activeEnemies < 9) {
          paramGraphics.drawImage(effectImages[3], playerX2 + i, playerY2, 3);
        } else if (activeEnemies < 11) {
          paramGraphics.drawImage(effectImages[4], playerX2 + i, playerY2, 3);
        } else if (activeEnemies < 13) {
          paramGraphics.drawImage(effectImages[5], playerX2 + i, playerY2, 3);
          this.dashing = false;
        }
      }
    }
  }
  
  public boolean dashing;
  public boolean endGame;
  public boolean aiEnabled;
  public boolean firing;
  public boolean flashing;
  public int[] enemyHitTimers;
  public int[] enemyTypes;
  public int[] enemyPhases;
  public int[] fireCooldowns;
  public int[] burstCounters;
  public int[] hitCounts;
  public int[] comboScores;
  public String[] labels = { "\u5361\u79cb:", "\u5996\u59ec:" };
  public Image[] icons = new Image[2];
  public int counter;
  public int savedY;
  public Random random;
  
  /**
   * Returns null if the image cannot be created, after printing the path and the exception, so
   * callers must handle null.
   */
  public static Image loadImage(String paramString)
  {
    try
    {
      Image localImage = Image.createImage(paramString);
      return localImage;
    }
    catch (Exception localException)
    {
      System.out.println(paramString + localException);
    }
    return null;
  }
  
  // A positive bound gives 0..bound-1; a negative bound gives a value of either sign below its magnitude.
  public int randomInt(int paramInt)
  {
    int j = 0;
    int i;
    if (paramInt > 0) {
      // The unsigned shift clears the sign bit, so the remainder is never negative; a bound of 10
      // gives 0 to 9. The other branch keeps the sign of nextInt, so a bound of -10 gives -9 to 9.
      // A bound of 0 takes that branch, where % 0 throws ArithmeticException.
      i = (this.random.nextInt() >>> 1) % paramInt;
    } else {
      i = this.random.nextInt() % -paramInt;
    }
    return i;
  }
}
