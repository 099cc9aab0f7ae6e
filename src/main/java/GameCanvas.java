import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**主游戏
 * 包括 界面，线程
 */
public class GameCanvas extends Canvas implements Runnable, CommandListener {
    public String[] speakerNames = {"\u5361\u79cb:", "\u5996\u59ec:"};
    public String[] dialogueLines = {"\u771f\u662f\u53ef\u6076\u7684\u5bb6\u4f19\uff0c\u7b80\u76f4\u5c31\u662f\u81ea\u4e0d\u91cf\u529b\uff0c\u4f60\u4ee5\u4e3a\u5c31\u51ed\u501f\u4f60\u7684\u529b\u91cf\u80fd\u95ef\u8fc7\u6211\u5f3a\u5927\u673a\u7532\u90e8\u961f\u7684\u963b\u51fb\u5417\uff1f",
            "\u662f\u5417\uff1f\u90a3\u5c31\u8bd5\u4e00\u8bd5\u5427\uff0c\u6211\u4e00\u5b9a\u4f1a\u6293\u4f4f\u4f60\u7684\u3002",
            "\u96be\u9053\u4f60\u8fd8\u6ca1\u6709\u770b\u5230\u6211\u7684\u5f3a\u5927\u5b9e\u529b\u5417\uff1f\u7ee7\u7eed\u524d\u8fdb\u5c31\u4e0d\u8981\u602a\u6211\u5bf9\u4f60\u4e0d\u5ba2\u6c14\u4e86\u3002",
            "\u6295\u964d\u5427\uff0c\u522b\u518d\u505a\u65e0\u8c13\u7684\u6323\u624e\u4e86\uff0c\u4f60\u7684\u62b5\u6297\u662f\u6ca1\u6709\u7528\u7684\u3002",
            "\u770b\u6765\u4f60\u8fd8\u662f\u4e0d\u6b7b\u5fc3\u554a\uff0c\u6211\u4e0d\u4f1a\u518d\u624b\u4e0b\u7559\u60c5\u4e86\uff0c\u6211\u5c06\u6d3e\u51fa\u6211\u6700\u597d\u7684\u90e8\u961f\u548c\u4f60\u6218\u6597\uff0c\u4f60\u7b49\u7740\u9001\u6b7b\u5427\uff01",
            "\u6b63\u4e49\u7684\u529b\u91cf\u662f\u65e0\u7a77\u7684\uff0c\u6211\u5c06\u4ee3\u8868\u6b63\u4e49\u60e9\u7f5a\u4f60\u3002",
            "\u4e0d\uff0c\u4e0d\u53ef\u80fd\uff0c\u4f60\u662f\u4e0d\u53ef\u80fd\u6218\u80dc\u6211\u7684\uff0c\u597d\u5427\uff0c\u65e2\u7136\u8fd9\u6837\uff0c\u90a3\u4e48\u4f60\u5c31\u548c\u6211\u4e00\u8d77\u4e0b\u5730\u72f1\u5427\uff01",
            "\u8981\u53bb\u5730\u72f1\u7684\u662f\u4f60\uff0c\u5982\u679c\u4f60\u7ee7\u7eed\u6267\u8ff7\u4e0d\u609f\uff0c\u597d\uff01\u8ba9\u6211\u9001\u4f60\u5230\u4f60\u5e94\u8be5\u53bb\u7684\u5f52\u5bbf\u5427\uff01"};
    public int dialogueIndex = 0;
    public int dialogueCharIndex = 0;
    public Image[] dialogueImages = new Image[3];
    public boolean dialogueVisible = true;
    private int anchorY;
    public Display display;/** 显示对象*/
    public Thread gameThread; /**运行线程*/
    public Random random;

    public int screenWidth;
    public int screenHeight; /**画面宽高*/
    public final int fontHeight;
    public final int centerX;

    public static int currentScreen = 6;
    public static int frameDelay = 100;
    public static int loadStep = 0;
    public static int keyMask = 0;
    public static int gameAction = 0;
    private final int LEFT;
    private final int RIGHT;
    private final int MODE_MIDDLE;
    public static boolean showHelp = false;
    public static boolean inBattle = false;
    public static boolean bossAlive = false;
    public static boolean upPressed = false;
    public static boolean blink;
    public static boolean cheatUnlocked = false;
    public static boolean altWeapon = false;
    public static boolean ammoLow = false;
    public static int killCount = 0;
    public static int hitCount = 0;
    public static int counterA = 0;
    public static int menuCursor = 0;
    public static int goldCount = 0;
    public static String[] levelNames = null;
    public static String[] hintTexts = null;
    private final int fieldWidth;
    private InputStream resourceStream;
    public InputStream resourceStream2;
    public static String leftSoftLabel = "";
    public static String rightSoftLabel = "";
    public RecordStore saveStore;
    public static int stageTimer = 0;
    public static Image backgroundImage;

    public static Player bgmPlayer;
    public static boolean controlsEnabled = true;

    public static boolean musicTrackOn[] = new boolean[3];
    public static int difficulty = 1;
    public static int level = 1;        //当前关卡
    public static int hudAnimFrame = 0;
    public static int bestScore = 0;
    public static int bossHp = 0;
    public static int bossX = 0;
    public static int bossY = 0;
    public static int bossPhase = 0;
    public static int bossTimer = 0;
    public static int bonusLevel = 1;
    public static int lives = 3;
    public static boolean bonusActive = false;
    public static boolean endingMode = false;
    public static int counterC = 0;
    public static int counterD = 0;
    public static int bombTimer = 0;
    public static int flashTimer = 0;
    public static int pauseTimer = 0;
    public static int endingStep = 0;
    public static int stageCounter = 0;
    public MM host;
    public static int aimOffset[] = new int[2];

    private boolean active3;

    public static int comboTable[] = new int[5];

    /**
     * Cosine times 10 over 32 steps per full turn, so index 16 is -10 and index 32 is back to 10.
     * The 8 extra entries let a caller read index + 8 (a quarter turn) up to 39 without wrapping.
     */
    public static final int COS_TABLE[] = {
        10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10,
        -10, -10, -9, -8, -7, -6, -3, -2, 0, 2, 3, 6, 7, 8, 9, 10,
        10, 10, 9, 8, 7, 6, 3, 2
    };

    /**
     * Sine times 10, negated for screen y growing downward: each entry equals COS_TABLE at index +
     * 8. Index 8 gives dx 0, dy -10, i.e. straight up the screen.
     */
    public static final int SIN_TABLE[] = {
        0, -2, -3, -6, -7, -8, -9, -10,
        -10, -10, -9, -8, -7, -6, -3, -2, 0, 
        2, 3, 6, 7, 8, 9, 10, 10, 10, 9, 8, 7, 
        6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10
    };

    public Image menuLabelSheet;
    public Image selectorSheet;
    public Image[] cloudImages;
    public Image barImage;
    public Image icons[] /**数字font图片*/ = new Image[2];

    public Image blueImage;
    public Image background;
    public Image effectImages[];

    public Image[] effectFrames;
    public Image[] baseImages;
    public Image[] sprites;
    public Image titleImages[];
    public Image bombImages[];
    public static Image cornerImage;
    public static Image titleImage2;
    public Image[] effectSheets;
    public Image[] playerShotImages;
    public Image[] buttonImages;
    public Image[] bgImages;
    public Image[] characterImages;
    public Image[] explosionImages;
    public Image[] enemyBulletImages;
    public Image[] backgrounds;
    public Image lifeIcon;
    public Image panelImage;

    public int[] comboScores;
    private final int MODE_START;
    private final int fieldHeight;
    public static final int[] rangeLimits = {
        50, 30
    };

    public static final int[] altRangeLimits = {
        30, 50
    };

    // characters of the UI font that fit on one line
    public static byte charsPerLine;

    public static final int levelTimes[] = {
        862, 733, 511, 430, 999, 543, 484, 447, 483, 443
    };

    public static final int levelDistances[] = {
        579, 455, 711, 586, 707, 585, 701, 541, 410, 370, 416, 357
    };

    public static final int stageWidths[] = {
        269, 250, 248, 315, 313, 296, 298, 313, 315, 330, 330, 283, 285, 325, 340
    };

    public static final int scoreThresholds[] = {
        50000, 100000, 200000, 300000, 500000, 1000000
    };
    private final int shotOffsetX;
    private final int bombOffsetX;
    public static int activeEnemies = 0;
    public static int playerX2;
    public static int playerY2;
    public static int counterB;
    public static int maxCombo;
    public static int cooldownTicks;
    public static int divisorTicks;

    public static int hurtTimer = 0;
    public static int bonusScore = 0;
    public static int bonusCount;
    public static int bonusTimer;
    public static boolean[] bulletActive = new boolean[30];
    public static int[] bulletKind = new int[30];
    public int enemyLanes[];
    public static int[] bulletX2 = new int[30];
    public static int[] bulletY2 = new int[30];
    public static int bulletTimer;
    public static int[] enemyMoveSpeed = new int[30];
    public static int[] bulletSpeed = new int[30];
    public static int[] bulletDx2 = new int[30];
    public static int[] bulletDy2 = new int[30];
    public static boolean[] enemyAlive = new boolean[30];
    public static int[] bulletAngles = new int[30];
    public static int[] enemyX = new int[30];
    public static int[] enemyY = new int[30];
    public static int[] enemyHitW = new int[30];
    public static int[] enemyHeight = new int[30];
    public static int[] enemyDir = new int[30];
    public static int[] enemyShootTimer = new int[30];
    public static int[] effectTimers = new int[30];
    public static int[] enemyScore = new int[30];
    public static boolean[] popActive = new boolean[30];
    public int popFrame[];
    public static int[] popValue = new int[30];
    public static int[] popX = new int[30];
    public static int[] popY = new int[30];
    public static int counterE = 0;
    public static int[] playerScores = new int[5];
    public static boolean[] slotActive = new boolean[5];
    public static boolean[] keyPressed = new boolean[5];
    public static int activePlayer = 0;

    /**
     * MIDP constants: 64 is FACE_PROPORTIONAL, 0 is STYLE_PLAIN, 8 is SIZE_SMALL.
     */
    public static final Font uiFont = Font.getFont(64, 0, 8);

    public static int[] playerHp = new int[5];
    public static int[] slotX = new int[5];
    public static int[] slotY = new int[5];
    public static int[] playerLevels = new int[5];
    public static int[] playerX = new int[5];
    public static int[] playerY = new int[5];
    public static int[] playerStates = new int[5];
    public static int[] playerTimers = new int[5];
    public static int[] playerLanes = new int[5];
    public static int[] phases = new int[5];
    public static int[] playerAngles = new int[5];
    public static boolean allPlayersDone;
    public Image centerBoxImage;
    private Image labelLeftImage;
    private Image labelRightImage;
    private Font textFont;
    public int timer;
    public static int beamX;
    public int phase;
    public static int beamY;
    public static boolean bulletUsed[] = new boolean[100];
    public static int bulletType[] = new int[100];
    public static int bulletX[] = new int[100];
    public static int bulletY[] = new int[100];
    public static int bulletDx[] = new int[100];
    public static int bulletDy[] = new int[100];
    public static int bulletAge[] = new int[100];
    public static int counterO = 0;

    public boolean bossStage;
    public boolean stageClear;
    public int[] slotHp;
    public boolean[] enemyAlive2;
    public boolean[] flags;
    public int[] bonusTimers;
    public int[] enemyY2;
    public int[] enemySpeed;
    public boolean[] active2;
    public boolean invincible;
    public int scrollY;
    public int scrollSpeed;
    public int frameIndex;
    public boolean firing;
    public boolean bombing;
    public int bombFrame;
    public boolean loaded;
    public boolean paused;
    public boolean holding;
    private int frameCount;
    public boolean dialogueDone;
    public boolean active;
    public boolean altPose;
    public int selectedItem;
    public boolean endGame;
    public boolean dashing;
    public int[] fireCooldowns;
    public int[] hitCounts;
    public int[] burstCounters;
    public int[] enemyHitTimers;
    public int[] enemyTypes;
    public int[] enemyPhases;
    public boolean[] unlockedLevels;
    public byte lifeCount;
    public byte difficulty2;
    public boolean aiEnabled;
    public int menuIndex;
    public int[] directions;
    public int playerLevel;
    public int[] stepCounts;
    public int[] fireAngles;
    public int[] bonusTimers2;
    public int introStep;

    public Image coinImages[];
    public Image gearImages[];
    private int coinFrame;
    private int gearFrame;

    /**
     * Sets up fields, loads images and music, then starts the game thread. The thread begins
     * calling runPhase, updateState and repaint before this constructor returns.
     */
    public GameCanvas(Display display, MM host) {
        LEFT = 0;
        RIGHT = 1;
        MODE_MIDDLE = 2;
        fieldWidth = 5;
        MODE_START = 0;
        fieldHeight = 7;
        shotOffsetX = 8;
        bombOffsetX = 10;
        effectFrames = new Image[2];
        sprites = new Image[3];
        titleImages = new Image[2];
        bombImages = new Image[4];
        comboScores = new int[5];
        slotHp = new int[30];
        enemyAlive2 = new boolean[30];
        flags = new boolean[30];
        bonusTimers = new int[30];
        enemyY2 = new int[30];
        enemySpeed = new int[30];
        active2 = new boolean[30];
        effectImages = new Image[6];
        bgImages = new Image[5];
        characterImages = new Image[4];
        explosionImages = new Image[4];
        cloudImages = new Image[2];
        paused = false;
        frameCount = 0;
        active = false;
        altPose = false;
        selectedItem = 0;
        endGame = false;
        dashing = true;
        fireCooldowns = new int[30];
        hitCounts = new int[30];
        burstCounters = new int[30];
        enemyHitTimers = new int[30];
        enemyTypes = new int[30];
        enemyPhases = new int[30];
        unlockedLevels = new boolean[9];
        enemyBulletImages = new Image[3];
        lifeCount = 1;
        difficulty2 = 0;
        directions = new int[30];
        playerLevel = 1;
        stepCounts = new int[30];
        fireAngles = new int[30];
        backgrounds = new Image[4];
        bonusTimers2 = new int[10];
        fontHeight = Font.getDefaultFont().getHeight();
        effectSheets = new Image[9];
        baseImages = new Image[26];
        playerShotImages = new Image[23];
        buttonImages = new Image[3];
        enemyLanes = new int[30];
        popFrame = new int[30];
        introStep = 0;
        coinImages = new Image[5];
        gearImages = new Image[4];
        coinFrame = 0;
        gearFrame = 0;

        setFullScreenMode(true);

        // Layout uses this fixed 176 x 220 size, not the canvas's reported width and height.
        screenWidth = 176;
        screenHeight = 220;
        anchorY = 200;

        if (uiFont.charWidth('\u4E2D') > 0) {
            // Width left after a 55 px margin, in wide glyphs: with a 12 px glyph, (176 - 55) / 12
            // = 10 characters.
            charsPerLine = (byte) ((screenWidth - 55) / uiFont.charWidth('\u4E2D'));
        } else {
            // A zero glyph width would divide by zero, so a fixed count is used instead.
            charsPerLine = 12;
        }

        // A single try covers all the loops, so the first image that fails to load leaves it and
        // every later slot null.
        try {
            int i;
            for (i = 0; i < titleImages.length; i++) {
                titleImages[i] = Image.createImage("/bwomen" + i + ".png");
            }
            for (i = 0; i < bombImages.length; i++) {
                bombImages[i] = Image.createImage("/bbomb" + i + ".png");
            }
            for (i = 0; i < sprites.length; i++) {
                sprites[i] = Image.createImage("/bfont" + i + ".png");
            }
            for (i = 0; i < explosionImages.length; i++) {
                explosionImages[i] = Image.createImage("/s" + i + ".png");
            }
            for (i = 0; i < bgImages.length; i++) {
                bgImages[i] = Image.createImage("/b" + i + ".png");
            }
            for (i = 0; i < effectFrames.length; i++) {
                effectFrames[i] = Image.createImage("/ss" + i + ".png");
            }
            for (i = 0; i < icons.length; i++) {
                icons[i] = Image.createImage("/number" + i + ".png");
            }
        } catch (Exception exception1) {
        }
        try {
            // If either call throws, bgmPlayer keeps its previous static value, which is null on
            // first construction.
            resourceStream = getClass().getResourceAsStream("/1.mid");
            bgmPlayer = Manager.createPlayer(resourceStream, "audio/midi");
        } catch (MediaException mediaexception) {
            System.out.println(mediaexception.toString());
        } catch (IOException ioexception) {
            System.out.println("2");
        }

        // The catch also absorbs the exception raised when bgmPlayer is null.
        try {
            // -1 loops forever. It comes before start() because a Player rejects setLoopCount once
            // started.
            bgmPlayer.setLoopCount(-1);
            // altPose was set false above, so this start always runs when a player exists.
            if (!altPose) {
                bgmPlayer.start();
            }
        } catch (Exception exception2) {
        }

        // Only the first of the 9 levels starts unlocked.
        unlockedLevels[0] = true;
        for (int k = 1; k < 9; k++) {
            unlockedLevels[k] = false;
        }
        for (int l = 0; l < 10; l++) {
            bonusTimers2[l] = 0;
        }

        aiEnabled = false;
        this.display = null;
        gameThread = null;
        random = new Random();
        // centerX is final and must be assigned after screenWidth is set.
        centerX = screenWidth / 2;

        resourceStream2 = null;
        saveStore = null;
        
        this.host = host;
        this.display = display;
        // musicTrackOn is static, so this resets the flags for every instance.
        for (int i = 0; i < musicTrackOn.length; i++) {
            musicTrackOn[i] = true;
        }
        gameThread = new Thread(this);
        gameThread.start();
        updateSoftKeyLabels();
    }
    /**
     * Draws the screen chosen by the static currentScreen, which starts at 6 (splash). Soft-key
     * labels are drawn after the switch, so they sit on top of every screen.
     */
    public void paint(Graphics graphics) {
        switch (currentScreen) {
            case 6: // '\006'
                paintSplash(graphics);
                break;

            case 10: // '\n'
                paintHelp(graphics);
                break;

            case 8: // '\b'
                if (!paused) {
                    // The timer threshold swaps layer order: below 29 sprites go under the
                    // scrolling layer, from 29 on they go over it.
                    if (timer < 29) {
                        paintSprites(graphics);
                        if (counterC == 2) {
                            drawEffects2(graphics);
                        } else {
                            drawEffects(graphics);
                        }
                        paintScrolling(graphics);
                    } else {
                        paintScrolling(graphics);
                        if (blink) {
                            paintScrolling(graphics);
                        }
                        if (counterC == 2) {
                            drawEffects2(graphics);
                        } else {
                            drawEffects(graphics);
                        }
                        paintSprites(graphics);
                    }
                    paintIntro(graphics);
                    drawFlash(graphics);
                    drawPlayer(graphics);
                    drawPopups(graphics);
                    drawSprites(graphics);
                    drawEnemies(graphics);
                    if (endingMode) {
                        // Each caption is drawn in gray 1 px lower, then in its own colour, for a
                        // drop shadow. Anchor 17 is HCENTER | TOP.
                        graphics.setColor(0x808080);
                        graphics.drawString("游戏结束", screenWidth / 2, screenHeight / 2 + 1, 17);
                        graphics.setColor(0xffffff);
                        graphics.drawString("游戏结束", screenWidth / 2, screenHeight / 2, 17);
                    } else if (bombTimer > 0) {
                        graphics.setColor(0x808080);
                        graphics.drawString("第" + level + "关", screenWidth / 2, screenHeight / 2 + 1, 17);
                        graphics.drawString("开始", screenWidth / 2, screenHeight / 2 + 20, 17);
                        // Difficulty 1 draws the level caption in white; any other difficulty
                        // draws it in red.
                        if (difficulty == 1) {
                            graphics.setColor(0xffffff);
                        } else {
                            graphics.setColor(0xff0000);
                        }
                        graphics.drawString("第" + level + "关", screenWidth / 2, screenHeight / 2 + 1, 17);
                        graphics.drawString("开始", screenWidth / 2, screenHeight / 2 + 20, 17);
                    } else if (flashTimer > 0 && flashTimer % 2 != 0) {
                        graphics.setColor(0xffffff);
                        graphics.drawString("奖励生命", (screenWidth / 2 + 1) - 5, screenHeight / 2 + 1, 17);
                        graphics.setColor(0xfffff0);
                        graphics.drawString("奖励生命", screenWidth / 2 - 5, screenHeight / 2, 17);
                    } else if (counterC == 1) {
                    }
                    graphics.drawImage(blueImage, 3, screenHeight - blueImage.getHeight() - 2, 0);
                    graphics.setColor(65, 105, 225);
                    graphics.fillRect(9, screenHeight - blueImage.getHeight(), phase, 3);
                    // Once the bar reaches 48 it restarts and adds one to lifeCount, capped at 3.
                    if (phase >= 48) {
                        phase = 0;
                        if (lifeCount < 3) {
                            lifeCount++;
                        }
                    }
                    for (int i = 0; i < lives; i++) {
                        graphics.drawImage(lifeIcon, screenWidth - lifeIcon.getWidth() * i, screenHeight - lifeIcon.getHeight(), 0);
                    }
                    for (int i = 0; i < lifeCount; i++) {
                        // Icons start one width right of x 57: with a 10 px image they land at 67,
                        // 77, 87.
                        graphics.drawImage(background, 57 + background.getWidth() * (i + 1), screenHeight - blueImage.getHeight() - 1, 0);
                    }
                } else {
                    graphics.setColor(0, 0, 0);
                    graphics.fillRect(0, (screenHeight >> 1) - 10, screenWidth, 20);
                    // setColor(255) is pure blue (0x0000FF), not white.
                    graphics.setColor(255);

                    graphics.drawString("暂停,右键返回", screenWidth >> 1, (screenHeight >> 1) - 8, 17);
                }

                // The score is drawn whether or not the game is paused.
                drawScore6(graphics, barImage, hudAnimFrame, screenWidth - 48, 1, 8, 10);
                break;
            case 9: // '\t'
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.setColor(0x808080);
                graphics.drawString("恭喜您！ 所有任务完成！", screenWidth / 2, screenHeight / 2 + 1, 17);
                graphics.setColor(0xffffff);
                graphics.drawString("恭喜您！ 所有任务完成！", screenWidth / 2, screenHeight / 2, 17);
                break;

            case 5: // '\005'
                paintAbout(graphics);
                break;

            case 15: // '\017'
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth + 1, screenHeight + 1);
                graphics.setColor(255);
                graphics.drawString("\u4EFB\u52A1\u5B8C\u6210", screenWidth / 2, screenHeight / 2 - 8, 17);
                graphics.drawString("\u8FDB\u5165\u4E0B\u4E00\u5173", screenWidth / 2, screenHeight / 2 + 10, 17);
                break;

            case 7: // '\007'
                paintLoading(graphics);
                break;

            case 0: // '\0'
                paintProgressBar(graphics);
                break;

            case 2: // '\002'
                paintHud(graphics);
                break;

        }
        graphics.setColor(0xffffff);
        // Anchor 20 is TOP | LEFT. The right label is placed a fixed 30 px from the right edge.
        graphics.drawString(leftSoftLabel, 0, screenHeight - fontHeight, 20);
        graphics.drawString(rightSoftLabel, screenWidth - 30, screenHeight - fontHeight, 20);
    }


    /**
     * Frame loop: runs game logic at most once every frameDelay ms (100 ms gives about 10 frames
     * per second). yield() lets other threads run between checks.
     */
    public void run() {
        long nextFrameTime = 0L;
        try {
            do {
                Thread.yield();
                try {
                    if (System.currentTimeMillis() - nextFrameTime >= (long) frameDelay) {
                        nextFrameTime = System.currentTimeMillis();
                        // Logic runs before repaint(), so each paint shows the state just updated.
                        // repaint() only queues the paint.
                        runPhase();
                        updateState();
                        frameCount++;
                        repaint();
                    }
                } catch (Exception exception) {
                }
            } while (true);
        } catch (Exception exception1) {
        }
    }


    public void commandAction(Command command, Displayable displayable) {
    }

    /**
     * Each image is created only while its slot is null, so repeat calls reload just what
     * releaseTitleImages cleared. coinImages needs 5 slots and gearImages 4, as the constructor
     * allocates.
     */
    private void loadTitleImages() {
        try {
            if (backgroundImage == null) {
                backgroundImage = Image.createImage("/title.png");
            }

            if (titleImage2 == null) {
                titleImage2 = Image.createImage("/title2.png");
            }

            if (cornerImage == null) {
                cornerImage = Image.createImage("/title3.png");
            }

            if (selectorSheet == null) {
                selectorSheet = Image.createImage("/imgjt.png");
            }

            if (menuLabelSheet == null) {
                menuLabelSheet = Image.createImage("/imgfont.png");
            }

            int j;
            for (j = 0; j < 5; j++) {
                if (coinImages[j] == null) {
                    coinImages[j] = Image.createImage("/c" + j + ".png");
                }
            }

            for (j = 0; j < 4; j++) {
                if (gearImages[j] == null) {
                    gearImages[j] = Image.createImage("/g" + j + ".png");
                }
            }


        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Needs loadTitleImages first: drawImage throws NullPointerException on a null image. Anchor
     * 33 is HCENTER | BOTTOM.
     */
    private void drawAnimationFrame(Graphics paramGraphics) {
        paramGraphics.drawImage(this.coinImages[this.coinFrame], this.screenWidth >> 1, this.screenHeight - 36, 33);
        paramGraphics.drawImage(this.gearImages[this.gearFrame], 0, 0, 0);

        // Frames advance once per call, so animation speed follows the paint rate. The gear cycles
        // 0..3 and the coin 0..4, matching the array sizes.
        this.gearFrame += 1;
        if (this.gearFrame > 3) {
            this.gearFrame = 0;
        }

        this.coinFrame += 1;
        if (this.coinFrame > 4) {
            this.coinFrame = 0;
        }
    }

    /**
     * Frees only the title background and the coin and gear frames. titleImage2, cornerImage,
     * selectorSheet and menuLabelSheet stay loaded.
     */
    private void releaseTitleImages() {
        backgroundImage = null;

        int j;
        for (j = 0; j < 5; j++) {
            this.coinImages[j] = null;
        }

        for (j = 0; j < 4; j++) {
            this.gearImages[j] = null;
        }

        // Asks the VM to reclaim the released images now rather than later.
        System.gc();
    }

}
