import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class GameCanvas extends Canvas implements Runnable, CommandListener {
    public String[] speakerNames = {"\u5361\u79cb:", "\u5996\u59ec:"};
    public boolean introPending = true;
    public int introTimer;
    public int playTime;
    private int playerEnergy;
    public Image[] portraitImages = new Image[2];
    private final int fixedSetting;
    public Image[] effectImages;
    public boolean bombRequested;
    public boolean stageFinished;
    public boolean[] enemyHit;
    public boolean[] enemyAlive;
    public boolean playerHit;
    public Image[] itemImages;
    public int frameIndex;
    public boolean chargeFull;
    public boolean chargeShotReady;
    public int chargeLevel;
    public boolean charging;
    public boolean autoFire;
    public boolean inGameMenu;
    public boolean canvasReady;
    public static Player bgmPlayer;
    public boolean musicOn;
    public int bonusScore;
    public boolean continued;
    public boolean firstPlay;
    public byte bombCount;
    public boolean bombActive;
    public int bombTimer;
    public int weaponLevel;
    public MM midlet;
    public int screenWidth;
    public int screenHeight;
    public static int state = 6;
    public static int frameDelay = 100;
    public static int stateTimer = 0;
    public static int keyState = 0;
    public static int gameAction = 0;
    public static boolean leftSoftKey = false;
    public static boolean rightSoftKey = false;
    public static boolean fireKey = false;
    public static boolean upKey = false;
    public static boolean downKey = false;
    public static boolean leftKey = false;
    public static boolean rightKey = false;
    public static int titleTimer = 0;
    public static int menuTimer = 0;
    public static int bulletTimer = 0;
    public static int menuIndex = 0;
    public static int helpReturn = 0;
    public Image[] menuImages;
    public static boolean playerControllable = true;
    public static int playerAnim = 0;
    public static int playerX;
    public static int playerY;
    public static int speedX;
    public static int speedY;
    public static int playerSprite;
    public static int playerPose;
    public static int killCount = 0;
    public static int enemyWave;
    public static int enemySpawnTimer;
    /**
     * The sizes 30, 100 and 5 are repeated as literal loop bounds in resetStage and setupBosses,
     * so a resize must change those loops too.
     */
    public static boolean[] shotActive = new boolean[30];
    public static int shotCount;
    public static int[] enemyKind = new int[30];
    public static boolean[] enemyActive = new boolean[30];
    public static int[] enemyStep = new int[30];
    public static int spawnCounter = 0;
    public static int[] bossType = new int[5];
    public static boolean[] bossActive = new boolean[5];
    public static int bossMaxHp = 0;
    public static int[] bossHp = new int[5];
    public static int[] bossX = new int[5];
    public static int[] bossY = new int[5];
    public static int[] bossWidth = new int[5];
    public static int[] bossHeight = new int[5];
    public static int[] bossFrame = new int[5];
    public static int[] bossDirection = new int[5];
    public static int[] bossState = new int[5];
    public static int[] bossTimer = new int[5];
    public static int[] bossHitFlash = new int[5];
    public static int[] bossReward = new int[5];
    public static boolean warningShown;
    public static int warningTimer;
    public static int warningFrame;
    public static boolean[] enemyBulletActive = new boolean[100];
    public static int enemyBulletCount = 0;
    public static boolean[] options = new boolean[3];
    public static int level = 1;
    public static int stage = 1;
    public static int score = 0;
    public static int stageScore = 0;
    public static int comboCount = 0;
    public static int hitRate = 0;
    public static int shotsFired = 0;
    public static int shotsMissed = 0;
    public static int continues = 1;
    public static int lives = 3;
    public static boolean bossAppeared = false;
    public static boolean stageEnding = false;
    public static int itemCount = 0;
    public static int itemTimer = 0;
    public static int powerTimer = 0;
    public static int endTimer = 0;
    public static int clearTimer = 0;
    public static int helpPage = 0;
    private boolean pauseRequested;

    /**
     * Sets up the boss (slot 0) and its two escorts (slots 1 and 2) for the given stage.
     */
    public void setupBosses(int stageNo) {
        int[] bossRewards = {0, 20000, 30000, 30000, 50000, 100000};
        int[] escortRewards = {0, 5000, 5000, 5000, 5000, 5000};
        // bossHitFlash is not cleared here; resetStage clears it.
        for (int k = 0; k < 5; k++) {
            bossActive[k] = false;
            bossType[k] = 0;
            bossX[k] = 0;
            bossY[k] = 0;
            bossWidth[k] = 0;
            bossHeight[k] = 0;
            bossHp[k] = 0;
            bossFrame[k] = 0;
            bossDirection[k] = 0;
            bossState[k] = 0;
            bossTimer[k] = 0;
            bossReward[k] = 0;
        }
        // stageNo indexes arrays of length 6, so only 0 to 5 are valid. Stages 0 and 5 get rewards
        // but fall to default, which leaves every slot inactive and bossMaxHp at its previous
        // value.
        bossReward[0] = bossRewards[stageNo];
        // Slots 3 and 4 are never activated here but still receive the escort reward.
        for (int k = 1; k < 5; k++) {
            bossReward[k] = escortRewards[stageNo];
        }
        switch (stageNo) {
            case 1:
                bossActive[0] = true;
                bossType[0] = 1;
                bossX[0] = screenWidth / 2;
                // The boss and its escorts start at a negative y, above screen row 0.
                bossY[0] = -72;
                bossWidth[0] = 84;
                bossHeight[0] = 137;
                bossHp[0] = 500;
                bossFrame[0] = 0;
                bossDirection[0] = 0;
                for (int k = 1; k <= 2; k++) {
                    bossActive[k] = true;
                    bossType[k] = 1;
                    bossWidth[k] = 37;
                    bossHeight[k] = 48;
                    bossHp[k] = 50;
                    bossFrame[k] = 0;
                    bossDirection[k] = 0;
                }
                // Escorts are placed relative to the boss. With screenWidth 176 the boss sits at x
                // 88, the escorts at 41 and 135, and both escorts at y -98.
                bossX[1] = bossX[0] - 47;
                bossY[1] = bossY[0] - 26;
                bossX[2] = bossX[0] + 47;
                bossY[2] = bossY[0] - 26;
                bossMaxHp = bossHp[0];
                break;
            case 2:
                bossActive[0] = true;
                bossType[0] = 2;
                bossX[0] = screenWidth / 2;
                bossY[0] = -72;
                bossWidth[0] = 50;
                bossHeight[0] = 78;
                bossHp[0] = 500;
                bossFrame[0] = 0;
                bossDirection[0] = 0;
                for (int k = 1; k <= 2; k++) {
                    bossActive[k] = true;
                    bossType[k] = 2;
                    bossWidth[k] = 43;
                    bossHeight[k] = 78;
                    bossHp[k] = 50;
                    bossFrame[k] = 0;
                    bossDirection[k] = 0;
                }
                bossX[1] = bossX[0] - 37;
                bossY[1] = bossY[0] + 26;
                bossX[2] = bossX[0] + 47;
                bossY[2] = bossY[0] + 36;
                bossMaxHp = bossHp[0];
                break;
            case 3:
                bossActive[0] = true;
                bossType[0] = 3;
                bossX[0] = screenWidth / 2;
                bossY[0] = -72;
                bossWidth[0] = 78;
                bossHeight[0] = 95;
                bossHp[0] = 500;
                bossFrame[0] = 0;
                bossDirection[0] = 0;
                for (int k = 1; k <= 2; k++) {
                    bossActive[k] = true;
                    bossType[k] = 3;
                    bossWidth[k] = 43;
                    bossHeight[k] = 80;
                    bossHp[k] = 50;
                    bossFrame[k] = 0;
                    bossDirection[k] = 0;
                }
                bossX[1] = bossX[0] - 40;
                bossY[1] = bossY[0] + 26;
                bossX[2] = bossX[0] + 40;
                bossY[2] = bossY[0] + 26;
                bossMaxHp = bossHp[0];
                break;
            case 4:
                bossActive[0] = true;
                bossType[0] = 4;
                bossX[0] = screenWidth / 2;
                bossY[0] = -72;
                bossWidth[0] = 97;
                bossHeight[0] = 109;
                bossHp[0] = 500;
                bossFrame[0] = 0;
                bossDirection[0] = 0;
                for (int k = 1; k <= 2; k++) {
                    bossActive[k] = true;
                    bossType[k] = 4;
                    bossWidth[k] = 47;
                    bossHeight[k] = 73;
                    bossHp[k] = 50;
                    bossFrame[k] = 0;
                    bossDirection[k] = 0;
                }
                bossX[1] = bossX[0] - 60;
                bossY[1] = bossY[0] + 26;
                bossX[2] = bossX[0] + 60;
                bossY[2] = bossY[0] + 26;
                bossMaxHp = bossHp[0];
                break;
            default:
                break;
        }
    }

    /**
     * Handles the key flags set in keyPressed according to the current state.
     */
    public void processInput() {
        // This is tested before any state switch, so it runs in every state. The request stays set
        // while bombCount is 0 and is taken as soon as a bomb is available.
        if (bombRequested && bombCount > 0) {
            bombRequested = false;
            bombActive = true;
            bombTimer = 0;
            bombCount--;
        }
        // Each soft-key branch returns after handling it, so fire, direction keys and the movement
        // and clamping below are skipped for that call.
        if (leftSoftKey) {
            switch (state) {
                case 2:
                    if (!inGameMenu) {
                        switch (menuIndex) {
                            case 0:
                                newGame();
                                setState(7);
                                break;
                            case 1:
                                helpReturn = 3;
                                setState(10);
                                break;
                            case 2:
                                setState(5);
                                break;
                            case 3:
                                // Both key flags are cleared only after stop or start returns.
                                // fireKey is otherwise never cleared by this method, so without
                                // this a held fire key would flip the music again on every call.
                                musicOn = !musicOn;
                                if (!musicOn) {
                                    try {
                                        bgmPlayer.stop();
                                        leftSoftKey = false;
                                        fireKey = false;
                                    } catch (MediaException ex) {
                                    }
                                } else {
                                    try {
                                        bgmPlayer.start();
                                        leftSoftKey = false;
                                        fireKey = false;
                                    } catch (Exception ex) {
                                    }
                                }
                                break;
                            case 4:
                                try {
                                    midlet.destroyApp(false);
                                    ((MIDlet) midlet).notifyDestroyed();
                                } catch (Exception ex) {
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // menu opened during play has an extra "resume" entry at the top
                    switch (menuIndex) {
                        case 0:
                            setState(8);
                            break;
                        case 1:
                            setState(7);
                            newGame();
                            break;
                        case 2:
                            helpReturn = 3;
                            setState(10);
                            break;
                        case 3:
                            setState(5);
                            break;
                        case 4:
                            musicOn = !musicOn;
                            if (!musicOn) {
                                try {
                                    bgmPlayer.stop();
                                    leftSoftKey = false;
                                    fireKey = false;
                                } catch (MediaException ex) {
                                }
                            } else {
                                try {
                                    bgmPlayer.start();
                                    leftSoftKey = false;
                                    fireKey = false;
                                } catch (Exception ex) {
                                }
                            }
                            break;
                        case 5:
                            try {
                                midlet.destroyApp(false);
                                ((MIDlet) midlet).notifyDestroyed();
                            } catch (Exception ex) {
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // Opening the menu mid-stage switches auto-fire off and sets inGameMenu, which
                // selects the six-entry layout in state 2. The menu is refused while stageEnding
                // is set.
                case 8:
                    if (!stageEnding) {
                        if (autoFire) {
                            autoFire = false;
                        }
                        inGameMenu = true;
                        setState(2);
                    }
                    break;
                case 9:
                    if (autoFire) {
                        autoFire = false;
                    }
                    inGameMenu = false;
                    setState(2);
                    break;
                case 13:
                    // Only level 1 moves on, through prepareStage and level++. Any other level
                    // returns to the menu.
                    if (level == 1) {
                        prepareStage();
                        level++;
                        setState(7);
                        break;
                    }
                    setState(2);
                    break;
                case 14:
                    setState(2);
                    break;
                case 15:
                    // Stage 5 and above go to state 13 instead of preparing another stage.
                    if (stage >= 5) {
                        setState(13);
                        break;
                    }
                    prepareStage();
                    setState(7);
                    break;
                default:
                    break;
            }
            leftSoftKey = false;
            return;
        }
        if (rightSoftKey) {
            switch (state) {
                case 4:
                case 5:
                    setState(2);
                    break;
                case 8:
                    if (!stageEnding) {
                        autoFire = !autoFire;
                    }
                    break;
                case 10:
                    setState(2);
                    break;
                default:
                    break;
            }
            rightSoftKey = false;
            return;
        }
        if (fireKey) {
            switch (state) {
                case 2:
                    if (!inGameMenu) {
                        switch (menuIndex) {
                            case 0:
                                newGame();
                                setState(7);
                                break;
                            case 1:
                                helpReturn = 3;
                                setState(10);
                                break;
                            case 2:
                                setState(5);
                                break;
                            case 3:
                                musicOn = !musicOn;
                                if (!musicOn) {
                                    try {
                                        bgmPlayer.stop();
                                        leftSoftKey = false;
                                        fireKey = false;
                                    } catch (MediaException ex) {
                                    }
                                } else {
                                    try {
                                        bgmPlayer.start();
                                        leftSoftKey = false;
                                        fireKey = false;
                                    } catch (Exception ex) {
                                    }
                                }
                                break;
                            case 4:
                                try {
                                    midlet.destroyApp(false);
                                    ((MIDlet) midlet).notifyDestroyed();
                                } catch (Exception ex) {
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    switch (menuIndex) {
                        case 0:
                            setState(8);
                            break;
                        case 1:
                            newGame();
                            setState(7);
                            break;
                        case 2:
                            helpReturn = 3;
                            setState(10);
                            break;
                        case 3:
                            setState(5);
                            break;
                        case 4:
                            musicOn = !musicOn;
                            if (!musicOn) {
                                try {
                                    bgmPlayer.stop();
                                    leftSoftKey = false;
                                    fireKey = false;
                                } catch (MediaException ex) {
                                }
                            } else {
                                try {
                                    bgmPlayer.start();
                                    leftSoftKey = false;
                                    fireKey = false;
                                } catch (Exception ex) {
                                }
                            }
                            break;
                        case 5:
                            try {
                                midlet.destroyApp(false);
                                ((MIDlet) midlet).notifyDestroyed();
                            } catch (Exception ex) {
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 8:
                    if (!playerControllable) {
                        break;
                    }
                    // holding fire builds up a charged shot
                    charging = true;
                    chargeLevel++;
                    // Capped at 15. chargeFull stays set until fire is released.
                    if (chargeLevel >= 15) {
                        chargeLevel = 15;
                        chargeFull = true;
                    }
                    break;
                case 9:
                    if (autoFire) {
                        autoFire = false;
                    }
                    inGameMenu = false;
                    setState(2);
                    break;
                case 15:
                    if (stage >= 5) {
                        setState(13);
                        break;
                    }
                    prepareStage();
                    setState(7);
                    break;
                default:
                    break;
            }
        }
        // Fire held in play raises chargeLevel once per call, and only a release after reaching 15
        // sets chargeShotReady. A release before 15 clears charging but leaves chargeLevel as it
        // is, so the next hold carries on from that count.
        if (!fireKey) {
            charging = false;
            if (chargeFull) {
                charging = false;
                chargeFull = false;
                chargeLevel = 0;
                chargeShotReady = true;
            }
        }
        if (upKey) {
            switch (state) {
                case 3:
                    if (menuIndex > 0) {
                        menuIndex--;
                    }
                    break;
                case 4:
                case 9:
                    if (menuIndex > 0) {
                        menuIndex--;
                    }
                    break;
                default:
                    break;
            }
            upKey = false;
        }
        if (downKey) {
            // In state 3 the list stops at 0 and 3 without wrapping. In states 4 and 9, going down
            // wraps from 2 back to 0 while going up stops at 0, so only entries 0 to 2 are
            // reachable.
            switch (state) {
                case 3:
                    if (menuIndex < 3) {
                        menuIndex++;
                    }
                    break;
                case 4:
                    if (menuIndex == 2) {
                        menuIndex = 0;
                        break;
                    }
                    if (menuIndex < 3) {
                        menuIndex++;
                    }
                    break;
                case 9:
                    if (menuIndex == 2) {
                        menuIndex = 0;
                        break;
                    }
                    if (menuIndex < 3) {
                        menuIndex++;
                    }
                    break;
                default:
                    break;
            }
            downKey = false;
        }
        // Left and right wrap at the ends. The main menu uses 0..4, the in-game menu 0..5 and
        // state 15 uses 0..3. The bound checks after each wrap test never change the result.
        if (leftKey) {
            switch (state) {
                case 2:
                    if (!inGameMenu) {
                        if (menuIndex == 0) {
                            menuIndex = 4;
                            break;
                        }
                        if (menuIndex > -1) {
                            menuIndex--;
                        }
                        break;
                    }
                    if (menuIndex == 0) {
                        menuIndex = 5;
                        break;
                    }
                    if (menuIndex > -1) {
                        menuIndex--;
                    }
                    break;
                case 15:
                    if (menuIndex == 0) {
                        menuIndex = 3;
                        break;
                    }
                    if (menuIndex > -1) {
                        menuIndex--;
                    }
                    break;
                default:
                    break;
            }
            leftKey = false;
        }
        if (rightKey) {
            switch (state) {
                case 2:
                    if (!inGameMenu) {
                        if (menuIndex == 4) {
                            menuIndex = 0;
                            break;
                        }
                        if (menuIndex < 5) {
                            menuIndex++;
                        }
                        break;
                    }
                    if (menuIndex == 5) {
                        menuIndex = 0;
                        break;
                    }
                    if (menuIndex < 5) {
                        menuIndex++;
                    }
                    break;
                case 15:
                    if (menuIndex == 3) {
                        menuIndex = 0;
                        break;
                    }
                    if (menuIndex < 4) {
                        menuIndex++;
                    }
                    break;
                default:
                    break;
            }
            rightKey = false;
        }
        switch (state) {
            case 8:
                if (playerControllable) {
                    // diagonal keys 1, 3, 7, 9 first, then the single directions
                    if (0 != (keyState & 0x20000)) {
                        moveHorizontal(-3);
                        moveVertical(-3);
                    } else if (0 != (keyState & 0x80000)) {
                        moveHorizontal(3);
                        moveVertical(-3);
                    } else if (0 != (keyState & 0x800000)) {
                        moveHorizontal(-3);
                        moveVertical(3);
                    } else if (0 != (keyState & 0x2000000)) {
                        moveHorizontal(3);
                        moveVertical(3);
                    } else {
                        if (0 != (keyState & 0x40000)) {
                            moveVertical(-3);
                        }
                        if (0 != (keyState & 0x100000)) {
                            moveHorizontal(-3);
                            leftKey = true;
                        }
                        if (0 != (keyState & 0x400000)) {
                            moveHorizontal(3);
                            rightKey = true;
                        }
                        if (0 != (keyState & 0x1000000)) {
                            moveVertical(3);
                        }
                    }
                }
                // Clamping runs even when playerControllable is false. The allowed range is x from
                // 20 to screenWidth-20 and y from 40 to screenHeight-30. On a 176x208 screen that
                // gives x 20..156 and y 40..178.
                if (playerX < 20) {
                    playerX = 20;
                }
                if (playerX > screenWidth - 20) {
                    playerX = screenWidth - 20;
                }
                if (playerY < 40) {
                    playerY = 40;
                }
                if (playerY > screenHeight - 30) {
                    playerY = screenHeight - 30;
                }
                if (playerPose == 0) {
                    playerSprite = 0;
                }
                if (playerPose == 1) {
                    playerSprite = 1;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Accelerates the player horizontally; speed starts at 3 and grows up to 6.
     */
    public void moveHorizontal(int direction) {
        // Reversing sets speed to 3 in the new direction, and continuing adds 1 per call up to 6.
        // Five calls to the right from rest move 3+4+5+6+6 = 24 pixels. Speed is not decayed when
        // no key is held, so a later press in the same direction resumes at the kept speed.
        if (direction < 0) {
            if (speedX >= 0) {
                speedX = -3;
            } else if (speedX > -6) {
                speedX--;
            }
        }
        if (direction > 0) {
            if (speedX <= 0) {
                speedX = 3;
            } else if (speedX < 6) {
                speedX++;
            }
        }
        playerX += speedX;
    }

    /**
     * Accelerates the player vertically; speed starts at 3 and grows up to 6.
     */
    public void moveVertical(int direction) {
        // Same rule as moveHorizontal, applied to speedY and playerY.
        if (direction < 0) {
            if (speedY >= 0) {
                speedY = -3;
            } else if (speedY > -6) {
                speedY--;
            }
        }
        if (direction > 0) {
            if (speedY <= 0) {
                speedY = 3;
            } else if (speedY < 6) {
                speedY++;
            }
        }
        playerY += speedY;
    }

    /**
     * Starts at stage 1 with 4 lives, 1 bomb and no continues. options[0] selects starting level
     * 1, otherwise 2.
     */
    public void newGame() {
        playTime = 0;
        playerEnergy = 505;
        if (options[0]) {
            level = 1;
        } else {
            level = 2;
        }
        stage = 1;
        score = 0;
        stageFinished = false;
        stageScore = 0;
        lives = 4;
        continues = 0;
        comboCount = 0;
        bombCount = 1;
        bonusScore = 0;
        weaponLevel = 1;
        firstPlay = true;
        continued = false;
        resetStage();
    }

    /**
     * enemyAlive and enemyHit are not allocated by their declarations and must hold at least 30
     * entries before this runs. Boss positions, hp and rewards are left for setupBosses.
     */
    public void resetStage() {
        pauseRequested = false;
        introPending = true;
        introTimer = 0;
        stageEnding = false;
        bossAppeared = false;
        playerControllable = true;
        stageFinished = false;
        bombActive = false;
        playerAnim = 0;
        playerX = screenWidth / 2;
        // The division happens first: screenHeight 210 gives 52 * 3 = 156, not 157.
        playerY = screenHeight / 4 * 3;
        speedX = 0;
        speedY = 0;
        playerSprite = 0;
        playerPose = 0;
        playerHit = false;
        for (int k = 0; k < 30; k++) {
            enemyAlive[k] = false;
            enemyHit[k] = false;
        }
        itemTimer = 0;
        enemyBulletCount = 0;
        itemCount = 0;
        spawnCounter = 0;
        bulletTimer = 0;
        enemyWave = 0;
        enemySpawnTimer = 0;
        powerTimer = 20;
        killCount = 0;
        endTimer = 0;
        clearTimer = 0;
        hitRate = 0;
        shotsFired = 0;
        shotsMissed = 0;
        for (int k = 0; k < 30; k++) {
            shotActive[k] = false;
        }
        for (int k = 0; k < 100; k++) {
            enemyBulletActive[k] = false;
        }
        shotCount = 0;
        for (int k = 0; k < 30; k++) {
            enemyKind[k] = 0;
            enemyActive[k] = false;
            enemyStep[k] = 0;
        }
        for (int k = 0; k < 5; k++) {
            bossType[k] = 0;
            bossActive[k] = false;
            bossHitFlash[k] = 0;
            bossState[k] = 0;
        }
        warningShown = false;
        warningTimer = 0;
        warningFrame = 0;
    }

    /**
     * Every transition resets menuIndex, stateTimer and frameDelay, so each menu opens on its
     * first entry. loadStateResources runs last, after the fields for the new state are set.
     */
    public void setState(int newState) {
        state = newState;
        menuIndex = 0;
        stateTimer = 0;
        frameDelay = 100;
        switch (newState) {
            case 1:
                titleTimer = 0;
                break;
            case 2:
                menuTimer = 0;
                System.gc();
                break;
            case 7:
                // Entering state 7 drops the menu images so the collector can reclaim them.
                // menuImages itself must be non-null here.
                for (int k = 0; k < menuImages.length; k++) {
                    menuImages[k] = null;
                }
                System.gc();
                break;
            case 8:
                // With options[1] play keeps the default delay of 100; otherwise it uses 150.
                if (options[1]) {
                    frameDelay = 100;
                    break;
                }
                frameDelay = 150;
                break;
            case 10:
                helpPage = 0;
                break;
            case 12:
                // percentage of shots that hit
                if (shotsFired > 0) {
                    // Integer division truncates: 40 fired with 10 missed gives 75. Zero shots
                    // fired gives 0 instead of dividing by zero.
                    hitRate = (shotsFired - shotsMissed) * 100 / shotsFired;
                    break;
                }
                hitRate = 0;
                break;
            default:
                break;
        }
        loadStateResources();
    }

    /**
     * Number, star and pound keys arrive as their character codes (48 to 57, 42, 35), and -6 and
     * -7 are taken as the left and right soft keys. Each key sets a keyState bit that is read
     * every frame for held movement. Direction keys also set a one-shot flag that processInput
     * clears after one use, so a menu moves one step per press.
     */
    public void keyPressed(int keyCode) {
        switch (keyCode) {
            case -7:
                rightSoftKey = true;
                break;
            case -6:
                leftSoftKey = true;
                break;
            case 35:
                keyState |= 8;
                break;
            case 42:
                keyState |= 0x400;
                break;
            case 48:
                keyState |= 0x10000;
                // Key 0 also requests a bomb, which processInput consumes.
                bombRequested = true;
                break;
            case 49:
                keyState |= 0x20000;
                // 0xfdffffff equals ~0x2000000, so pressing 1 clears the bit of the opposite
                // diagonal 9. Every direction press clears its opposite, so the latest press wins.
                keyState &= 0xfdffffff;
                break;
            case 50:
                keyState |= 0x40000;
                // 0xfeffffff equals ~0x1000000, which clears key 8's bit.
                keyState &= 0xfeffffff;
                upKey = true;
                break;
            case 51:
                keyState |= 0x80000;
                keyState &= ~0x800000;
                break;
            case 52:
                keyState |= 0x100000;
                keyState &= ~0x400000;
                leftKey = true;
                break;
            case 53:
                keyState |= 0x200000;
                fireKey = true;
                break;
            case 54:
                keyState |= 0x400000;
                keyState &= ~0x100000;
                rightKey = true;
                break;
            case 55:
                keyState |= 0x800000;
                keyState &= ~0x80000;
                break;
            case 56:
                keyState |= 0x1000000;
                keyState &= ~0x40000;
                downKey = true;
                break;
            case 57:
                keyState |= 0x2000000;
                keyState &= ~0x20000;
                break;
            default:
                try {
                    // The codes 1, 2, 5, 6 and 8 below are Canvas.UP, LEFT, RIGHT, DOWN and FIRE.
                    gameAction = getGameAction(keyCode);
                } catch (Exception ex) {}
                // map directional game actions onto the same flags as the number keys
                switch (gameAction) {
                    case 1:
                        keyState |= 0x40000;
                        keyState &= 0xfeffffff;
                        upKey = true;
                        break;
                    case 2:
                        keyState |= 0x100000;
                        keyState &= ~0x400000;
                        leftKey = true;
                        break;
                    case 5:
                        keyState |= 0x400000;
                        keyState &= ~0x100000;
                        rightKey = true;
                        break;
                    case 6:
                        keyState |= 0x1000000;
                        keyState &= ~0x40000;
                        downKey = true;
                        break;
                    case 8:
                        keyState |= 0x200000;
                        fireKey = true;
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
