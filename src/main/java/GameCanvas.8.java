import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable, CommandListener {
    private InputStream resourceStream;
    public Image[] icons = new Image[2];

    /**
     * Direction table read together with SIN_TABLE at the same index. Entries run from -10 to 10
     * and repeat every 32 entries: entry 32 equals entry 0, and entry 33 equals entry 1. One index
     * step is therefore a thirty-second of a turn. The 8 extra entries let a pattern add up to 8
     * to an index below 32 without wrapping it, as in type + 24 with type at most 7, or ind * 2
     * with ind up to 19.
     */
    public static final int[] COS_TABLE = {
        10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10, -10, -10, -9, -8, -7, -6, -3, -2,
        0, 2, 3, 6, 7, 8, 9, 10, 10, 10, 9, 8, 7, 6, 3, 2
    };

    /**
     * Same 40-entry length and the same 32-entry period as COS_TABLE. Every pattern passes the SIN
     * value as the first velocity argument and the COS value as the second. At speed factor 4,
     * index 16 gives (0, -40), index 24 gives (40, 0) and index 32 gives (0, 40). Negating the SIN
     * value mirrors a direction across the second axis.
     */
    public static final int[] SIN_TABLE = {
        0, -2, -3, -6, -7, -8, -9, -10, -10, -10, -9, -8, -7, -6, -3, -2, 0, 2, 3, 6, 7, 8, 9,
        10, 10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10
    };

    public int deathTimer;
    public Random random;
    public int screenWidth;
    public int screenHeight;
    public static int activeEnemies= 0;
    public static int playerX2;
    public static int playerY2;
    public static int hurtTimer = 0;
    /**
     * Per-slot selector for updateSlots. Values 1..5 pick a pattern set, and 0 or any other value
     * leaves the slot idle.
     */
    public static int[] playerScores = new int[5];
    public static boolean[] slotActive = new boolean[5];
    public static int maxHp = 0;
    public static int[] playerHp = new int[5];
    public static int[] slotX = new int[5];
    public static int[] slotY = new int[5];
    public static int[] playerLevels = new int[5];
    public static int[] playerX = new int[5];
    public static int[] playerY = new int[5];
    /**
     * Per-slot frame counter, raised once per update. Ranges of it choose which attack runs.
     */
    public static int[] playerStates = new int[5];
    /**
     * In case 5 this is 1 or 2 while a beam marker is pending and 0 otherwise.
     */
    public static int[] playerTimers = new int[5];
    /**
     * Counts frames after a slot goes inactive. The slot is parked after 20.
     */
    public static int[] phases = new int[5];
    /**
     * Set when beamX and beamY are captured and cleared when the beam bullet spawns.
     */
    public static boolean allPlayersDone;
    public boolean continueFlag;
    /**
     * Holds the target captured from playerX2 and playerY2. The bullet spawns here later even if
     * the player has moved.
     */
    public static int beamX;
    public static int beamY;
    /**
     * Compared only against 1 here. Any other value selects the denser variants.
     */
    public static int difficulty = 1;
    public static boolean bonusActive = false;
    /**
     * Overwritten by every computeStepVector call. Read it only straight after the call that set
     * it.
     */
    public static int[] aimOffset = new int[2];

    // Runs the attack pattern and movement of every boss slot for one frame.
    private void updateSlots() {
        // Cleared once the boss fires in this frame; it then holds still.
        boolean moving = true;
        int slot = 0;
        
        // The loop covers all 5 slots, the length of every per-slot array. Slot 0 is visited
        // first, so slots 1 and 2 copy the position slot 0 reached in this same frame. moving is
        // not reset between slots: once any slot fires, every later slot in the frame also skips
        // its movement step.
        for (; slot < 5; slot++) {
            switch (playerScores[slot]) {
                case 1:
                    // Only slot 0 runs the schedule and the movement. Active slots 1 and 2 are
                    // pinned to offsets from slot 0. Active slots 3 and 4 do nothing under this
                    // value.
                    if (slot == 0) {
                        if (!slotActive[slot]) {
                            // Inactive slot 0 holds hurtTimer at 30 and counts phases. phases / 4
                            // >= 5 first holds at phases = 20, and then the slot is parked with
                            // bonusActive set. Slots 1 and 2 are cleared here, so later in this
                            // same frame they take their own 20-frame countdown.
                            hurtTimer = 30;
                            slotActive[1] = false;
                            slotActive[2] = false;
                            phases[slot]++;
                            if (phases[slot] / 4 >= 5) {
                                playerScores[slot] = 0;
                                // This runs once, on the frame the countdown ends.
                                playerY2 -= 10;
                                bonusActive = true;
                            }
                        } else {
                            // playerSlot is never changed, so the half-health check reads slot 0's
                            // health.
                            int playerSlot = 0;
                            
                            // Before half health the counter runs 1..65, and 65 resets it, so it
                            // loops. Frames outside the listed ranges neither fire nor freeze
                            // movement, for example 0..19, 39..49 and 60..64. After half health
                            // the counter stays within 70..170.
                            playerStates[slot]++;
                            int ind = 0;
                            int[] types = new int[]{2, 2, 2, 2, 2, 2, 2, 2, 2};
                            int[] altTypes = new int[]{1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2};
                            
                            if (playerStates[slot] >= 20 && playerStates[slot] < 29) {
                                // ind runs 0..8, which gives table indices 16, 18 ... 32. At
                                // factor 4 that sweeps from (0, -40) through (40, 0) to (0, 40).
                                // The second bullet negates the first value and starts 18 apart,
                                // so the two streams mirror each other.
                                ind = playerStates[slot] - 20;
                                int[] type = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1};
                                addBullet(type[ind], slotX[slot] - 9, slotY[slot] - 4, SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                addBullet(type[ind], slotX[slot] + 9, slotY[slot] - 4, -SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                moving = false;
                            } else if (playerStates[slot] >= 30 && playerStates[slot] < 39) {
                                ind = playerStates[slot] - 30;
                                if (slotActive[1]) {
                                    // Shots start at slotX - 47, slotY - 26, the same offset used
                                    // below to pin slot 1. Change both together; slot 2 uses +47
                                    // in the same way.
                                    addBullet(types[ind], slotX[slot] - 47, slotY[slot] - 26, SIN_TABLE[ind * 2 + 16] * 6, COS_TABLE[ind * 2 + 16] * 6);
                                    addBullet(types[ind], slotX[slot] - 47, slotY[slot] - 26, -SIN_TABLE[ind * 2 + 16] * 6, COS_TABLE[ind * 2 + 16] * 6);
                                    moving = false;
                                }

                                if (slotActive[2]) {
                                    addBullet(types[ind], slotX[slot] + 47, slotY[slot] - 26, -SIN_TABLE[ind * 2 + 16] * 6, COS_TABLE[ind * 2 + 16] * 6);
                                    addBullet(types[ind], slotX[slot] + 47, slotY[slot] - 26, SIN_TABLE[ind * 2 + 16] * 6, COS_TABLE[ind * 2 + 16] * 6);
                                    moving = false;
                                }
                            } else if (playerStates[slot] >= 50 && playerStates[slot] < 60) {
                                // Between 50 and 59 this fires only on frames 51, 54 and 57.
                                if (playerStates[slot] % 3 == 0) {
                                    if (slotActive[1]) {
                                        addBullet(2, slotX[slot] - 47 - 4, slotY[slot] + 6 - 25, 0, 80);
                                        addBullet(2, slotX[slot] - 47 + 4, slotY[slot] + 6 - 25, 0, 80);
                                    }

                                    if (slotActive[2]) {
                                        addBullet(2, slotX[slot] + 47 - 4, slotY[slot] + 6 - 25, 0, 80);
                                        addBullet(2, slotX[slot] + 47 + 4, slotY[slot] + 6 - 25, 0, 80);
                                    }

                                    moving = false;
                                }
                            } else if (playerStates[slot] == 65) {
                                // The counter is reset to 0, not 1, because the increment at the
                                // top of the next frame makes it 1.
                                playerStates[slot] = 0;
                            } else if (playerStates[slot] >= 80 && playerStates[slot] < 89 || playerStates[slot] >= 100 && playerStates[slot] < 109) {
                                // Volleys fire on even frames only: 80, 82 ... 88 and 100 ... 108,
                                // five volleys in each span.
                                if (playerStates[slot] % 2 == 0) {
                                    addBullet(2, slotX[slot], slotY[slot], 0, 60);
                                    addBullet(2, slotX[slot] - 20, slotY[slot], -60, 60);
                                    addBullet(2, slotX[slot] - 20, slotY[slot], -60, 60);
                                    addBullet(2, slotX[slot] + 20, slotY[slot], 60, 60);
                                    addBullet(2, slotX[slot] + 20, slotY[slot], 60, 60);
                                    addBullet(2, slotX[slot] - 10, slotY[slot], -30, 60);
                                    addBullet(2, slotX[slot] - 10, slotY[slot], -30, 60);
                                    addBullet(2, slotX[slot] + 10, slotY[slot], 30, 60);
                                    addBullet(2, slotX[slot] + 10, slotY[slot], 30, 60);
                                    moving = false;
                                }
                            } else if (playerStates[slot] >= 120 && playerStates[slot] < 160) {
                            // Frames 120..128 use even indices 16..32. Frames 130..137 use odd
                            // indices 17..31 with the first value negated, so the two fans
                            // interleave from opposite sides. Frames 140..157 repeat the pair.
                            if (playerStates[slot] >= 120 && playerStates[slot] < 129) {
                                ind = playerStates[slot] - 120;
                                addBullet(types[ind], slotX[slot], slotY[slot], SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                            } else if (playerStates[slot] >= 130 && playerStates[slot] < 138) {
                                ind = playerStates[slot] - 130;
                                addBullet(types[ind], slotX[slot], slotY[slot], -SIN_TABLE[ind * 2 + 17] * 4, COS_TABLE[ind * 2 + 17] * 4);
                            }

                            if (playerStates[slot] >= 140 && playerStates[slot] < 149) {
                                ind = playerStates[slot] - 140;
                                addBullet(types[ind], slotX[slot], slotY[slot], SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                            } else if (playerStates[slot] >= 150 && playerStates[slot] < 158) {
                                ind = playerStates[slot] - 150;
                                addBullet(types[ind], slotX[slot], slotY[slot], -SIN_TABLE[ind * 2 + 17] * 4, COS_TABLE[ind * 2 + 17] * 4);
                            }

                            // On 120, 130, 140 and 150, each live turret fires at playerX2,
                            // playerY2 from its pinned position. The returned step is doubled.
                            if (playerStates[slot] % 10 == 0) {
                                if (slotActive[1]) {
                                    aimOffset = computeStepVector(slotX[slot] - 47, slotY[slot] - 26, playerX2, playerY2, 4);
                                    addBullet(2, slotX[slot] - 47, slotY[slot] - 26, aimOffset[0] * 2, aimOffset[1] * 2);
                                }

                                if (slotActive[2]) {
                                    aimOffset = computeStepVector(slotX[slot] + 47, slotY[slot] - 26, playerX2, playerY2, 4);
                                    addBullet(2, slotX[slot] + 47, slotY[slot] - 26, aimOffset[0] * 2, aimOffset[1] * 2);
                                }
                            }

                            // The whole 120..159 span freezes movement, including frames that fire
                            // nothing.
                            moving = false;
                        } else if (playerStates[slot] == 170) {
                            // The reset target is 70, not 0, so the counter never drops back under
                            // the half-health threshold and the opening loop never returns.
                            playerStates[slot] = 70;
                        }
                            
                            // Below half health the boss skips to its later patterns
                            if (playerStates[slot] < 70 && playerHp[playerSlot] <= maxHp / 2) {
                                // maxHp / 2 truncates: maxHp = 101 gives 50. The < 70 guard makes
                                // this a one-time jump.
                                playerStates[slot] = 70;
                            }
                            
                            // State 0 is the entrance. It drops 4 per frame, ignoring moving,
                            // until slotY reaches half of playerX[slot]. States 1 and 2 then
                            // bounce 2 per frame, turning at half of playerLevels[slot] from each
                            // side edge. They pause on any frame that fired.
                            switch (playerY[slot]) {
                                default:
                                    break;
                                case 0:
                                    slotY[slot] += 4;
                                    if (slotY[slot] >= 0 + playerX[slot] / 2) {
                                        playerY[slot] = 1;
                                    }
                                    break;
                                case 1:
                                    if (moving == false) {
                                        break;
                                    }
                                    slotX[slot] -= 2;
                                    if (slotX[slot] <= playerLevels[slot] / 2) {
                                        playerY[slot] = 2;
                                    }
                                    break;
                                case 2:
                                    if (moving == false) {
                                        break;
                                    }
                                    slotX[slot] += 2;
                                    if (slotX[slot] >= screenWidth - playerLevels[slot] / 2) {
                                        playerY[slot] = 1;
                                    }
                            }
                        }
                        break;
                    } else if (slotActive[slot]) {
                        if (slot == 1) {
                            // Turrets are placed from slot 0 every frame instead of being moved,
                            // so they keep no motion of their own.
                            slotX[1] = slotX[0] - 47;
                            slotY[1] = slotY[0] - 26;
                        } else if (slot == 2) {
                            slotX[2] = slotX[0] + 47;
                            slotY[2] = slotY[0] - 26;
                        }
                    } else {
                        // An inactive non-zero slot counts 20 frames, and then playerScores 0
                        // parks it. phases is not reset here, so the countdown is only 20 frames
                        // long if phases starts at 0.
                        phases[slot]++;
                        if (phases[slot] >= 20) {
                            playerScores[slot] = 0;
                        }
                    }
                // Breaks out of the switch only; the for loop goes on to the next slot.
                break;
                case 2:
                    if (slot == 0) {
                        if (!slotActive[slot]) {
                            hurtTimer = 10;
                            phases[slot]++;
                            if (phases[slot] / 4 >= 5) {
                                playerScores[slot] = 0;
                                bonusActive = true;
                            }
                        } else {
                            // playerTrackerVal is never changed. types[playerTrackerVal] is
                            // therefore types[0] = 2, addBullet(playerTrackerVal, ...) spawns type
                            // 0, and the health check reads slot 0.
                            int playerTrackerVal = 0;
                            
                            playerStates[slot]++;
                            int ind = 0;
                            int[] types = new int[]{2, 2, 2, 2, 2, 2, 2, 2, 2};
                            // The strict > 20 limits this to frames 21..28. Both turrets fire at
                            // the fixed (60, 60).
                            if (playerStates[slot] > 20 && playerStates[slot] < 29) {
                                if (slotActive[1]) {
                                    addBullet(10, slotX[1], slotY[1], 60, 60);
                                }

                                if (slotActive[2]) {
                                    aimOffset = computeStepVector(slotX[2], slotY[2], playerX2, playerY2, 4);
                                    addBullet(10, slotX[2], slotY[2], 60, 60);
                                }
                            } else if (playerStates[slot] > 30 && playerStates[slot] < 39) {
                                // Frames 31..38 give ind 1..8. Pairs at ±9, ±19 and ±29 each send
                                // mirrored streams.
                                ind = playerStates[slot] - 30;
                                int[] type = new int[]{2, 2, 2, 2, 2, 2, 2, 2, 2};
                                addBullet(type[ind], slotX[slot] - 9, slotY[slot] - 4, SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                addBullet(type[ind], slotX[slot] + 9, slotY[slot] - 4, -SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                addBullet(type[ind], slotX[slot] - 19, slotY[slot] - 4, SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                addBullet(type[ind], slotX[slot] + 19, slotY[slot] - 4, -SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                addBullet(type[ind], slotX[slot] - 29, slotY[slot] - 4, SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                addBullet(type[ind], slotX[slot] + 29, slotY[slot] - 4, -SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                moving = false;
                            } else if (playerStates[slot] < 39 || playerStates[slot] >= 49) {
                            // The enclosing condition skips frames 39..48, which only move.
                            if (playerStates[slot] >= 50 && playerStates[slot] < 60) {
                                if (playerStates[slot] % 3 == 0) {
                                    // Math.abs(nextInt() % 16) is 0..15 whatever the sign. For
                                    // example, nextInt() = -37 gives -37 % 16 = -5, abs 5, index
                                    // 21. Adding 16 keeps indices in 16..31, the half turn running
                                    // from (0, -10) through (10, 0).
                                    ind = Math.abs(random.nextInt() % 16) + 16;
                                    addBullet(types[playerTrackerVal], slotX[slot], slotY[slot] + 10, SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                    ind = Math.abs(random.nextInt() % 16) + 16;
                                    addBullet(types[playerTrackerVal], slotX[slot], slotY[slot] + 10, SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                    ind = Math.abs(random.nextInt() % 16) + 16;
                                    addBullet(types[playerTrackerVal], slotX[slot], slotY[slot] + 10, SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                    // The ranges 24..31 and 16..23 split that half turn into its
                                    // two quarters.
                                    ind = Math.abs(random.nextInt() % 8) + 24;
                                    addBullet(types[playerTrackerVal], slotX[slot], slotY[slot] + 10, SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                    ind = Math.abs(random.nextInt() % 8) + 16;
                                    addBullet(types[playerTrackerVal], slotX[slot], slotY[slot] + 10, SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                    
                                }
                            } else if (playerStates[slot] == 65)
                                playerStates[slot] = 0;
                            else if (playerStates[slot] >= 80 && playerStates[slot] < 89 || playerStates[slot] >= 100 && playerStates[slot] < 109) {
                            if (playerStates[slot] % 2 == 0) {
                                ind = Math.abs(random.nextInt() % 16) + 16;
                                addBullet(1, slotX[slot], slotY[slot] + 10, SIN_TABLE[ind] * 2, COS_TABLE[ind] * 2);
                                ind = Math.abs(random.nextInt() % 16) + 16;
                                addBullet(1, slotX[slot], slotY[slot] + 10, SIN_TABLE[ind] * 2, COS_TABLE[ind] * 2);
                                ind = Math.abs(random.nextInt() % 16) + 16;
                                addBullet(1, slotX[slot], slotY[slot] + 10, SIN_TABLE[ind] * 2, COS_TABLE[ind] * 2);
                                
                                // Slots 3 and 4 fire from their own stored positions; this case
                                // does not move them.
                                if (slotActive[3]) {
                                    ind = Math.abs(random.nextInt() % 8) + 24;
                                    addBullet(1, slotX[3], slotY[3] + 10, SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                }
                                
                                if (slotActive[4]) {
                                    ind = Math.abs(random.nextInt() % 8) + 16;
                                    addBullet(1, slotX[4], slotY[4] + 10, SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                }
                            }
                        } else if (playerStates[slot] >= 120 && playerStates[slot] < 230) {
                            if (playerStates[slot] >= 120 && playerStates[slot] < 170) {
                                ind = Math.abs(random.nextInt() % 16) + 16;
                                // At speed factor 4, three random directions are fired on every
                                // frame from 120 to 169.
                                addBullet(playerTrackerVal, slotX[slot], slotY[slot], SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                ind = Math.abs(random.nextInt() % 16) + 16;
                                addBullet(playerTrackerVal, slotX[slot], slotY[slot], SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                ind = Math.abs(random.nextInt() % 16) + 16;
                                addBullet(playerTrackerVal, slotX[slot], slotY[slot], SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                
                            } else if (playerStates[slot] >= 175 && playerStates[slot] < 225) {
                                // Multiples of 10 fire the 16 even indices. Five frames later the
                                // 16 odd indices fire, so consecutive rings interleave across one
                                // full turn.
                                if (playerStates[slot] % 10 == 0) {
                                    for (ind = 0; ind < 32; ind += 2)
                                        addBullet(playerTrackerVal, slotX[slot], slotY[slot] + 10, SIN_TABLE[ind] * 6, COS_TABLE[ind] * 6);

                                } else if (playerStates[slot] % 10 == 5) {
                                    for (ind = 1; ind < 32; ind += 2)
                                        addBullet(playerTrackerVal, slotX[slot], slotY[slot] + 10, SIN_TABLE[ind] * 6, COS_TABLE[ind] * 6);

                                }
                            }
                            // This freezes movement for the whole 120..229 span. The 240 reset to
                            // 70 keeps the counter above the half-health threshold from then on.
                            moving = false;
                        } else if (playerStates[slot] == 240)
                            playerStates[slot] = 70;
                        }
                            // Below half health the boss skips to its later patterns
                            if (playerStates[slot] < 70 && playerHp[playerTrackerVal] <= maxHp / 2) {
                                // maxHp / 2 truncates in the same way as in the other cases.
                                playerStates[slot] = 70;
                            }
                            switch (playerY[slot]) {
                                default:
                                    break;
                                case 0:
                                    slotY[slot] += 4;
                                    if (slotY[slot] >= playerX[slot] / 2) {
                                        playerY[slot] = 1;
                                    }
                                    break;
                                case 1:
                                    if (!moving) {
                                        break;
                                    }
                                    slotX[slot] -= 2;
                                    if (slotX[slot] <= playerLevels[slot] / 2) {
                                        playerY[slot] = 2;
                                    }
                                    break;
                                case 2:
                                    if (!moving) {
                                        break;
                                    }
                                    slotX[slot] += 2;
                                    if (slotX[slot] >= screenWidth - playerLevels[slot] / 2) {
                                        playerY[slot] = 1;
                                    }
                            }
                        }
                        break;
                    } else if (slotActive[slot]) {
                        if (slot == 1) {
                            // Offsets here are ±37, +26. The turret shots above read slotX[1] and
                            // slotY[1] directly, so they follow any change.
                            slotX[1] = slotX[0] - 37;
                            slotY[1] = slotY[0] + 26;
                        } else if (slot == 2) {
                            slotX[2] = slotX[0] + 37;
                            slotY[2] = slotY[0] + 26;
                        }
                    } else {
                        phases[slot]++;
                        if (phases[slot] >= 20) {
                            playerScores[slot] = 0;
                        }
                    }
                    break;
                case 3:
                    if (slot == 0) {
                        if (!slotActive[slot]) {
                            hurtTimer = 30;
                            phases[slot]++;
                            if (phases[slot] / 4 >= 5) {
                                playerScores[slot] = 0;
                                bonusActive = true;
                            }
                        } else {
                            // Before half health there are rings at 14, 24, 34 and 44, and 64
                            // resets the counter to 0. 70..239 runs after half health, and 240
                            // returns to 70.
                            playerStates[slot]++;
                            int ind = 0;
                            int[] types = new int[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
                            int[] altTypes = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
                            if (playerStates[slot] == 14) {
                                // ind * 2 covers indices 0..38, a full turn plus 4. Indices 32..38
                                // repeat 0..6, so four directions each get two bullets.
                                for (ind = 0; ind < 20; ind++) {
                                    addBullet(1, slotX[slot], slotY[slot] + 20, SIN_TABLE[ind * 2] * 5, COS_TABLE[ind * 2] * 5);
                                }

                            }
                            if (playerStates[slot] == 24) {
                                for (ind = 0; ind < 20; ind++) {
                                    addBullet(2, slotX[slot], slotY[slot] + 20, SIN_TABLE[ind * 2] * 4, COS_TABLE[ind * 2] * 4);
                                }

                            } else if (playerStates[slot] == 34) {
                                for (ind = 0; ind < 20; ind++) {
                                    addBullet(altTypes[ind], slotX[slot], slotY[slot] + 20, SIN_TABLE[ind * 2] * 4, COS_TABLE[ind * 2] * 4);
                                }

                            } else if (playerStates[slot] == 44) {
                                for (ind = 0; ind < 20; ind++) {
                                    addBullet(types[ind], slotX[slot], slotY[slot] + 20, SIN_TABLE[ind * 2] * 4, COS_TABLE[ind * 2] * 4);
                                }

                            } else if (playerStates[slot] == 64) {
                                playerStates[slot] = 0;
                            } else if (playerStates[slot] >= 120 && playerStates[slot] < 230) {
                            if (playerStates[slot] >= 120 && playerStates[slot] < 131) {
                                // Frames 120..130 fire 11 shots at (0, 120).
                                addBullet(2, slotX[slot], slotY[slot], 0, 120);
                            } else if (playerStates[slot] >= 150 && playerStates[slot] < 170) {
                                // The index runs 16..34, and the velocity factors 3 and 8 squash
                                // the first component.
                                ind = Math.abs(random.nextInt() % 19) + 16;
                                // % 19 gives 0..18, so the start offset runs -8..10.
                                int ind3 = Math.abs(random.nextInt() % 19) - 8;
                                addBullet(1, slotX[slot] + ind3, slotY[slot], SIN_TABLE[ind] * 3, COS_TABLE[ind] * 8);
                                ind = Math.abs(random.nextInt() % 19) + 16;
                                ind3 = Math.abs(random.nextInt() % 19) - 8;
                                addBullet(1, slotX[slot] + ind3, slotY[slot], SIN_TABLE[ind] * 3, COS_TABLE[ind] * 8);
                            } else if (playerStates[slot] >= 175 && playerStates[slot] < 180) {
                                aimOffset = computeStepVector(slotX[slot], slotY[slot], playerX2, playerY2, 4);
                                // 40 is added to the second component after aiming.
                                addBullet(0, slotX[slot], slotY[slot], aimOffset[0], aimOffset[1] + 40);
                                aimOffset = computeStepVector(slotX[slot], slotY[slot], playerX2, playerY2, 4);
                                addBullet(0, slotX[slot], slotY[slot], aimOffset[0], aimOffset[1] + 40);
                            } else if (playerStates[slot] >= 180 && playerStates[slot] < 185) {
                                aimOffset = computeStepVector(slotX[slot], slotY[slot], playerX2, playerY2, 4);
                                addBullet(0, slotX[slot], slotY[slot], aimOffset[0], aimOffset[1] + 40);
                                aimOffset = computeStepVector(slotX[slot], slotY[slot], playerX2, playerY2, 4);
                                addBullet(0, slotX[slot], slotY[slot], aimOffset[0], aimOffset[1] + 40);
                            } else if (playerStates[slot] >= 200 && playerStates[slot] < 215) {
                                
                            }
                            // Within 120..229 this fires on 139, 159, 179, 199 and 219. Each time
                            // it sends one type 2 bullet with zero velocity, then a type 0 and a
                            // type 1 bullet on each of the 16 even directions.
                            if (playerStates[slot] % 20 == 19) {
                                addBullet(2, slotX[slot], slotY[slot], 0, 0);
                                for (ind = 0; ind < 32; ind += 2) {
                                    addBullet(0, slotX[slot], slotY[slot], SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                    addBullet(1, slotX[slot], slotY[slot], SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                }
                            }
                            // This freezes movement for the whole 120..229 span, including frames
                            // with no branch.
                            moving = false;
                        } else if (playerStates[slot] == 240) {
                            playerStates[slot] = 70;
                        }
                            // Below half health the boss skips to its later patterns
                            if (playerStates[slot] < 70 &&  playerHp[0] <= maxHp / 2) {
                                playerStates[slot] = 70;
                            }
                            switch (playerY[slot]) {
                                default:
                                    break;
                                case 0:
                                    slotY[slot] += 4;
                                    if (slotY[slot] >= 0 + playerX[slot] / 2) {
                                        playerY[slot] = 1;
                                    }
                                    break;
                                case 1:
                                    if (moving == false) {
                                        break;
                                    }
                                    slotX[slot] -= 2;
                                    if (slotX[slot] <= playerLevels[slot] / 2) {
                                        playerY[slot] = 2;
                                    }
                                    break;
                                case 2:
                                    if (moving == false) {
                                        break;
                                    }
                                    slotX[slot] += 2;
                                    if (slotX[slot] >= screenWidth - playerLevels[slot] / 2) {
                                        playerY[slot] = 1;
                                    }
                            }
                        }
                        break;
                    } else if (slotActive[slot]) {
                        if (slot == 1) {
                            slotX[1] = slotX[0] - 40;
                            slotY[1] = slotY[0] + 26;
                        } else if (slot == 2) {
                            slotX[2] = slotX[0] + 40;
                            slotY[2] = slotY[0] + 26;
                        }
                    } else {
                        phases[slot]++;
                        if (phases[slot] >= 20) {
                            playerScores[slot] = 0;
                        }
                    }
                    break;
                case 4:
                    if (slot == 0) {
                        if (!slotActive[slot]) {
                            hurtTimer = 20;
                            phases[slot]++;
                            // The end also waits for activeEnemies <= 0. Until then phases keeps
                            // counting past 20 and hurtTimer stays 20.
                            if (phases[slot] / 4 >= 5 && activeEnemies <= 0) {
                                playerScores[slot] = 0;
                                bonusActive = true;
                                continueFlag = true;
                            }
                        } else {
                            // This case has no half-health jump and never clears moving, so the
                            // boss keeps moving while it fires.
                            playerStates[slot]++;
                            if (playerStates[slot] == 25) {
                                for (int zy = 0; zy < 20; zy++) {
                                    addBullet(1, slotX[slot], slotY[slot] + 20, SIN_TABLE[zy * 2 + 16] * 6, COS_TABLE[zy * 2 + 16] * 6);
                                }

                            } else if (playerStates[slot] == 50) {
                                for (int zy = 0; zy < 20; zy++) {
                                    addBullet(1, slotX[slot], slotY[slot] + 20, SIN_TABLE[zy * 2 + 16] * 6, COS_TABLE[zy * 2 + 16] * 6);
                                }

                            } else if (playerStates[slot] == 70) {
                                for (int zy = 0; zy < 20; zy++) {
                                    addBullet(1, slotX[slot], slotY[slot] + 20, SIN_TABLE[zy * 2 + 16] * 6, COS_TABLE[zy * 2 + 16] * 6);
                                }

                            } else if (playerStates[slot] >= 70 && playerStates[slot] < 90) {
                                if (playerStates[slot] % 2 == 0) {
                                    // Math.abs(nextInt() % 8) gives 0..7. Adding 8, 16 and 24
                                    // spreads the four shots a quarter turn apart: type 3 gives
                                    // indices 3, 11, 19 and 27.
                                    int type = Math.abs(random.nextInt() % 8);
                                    addBullet(2, slotX[slot], slotY[slot] + 10, SIN_TABLE[type] * 6, COS_TABLE[type] * 6);
                                    addBullet(2, slotX[slot], slotY[slot] + 10, SIN_TABLE[type + 8] * 6, COS_TABLE[type + 8] * 6);
                                    addBullet(2, slotX[slot], slotY[slot] + 10, SIN_TABLE[type + 16] * 6, COS_TABLE[type + 16] * 6);
                                    addBullet(2, slotX[slot], slotY[slot] + 10, SIN_TABLE[type + 24] * 6, COS_TABLE[type + 24] * 6);
                                }

                            } else if (playerStates[slot] >= 90 && playerStates[slot] < 190) {
                                if (playerStates[slot] % 20 == 0) {
                                    aimOffset = computeStepVector(slotX[slot], slotY[slot], playerX2, playerY2, 4);
                                    addBullet(2, slotX[slot], slotY[slot], aimOffset[0], aimOffset[1]);
                                }
                                if (playerStates[slot] % 10 == 0) {
                                    for (int zy = 0; zy < 32; zy += 2) {
                                        addBullet(1, slotX[slot], slotY[slot] + 10, SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                    }

                                }
                            } else if (playerStates[slot] >= 200 && playerStates[slot] < 210) {
                                if (playerStates[slot] % 4 == 0) {
                                    aimOffset = computeStepVector(slotX[slot], slotY[slot] + 10, playerX2, playerY2, 6);
                                    addBullet(1, slotX[slot], slotY[slot] + 10, aimOffset[0], aimOffset[1]);
                                    // Index 16 gives (0, -60) and index 24 gives (60, 0). The sign
                                    // flips form a four-way cross, and each arm fires twice.
                                    addBullet(1, slotX[slot], slotY[slot], SIN_TABLE[0 + 16] * 6, COS_TABLE[0 + 16] * 6);
                                    addBullet(1, slotX[slot], slotY[slot], -SIN_TABLE[0 + 16] * 6, COS_TABLE[0 + 16] * 6);
                                    addBullet(1, slotX[slot], slotY[slot], SIN_TABLE[0 + 16] * 6, -COS_TABLE[0 + 16] * 6);
                                    addBullet(1, slotX[slot], slotY[slot], -SIN_TABLE[0 + 16] * 6, -COS_TABLE[0 + 16] * 6);
                                    addBullet(1, slotX[slot], slotY[slot], SIN_TABLE[0 + 24] * 6, COS_TABLE[0 + 24] * 6);
                                    addBullet(1, slotX[slot], slotY[slot], -SIN_TABLE[0 + 24] * 6, COS_TABLE[0 + 24] * 6);
                                    addBullet(1, slotX[slot], slotY[slot], SIN_TABLE[0 + 24] * 6, -COS_TABLE[0 + 24] * 6);
                                    addBullet(1, slotX[slot], slotY[slot], -SIN_TABLE[0 + 24] * 6, -COS_TABLE[0 + 24] * 6);
                                }

                            } else if (playerStates[slot] < 220 || playerStates[slot] >= 260) {
                            // Only the 190..199 and 210..219 spans and 260 onward reach here. The
                            // exclusions keep 292 through 419 from resetting. 420 resets the
                            // counter to 0, which makes the loop 420 frames long.
                            if (playerStates[slot] != 292 && playerStates[slot] != 295 && playerStates[slot] != 300
                                    && playerStates[slot] != 310 && playerStates[slot] != 320
                                    && (playerStates[slot] < 325 || playerStates[slot] >= 375)
                                    && playerStates[slot] != 380 && (playerStates[slot] < 390
                                    || playerStates[slot] >= 420)) {
                                if (playerStates[slot] == 420) {
                                    playerStates[slot] = 0;
                                } else if ((playerStates[slot] < 1020 || playerStates[slot] >= 1120)
                                        && playerStates[slot] >= 400) {
                                    playerStates[slot] = 0;
                                }
                            }
                        }
                            // The path is 1 left, then 3 down 6 per frame to screenHeight - 40,
                            // then 4 up 4 per frame to 40, then 2 right. After that comes 5 down,
                            // then 6 up, then 1 again. Only the entrance ignores moving.
                            switch (playerY[slot]) {
                                default:
                                    break;
                                case 0:
                                    slotY[slot] += 4;
                                    if (slotY[slot] >= 0 + (playerX[slot] >> 1)) {
                                        playerY[slot] = 1;
                                    }
                                    break;
                                case 1:
                                    if (moving == false) {
                                        break;
                                    }
                                    slotX[slot] -= 2;
                                    if (slotX[slot] <= playerLevels[slot] >> 1) {
                                        playerY[slot] = 3;
                                    }
                                    break;
                                case 2:
                                    if (moving == false) {
                                        break;
                                    }
                                    slotX[slot] += 2;
                                    if (slotX[slot] >= screenWidth - (playerLevels[slot] >> 1)) {
                                        playerY[slot] = 5;
                                    }
                                    break;
                                case 3:
                                    if (moving == false) {
                                        break;
                                    }
                                    slotY[slot] += 6;
                                    if (slotY[slot] > screenHeight - 40) {
                                        playerY[slot] = 4;
                                    }
                                    break;
                                case 4:
                                    if (moving == false) {
                                        break;
                                    }
                                    slotY[slot] -= 4;
                                    if (slotY[slot] < 40) {
                                        playerY[slot] = 2;
                                    }
                                    break;
                                case 5:
                                    if (moving == false) {
                                        break;
                                    }
                                    slotY[slot] += 6;
                                    if (slotY[slot] > screenHeight - 40) {
                                        playerY[slot] = 6;
                                    }
                                    break;
                                case 6:
                                    if (moving == false) {
                                        break;
                                    }
                                    slotY[slot] -= 4;
                                    if (slotY[slot] < 40) {
                                        playerY[slot] = 1;
                                    }
                            }
                        }
                        break;
                    } else if (slotActive[slot]) {
                        if (slot == 1) {
                            slotX[1] = slotX[0] - 60;
                            slotY[1] = slotY[0] + 26;
                        } else if (slot == 2) {
                            slotX[2] = slotX[0] + 60;
                            slotY[2] = slotY[0] + 26;
                        }
                    } else {
                        phases[slot]++;
                        if (phases[slot] >= 20) {
                            playerScores[slot] = 0;
                        }
                    }
                    break;
                case 5:
                    // This case does not check slot == 0, so any slot holding 5 runs the full
                    // schedule with its own counter.
                    if (slotActive[slot]) {
                        int playerStartOffset = 0;
                        
                        // The counter runs from 0..99 (entrance, health pinned) to 100..129
                        // (descends 2 per frame, 60 in all) and then loops 150..449. Phase jumps
                        // move it to 1000, 2000 and 3000. Each phase starts with 20 idle frames
                        // before its first branch.
                        playerStates[slot]++;
                        if (playerStates[slot] < 100) {
                            playerStartOffset = Math.abs(random.nextInt() % 16) + 16;
                            // % 17 gives 0..16, so the spawn offset runs -8..8 around the centre.
                            int xoffset = Math.abs(random.nextInt() % 17) - 8;
                            addBullet(6, screenWidth / 2 + xoffset, -10, SIN_TABLE[playerStartOffset] * 8, COS_TABLE[playerStartOffset] * 8);
                            if (difficulty != 1) {
                                playerStartOffset = Math.abs(random.nextInt() % 16) + 16;
                                xoffset = Math.abs(random.nextInt() % 17) - 8;
                                addBullet(6, screenWidth / 2 + xoffset, -10, SIN_TABLE[playerStartOffset] * 8, COS_TABLE[playerStartOffset] * 8);
                            }
                            // Health is pinned to maxHp while the counter is below 100. Damage
                            // taken during the entrance is discarded and cannot trip the phase
                            // checks below.
                            playerHp[slot] = maxHp;
                            moving = false;
                        } else if (playerStates[slot] >= 100 && playerStates[slot] < 130) {
                            slotY[slot] += 2;
                            playerStartOffset = Math.abs(random.nextInt() % 16) + 16;
                            int xoffset = Math.abs(random.nextInt() % 17) - 8;
                            addBullet(5, slotX[slot] + xoffset, slotY[slot], SIN_TABLE[playerStartOffset] * 8, COS_TABLE[playerStartOffset] * 8);
                            if (difficulty != 1) {
                                playerStartOffset = Math.abs(random.nextInt() % 16) + 16;
                                xoffset = Math.abs(random.nextInt() % 17) - 8;
                                addBullet(5, slotX[slot] + xoffset, slotY[slot], SIN_TABLE[playerStartOffset] * 8, COS_TABLE[playerStartOffset] * 8);
                            }
                            moving = false;
                        } else if (playerStates[slot] >= 150 && playerStates[slot] < 200) {
                            playerStartOffset = Math.abs(random.nextInt() % 16) + 16;
                            addBullet(0, slotX[slot], slotY[slot], SIN_TABLE[playerStartOffset] * 4, COS_TABLE[playerStartOffset] * 4);
                            playerStartOffset = Math.abs(random.nextInt() % 16) + 16;
                            addBullet(0, slotX[slot], slotY[slot], SIN_TABLE[playerStartOffset] * 4, COS_TABLE[playerStartOffset] * 4);
                            playerStartOffset = Math.abs(random.nextInt() % 16) + 16;
                            if (difficulty == 1) {
                                addBullet(0, slotX[slot], slotY[slot], SIN_TABLE[playerStartOffset] * 4, COS_TABLE[playerStartOffset] * 4);
                            } else {
                                addBullet(1, slotX[slot], slotY[slot], SIN_TABLE[playerStartOffset] * 4, COS_TABLE[playerStartOffset] * 4);
                            }
                        } else if (playerStates[slot] >= 205 && playerStates[slot] < 215) {
                            addBullet(4, slotX[slot], slotY[slot], 0, 120);
                            moving = false;
                        } else if (playerStates[slot] >= 220 && playerStates[slot] < 270) {
                            if (playerStates[slot] % 6 == 0) {
                                addBullet(7, slotX[slot], slotY[slot], 48, 16);
                            } else if (playerStates[slot] % 6 == 3) {
                                addBullet(7, slotX[slot], slotY[slot], -48, 16);
                            }
                        } else if (playerStates[slot] >= 300 && playerStates[slot] < 310) {
                            addBullet(4, slotX[slot], slotY[slot], 0, 120);
                            moving = false;
                        } else if (playerStates[slot] >= 320 && playerStates[slot] < 370) {
                            if (playerStates[slot] % 10 == 0) {
                                for (int zy = 0; zy < 32; zy += 2) {
                                    addBullet(1, slotX[slot], slotY[slot] + 10, SIN_TABLE[zy] * 6, COS_TABLE[zy] * 6);
                                }
                            } else if (playerStates[slot] % 10 == 5) {
                                for (int zy = 1; zy < 32; zy += 2) {
                                    addBullet(1, slotX[slot], slotY[slot] + 10, SIN_TABLE[zy] * 6, COS_TABLE[zy] * 6);
                                }
                            }
                        } else if (playerStates[slot] >= 375 && playerStates[slot] < 385) {
                            addBullet(4, slotX[slot], slotY[slot], 0, 120);
                            moving = false;
                        } else if (playerStates[slot] >= 390 && playerStates[slot] < 438) {
                            // (state - 390) % 16 gives 0..15, so indices stay in 16..31. The side
                            // comes from state % 32. For example, 390 gives offset 0 and 390 % 32
                            // = 6 <= 16, so the first value is negated; 401 gives offset 11 and
                            // 401 % 32 = 17, so it is not.
                            playerStartOffset = (playerStates[slot] - 390) % 16;
                            int[] type = new int[]{9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9};
                            if (playerStates[slot] % 32 <= 16) {
                                addBullet(type[playerStartOffset], slotX[slot], slotY[slot], -SIN_TABLE[playerStartOffset + 16] * 6, COS_TABLE[playerStartOffset + 16] * 6);
                            } else {
                                addBullet(type[playerStartOffset], slotX[slot], slotY[slot], SIN_TABLE[playerStartOffset + 16] * 6, COS_TABLE[playerStartOffset + 16] * 6);
                            }
                            moving = false;
                        } else if (playerStates[slot] >= 440 && playerStates[slot] < 450) {
                            addBullet(4, slotX[slot], slotY[slot], 0, 120);
                            moving = false;
                        } else if (playerStates[slot] == 450) {
                            // 450 returns the counter to 150, not to the entrance.
                            playerStates[slot] = 150;
                        } else if (playerStates[slot] >= 1020 && playerStates[slot] < 1120) {
                            if (difficulty == 1) {
                                if (playerStates[slot] % 10 == 0) {
                                    // On difficulty 1 the target is marked on multiples of 10 from
                                    // 1020 to 1110. The type 8 bullet spawns 5 frames later at the
                                    // marked point, not at the player's current position.
                                    // allPlayersDone and playerTimers stay set in between.
                                    allPlayersDone = true; 
                                    beamX = playerX2;
                                    beamY = playerY2;
                                    playerTimers[slot] = 1;
                                }
                                if (playerStates[slot] % 10 == 5) {
                                    addBullet(8, beamX, beamY, 0, 0);
                                    allPlayersDone = false;
                                    playerTimers[slot] = 0;
                                }
                            } else {
                                // On other difficulties the marker is set every 5 frames and the
                                // spawn comes 4 frames later, so one marker is always closed
                                // before the next opens.
                                if (playerStates[slot] % 5 == 0) {
                                    allPlayersDone = true;
                                    beamX = playerX2;
                                    beamY = playerY2;
                                    playerTimers[slot] = 1;
                                }
                                if (playerStates[slot] % 5 == 4) {
                                    addBullet(8, beamX, beamY, 0, 0);
                                    allPlayersDone = false;
                                    playerTimers[slot] = 0;
                                }
                            }
                            moving = false;
                        } else if (playerStates[slot] >= 1130 && playerStates[slot] < 1230) {
                            // && binds before ||. 1130 always fires one aimed type 11 shot. On
                            // other difficulties one more fires at 1140, 1160 and so on up to
                            // 1220.
                            if (playerStates[slot] == 1130 || difficulty != 1 && playerStates[slot] % 20 == 0) {
                                aimOffset = computeStepVector(slotX[slot], slotY[slot], playerX2, playerY2, 4);
                                addBullet(11, slotX[slot], slotY[slot], aimOffset[0], aimOffset[1]);
                            }
                            if (playerStates[slot] % 10 == 0) {
                                for (int zy = 0; zy < 32; zy += 2) {
                                    addBullet(9, slotX[slot], slotY[slot] + 10, SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                }
                            }
                        } else if (playerStates[slot] >= 1240 && playerStates[slot] < 1340) {
                            // Six of every 20 frames fire sideways and freeze movement:
                            // 1240..1245, 1260..1265 and so on. On difficulty 1 the shot goes only
                            // toward the centre.
                            if (playerStates[slot] % 20 <= 5) {
                                if (difficulty == 1) {
                                    if (slotX[slot] < screenWidth / 2) {
                                        addBullet(7, slotX[slot], slotY[slot], 96, 32);
                                    } else {
                                        addBullet(7, slotX[slot], slotY[slot], -96, 32);
                                    }
                                } else {
                                    addBullet(7, slotX[slot], slotY[slot], 96, 32);
                                    addBullet(7, slotX[slot], slotY[slot], -96, 32);
                                }
                                moving = false;
                            }
                            if (playerStates[slot] % 5 == 0) {
                                addBullet(4, slotX[slot] - 4, slotY[slot], 0, 100);
                                addBullet(4, slotX[slot] + 4, slotY[slot], 0, 100);
                            }
                        } else if (playerStates[slot] == 1340) {
                            // The counter returns to 1000, so each loop restarts with the 20 idle
                            // frames.
                            playerStates[slot] = 1000;
                        } else if (playerStates[slot] >= 2020 && playerStates[slot] < 2120) {
                            // Marks are set at 2020, 2040 ... 2100. Each spawns 19 frames later as
                            // a type 8 bullet plus a 16-bullet ring at the marked point.
                            if (playerStates[slot] % 20 == 0) {
                                allPlayersDone = true;
                                beamX = playerX2;
                                beamY = playerY2;
                                playerTimers[slot] = 2;
                                if (difficulty != 1) {
                                    for (int zy = 0; zy < 32; zy += 2) {
                                        addBullet(9, slotX[slot], slotY[slot], SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                    }
                                }
                            }
                            // The ring is the same on both difficulty paths.
                            if (playerStates[slot] % 20 == 19) {
                                addBullet(8, beamX, beamY, 0, 0);
                                for (int zy = 0; zy < 32; zy += 2) {
                                    if (difficulty == 1) {
                                        addBullet(9, beamX, beamY, SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                    } else {
                                        addBullet(9, beamX, beamY, SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                    }
                                }
                                allPlayersDone = false;
                                playerTimers[slot] = 0;
                            }
                            moving = false;

                        } else if (playerStates[slot] >= 2140 && playerStates[slot] < 2240) {
                            if(playerStates[slot] % 20 == 0) {
                                aimOffset = computeStepVector(slotX[slot], slotY[slot], playerX2, playerY2, 6);
                                addBullet(10, slotX[slot], slotY[slot], aimOffset[0], aimOffset[1]);
                            }
                            if (playerStates[slot] % 20 == 10) {
                                for (int zy = 16; zy < 32; zy += 2) {
                                    addBullet(0, slotX[slot], slotY[slot] + 10, SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                }
                                if (difficulty != 1) {
                                    for (int zy = 17; zy < 32; zy += 2) {
                                        addBullet(1, slotX[slot], slotY[slot] + 10, SIN_TABLE[zy] * 3, COS_TABLE[zy] * 3);
                                    }
                                } 
                            }

                        } else if (playerStates[slot] == 2240) {
                            // The counter returns to 2000, again with 20 idle frames before 2020.
                            playerStates[slot] = 2000;
                        } else if (playerStates[slot] >= 3020) {
                            if (difficulty == 1) {

                                if (playerStates[slot] >= 3020 && playerStates[slot] < 3220) {
                                    if (playerStates[slot] % 2 == 0) {
                                        int type = Math.abs(random.nextInt() % 8);
                                        addBullet(9, slotX[slot], slotY[slot] + 10, SIN_TABLE[type] * 6, COS_TABLE[type] * 6);
                                        addBullet(9, slotX[slot], slotY[slot] + 10, SIN_TABLE[type + 8] * 6, COS_TABLE[type + 8] * 6);
                                        addBullet(9, slotX[slot], slotY[slot] + 10, SIN_TABLE[type + 16] * 6, COS_TABLE[type + 16] * 6);
                                        addBullet(9, slotX[slot], slotY[slot] + 10, SIN_TABLE[type + 24] * 6, COS_TABLE[type + 24] * 6);
                                    } 

                                } else if (playerStates[slot] >= 3220 && playerStates[slot] < 3420) {
                                    // nextInt() % screenWidth needs screenWidth > 0. The x value
                                    // lands in 0..screenWidth - 1 along y = 0, one bullet per
                                    // frame.
                                    addBullet(4, Math.abs(random.nextInt() % (screenWidth)), 0, 0, 60);

                                } else if (playerStates[slot] == 3430) {
                                    addBullet(10, slotX[slot], slotY[slot], 0, 60);
                                    addBullet(10, slotX[slot] - 12, slotY[slot], 0, 60);
                                    addBullet(10, slotX[slot] + 12, slotY[slot], 0, 60);
                                    addBullet(10, slotX[slot] - 12, slotY[slot], -42, 42);
                                    addBullet(10, slotX[slot] + 12, slotY[slot], 42, 42);
                                    moving = false;

                                } else if (playerStates[slot] >= 3440 && playerStates[slot] < 3540) {
                                    if (playerStates[slot] % 2 == 0) {
                                        // The rotation advances one index every 2 frames. For
                                        // example, 3446 gives (6 / 2) % 8 = 3, so the indices are
                                        // 3, 11, 19 and 27.
                                        int type = ((playerStates[slot] - 3440) / 2) % 8;
                                        addBullet(9, slotX[slot], slotY[slot] + 10, SIN_TABLE[type] * 6, COS_TABLE[type] * 6);
                                        addBullet(9, slotX[slot], slotY[slot] + 10, SIN_TABLE[type + 8] * 6, COS_TABLE[type + 8] * 6);
                                        addBullet(9, slotX[slot], slotY[slot] + 10, SIN_TABLE[type + 16] * 6, COS_TABLE[type + 16] * 6);
                                        addBullet(9, slotX[slot], slotY[slot] + 10, SIN_TABLE[type + 24] * 6, COS_TABLE[type + 24] * 6);
                                    } 
                                } else if (playerStates[slot] >= 3540 && playerStates[slot] < 3640) {
                                    if (playerStates[slot] % 2 == 0) {
                                        int type = ((playerStates[slot] - 3540) / 2) % 8;
                                        // Both values are negated, so each shot reverses the
                                        // matching direction of the previous span.
                                        addBullet(9, slotX[slot], slotY[slot] + 10, -SIN_TABLE[type] * 6, -COS_TABLE[type] * 6);
                                        addBullet(9, slotX[slot], slotY[slot] + 10, -SIN_TABLE[type + 8] * 6, -COS_TABLE[type + 8] * 6);
                                        addBullet(9, slotX[slot], slotY[slot] + 10, -SIN_TABLE[type + 16] * 6, -COS_TABLE[type + 16] * 6);
                                        addBullet(9, slotX[slot], slotY[slot] + 10, -SIN_TABLE[type + 24] * 6, -COS_TABLE[type + 24] * 6);
                                    }
                                } else if (playerStates[slot] == 3640) {
                                    // On difficulty 1 the final phase loops 3020..3639 with no end
                                    // state.
                                    playerStates[slot] = 3020;
                                }
                            } else {
                                if (playerStates[slot] >= 3020 && playerStates[slot] < 3220) {
                                    if (playerStates[slot] % 20 == 0) {
                                        for (int zy = 0; zy < 32; zy += 2) {
                                            addBullet(9, slotX[slot], slotY[slot], SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                        }
                                    }
                                    if (playerStates[slot] % 20 == 10) {
                                        // This steps by 1 from 1, so it fires 31 bullets, against
                                        // 16 on the multiples of 20.
                                        for (int zy = 1; zy < 32; zy++) {
                                            addBullet(9, slotX[slot], slotY[slot], SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                        }
                                    }
                                    if (playerStates[slot] % 20 == 0) {
                                        aimOffset = computeStepVector(slotX[slot], slotY[slot], playerX2, playerY2, 6);
                                        addBullet(10, slotX[slot], slotY[slot], aimOffset[0], aimOffset[1]);
                                    }
                                } else if (playerStates[slot] >= 3240 && playerStates[slot] < 3304) {
                                    // type runs 0..63, and % 32 wraps it. Four sign combinations
                                    // on two indices 8 apart give 8 streams that rotate one step
                                    // per frame.
                                    int type = playerStates[slot] - 3240;
                                    addBullet(9, slotX[slot], slotY[slot], SIN_TABLE[type % 32] * 6, COS_TABLE[type % 32] * 6);
                                    addBullet(9, slotX[slot], slotY[slot], -SIN_TABLE[type % 32] * 6, COS_TABLE[type % 32] * 6);
                                    addBullet(9, slotX[slot], slotY[slot], SIN_TABLE[type % 32] * 6, -COS_TABLE[type % 32] * 6);
                                    addBullet(9, slotX[slot], slotY[slot], -SIN_TABLE[type % 32] * 6, -COS_TABLE[type % 32] * 6);
                                    addBullet(9, slotX[slot], slotY[slot], SIN_TABLE[(type + 8) % 32] * 6, COS_TABLE[(type + 8) % 32] * 6);
                                    addBullet(9, slotX[slot], slotY[slot], -SIN_TABLE[(type + 8) % 32] * 6, COS_TABLE[(type + 8) % 32] * 6);
                                    addBullet(9, slotX[slot], slotY[slot], SIN_TABLE[(type + 8) % 32] * 6, -COS_TABLE[(type + 8) % 32] * 6);
                                    addBullet(9, slotX[slot], slotY[slot], -SIN_TABLE[(type + 8) % 32] * 6, -COS_TABLE[(type + 8) % 32] * 6);
                                    // The value 3239 accounts for the next frame's increment, so
                                    // the spin restarts at 3240 and repeats.
                                    if (playerStates[slot] == 3303) {
                                        playerStates[slot] = 3239;
                                    }
                                } else if (playerStates[slot] == 3310) {
                                    playerStates[slot] = 3020;
                                }
                            }
                        }
                        // Each lost quarter of health moves the boss on to its next phase
                        if (playerHp[slot] < (maxHp / 4) * 3 && playerStates[slot] < 1000) {
                            // Each threshold divides before it multiplies. With maxHp = 100 the
                            // thresholds are 75, 50 and 25, but with maxHp = 10 the division gives
                            // 10 / 4 = 2, so they become 6, 4 and 2. Each check only moves the
                            // counter forward, so the loops back to 1000 and 2000 never trigger it
                            // again. One large hit can pass all three checks in the same frame and
                            // land on 3000.
                            playerStates[slot] = 1000;
                            // Clearing the timer and the flag here drops any beam marker set in
                            // the old phase. Its spawn frame will never come once the counter has
                            // jumped.
                            playerTimers[slot] = 0;
                            allPlayersDone = false;
                        }
                        if (playerHp[slot] < (maxHp / 4) * 2 && playerStates[slot] < 2000) {
                            playerStates[slot] = 2000;
                            playerTimers[slot] = 0;
                            allPlayersDone = false;
                        }
                        if (playerHp[slot] < (maxHp / 4) * 1 && playerStates[slot] < 3000) {
                            playerStates[slot] = 3000;
                            playerTimers[slot] = 0;
                            allPlayersDone = false;
                        }
                        // State 0 moves left and state 1 moves right, 4 per frame, or 1 per frame
                        // once the counter reaches 3000. The side limits are the same as in the
                        // other cases.
                        switch (playerY[slot]) {
                        case 0:
                            if (moving == false) {
                                break;
                            }
                            if (playerStates[slot] >= 3000) {
                                slotX[slot]--;
                            } else {
                                slotX[slot] -= 4;
                            }
                            if (slotX[slot] <= playerLevels[slot] / 2) {
                                playerY[slot] = 1;
                            }
                            break;
                        case 1:
                            if (moving == false) {
                                break;
                            }
                            if (playerStates[slot] >= 3000) {
                                slotX[slot]++;
                            } else {
                                slotX[slot] += 4;
                            }
                            if (slotX[slot] >= screenWidth - playerLevels[slot] / 2) {
                                playerY[slot] = 0;
                            }
                            break;
                        }
                        break;
                    } else {
                        // While inactive, slots 1..4 are cleared every frame. The end waits for
                        // both 20 frames and activeEnemies <= 0.
                        hurtTimer = 10;
                        slotActive[1] = false;
                        slotActive[2] = false;
                        slotActive[3] = false;
                        slotActive[4] = false;
                        phases[slot]++;
                        if (phases[slot] / 4 >= 5 && activeEnemies <= 0) {
                            playerScores[slot] = 0;
                            bonusActive = true;
                        }
                    }
                // Case 5 reaches here without a break; this only leaves the switch.
                default:
                    break;
            }
        }

    }

}
