import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable, CommandListener
{
  public Image[] images = new Image[2];
  public Image mainImage;
  /**
   * The entries repeat every 32 steps, and 32..39 repeat 0..7, so an index up to 39 stays in
   * bounds.
   */
  public static final int[] COS_TABLE =
  {
    10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10,
    -10, -10, -9, -8, -7, -6, -3, -2, 0, 2, 3, 6, 7, 8, 9, 10,
    10, 10, 9, 8, 7, 6, 3, 2
  };
  public static final int[] SIN_TABLE =
  {
    0, -2, -3, -6, -7, -8, -9, -10, -10, -10, -9, -8, -7, -6, -3, -2,
    0, 2, 3, 6, 7, 8, 9, 10, 10, 10, 9, 8, 7, 6, 3, 2,
    0, -2, -3, -6, -7, -8, -9, -10
  };
  public int[] enemyY2;
  public int[] stepCounts;
  public Random random;
  public int screenWidth;
  public int screenHeight;
  private final int fieldHeight;
  private InputStream resourceStream;


  public static int playerX2;

  public static int playerY2;

  public static int[] bulletSpeed = new int[30];

  public static boolean[] enemyAlive = new boolean[30];

  public static int[] enemyX = new int[30];

  public static int[] enemyY = new int[30];

  public static int[] enemyHitW = new int[30];
  public static int[] enemyHeight = new int[30];
  public static int[] enemyDir = new int[30];

  public static int[] enemyShootTimer = new int[30];

  public static int[] effectTimers = new int[30];

  public static int difficulty = 1;

  public static int[] aimOffset = new int[2];

  // Advances every enemy slot by one frame: movement, firing and removal.
  private void updateSlots2()
  {
    int i;
    for(i = 0; i < 30; i++)
    {
      // A slot holds an enemy while bulletSpeed is non-zero, and its value picks the behaviour
      // below. A non-zero slot that is no longer alive plays a 15-frame effect, then is freed by
      // zeroing bulletSpeed.
      if(bulletSpeed[i] != 0 && !enemyAlive[i]) {
        effectTimers[i]++;
        if(effectTimers[i] >= 15) {
          bulletSpeed[i] = 0;
        }
      } else {
        switch(bulletSpeed[i])
        {
          case 2:
            enemyDir[i] += 1;
            // enemyDir runs as a 50-frame cycle: up 10 frames, down 20, left 10, right 10, then
            // back to 0.
            if(enemyDir[i] < 10) {
              enemyY[i] -= 8;
            }
            else if(enemyDir[i] < 20) {
              enemyY[i] += 8;
            }
            else if(enemyDir[i] < 30) {
              enemyY[i] += 8;
            }
            else if(enemyDir[i] < 40) {
              enemyX[i] -= 8;
            }
            else if(enemyDir[i] < 50) {
              enemyX[i] += 8;
            }
            else {
              enemyDir[i] = 0;
            }
            if(enemyY[i] >= screenHeight) {
              killEnemy(i);
            }
            enemyShootTimer[i] += 1;
            if(enemyShootTimer[i] >= 10) {
              // Resetting to -10 gives one aimed shot every 20 frames (-10 up to 10).
              aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX2, playerY2, 4);
              addBullet(1, enemyX[i], enemyY[i], aimOffset[0] * 2, aimOffset[1] * 2);
              enemyShootTimer[i] = -10;
            }
            break;
          case 4:
            enemyY[i]++;
            enemyDir[i] += 1;
            if(enemyDir[i] == 20) {
              addBullet(0, enemyX[i], enemyY[i], -15, 30);
              addBullet(0, enemyX[i], enemyY[i], 15, 30);
              addBullet(0, enemyX[i], enemyY[i], 0, 40);
              addBullet(0, enemyX[i], enemyY[i], -30, 30);
              addBullet(0, enemyX[i], enemyY[i], 30, 30);

              // This break, and the one for frames 30..39, skip the off-screen check below on
              // those frames.
              break;
            }
            if(enemyDir[i] >= 30 && enemyDir[i] < 40) {
              // nextInt() may be negative, but % 3 == 0 still matches about a third of values.
              // Only even frames 30..38 qualify, so there are at most five aimed shots per cycle.
              if((enemyDir[i] & 0x1) == 0 && random.nextInt() % 3 == 0) {
                aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX2, playerY2, 3);
                addBullet(1, enemyX[i], enemyY[i], aimOffset[0], aimOffset[1]);
              }
              break;
            }
            if(enemyDir[i] == 40) {
              enemyDir[i] = 0;
            }
            if(enemyY[i] >= screenHeight + 53) {
              killEnemy(i);
            }
            break;
          case 5:
            enemyY[i]++;
            if(enemyY[i] >= screenHeight + 16) {
              killEnemy(i);
            }
            enemyDir[i] += 1;
            if(enemyDir[i] == 20) {
              addBullet(0, enemyX[i], enemyY[i], -15, 30);
              addBullet(0, enemyX[i], enemyY[i], 15, 30);
              addBullet(0, enemyX[i], enemyY[i], 0, 40);
              addBullet(0, enemyX[i], enemyY[i], -30, 30);
              addBullet(0, enemyX[i], enemyY[i], 30, 30);

              break;
            }
            if(enemyDir[i] >= 30 && enemyDir[i] < 40) {
              if((enemyDir[i] & 0x1) == 0 && random.nextInt() % 3 == 0) {
                aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX2, playerY2, 3);
                addBullet(1, enemyX[i], enemyY[i], aimOffset[0], aimOffset[1]);
              }
              break;
            }
            if(enemyDir[i] == 40) {
              enemyDir[i] = 0;
            }
            // This fires earlier than the screenHeight + 16 check above, but frames that break out
            // skip it.
            if(enemyY[i] >= screenHeight - 23) {
              killEnemy(i);
            }
            break;
          case 6:
            // enemyDir 0 enters the screen, odd values move right and even values move left. Each
            // wall hit adds 1, so after four hits it reaches 5 and leaves upward.
            if(enemyDir[i] == 0) {
              enemyY[i] += 6;
              if(enemyY[i] >= enemyHeight[i] / 2) {
                enemyDir[i] = 1;
              }
            } else if(enemyDir[i] == 5) {
              enemyY[i] -= 2;
              if(enemyY[i] <= -enemyHeight[i] / 2) {
                killEnemy(i);
              }
            } else if((enemyDir[i] & 0x1) == 1) {
              enemyX[i] += 2;
              if(enemyX[i] >= screenWidth - enemyHitW[i] / 2) {
                enemyDir[i]++;
              }
            } else if((enemyDir[i] & 0x1) == 0) {
              enemyX[i] -= 2;
              if(enemyX[i] <= 0 + enemyHitW[i] / 2) {
                enemyDir[i]++;
              }
            }
            enemyShootTimer[i]++;
            if(difficulty == 1) {
              if(enemyShootTimer[i] >= 22) {
                enemyShootTimer[i] = 0;
                addBullet(2, enemyX[i], enemyY[i], -24, 32);
                addBullet(2, enemyX[i], enemyY[i], -12, 36);
                addBullet(2, enemyX[i], enemyY[i], 0, 40);
                addBullet(2, enemyX[i], enemyY[i], 12, 36);
                addBullet(2, enemyX[i], enemyY[i], 24, 32);
              }
            } else if(enemyShootTimer[i] >= 10 && enemyShootTimer[i] < 20) {
              if(enemyShootTimer[i] % 3 == 0) {
                addBullet(2, enemyX[i], enemyY[i], -48, 64);
                addBullet(2, enemyX[i], enemyY[i], -24, 72);
                addBullet(2, enemyX[i], enemyY[i], 0, 80);
                addBullet(2, enemyX[i], enemyY[i], 24, 72);
                addBullet(2, enemyX[i], enemyY[i], 48, 64);
              }
            } else if(enemyShootTimer[i] == 20) {
              enemyShootTimer[i] = 0;
            }
            break;
          case 8:
          case 7:
            if(enemyDir[i] == 0) {
              enemyY[i] += 2;
              if(enemyY[i] >= enemyHeight[i]) {
                enemyDir[i] = 1;
                // After the entry, the timer runs a pattern from -50 to 60, then loops back to
                // -50.
                enemyShootTimer[i] = -50;
              }
            } else if(enemyDir[i] == 1) {
              enemyShootTimer[i]++;
              if(enemyShootTimer[i] >= -46 && enemyShootTimer[i] < -30) {
                // randomX is 0..15, so the table index is 16..31. On the right half the x
                // component is negated to mirror the fan.
                int randomX = enemyShootTimer[i] + 46;
                int[] randomXTable =
                {
                  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
                };
                if(enemyX[i] < screenWidth / 2) {
                  addBullet(randomXTable[randomX], enemyX[i], enemyY[i], SIN_TABLE[(randomX + 16)] * 4, COS_TABLE[(randomX + 16)] * 4);
                } else {
                  addBullet(randomXTable[randomX], enemyX[i], enemyY[i], -SIN_TABLE[(randomX + 16)] * 4, COS_TABLE[(randomX + 16)] * 4);
                }
              } else if(enemyShootTimer[i] >= -10 && enemyShootTimer[i] < 0) {
                // Java % keeps the sign, so -9, -6 and -3 match and fire twin shots.
                if(enemyShootTimer[i] % 3 == 0) {
                  addBullet(2, enemyX[i] - 15, enemyY[i] + 24, 0, 60);
                  addBullet(2, enemyX[i] + 15, enemyY[i] + 24, 0, 60);
                }
              } else if(enemyShootTimer[i] >= 10 && enemyShootTimer[i] < 26) {
                int randomX = enemyShootTimer[i] - 10;
                int[] randomXTable =
                {
                  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2
                };
                if(enemyX[i] < screenWidth / 2) {
                  addBullet(randomXTable[randomX], enemyX[i], enemyY[i], SIN_TABLE[(randomX + 16)] * 4, COS_TABLE[(randomX + 16)] * 4);
                } else {
                  addBullet(randomXTable[randomX], enemyX[i], enemyY[i], -SIN_TABLE[(randomX + 16)] * 4, COS_TABLE[(randomX + 16)] * 4);
                }
              } else if(enemyShootTimer[i] >= 40 && enemyShootTimer[i] < 50) {
                // Matches 40 and 45, giving two three-way volleys.
                if(enemyShootTimer[i] % 5 == 0) {
                  addBullet(0, enemyX[i], enemyY[i] + 12, 0, 60);
                  addBullet(0, enemyX[i] - 15, enemyY[i] + 24, -42, 42);
                  addBullet(0, enemyX[i] + 15, enemyY[i] + 24, 42, 42);
                }
              } else if(enemyShootTimer[i] >= 60) {
                enemyShootTimer[i] = -50;
              }

            } else if(enemyDir[i] == 2) {
              enemyY[i] += 2;
            }
            if(enemyY[i] >= screenHeight + 16) {
              killEnemy(i);
            }
            break;
          case 3:
            if(enemyDir[i] == 1) {
              // Counts 0..19 slide sideways, 20..29 re-aim, and from 30 the enemy dives along half
              // the aim vector.
              stepCounts[i]++;
              if(stepCounts[i] < 20) {
                enemyX[i] += 5;
              } else if(stepCounts[i] < 30) {
                aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX2, playerY2, 4);
              } else {
                // aimOffset is one shared static array. The dive uses whichever vector was
                // computed last, including by the firing step below or by other slots. >> 1 rounds
                // toward negative infinity, so -3 becomes -2.
                enemyX[i] += aimOffset[0] >> 1;
                enemyY[i] += aimOffset[1] >> 1;
                if(enemyY[i] > screenHeight) {
                  // Zeroing bulletSpeed frees the slot directly without killEnemy, so no death
                  // effect plays.
                  bulletSpeed[i] = 0;
                }
              }
            } else {
              stepCounts[i]++;
              if(stepCounts[i] < 20) {
                enemyX[i] -= 5;
              } else if(stepCounts[i] < 30) {
                aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX2, playerY2, 4);
              } else {
                enemyX[i] += aimOffset[0] >> 1;
                enemyY[i] += aimOffset[1] >> 1;
                if(enemyY[i] > screenHeight) {
                  bulletSpeed[i] = 0;
                }
              }
            }
            enemyShootTimer[i]++;
            if(enemyShootTimer[i] >= 15) {
              aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX2, playerY2, 4);
              addBullet(0, enemyX[i], enemyY[i], aimOffset[0], aimOffset[1]);
              enemyShootTimer[i] = 0;
            }
            break;
          case 1:
            if(enemyDir[i] == 0) {
              stepCounts[i]++;
              if(stepCounts[i] < 15) {
                enemyX[i] += 7;
              } else if(stepCounts[i] < 35) {
                enemyY[i] += 9;
              } else if(stepCounts[i] < 45) {
                enemyY[i] -= 7;
              } else if(stepCounts[i] < 55) {
                enemyX[i] -= 7;
                enemyY[i] += 7;
              } else if(stepCounts[i] < 65) {
                enemyX[i] += 7;
                enemyY[i] -= 8;
              } else {
                // Jumping back to 16 repeats counts 16..64, so the 15-frame sideways entry runs
                // only once.
                stepCounts[i] = 16;
              }
              if(enemyY[i] > screenHeight + 88) {
                bulletSpeed[i] = 0;
              }
            } else {
              stepCounts[i]++;
              if(stepCounts[i] < 15) {
                enemyX[i] -= 7;
              } else if(stepCounts[i] < 35) {
                enemyY[i] += 9;
              } else if(stepCounts[i] < 45) {
                enemyY[i] -= 7;
              } else if(stepCounts[i] < 55) {
                enemyX[i] -= 7;
                enemyY[i] += 7;
              } else if(stepCounts[i] < 65) {
                enemyX[i] += 7;
                enemyY[i] -= 7;
              } else {
                stepCounts[i] = 16;
              }
              if(enemyY[i] > screenHeight + 88) {
                bulletSpeed[i] = 0;
              }
            }
            enemyShootTimer[i]++;
            if(enemyShootTimer[i] >= 10) {
              aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX2, playerY2, 4);
              addBullet(0, enemyX[i], enemyY[i], aimOffset[0] * 2, aimOffset[1] * 2);
              // Resetting to -20 spaces the shots 30 frames apart.
              enemyShootTimer[i] = -20;
            }
            break;
          case 9:
            if(enemyDir[i] == 0) {
              enemyY[i] += 6;
              if(enemyY[i] >= enemyHeight[i] * 2) {
                enemyDir[i] = 1;
              }
            } else if(enemyDir[i] == 5) {
              enemyY[i] += 2;
              if(enemyY[i] <= -enemyHeight[i] / 2) {
                killEnemy(i);
              }
            } else if((enemyDir[i] & 0x1) == 1) {
              enemyX[i] += 2;
              if(enemyX[i] >= screenWidth - enemyHitW[i] / 2) {
                enemyDir[i]++;
              }
            } else if((enemyDir[i] & 0x1) == 0) {
              enemyX[i] -= 2;
              if(enemyX[i] <= enemyHitW[i] / 2) {
                enemyDir[i]++;
              }
            }
            enemyShootTimer[i]++;
            if(enemyShootTimer[i] >= 10) {
              aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX2, playerY2, 4);
              addBullet(0, enemyX[i], enemyY[i], aimOffset[0], aimOffset[1]);
              // Resetting to -10 gives a 20-frame firing period.
              enemyShootTimer[i] = -10;
            }
            break;
          case 0:
            break;
          default:
            // Any other non-zero type falls 6 per frame and is removed 16 past the bottom edge.
            enemyY[i] += 6;
            if(enemyY[i] >= screenHeight + 16)
            {
              killEnemy(i);
            }
            break;
        }
      }
    }
  }
}
