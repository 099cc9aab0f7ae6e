import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable, CommandListener {

    public String[] itemInfo = {"卡秋:", "妖姬:"};

    // ----- 画像関連 -----
    public Image[] item_0 = new Image[3];
    public int loadTicks;
    public Image[] extraImages = new Image[2];
    private final int canvasWidth;
    private final int canvasHeight;
    public Image number;
    public Image bh;
    public Image map;
    public Image[] frameImages;
    public boolean stageClear;
    public boolean[] switchFlags;
    public int[] counters;
    public Image[] effImg;
    public Image life;
    public Image icon;
    public Image[] optionImages;
    // パワーアイテム
    public Image powerImage;
    public int cursor;
    public Image[] pImages;
    public boolean active;
    // ポーズフラグ
    public boolean pauseFlg;
    public boolean playing;
    public boolean shown;
    public boolean imagesLoaded;
    public Image[] shootImg3;
    public int index;
    public int[] in1;
    public int[] jsCount;
    public int[] type320;
    // マップの背景画像一覧（mapNum 1-4 に対応）
    public Image[] map_image;
    public int fieldWidth;
    public int screenHeight;

    // 残機ボーナスのスコア閾値
    public static final int[] BOSS_BONUS = {
        50000, 100000, 200000, 300000, 500000, 1000000
    };

    // ----- フェーズ制御 -----
    // 初期表示シーン
    public static int phase = 6;
    // 読み込みステップ
    public static int loadPhase = 0;
    // 汎用カウンタ
    public static int counter = 0;
    // ボス撃破後の待機カウンタ
    public static int clearWaitCounter = 0;

    public Image[] zeye;
    public Image[] baseImage;
    public Image[] shootImg;
    public Image[] shootImg2;

    public static boolean flag = true;
    public static int titleCounter;
    public static int titleCursor;

    /**
     * This is the in-use flag of the 30-slot shell pool filled by addSlot.
     */
    public static boolean[] shellFlg = new boolean[30];
    public int[] mamaX;
    public static int[] shellType = new int[30];
    public static int[] checkCount3 = new int[30];
    public static int[] checkCount4 = new int[30];
    public static int[] shootCount2 = new int[30];
    public static int[] checkCount = new int[30];
    public static int[] checkCount2 = new int[30];

    // 敵出現間隔タイマー
    public static int enemyDirY;

    // ----- 敵データ配列（最大30体） -----
    public static int[] enemySpeed = new int[30];
    // 敵の有効フラグ
    public static boolean[] in = new boolean[30];
    /**
     * Each enemy array has 30 slots and shares its index with the others; spawnEnemy fills one
     * index in all of them at once.
     */
    public static int[] directionY_0 = new int[30];
    public static int[] typeX2 = new int[30];
    public static int[] typeY2 = new int[30];
    public static int[] image_X = new int[30];
    public static int[] shootCount = new int[30];
    public static int[] directionX_1 = new int[30];
    public static int[] directionY_1 = new int[30];
    public static int[] enemy = new int[30];
    public static int[] enemyScore = new int[30];
    public static int listCount = 0;

    /**
     * This is the in-use flag of the 100-slot bullet pool filled by addBullet. flyX and flyY hold
     * tenths of a pixel.
     */
    public static boolean[] check1 = new boolean[100];
    public static int[] enemyType = new int[100];
    public static int[] flyX = new int[100];
    public static int[] flyY = new int[100];
    public static int[] flyDirX = new int[100];
    public static int[] flyDirY = new int[100];
    public static int[] flyCounter = new int[100];

    /**
     * Valid stages are 1–5. checkEnemyCount throws for any other value.
     */
    public static int mapNum = 1;
    /**
     * Holds the running score: addScore adds to it, caps it and compares it with bestScore.
     */
    public static int hudAnimFrame = 0;
    public static int bestScore = 0;
    // 次の残機ボーナス判定用インデックス
    public static int flash2 = 0;
    public static int spawnCount = 0;
    public static int killCount = 0;
    public static int lives = 3;
    public static boolean bossKilled = false;
    public static boolean gameWon = false;
    public static int cannonDir = 0;
    // 敵沸きグループ進行インデックス
    public static int cCount = 0;
    // フラッシュカウンタ（残機獲得演出）
    public static int flash = 0;
    public static int endingCounter = 0;

    public void bossMode() {

        switch (phase) {


            // ================================================================
            // フェーズ 0：画像の読み込み（複数フレームに分散）
            // ================================================================
            case 0:
                try {
                    // loadPhase 0 only advances the counter. Steps 1–21 run the first batch, and
                    // step 22 loads the rest and leaves the screen.
                    if (loadPhase != 0) {
                        if (loadPhase >= 1 && loadPhase < 22) {
                            number = Image.createImage("/number.png");
                            bh = Image.createImage("/blue.png");
                            map = Image.createImage("/bluepoint.png");
                            for (int i = 0; i < item_0.length; i++) {
                                item_0[i] = Image.createImage("/item" + i + ".png");
                            }
                            if (shootImg[0] == null) {
                                shootImg[0] = Image.createImage("/tshot0.png");
                            }
                            if (shootImg[1] == null) {
                                shootImg[1] = Image.createImage("/tshot4.png");
                            }
                            // Loop index i fills shootImg[5]..shootImg[16]. With shootImg[21] and
                            // [22] below, shootImg needs at least 23 slots.
                            for (int i = 0; i < 12; i++) {
                                if (i + 5 == 5) shootImg[5] = Image.createImage("/tshot5.png");
                                else if (i + 5 == 6) shootImg[6] = Image.createImage("/tshot6.png");
                                else if (i + 5 == 7) shootImg[7] = Image.createImage("/tshot7.png");
                                else if (i + 5 == 8) shootImg[8] = Image.createImage("/tshot8.png");
                                else if (i + 5 == 9) shootImg[9] = Image.createImage("/tshot9.png");
                                else if (i + 5 == 10) shootImg[10] = Image.createImage("/tshot10.png");
                                else if (i + 5 == 11) shootImg[11] = Image.createImage("/tshot11.png");
                                else if (i + 5 == 12) shootImg[12] = Image.createImage("/tshot12.png");
                                else if (i + 5 == 13) shootImg[13] = Image.createImage("/tshot13.png");
                                else if (i + 5 == 14) shootImg[14] = Image.createImage("/tshot14.png");
                                else if (i + 5 == 15) shootImg[15] = Image.createImage("/tshot15.png");
                                else if (i + 5 == 16) shootImg[16] = Image.createImage("/tshot16.png");
                            }
                            if (shootImg2[0] == null) {
                                shootImg2[0] = Image.createImage("/enemyshot0.png");
                            }
                            if (shootImg2[1] == null) {
                                shootImg2[1] = Image.createImage("/enemyshot1.png");
                            }
                            if (shootImg2[2] == null) {
                                shootImg2[2] = Image.createImage("/enemyshot2.png");
                            }
                            if (life == null) {
                                life = Image.createImage("/lifeicon.png");
                            }
                            if (powerImage == null) {
                                powerImage = Image.createImage("/power.png");
                            }
                        } else {
                            shootImg[21] = Image.createImage("/tshot1.png");
                            shootImg[22] = Image.createImage("/tshot3.png");
                            for (int i = 0; i < 6; i++) {
                                effImg[i] = Image.createImage("/mb" + i + ".png");
                            }
                            for (int i = 0; i < shootImg3.length; i++) {
                                shootImg3[i] = Image.createImage("/eb" + i + ".png");
                            }
                            icon = Image.createImage("/bombicon.png");
                            // The last pImages slot is left unloaded.
                            for (int i = 0; i < pImages.length - 1; i++) {
                                pImages[i] = Image.createImage("/p" + i + ".png");
                            }
                            // Indices 4 and 6 are skipped, so zeye[4] and zeye[6] are never loaded
                            // here. zeye needs at least 9 slots.
                            for (int i = 0; i < 9; i++) {
                                if (i != 4 && i != 6) zeye[i] = Image.createImage("/z" + i + ".png");
                            }
                            // A collection is requested before imagesLoaded is set and the screen
                            // changes.
                            System.gc();
                            imagesLoaded = true;
                            changeScreen(2);
                        }
                    }
                    // An exception jumps past this increment, so the same step is retried on the
                    // next call rather than skipped.
                    loadPhase++;
                } catch (Exception e) {
                }
                break;

            // ================================================================
            // フェーズ 1：20フレーム待機してから画面 2 へ
            // ================================================================
            case 1:
                // counter is not reset here before the screen change.
                counter++;
                if (counter >= 20) {
                    changeScreen(2);
                }
                break;




            // ================================================================
            // フェーズ 7：ステージ画像の読み込み
            // ================================================================
            case 7:
                try {
                    if (loadPhase != 0) {
                        // Steps 1–22 load stage data; step 23 switches to the main game.
                        if (loadPhase >= 1 && loadPhase < 23) {
                            if (mapNum == 1) {
                                if (map_image[0] == null) {
                                    map_image[0] = loadImage("/bg0.png");
                                }
                            } else if (mapNum == 2) {
                                // Earlier stages' backgrounds are dropped before the new one
                                // loads, so only one background is held at a time.
                                map_image[0] = null;
                                System.gc(); // 即座にGCを促す
                                if (map_image[1] == null) {
                                    map_image[1] = loadImage("/bg1.png");
                                }
                                if (baseImage[2] == null) {
                                    baseImage[2] = Image.createImage("/boss2.png");
                                }
                                if (baseImage[3] == null) {
                                    baseImage[3] = Image.createImage("/boss3.png");
                                }

                            } else if (mapNum == 3) {
                                for (int i = 0; i < 2; i++) {
                                    map_image[i] = null;
                                    System.gc(); // 即座にGCを促す
                                }
                                if (map_image[2] == null) {
                                    map_image[2] = loadImage("/bg2.png");
                                }
                            } else if (mapNum == 4) {
                                for (int i = 0; i < 3; i++) {
                                    map_image[i] = null;
                                    System.gc(); // 即座にGCを促す
                                }
                                if (map_image[3] == null) {
                                    map_image[3] = loadImage("/bg3.png");
                                }
                            }
                            // Stage k uses boss images baseImage[2k-2] and baseImage[2k-1]. Stage
                            // 5 loads neither a background nor boss images here.
                            if (mapNum == 1) {
                                // Each inner try keeps a missing boss image from skipping the
                                // loadPhase increment.
                                try {
                                    if (baseImage[0] == null) {
                                        baseImage[0] = Image.createImage("/boss0.png");
                                    }
                                    if (baseImage[1] == null) {
                                        baseImage[1] = Image.createImage("/boss1.png");
                                    }
                                } catch (Exception ex) {
                                }
                            } else if (mapNum == 2) {
                                try {
                                    if (baseImage[2] == null) {
                                        baseImage[2] = Image.createImage("/boss2.png");
                                    }
                                    if (baseImage[3] == null) {
                                        baseImage[3] = Image.createImage("/boss3.png");
                                    }
                                } catch (Exception ex) {
                                }
                            } else if (mapNum == 3) {
                                try {
                                    if (baseImage[4] == null) {
                                        baseImage[4] = Image.createImage("/boss4.png");
                                    }
                                    if (baseImage[5] == null) {
                                        baseImage[5] = Image.createImage("/boss5.png");
                                    }
                                } catch (Exception ex) {
                                }
                            } else if (mapNum == 4) {
                                try {
                                    if (baseImage[6] == null) {
                                        baseImage[6] = Image.createImage("/boss6.png");
                                    }
                                    if (baseImage[7] == null) {
                                        baseImage[7] = Image.createImage("/boss7.png");
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        } else {
                            changeScreen(8);
                        }
                    }
                    loadPhase++;

                } catch (Exception e) {
                }
                // loadTicks advances even when a step threw, unlike loadPhase.
                loadTicks++;
                break;


            // ================================================================
            // フェーズ 8：メインゲーム
            // ================================================================
            case 8:

                // While paused, the whole game tick is skipped, including spawn timers and
                // end-of-stage countdowns.
                if (!pauseFlg) {
                    tickCounters();
                    updateBullets();
                    updateEnemyMovement();
                    applyTouchShot();
                    killAllEnemies();
                    updateSprites();
                    // Mode 2 is reached only after the wave list ends and the 45-tick wait
                    // finishes.
                    if (cannonDir == 2) {
                        updateSlots();
                    } else {
                        updateSlots2();
                    }
                    updateGame();
                    collidePlayer();


                    switch (cannonDir) {
                        case 0:
                            // 敵生成処理
                            enemyDirY--;
                            if (enemyDirY <= 0) {
                                // 次の敵をセット
                                checkEnemyCount();
                                // A new wave entry is read every 14 ticks.
                                enemyDirY = 14;
                            }
                            break;

                        case 1:
                            listCount++;
                            // listCount is not reset here, so it must start below 45 for the wait
                            // to last.
                            if (listCount >= 45) {
                                cannonDir = 2;
                                releaseTitleImages();
                                setupStage(mapNum);
                            }
                            break;

                        default:
                            break;
                    }
                    if (!gameWon) {
                        if (bossKilled) {

                            clearWaitCounter++;
                            // After 15 ticks, the current stage's boss images are released before
                            // leaving the screen.
                            if (clearWaitCounter >= 15) {
                                if (mapNum == 1) {
                                    if (baseImage[0] != null) {
                                        baseImage[0] = null;
                                    }
                                    if (baseImage[1] != null) {
                                        baseImage[1] = null;
                                    }
                                } else if (mapNum == 2) {
                                    if (baseImage[2] != null) {
                                        baseImage[2] = null;
                                    }
                                    if (baseImage[3] != null) {
                                        baseImage[3] = null;
                                    }
                                } else if (mapNum == 3) {
                                    if (baseImage[4] != null) {
                                        baseImage[4] = null;
                                    }
                                    if (baseImage[5] != null) {
                                        baseImage[5] = null;
                                    }
                                } else if (mapNum == 4) {
                                    if (baseImage[6] != null) {
                                        baseImage[6] = null;
                                    }
                                    if (baseImage[7] != null) {
                                        baseImage[7] = null;
                                    }
                                }
                                System.gc(); // 即座にGCを促す
                                if (stageClear) {
                                    playing = false;
                                    changeScreen(9);
                                } else {
                                    changeScreen(15);
                                }
                            }
                        }
                    } else {
                        endingCounter++;
                        // The ending is held for 50 ticks before returning to screen 2.
                        if (endingCounter >= 50) {
                            playing = false;
                            changeScreen(2);
                        }
                    }

                }
                break;

            default:
                break;
        }

    }

    public void checkEnemyCount() {
        int[] waveList = null;

        switch (mapNum) {
            case 1:
                waveList = new int[]{0, 6, 0, 4, 0, 5, 0, 1, 0, 8, 0, 0, 0, 0, 1, 0, 7, 0, 9, 0, 2, 0, 0, 3, 0, 0, 8, 0, 0, 22, 0, 22, 0, 0, 2, 0,
                        0, 22, 1, 0, 0, 5, 0, 0, 4, 0, 0, 0, 16, 0, 0, 6, 0, 0, 1, 0, 4, 0, 5, 0, 0, 7, 0, 0, 9, 0, 0, 2, 0, 0, 6, 0, 0, 7, 0, 12, 0, 0, 0, 0, 0, 0};
                break;
            case 2:
                waveList = new int[]{0, 0, 3, 0, 0, 14, 0, 0, 3, 0, 0, 1, 0, 0, 15, 0, 9, 0, 0, 5, 0, 4, 0, 5, 0, 0, 9, 0, 0, 13, 0, 0, 3, 0, 0, 6, 0,
                        0, 7, 0, 0, 22, 0, 0, 0, 5, 0, 0, 18, 0, 0, 2, 0, 0, 5, 0, 0, 7,
                        0, 0, 0, 0};

                break;
            case 3:
                waveList = new int[]{0, 0, 20, 0, 0, 2, 0, 5, 0, 0, 7, 0, 0, 9, 0, 10, 0, 0, 5, 0, 0, 18, 0, 0, 20, 0, 0, 13, 9, 0, 1, 0, 14, 0, 0, 6, 0, 16, 0, 0, 18, 0, 0, 5, 0, 1, 0, 14, 0, 0, 0, 0, 0};
                break;
            case 4:
                waveList = new int[]{0, 0, 14, 0, 0, 0, 4, 0, 0, 10, 0, 0, 0, 0, 18, 0, 0, 0, 8, 9, 0, 0, 0, 13, 0, 0, 0, 4, 0, 0, 0, 5, 0, 0,
                        0, 4, 0, 0, 0, 5, 0, 16, 0, 0, 0, 14, 0, 0, 0, 19, 0, 0, 0, 17, 0, 0, 0, 2, 0, 0, 0, 2, 0, 0, 0, 1, 0, 18, 0, 1, 0, 0, 0, 10, 0, 0,
                        0, 0, 3, 0, 0, 0, 0, 0, 0
                };
                break;
            case 5:
                waveList = new int[]{0, 0, 13, 0, 14, 0, 15, 0, 16, 0, 0, 15, 0, 16, 0, 17, 18, 0, 0, 13, 17,
                        0, 19, 0, 19, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
                };
                break;
            default:
                waveList = null;
                break;
        }

        // One entry is consumed per call, and a zero entry spawns nothing, so zeros act as pauses
        // of one 14-tick interval. For example, stage 1 starts with 0, 6, so its first group
        // appears on the second call. A mapNum outside 1–5 leaves waveList null and this line
        // throws.
        spawnWave(waveList[cCount]);
        cCount++;
        // When the list runs out, the stage switches to the 45-tick countdown in bossMode. Only
        // enemy slots 0–19 have their in flag cleared here; slots 20–29 keep theirs.
        if (cCount >= waveList.length) {
            cannonDir = 1;

            for (int i = 0; i < 20; i++) {
                in[i] = false;
            }
        }
    }

    // 次のステージへ（5 の次は 1 に戻る）
    public void nextStage() {
        // Stage 5 wraps back to stage 1.
        mapNum++;
        if (mapNum > 5) {
            mapNum = 1;
        }
        resetState();
    }

    //撃破敵処理
    public void killEnemy(int i) {

        // Zeroing enemySpeed is half of what makes the slot reusable in spawnEnemy.
        enemySpeed[i] = 0;
        killCount++;

    }

    public void addScore(int score) {
        hudAnimFrame += score;
        // スコア上限キャップ（8桁）
        if (hudAnimFrame > 99999999) {
            hudAnimFrame = 99999999;
        }
        // ハイスコア更新
        if (bestScore < hudAnimFrame) {
            bestScore = hudAnimFrame;

        }

        try {
            // At most one threshold is passed per call. If a single score jumps from 40,000 to
            // 120,000, one life is awarded now, and the second comes on the next addScore call.
            // The length check stops the index at 6.
            if (flash2 < BOSS_BONUS.length && hudAnimFrame >= BOSS_BONUS[flash2]) {

                flash2++;
                lives++;
                flash = 10;
            }
        } catch (Exception e) {
        }
    }

    public void resetGame() {

        flag = false;
        titleCounter = 0;
        titleCursor = 0;
    }

    public void addSlot(int bullet23, int x, int y, int x1, int y1) {
        // This is the first free slot of the 30-slot shell pool; a full pool drops the shell.
        // mamaX must already hold at least 30 entries.
        for (int i = 0; i < 30; i++) {
            if (shellFlg[i]) continue;
            shellFlg[i] = true;
            shellType[i] = bullet23;
            checkCount3[i] = x1;
            checkCount4[i] = y1;
            checkCount[i] = x;
            checkCount2[i] = y;
            shootCount2[i] = 0;
            mamaX[i] = 0;
            break;
        }
    }

    public void addBullet(int r, int x, int y, int x3, int y1) {
        // This is the first free slot of the 100-slot bullet pool. When the pool is full, the
        // bullet is silently dropped.
        for (int i = 0; i < 100; i++) {
            if (check1[i]) continue;
            check1[i] = true;
            enemyType[i] = r;
            // Positions are stored in tenths of a pixel, so x = 12 becomes 120. Direction values
            // are stored as given, not scaled.
            flyX[i] = x * 10;
            flyY[i] = y * 10;
            flyDirX[i] = x3;
            flyDirY[i] = y1;
            flyCounter[i] = 0;
            break;
        }
    }

    public void spawnWave(int wavetype) {//敵の種類と位置
        switch (wavetype) {
            case 1:
                // Waves 1, 2 and 3 are identical, as are waves 11 and 12. Negative x or x beyond
                // fieldWidth places enemies off-screen so they enter from the sides.
                spawnEnemy(1, -40, -56, 0);
                spawnEnemy(1, fieldWidth + 40, -56, 0);
                break;
            case 2:
                spawnEnemy(1, -40, -56, 0);
                spawnEnemy(1, fieldWidth + 40, -56, 0);
                break;
            case 3:
                spawnEnemy(1, -40, -56, 0);
                spawnEnemy(1, fieldWidth + 40, -56, 0);
                break;
            case 4:
                spawnEnemy(2, fieldWidth / 2, screenHeight / 2, 0);
                break;
            case 5:
                spawnEnemy(2, fieldWidth / 2, 26, 0);
                break;
            case 6:
                spawnEnemy(3, -10, 16, 0);
                spawnEnemy(3, -30, 16, 0);
                spawnEnemy(3, -50, 36, 0);
                break;
            case 7:
                spawnEnemy(3, fieldWidth + 10, 32, 0);
                spawnEnemy(3, fieldWidth + 30, 32, 0);
                spawnEnemy(3, fieldWidth + 50, 52, 0);
                break;
            case 8:
                spawnEnemy(3, -24, 38, 0);
                spawnEnemy(3, fieldWidth + 24, 38, 0);
                // The last argument is stored in type320, so this enemy keeps its slot after being
                // killed until type320 is cleared.
                spawnEnemy(3, -50, 48, 1);
                spawnEnemy(3, fieldWidth + 50, 48, 0);
                break;
            case 9:
                spawnEnemy(3, -18, 64, 0);
                spawnEnemy(3, fieldWidth + 18, 64, 0);
                spawnEnemy(3, -44, 64, 3);
                spawnEnemy(3, fieldWidth + 44, 64, 0);
                break;
            case 10:
                spawnEnemy(4, fieldWidth - 60, -60, 0);
                spawnEnemy(4, 60, -60, 0);
                break;
            case 11:
                spawnEnemy(4, fieldWidth - 60, -60, 0);
                break;
            case 12:
                spawnEnemy(4, fieldWidth - 60, -60, 0);
                break;
            case 13:
                spawnEnemy(9, -10, -10, 0);
                break;
            case 14:
                spawnEnemy(9, fieldWidth - 10, -18, 0);
                break;
            case 15:
                spawnEnemy(9, fieldWidth / 2, -18, 0);
                spawnEnemy(9, fieldWidth / 2 - 48, -18, 0);
                spawnEnemy(9, fieldWidth / 2 + 48, -18, 0);
                break;
            case 16:
                spawnEnemy(6, fieldWidth / 2, -32, 0);
                break;
            case 17:
                spawnEnemy(6, fieldWidth / 2 - 48, -32, 0);
                spawnEnemy(6, fieldWidth / 2 + 48, -32, 0);
                break;
            case 18:
                spawnEnemy(7, fieldWidth / 2, -32, 0);
                break;
            case 19:
                spawnEnemy(7, fieldWidth / 2 - 48, -32, 1);
                spawnEnemy(7, fieldWidth / 2 + 48, -32, 0);
                break;
            case 20:
                spawnEnemy(8, fieldWidth / 2, -12, 0);
                break;
            case 21:
                spawnEnemy(8, fieldWidth / 2 - 40, -12, 3);
                spawnEnemy(8, fieldWidth / 2 + 40, -24, 0);
                break;
            case 22:
                spawnEnemy(9, fieldWidth / 2 + 30, -20, 2);
                spawnEnemy(9, fieldWidth / 2, -50, 0);
                break;
            default:
                break;
        }
    }

    //雑魚敵の生成
    public void spawnEnemy(int type, int x, int y, int i) {
        // These tables are indexed by type, so type must be 1–9; index 0 is never used by
        // spawnWave. EnemyHP feeds shootCount, EnemyHP2 feeds image_X, ranshot feeds directionY_0
        // and enemyScoreList feeds enemyScore.
        int[] EnemyHP = {0, 45, 38, 30, 111, 24, 54, 91, 50, 20};
        int[] ranshot = {0, 10, 12, 6, 73, 35, 60, 25, 54, 20};
        int[] enemyScoreList = {0, 100, 200, 300, 400, 900, 800, 2000, 500, 700};
        int[] EnemyHP2 = {0, 44, 23, 31, 78, 23, 45, 49, 72, 25};

        // Only the first free slot is filled. If all 30 are busy, the enemy is dropped and
        // spawnCount does not change.
        for (int l = 0; l < 30; l++) {
            // A slot is free only when both enemySpeed and type320 are zero. killEnemy clears only
            // enemySpeed, so an enemy spawned with a nonzero last argument keeps its slot busy
            // until type320 is cleared elsewhere.
            if (enemySpeed[l] != 0 || type320[l] != 0) continue;
            spawnCount++;
            enemySpeed[l] = type;
            in[l] = true;
            enemy[l] = 0;
            image_X[l] = EnemyHP2[type];
            shootCount[l] = EnemyHP[type];
            directionX_1[l] = 0;
            directionY_1[l] = 0;
            type320[l] = i;
            // Even slots start with in1 = 0 and odd slots with 1, so enemies spawned together
            // alternate.
            if (l % 2 == 0) {
                in1[l] = 0;
            } else {
                in1[l] = 1;
            }
            jsCount[l] = 0;
            directionY_0[l] = 1;
            enemyScore[l] = enemyScoreList[type];
            typeX2[l] = x;
            typeY2[l] = y;
            directionY_0[l] = ranshot[type];
            // Types 1 and 2 get direction 0 on the left half and 1 on the right; type 3 is the
            // reverse. With fieldWidth 240, x = -40 gives 0 for type 1 and 1 for type 3.
            switch (type) {
                case 1:
                case 2:
                    if (typeX2[l] <= fieldWidth / 2) {
                        directionX_1[l] = 0;
                    } else {
                        directionX_1[l] = 1;
                    }
                    break;
                case 3:
                    if (typeX2[l] <= fieldWidth / 2) {
                        directionX_1[l] = 1;
                    } else {
                        directionX_1[l] = 0;
                    }
                    break;
                default:
                    break;
            }
            break;
        }
    }
}
