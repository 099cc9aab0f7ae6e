import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable, CommandListener {

    public Image[] cannonImages = new Image[3];
    public boolean[] active2;

    public int[] moveStep;
    public int[] enemySpeed, enemyY2;
    public int[] bonusTimers;
    public Image background;
    public boolean[] flags;

    public byte bonusLevel;
    public Image[] icons = new Image[2];

    public Image[] sprites;
    public Image[] effectImages;

    public int[] fireAngles;

    public boolean dashing;
    public boolean hasTarget;
    public boolean active;

    public int screenWidth;
    public int screenHeight;
    public int frame;
    public int counter;
    public int savedY;
    public int deathTimer;
    public int phase;

    public boolean endGame;
    public boolean aiEnabled;
    public boolean firing;
    public static int currentScreen = 6;
    public static boolean controlsEnabled = true;
    
    private final int fieldWidth;
    private final int fieldHeight;
    
    // Draws a six-digit number from a horizontal strip of ten digit glyphs.
    private void drawScore6(Graphics g, Image img, int value,
                            int x, int y, int charW, int charH) {
        // Each digit is drawn by clipping to one cell and shifting the whole strip left by digit ×
        // charW, so only that glyph falls inside the clip. For 123456 the first pass draws the
        // strip at x − charW to show "1". Only the lowest six digits appear, and leading zeros are
        // drawn.
        int digit = value / 100000 % 10;
        g.setClip(x, y, charW, charH);
        g.drawImage(img, x - digit * charW, y, 0);
        // The clip is restored after every digit so later drawing in the same frame is not cut to
        // the last cell.
        g.setClip(0, 0, screenWidth, screenHeight);

        digit = value / 10000 % 10;
        g.setClip(x + charW, y, charW, charH);
        g.drawImage(img, x + charW - digit * charW, y, 0);
        g.setClip(0, 0, screenWidth, screenHeight);

        digit = value / 1000 % 10;
        g.setClip(x + charW * 2, y, charW, charH);
        g.drawImage(img, x + charW * 2 - digit * charW, y, 0);
        g.setClip(0, 0, screenWidth, screenHeight);

        digit = value / 100 % 10;
        g.setClip(x + charW * 3, y, charW, charH);
        g.drawImage(img, x + charW * 3 - digit * charW, y, 0);
        g.setClip(0, 0, screenWidth, screenHeight);

        digit = value / 10 % 10;
        g.setClip(x + charW * 4, y, charW, charH);
        g.drawImage(img, x + charW * 4 - digit * charW, y, 0);
        g.setClip(0, 0, screenWidth, screenHeight);

        digit = value % 10;
        g.setClip(x + charW * 5, y, charW, charH);
        g.drawImage(img, x + charW * 5 - digit * charW, y, 0);
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    public int[] upgradeTimers;

    /**
     * A popup lasts four calls. Each call advances its timer, alternates between the two icon
     * strips and moves the number 8 pixels lower (+4, +12, +20, +28). The fifth call clears the
     * slot instead of drawing.
     */
    private void drawPopups(Graphics g) {
        for (int i = 0; i < 30; i++) {
            if (popActive[i]) {
                upgradeTimers[i]++;
                if (upgradeTimers[i] < 2) {
                    drawScore3(g, icons[0], popValue[i], popX[i], popY[i] + 4,
                            icons[0].getWidth() / 10, icons[0].getHeight(), 20, 1);
                } else if (upgradeTimers[i] < 3) {
                    drawScore3(g, icons[1], popValue[i], popX[i], popY[i] + 12,
                            icons[1].getWidth() / 10, icons[1].getHeight(), 20, 1);
                } else if (upgradeTimers[i] < 4) {
                    drawScore3(g, icons[0], popValue[i], popX[i], popY[i] + 20,
                            icons[0].getWidth() / 10, icons[0].getHeight(), 20, 1);
                } else if (upgradeTimers[i] < 5) {
                    drawScore3(g, icons[1], popValue[i], popX[i], popY[i] + 28,
                            icons[1].getWidth() / 10, icons[1].getHeight(), 20, 1);
                } else {
                    upgradeTimers[i] = 0;
                    popActive[i] = false;
                }
            }
        }
        // Bonus popups use the item's last position, with enemyY2 as x and enemySpeed as y, and
        // always show 500.
        for (int i = 0; i < 30; i++) {
            if (flags[i]) {
                bonusTimers[i]++;
                if (bonusTimers[i] < 2) {
                    drawScore3(g, icons[0], 500, enemyY2[i], enemySpeed[i] + 4,
                            icons[0].getWidth() / 10, icons[0].getHeight(), 20, 1);
                } else if (bonusTimers[i] < 3) {
                    drawScore3(g, icons[1], 500, enemyY2[i], enemySpeed[i] + 12,
                            icons[1].getWidth() / 10, icons[1].getHeight(), 20, 1);
                } else if (bonusTimers[i] < 4) {
                    drawScore3(g, icons[0], 500, enemyY2[i], enemySpeed[i] + 20,
                            icons[0].getWidth() / 10, icons[0].getHeight(), 20, 1);
                } else if (bonusTimers[i] < 5) {
                    drawScore3(g, icons[1], 500, enemyY2[i], enemySpeed[i] + 28,
                            icons[1].getWidth() / 10, icons[1].getHeight(), 20, 1);
                } else {
                    bonusTimers[i] = 0;
                    flags[i] = false;
                }
            }
        }
    }

    /**
     * This uses the same clip-and-shift trick as drawScore6 for three digits, so 1250 shows as
     * "250".
     */
    private void drawScore3(Graphics g, Image img, int value,
                            int x, int y, int charW, int charH, int unused1, int unused2) {
        // Every caller passes 20 here, so the digits are always drawn; unused2 has no effect.
        unused1--;
        unused2++;
        if (unused1 >= 0) {
            int digit = value / 100 % 10;
            g.setClip(x, y, charW, charH);
            g.drawImage(img, x - digit * charW, y, 0);
            g.setClip(0, 0, screenWidth, screenHeight);

            digit = value / 10 % 10;
            g.setClip(x + charW, y, charW, charH);
            g.drawImage(img, x + charW - digit * charW, y, 0);
            g.setClip(0, 0, screenWidth, screenHeight);

            digit = value % 10;
            g.setClip(x + charW * 2, y, charW, charH);
            g.drawImage(img, x + charW * 2 - digit * charW, y, 0);
            g.setClip(0, 0, screenWidth, screenHeight);
        }
    }

    public static int activeEnemies = 0;
    public static int playerHp[] = new int[5];
    public static int playerLevels[] = new int[5];
    public static int playerX[] = new int[5];
    public static int playerAngles[] = new int[5];
    public static int playerScores[] = new int[5];
    public static boolean slotActive[] = new boolean[5];
    public static int slotX[] = new int[5];
    public static int slotY[] = new int[5];
    public static boolean keyPressed[] = new boolean[5];
    public int playerLevel;
    public boolean active3 = true; 
    public static int maxCombo;
    public static int cooldownTicks;
    public static int playerX2;
    public static int playerY2;
    public static int bonusCount;
    public static boolean[] bulletActive = new boolean[30];
    public static int[] bulletKind = new int[30];
    public static int[] bulletX2 = new int[30];
    public static int[] bulletDx2 = new int[30];
    public static int[] bulletDy2 = new int[30];
    public static int[] bulletSpeed = new int[30];
    public static boolean[] enemyAlive = new boolean[30];
    public static int[] bulletAngles = new int[30];
    public static int[] enemyX = new int[30];
    public static int[] enemyY = new int[30];
    public static int[] enemyHitW = new int[30];
    public static int[] enemyHeight = new int[30];
    public static int[] enemyScore = new int[30];
    public static boolean[] popActive = new boolean[30];
    public static int[] popValue = new int[30];
    public static int[] popX = new int[30];
    public static int[] popY = new int[30];
    
    public static int[] bulletY2 = new int[30];
    public static int hurtTimer = 0;

    private void updateBullets() {
        if (controlsEnabled) {
            frame++;
            // bonusCount is the firing cooldown. It is reset to 3 after a volley, so one goes out
            // every third call while controls are on, with no target and AI mode off.
            bonusCount--;
            if (bonusCount <= 0 && !hasTarget && !aiEnabled) {
                // Levels 1–9 form three weapon families of three tiers each: 1–3, 4–6 and 7–9.
                if (playerLevel == 1) {
                    // Frame parity alternates the twin forward shots between ±2 and ±4 pixels from
                    // the player.
                    if (frame % 2 == 0) {
                        addSlot(0, 0, -8, playerX2 - 2, playerY2 + 10);
                        addSlot(0, 0, -8, playerX2 + 2, playerY2 + 10);
                    } else {
                        addSlot(0, 0, -8, playerX2 - 4, playerY2 + 10);
                        addSlot(0, 0, -8, playerX2 + 4, playerY2 + 10);
                    }
                    addSlot(21, -3, -8, playerX2, playerY2 + 10);
                    addSlot(22, 3, -8, playerX2, playerY2 + 10);
                    
                    // A volley from the first family clears active3; it is set again only when a
                    // kind 2 bullet hits an enemy, or on respawn.
                    if (active3) active3 = false;
                } else if (playerLevel == 2) {
                    if (frame % 2 == 0) {
                        addSlot(0, 0, -8, playerX2 - 2, playerY2 + 10);
                        addSlot(0, 0, -8, playerX2 + 2, playerY2 + 10);
                    } else {
                        addSlot(0, 0, -8, playerX2 - 4, playerY2 + 10);
                        addSlot(0, 0, -8, playerX2 + 4, playerY2 + 10);
                    }
                    addSlot(21, -2, -7, playerX2, playerY2 + 10);
                    addSlot(21, -2, -7, playerX2 - 6, playerY2 + 10);
                    addSlot(22, 2, -7, playerX2, playerY2 + 10);
                    addSlot(22, 2, -7, playerX2 + 6, playerY2 + 10);

                    if (active3) active3 = false;
                } else if (playerLevel == 3) {
                    if (frame % 2 == 0) {
                        addSlot(0, 0, -8, playerX2 - 2, playerY2 + 10);
                        addSlot(0, 0, -8, playerX2 + 2, playerY2 + 10);
                    } else {
                        addSlot(0, 0, -8, playerX2 - 4, playerY2 + 10);
                        addSlot(0, 0, -8, playerX2 + 4, playerY2 + 10);
                    }
                    addSlot(21, -2, -7, playerX2, playerY2 + 10);
                    addSlot(21, -2, -7, playerX2 - 6, playerY2 + 10);
                    addSlot(22, 2, -7, playerX2, playerY2 + 10);
                    addSlot(22, 2, -7, playerX2 + 6, playerY2 + 10);

                    if (active3) active3 = false;
                } else if (playerLevel == 4) {
                    addSlot(1, 0, -8, playerX2 - 4, playerY2 + 10);
                    addSlot(1, 0, -8, playerX2 + 4, playerY2 + 10);
                } else if (playerLevel == 5) {
                    addSlot(1, 0, -8, playerX2 - 4, playerY2 + 10);
                    addSlot(1, 0, -8, playerX2 + 4, playerY2 + 10);
                    addSlot(1, 0, -8, playerX2 - 8, playerY2 + 14);
                    addSlot(1, 0, -8, playerX2 + 8, playerY2 + 14);
                } else if (playerLevel == 6) {
                    addSlot(1, 0, -8, playerX2 - 4, playerY2 + 10);
                    addSlot(1, 0, -8, playerX2 + 4, playerY2 + 10);
                    addSlot(1, 0, -8, playerX2 - 8, playerY2 + 14);
                    addSlot(1, 0, -8, playerX2 + 8, playerY2 + 14);
                    addSlot(1, 0, -8, playerX2 - 11, playerY2 + 18);
                    addSlot(1, 0, -8, playerX2 + 11, playerY2 + 18);
                } else if (playerLevel == 7) {
                    addSlot(2, 0, -8, playerX2 - 8, playerY2 + 0);
                    addSlot(2, 0, -8, playerX2 + 8, playerY2 + 0);
                } else if (playerLevel == 8) {
                    addSlot(3, 0, -8, playerX2 - 14, playerY2 + 0);
                    addSlot(3, 0, -8, playerX2 + 14, playerY2 + 0);
                } else if (playerLevel == 9) {
                    addSlot(4, 0, -8, playerX2 - 14, playerY2 + 0);
                    addSlot(4, 0, -8, playerX2 + 14, playerY2 + 0);
                }
                bonusCount = 3;
            }
        }

        int n;
        // Bullets advance two steps per call, and collisions are tested after each step, so the
        // intermediate position is checked too.
        for (int k = 0; k < 2; k++) {
            for (int i = 0; i < 30; i++) {
                if (bulletActive[i]) {
                    bulletX2[i] += bulletDx2[i];
                    bulletY2[i] += bulletDy2[i];

                    // A bullet is dropped once it is more than 30 pixels past the left or top
                    // edge, or 20 past the right or bottom edge.
                    if (bulletX2[i] < -30) bulletActive[i] = false;
                    if (bulletX2[i] > screenWidth + 20) bulletActive[i] = false;
                    if (bulletY2[i] < -30) bulletActive[i] = false;
                    if (bulletY2[i] > screenHeight + 20) bulletActive[i] = false;

                    // When counterC is 2, hits are tested against the five boss slots instead of
                    // the 30 enemies, and boss boxes get no extra margin.
                    if (counterC == 2) {
                        int boss = 0;
                        while (boss < 5) {
                            // Here playerLevels gives the boss box width, playerX its height,
                            // playerHp its hit points and playerAngles the score it awards;
                            // keyPressed marks that the boss was hit.
                            if (playerScores[boss] != 0 && slotActive[boss]
                                    && Math.abs(slotX[boss] - bulletX2[i]) <= (playerLevels[boss] >> 1)
                                    && Math.abs(slotY[boss] - bulletY2[i]) <= (playerX[boss] >> 1)) {
                                bulletActive[i] = false;
                                keyPressed[boss] = true;
                                if (--playerHp[boss] <= 0) {
                                    slotActive[boss] = false;
                                    addScore(playerAngles[boss]);
                                }
                            }
                            ++boss;
                        }
                    } else {
                        n = 0;
                        // The scan does not stop at the first hit, so one bullet step damages
                        // every enemy whose box it overlaps. Each box is widened by 4 pixels on
                        // each side.
                        while (n < 30) {
                            if (bulletSpeed[n] != 0 && enemyAlive[n]
                                    && Math.abs(enemyX[n] - bulletX2[i]) <= (enemyHitW[n] >> 1) + 4
                                    && Math.abs(enemyY[n] - bulletY2[i]) <= (enemyHeight[n] >> 1) + 4) {
                                bulletActive[i] = false;
                                if (bulletKind[i] == 2) active3 = true;
                                // bulletAngles holds the enemy's remaining hit points, and each
                                // bullet removes one.
                                bulletAngles[n]--;
                                if (bulletAngles[n] <= 0) {
                                    enemyAlive[n] = false;
                                    addScore(enemyScore[n]);
                                    // phase grows by score / 100 only while bonusLevel is below 3;
                                    // an enemy worth 250 adds 2.
                                    if (bonusLevel < 3) phase += enemyScore[n] / 100;
                                    // The popup slot shares the enemy's index, so each enemy slot
                                    // has at most one score popup.
                                    popActive[n] = true;
                                    popValue[n] = enemyScore[n];
                                    popX[n] = enemyX[n];
                                    popY[n] = enemyY[n];
                                    // A nonzero fireAngles makes the enemy drop an item of that
                                    // type (1–3) where it died. From here on, enemyY2 and
                                    // enemySpeed hold the item's x and y.
                                    if (fireAngles[n] != 0) {
                                        active2[n] = true;
                                        enemyY2[n] = enemyX[n];
                                        enemySpeed[n] = enemyY[n];
                                        moveStep[n] = 0;
                                    }
                                }
                            }
                            n++;
                        }
                    }
                }
            }
        }
    }

    public static boolean endingMode = false;

    /**
     * Item path: the item falls 2 px per call to y 18, then drifts left to x ≤ 2. It then moves
     * right and down to the right edge, then up-left until y < 32, then left again. Only contact
     * with the player removes it.
     */
    private void updateEnemyMovement() {
        int i = 0;
        while (i < 30) {
            if (active2[i]) {
                switch (moveStep[i]) {
                    case 0:
                        enemySpeed[i] += 2;
                        if (enemySpeed[i] >= 18) {
                            moveStep[i] = 1;
                        }
                        break;
                    case 1:
                        enemyY2[i] -= 3;
                        if (enemyY2[i] <= 2) {
                            moveStep[i] = 2;
                        }
                        break;
                    case 2:
                        enemyY2[i] += 3;
                        enemySpeed[i] += 2;
                        if (enemyY2[i] >= screenWidth - 6) {
                            moveStep[i] = 3;
                        }
                        break;
                    case 3:
                        enemyY2[i] -= 4;
                        enemySpeed[i] -= 3;
                        if (enemySpeed[i] < 32) {
                            moveStep[i] = 4;
                        }
                        break;
                    case 4:
                        enemyY2[i] -= 2;
                        if (enemyY2[i] <= 3) {
                            moveStep[i] = 1;
                        }
                        break;
                }
            }
            i++;
        }
    }

    /**
     * A touch at (counter, savedY) deals 10 damage per call to whatever box it overlaps. Unlike a
     * bullet, it creates no popup and adds no phase.
     */
    private void applyTouchShot() {
        if (firing) {
            if (counterC == 2) {
                int boss = 0;
                while (boss < 5) {
                    if (playerScores[boss] != 0 && slotActive[boss]
                            && Math.abs(slotX[boss] - counter) <= (playerLevels[boss] >> 1)
                            && Math.abs(slotY[boss] - savedY) <= (playerX[boss] >> 1)) {
                        keyPressed[boss] = true;
                        playerHp[boss] -= 10;
                        if (playerHp[boss] <= 0) {
                            slotActive[boss] = false;
                            addScore(playerAngles[boss]);
                        }
                    }
                    ++boss;
                }
            } else {
                int i = 0;
                while (i < 30) {
                    if (bulletSpeed[i] != 0 && enemyAlive[i]
                            && Math.abs(enemyX[i] - counter) <= (enemyHitW[i] >> 1) + 4
                            && Math.abs(enemyY[i] - savedY) <= (enemyHeight[i] >> 1) + 4) {
                        bulletAngles[i] -= 10;
                        if (bulletAngles[i] <= 0) {
                            enemyAlive[i] = false;
                            addScore(enemyScore[i]);
                            if (fireAngles[i] != 0) {
                                active2[i] = true;
                                enemyY2[i] = enemyX[i];
                                enemySpeed[i] = enemyY[i];
                                moveStep[i] = 0;
                            }
                        }
                    }
                    ++i;
                }
            }
        }
    }

    /**
     * The player box is 20×25 from (playerX2, playerY2), and the item box is 16×11 from (enemyY2,
     * enemySpeed).
     */
    private void collidePlayer() {
        for (int i = 0; i < 30; i++) {
            if (active2[i] && enemyY2[i] < playerX2 + 20 && enemyY2[i] + 16 > playerX2
                    && enemySpeed[i] < playerY2 + 25 && enemySpeed[i] + 11 > playerY2) {
                // The item type picks a family: 1 for levels 1–3, 2 for 4–6, 3 for 7–9. An item of
                // the current family raises the tier by one, and at the top tier it sets flags[i]
                // for the 500 bonus popup instead. An item of another family switches to that
                // family at the same tier; for example, level 5 with a type 3 item becomes level
                // 8.
                if (fireAngles[i] == 1) {
                    if (playerLevel < 3) {
                        playerLevel++;
                    } else if (playerLevel == 4 || playerLevel == 7) {
                        playerLevel = 1;
                    } else if (playerLevel == 5 || playerLevel == 8) {
                        playerLevel = 2;
                    } else if (playerLevel == 6 || playerLevel == 9) {
                        playerLevel = 3;
                    } else if (playerLevel == 3) {
                        flags[i] = true;
                    }
                } else if (fireAngles[i] == 2) {
                    if (playerLevel > 3 && playerLevel < 6) {
                        playerLevel++;
                    } else if (playerLevel == 6) {
                        flags[i] = true;
                    } else if (playerLevel == 1 || playerLevel == 7) {
                        playerLevel = 4;
                    } else if (playerLevel == 2 || playerLevel == 8) {
                        playerLevel = 5;
                    } else if (playerLevel == 3 || playerLevel == 9) {
                        playerLevel = 6;
                    }
                } else if (fireAngles[i] == 3) {
                    if (playerLevel > 6 && playerLevel < 9) {
                        playerLevel++;
                    } else if (playerLevel == 9) {
                        flags[i] = true;
                    } else if (playerLevel == 1 || playerLevel == 4) {
                        playerLevel = 7;
                    } else if (playerLevel == 2 || playerLevel == 5) {
                        playerLevel = 8;
                    } else if (playerLevel == 3 || playerLevel == 6) {
                        playerLevel = 9;
                    }
                }
                active2[i] = false;
                moveStep[i] = 0;
                // fireAngles is zeroed together with active2, which keeps every active item at
                // type 1–3 for drawEnemies.
                fireAngles[i] = 0;
            }
        }
    }

    private void drawEnemies(Graphics g) {
        for (int i = 0; i < 30; i++) {
            if (active2[i]) {
                // cannonImages is indexed by item type minus one, which is valid only for types
                // 1–3.
                g.drawImage(cannonImages[fireAngles[i] - 1], enemyY2[i], enemySpeed[i], 0);
            }
        }
    }

    private void killAllEnemies() {
        // This runs only on screen 8 with controls on and AI mode set, and only while deathTimer
        // is between 16 and 44.
        if (currentScreen != 8 || !controlsEnabled || !aiEnabled) return;
        if (deathTimer <= 15 || deathTimer >= 45) return;

        // Every enemy bullet is removed on each such call.
        for (int i = 0; i < 100; i++) {
            if (bulletUsed[i]) bulletUsed[i] = false;
        }

        if (counterC == 2) {
            int boss = 0;
            while (boss < 5) {
                if (slotActive[boss]) {
                    keyPressed[boss] = true;
                    if (--playerHp[boss] <= 0) {
                        slotActive[boss] = false;
                        addScore(playerAngles[boss]);
                    }
                }
                ++boss;
            }
        } else {
            int idx = 0;
            while (idx < 30) {
                if (enemyAlive[idx]) {
                    // Regular enemies take 50 damage per call, while bosses above take only 1.
                    bulletAngles[idx] -= 50;
                    if (bulletAngles[idx] <= 0) {
                        enemyAlive[idx] = false;
                        addScore(enemyScore[idx]);
                        if (fireAngles[idx] != 0) {
                            active2[idx] = true;
                            enemyY2[idx] = enemyX[idx];
                            enemySpeed[idx] = enemyY[idx];
                            moveStep[idx] = 0;
                        }
                    }
                }
                ++idx;
            }
        }
    }

    public static boolean[] bulletUsed = new boolean[100];
    public static int[] bulletType = new int[100];
    public static int[] bulletX = new int[100];
    public static int[] bulletY = new int[100];
    public static int lives = 3;
    
    public static int counterC = 0;

    private void updateGame() {
        if (!controlsEnabled) {
            // While controls are off, activeEnemies counts calls; the 15th call either respawns
            // the player or ends the game.
            activeEnemies++;
            if (activeEnemies > 14) {
                activeEnemies = 0;
                if (lives > 1) {
                    active3 = true;
                    controlsEnabled = true;
                    activeEnemies = 0;
                    maxCombo = 0;
                    cooldownTicks = 0;
                    // This gives 30 calls of grace, because every contact check below requires
                    // hurtTimer below 1.
                    hurtTimer = 30;
                    playerX2 = screenWidth / 2;
                    playerY2 = screenHeight - 20;
                    lives--;
                    dashing = true;
                    // A respawn always restarts at level 3, the top tier of the first family.
                    playerLevel = 3;
                    bonusLevel = 1;
                } else {
                    endingMode = true;
                    endGame = true;
                }
            }
        }

        if (controlsEnabled) {
            int i;
            if (counterC == 2) {
                i = 0;
                while (i < 5) {
                    if (!aiEnabled && hurtTimer < 1 && playerScores[i] != 0 && slotActive[i]
                            && Math.abs(playerX2 - slotX[i]) <= playerLevels[i] / 2
                            && Math.abs(playerY2 - slotY[i]) <= playerX[i] / 2) {
                        // Enemy contact uses half the box size with no margin, so it is tighter
                        // than the bullet test in updateBullets.
                        resetGame();
                    }
                    i++;
                }
            } else {
                i = 0;
                while (i < 30) {
                    if (!aiEnabled && hurtTimer < 1 && bulletSpeed[i] != 0 && enemyAlive[i]
                            && Math.abs(playerX2 - enemyX[i]) <= enemyHitW[i] / 2
                            && Math.abs(playerY2 - enemyY[i]) <= enemyHeight[i] / 2) {
                        resetGame();
                    }
                    i++;
                }
            }

            // Both tables are indexed by bulletType, so enemy bullet types must stay within 0–11.
            int[] hitRadiusX = new int[]{2, 4, 4, 4, 2, 4, 6, 4, 8, 4, 4, 6};
            int[] hitRadiusY = new int[]{2, 4, 4, 4, 6, 4, 6, 4, 8, 4, 4, 6};

            i = 0;
            while (i < 100) {
                // Enemy bullet positions are kept in tenths of a pixel; for example, a bulletX of
                // 1234 is pixel 123.
                if (!aiEnabled && hurtTimer < 1 && bulletUsed[i]
                        && Math.abs(playerX2 - bulletX[i] / 10) <= hitRadiusX[bulletType[i]]
                        && Math.abs(playerY2 - bulletY[i] / 10) <= hitRadiusY[bulletType[i]]) {
                    // A type 8 bullet stays active after hitting the player.
                    if (bulletType[i] != 8) bulletUsed[i] = false;
                    resetGame();
                }
                i++;
            }
        }
    }
}
