/*
 * Runs a vertical-scrolling shooter on a full-screen MIDP canvas. The constructor starts a thread
 * whose run loop ticks every frameDelay milliseconds: runPhase does the current screen's work,
 * updateState acts on the key flags left by keyPressed and keyReleased, and repaint leads to
 * paint, which dispatches on the static currentScreen on the UI thread. Shots, enemies, enemy
 * bullets and boss slots are static parallel arrays of 30, 30, 100 and 5 slots. addShot,
 * spawnEnemy, addBullet and setupBosses fill them, the update methods advance them and the paint
 * helpers draw them. changeScreen is the only place currentScreen changes, and it resets
 * menuCursor, loadStep and frameDelay.
 */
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
import javax.microedition.lcdui.game.Sprite;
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
    /**
     * Counts down once per tick in tickCounters. After it drops below zero, blink flips and the
     * count restarts at 505. The constructor starts it at 200 and newGame at 505, so the first
     * flip comes 202 or 507 ticks in.
     */
    private int blinkTimer;
    public Display display;/** 显示对象*/
    /**
     * Created and started at the end of the constructor with this canvas as its Runnable, so run
     * begins as soon as the object is built; nothing here ever stops it.
     */
    public Thread gameThread; /**运行线程*/
    /**
     * Shared random source for randomInt, the bomb's scattered explosion positions and the random
     * spreads in the enemy and boss patterns. It is created in the constructor before the game
     * thread starts.
     */
    public Random random;

    /**
     * Fixed at 176 by the constructor rather than read from getWidth, so layout, clamping, wrap
     * points and collision bounds all assume a 176 by 220 screen. paintSplash, paintMenu's clip
     * and paintProgressBar use getWidth and getHeight instead.
     */
    public int screenWidth;
    public int screenHeight; /**画面宽高*/
    /**
     * Height of the device's default font. It spaces the text rows on the help and about screens
     * and places both soft-key labels one font height above the bottom edge.
     */
    public final int fontHeight;
    /**
     * Half of screenWidth, 88 with the fixed 176-pixel width, computed once in the constructor
     * after screenWidth is set.
     */
    public final int centerX;

    // ----- フェーズ制御 -----
    // 初期表示シーン
    // 游戏状态
    public static int currentScreen = 6;
    /**
     * Milliseconds run waits between ticks. changeScreen resets it to 100 on every transition and
     * picks 150 instead when entering screen 8 with options[1] cleared, so play runs at 10 or
     * about 6.7 ticks per second.
     */
    public static int frameDelay = 100;
    // 読み込みステップ
    // 载入步骤
    public static int loadStep = 0;
    /**
     * One bit per held key, set in keyPressed and cleared in keyReleased. Number key n from 1 to 9
     * uses 0x10000 shifted left by n, so key 1 is 0x20000 and key 9 is 0x2000000; key 0 uses
     * 0x10000, pound 0x8 and star 0x400. updateState reads the bits of keys 1 to 9 every tick for
     * held movement.
     */
    public static int keyMask = 0;
    /**
     * Last value returned by getGameAction. It is a field rather than a local, so when
     * getGameAction throws, the switch that follows acts on the previous key's action.
     */
    public static int gameAction = 0;
    /**
     * These instance constants hide the inherited Canvas.LEFT and Canvas.RIGHT game-action
     * constants inside this class. That is why the key handlers write Canvas.LEFT and Canvas.RIGHT
     * in full; a bare LEFT here means 0 and a bare RIGHT means 1.
     */
    private final int LEFT;
    private final int RIGHT;
    private final int MODE_MIDDLE;
    /**
     * The soft-key and direction flags are one-shot: keyPressed sets them and updateState clears
     * each after acting on it, so one press gives one menu step. leftSoftKey and rightSoftKey also
     * make updateState return early, so any other pending flags wait a tick.
     */
    public static boolean leftSoftKey = false;
    public static boolean rightSoftKey = false;
    /**
     * Unlike the other flags, fireKey stays set while the key is held. Only keyReleased and the
     * music toggle clear it, and updateState reads it on every tick to build up chargeLevel.
     */
    public static boolean fireKey = false;
    public static boolean upKey = false;
    /**
     * Flipped by tickCounters every 507 ticks. While it is set, paint draws the scrolling
     * background a second time, which also advances the scroll offsets twice per paint.
     */
    public static boolean blink;
    public static boolean downKey = false;
    /**
     * Besides its one-shot menu use, updateState sets leftKey and rightKey during play while keys
     * 4 or 6 are held. drawPlayer reads them to pick the banking sprite, and rightKey wins when
     * both are set.
     */
    public static boolean leftKey = false;
    public static boolean rightKey = false;
    // 汎用カウンタ
    public static int titleTimer = 0;
    public static int hitCount = 0;
    // ボス撃破後の待機カウンタ
    public static int stageEndTimer = 0;
    // 菜单选项	
    public static int menuCursor = 0;
    public static int goldCount = 0;
    public static String[] levelNames = null;
    public static String[] hintTexts = null;
    private final int fieldWidth;
    /**
     * Resource stream handed to Manager.createPlayer for the looping music.
     */
    private InputStream resourceStream;
    public InputStream resourceStream2;
    /**
     * Texts drawn at the bottom-left and bottom-right corners by every paint. updateSoftKeyLabels
     * sets them after each screen change.
     */
    public static String leftSoftLabel = "";
    public static String rightSoftLabel = "";
    public RecordStore saveStore;
    public static int stageTimer = 0;
    /**
     * Static, so it is shared by every instance. loadTitleImages loads it only when it is null,
     * and releaseTitleImages drops it when a boss fight begins, so the next menu paint loads it
     * again.
     */
    public static Image titleImage;

    /**
     * Static MIDI player built from the resource stream in the constructor and set to loop without
     * end. The music menu entry stops or restarts it. If creating it fails, the field keeps its
     * previous value, which is null on first use, and the constructor's catch-all absorbs the
     * failed start.
     */
    public static Player bgmPlayer;
    /**
     * False while the player is dead: killPlayer clears it and updatePlayer sets it again on
     * respawn. While it is false, input does not move the player, normal fire and charging stop,
     * and the player's collisions are not tested.
     */
    public static boolean controlsEnabled = true;

    /**
     * Static settings flags, all set true by the constructor. options[0] makes newGame pick
     * difficulty 1 rather than 2, and options[1] keeps the play tick at 100 ms rather than 150.
     */
    public static boolean options[] = new boolean[3];
    /**
     * Either 1 or 2. It changes how enemy type 6 and the stage 5 boss fire and which colour the
     * stage caption uses. After stage 5, the clear screen raises it from 1 to 2 and restarts at
     * stage 1.
     */
    public static int difficulty = 1;
    /**
     * Valid stages are 1–5. spawnNextWave throws for any other value.
     */
    public static int level = 1;        //当前关卡
    /**
     * addScore caps it at 99999999. newGame zeroes it, but prepareStage keeps it from one stage to
     * the next.
     */
    public static int currentScore = 0;
    /**
     * addScore raises it whenever currentScore passes it. newGame zeroes it, so it holds only the
     * best score of the current game.
     */
    public static int bestScore = 0;
    // 次の残機ボーナス判定用インデックス
    public static int extraLifeIndex = 0;
    /**
     * Percentage of spawned enemies that did not escape. changeScreen(12) computes it and
     * resetState clears it.
     */
    public static int hitRate = 0;
    /**
     * spawnEnemy counts every enemy placed in a slot, and removeEnemy counts those that leave
     * through it. resetState clears both for each stage.
     */
    public static int enemiesSpawned = 0;
    public static int enemiesEscaped = 0;
    public static int bossTimer = 0;
    public static int bonusLevel = 1;
    /**
     * Starts at 3, and newGame sets 4. updatePlayer spends one on each respawn and ends the game
     * instead when a death happens with one life left, so newGame's four lives allow three
     * respawns. addScore adds one at each score threshold.
     */
    public static int lives = 3;
    /**
     * updateBosses sets it when slot 0 has finished its defeat sequence. runPhase then waits 15
     * ticks on stageEndTimer before leaving the stage.
     */
    public static boolean bossDefeated = false;
    /**
     * updatePlayer sets it when the last life is lost. paint then shows the game-over caption, the
     * pause key and the in-game menu key are refused, and runPhase returns to the menu after 50
     * ticks.
     */
    public static boolean gameOver = false;
    /**
     * 0 while waves spawn, 1 during the 45-tick wait after the last wave, and 2 during the boss
     * fight. It picks the spawn step in runPhase, and whether hits, collisions and drawing use the
     * 30 enemy slots or the 5 boss slots.
     */
    public static int stageMode = 0;
    // 敵沸きグループ進行インデックス
    public static int waveIndex = 0;
    /**
     * resetState sets it to 20, and paint shows the stage caption while it is positive.
     * tickCounters counts it down once per tick, so the caption lasts 20 ticks.
     */
    public static int stageCaptionTimer = 0;
    // フラッシュカウンタ（残機獲得演出）
    public static int flashTimer = 0;
    /**
     * Counts ticks after gameOver; at 50, runPhase returns to the menu.
     */
    public static int gameOverTimer = 0;
    public static int endingStep = 0;
    public static int stageCounter = 0;
    public MM host;
    /**
     * Scratch result of computeStepVector, shared by every aiming caller. Each call replaces the
     * whole array, and a diving type 3 enemy moves by whatever it holds. Its dive therefore
     * follows the most recent aim made by any caller, including its own periodic shots.
     */
    public static int aimOffset[] = new int[2];

    /**
     * Set true by resetState, on respawn and whenever a kind 2 shot hits; cleared after each
     * volley at weapon tiers 1 to 3.
     */
    private boolean active3;

    public static int comboTable[] = new int[5];

    /**
     * Cosine times 10 over 32 steps per full turn, so index 16 is -10 and index 32 is back to 10.
     * The 8 extra entries let a caller read index + 8 (a quarter turn) up to 39 without wrapping.
     * The entries repeat every 32 steps, and 32..39 repeat 0..7, so an index up to 39 stays in
     * bounds.
     * Direction table read together with SIN_TABLE at the same index. Entries run from -10 to 10
     * and repeat every 32 entries: entry 32 equals entry 0, and entry 33 equals entry 1. One index
     * step is therefore a thirty-second of a turn. The 8 extra entries let a pattern add up to 8
     * to an index below 32 without wrapping it, as in type + 24 with type at most 7, or ind * 2
     * with ind up to 19.
     */
    public static final int COS_TABLE[] = {
        10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10,
        -10, -10, -9, -8, -7, -6, -3, -2, 0, 2, 3, 6, 7, 8, 9, 10,
        10, 10, 9, 8, 7, 6, 3, 2
    };

    /**
     * Sine times 10, negated for screen y growing downward: each entry equals COS_TABLE at index +
     * 8. Index 8 gives dx 0, dy -10, i.e. straight up the screen.
     * Same 40-entry length and the same 32-entry period as COS_TABLE. Every pattern passes the SIN
     * value as the first velocity argument and the COS value as the second. At speed factor 4,
     * index 16 gives (0, -40), index 24 gives (40, 0) and index 32 gives (0, 40). Negating the SIN
     * value mirrors a direction across the second axis.
     */
    public static final int SIN_TABLE[] = {
        0, -2, -3, -6, -7, -8, -9, -10,
        -10, -10, -9, -8, -7, -6, -3, -2, 0, 
        2, 3, 6, 7, 8, 9, 10, 10, 10, 9, 8, 7, 
        6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10
    };

    /**
     * Strip of menu labels 53 pixels wide with one 13-pixel row per label. paintMenu cuts the
     * current row out with drawRegion.
     */
    public Image menuLabelSheet;
    /**
     * Two 8 by 13 arrows side by side. paintMenu draws the one at sheet x 0 to the left of the
     * label and the one at sheet x 8 to the right.
     */
    public Image selectorSheet;
    public Image[] cloudImages;
    /**
     * Digit strip for drawScore6, read as ten glyphs of 8 by 10 pixels with digit d starting at x
     * 8d.
     */
    public Image scoreDigits;
    /**
     * Two digit strips for the score popups. drawPopups alternates them from frame to frame and
     * treats each as ten glyphs, each a tenth of the strip's width.
     */
    public Image icons[] /**数字font图片*/ = new Image[2];

    /**
     * Frame of the bomb gauge, drawn at the bottom-left. paint draws the blue fill over it, gauge
     * pixels wide.
     */
    public Image blueImage;
    /**
     * One icon per stocked bomb, drawn to the right of the gauge.
     */
    public Image bombStockIcon;
    /**
     * Six death frames that drawPlayer shows for two deathTicks each.
     */
    public Image deathImages[];

    /**
     * Two frames that paintShots draws at a player shot's last position once the shot has gone
     * inactive, one frame per paint.
     */
    public Image[] effectFrames;
    //效果展示动画
    public Image[] bossImages;
    /**
     * Three caption images that appear one after another during the bomb sequence.
     */
    public Image[] bombCaptions;
    /**
     * Two portraits for the bomb sequence: the first shows for its first four frames and the
     * second from then on.
     */
    public Image bombPortraits[];
    /**
     * Four explosion images that paintBomb scatters at random positions during the bomb's long
     * phase.
     */
    public Image bombImages[];
    public static Image cornerImage;
    public static Image titleImage2;
    /**
     * Nine slots filled from files z0 to z8, except indexes 4 and 6. drawEnemies uses sheets 0, 1,
     * 2, 3, 5, 7 and 8.
     */
    public Image[] enemySheets;
    /**
     * 23 slots. Indexes 0 and 1 serve shot kinds 0 and 1, indexes 5 to 16 serve the animated kinds
     * 2 to 4, and indexes 21 and 22 serve the angled kinds 21 and 22. paintShots indexes it by
     * shot kind or by animation frame.
     */
    public Image[] playerShotImages;
    /**
     * Images for enemy bullet types 0, 1 and 2; drawEnemyBullets uses index 0 for every other
     * type.
     */
    public Image[] enemyShotImages;
    /**
     * Effect frames. drawBosses indexes them 0..4, so at least 5 entries are needed.
     */
    //effect
    public Image[] burstImages;
    /**
     * Four slots, of which three are loaded: 0 for level flight, 1 for banking left and 2 for
     * banking right. Each image holds two frames side by side, and drawPlayer clips it to half its
     * width to show one.
     */
    public Image[] playerImages;
    /**
     * Charge effects. Images 0 and 1 alternate around the player while the charge is full, and
     * image 2 is the released shot.
     */
    public Image[] chargeImages;
    /**
     * Three fragment frames that drawEnemies throws out from a destroyed enemy.
     */
    public Image[] fragmentImages;
    // マップの背景画像一覧（level 1-4 に対応）
    public Image[] backgrounds;
    /**
     * Drawn once per remaining life along the bottom-right edge.
     */
    public Image lifeIcon;
    public Image panelImage;

    /**
     * Animation counters: 0 for the right-bank sprite, 1 for the left-bank sprite, 2 for level
     * flight and 4 for the charge glow.
     */
    public int[] animCounters;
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

    // 残機ボーナスのスコア閾値
    public static final int scoreThresholds[] = {
        50000, 100000, 200000, 300000, 500000, 1000000
    };
    private final int shotOffsetX;
    private final int bombOffsetX;
    /**
     * Two counters share this field. drawPlayer advances it once per paint to step the death
     * frames, and updatePlayer advances it once per tick toward the respawn. The stage 4 and 5
     * bosses also wait for it to be zero or less before they count as defeated.
     */
    public static int deathTicks = 0;
    /**
     * Player position in pixels. updateState clamps it to the play area on every tick of screen 8.
     */
    public static int playerX;
    public static int playerY;
    public static int playerSprite;
    /**
     * Current horizontal speed in pixels per moveHorizontal call, between -6 and 6. It is kept
     * between presses, so a key pressed again in the same direction carries on at the speed
     * reached before; killPlayer and the respawn zero it.
     */
    public static int playerSpeedX;
    public static int playerSpeedY;
    public static int playerPose;

    /**
     * Ticks of protection left after a respawn or during a boss's defeat. Collisions are ignored
     * while it is 1 or more, and drawPlayer skips odd values, so the player blinks.
     */
    public static int hurtTimer = 0;
    public static int bonusScore = 0;
    /**
     * Ticks until the next player volley. updateBullets counts it down and resets it to 3 after
     * firing.
     */
    public static int fireCooldown;
    public static int bonusTimer;
    /**
     * This is the in-use flag of the 30-slot shell pool filled by addShot.
     * The sizes 30, 100 and 5 are repeated as literal loop bounds in resetState and setupBosses,
     * so a resize must change those loops too.
     * Static, so all instances share these 30 bullet slots.
     */
    public static boolean[] shotActive = new boolean[30];
    /**
     * Picks the image and animation in paintShots: kinds 0, 1, 21 and 22 are single images, and
     * kinds 2, 3 and 4 cycle through four images.
     */
    public static int[] shotKind = new int[30];
    /**
     * Per-slot animation counter for kinds 2 to 4; addShot zeroes it.
     */
    public int shotAnimFrame[];
    /**
     * Shot positions are whole pixels, unlike enemy bullets, which store tenths of a pixel.
     */
    public static int[] shotX = new int[30];
    public static int[] shotY = new int[30];
    // 敵出現間隔タイマー
    public static int waveTimer;
    public static int[] shotEndFrame = new int[30];
    // ----- 敵データ配列（最大30体） -----
    /**
     * This is a per-slot type code for 30 slots, and 0 marks an empty slot. It runs parallel to
     * enemyAlive, enemyX, enemyY and enemyDeathTimer.
     */
    public static int[] enemyType = new int[30];
    public static int[] shotDx = new int[30];
    public static int[] shotDy = new int[30];
    // 敵の有効フラグ
    public static boolean[] enemyAlive = new boolean[30];
    public static int[] enemyHp = new int[30];
    public static int[] enemyX = new int[30];
    public static int[] enemyY = new int[30];
    public static int[] enemyWidth = new int[30];
    public static int[] enemyHeight = new int[30];
    public static int[] enemyDir = new int[30];
    public static int[] enemyShootTimer = new int[30];
    public static int[] enemyDeathTimer = new int[30];
    public static int[] enemyScore = new int[30];
    public static boolean[] popActive = new boolean[30];
    public int popFrame[];
    public static int[] popValue = new int[30];
    public static int[] popX = new int[30];
    public static int[] popY = new int[30];
    public static int bossWaitTimer = 0;
    //游戏场景显示
    //用来判断应该显示的图像
    /**
     * Per-slot selector for updateBosses. Values 1..5 pick a pattern set, and 0 or any other value
     * leaves the slot idle.
     */
    public static int[] bossType = new int[5];
    public static boolean[] bossActive = new boolean[5];
    public static boolean[] bossHit = new boolean[5];
    public static int activePlayer = 0;

    public static final Font uiFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public static int[] bossHp = new int[5];
    /**
     * Every image is drawn with the VCENTER|HCENTER anchor, so this is the horizontal centre of
     * the slot's effect.
     */
    //x position
    public static int[] bossX = new int[5];
    /**
     * Vertical centre of the slot's effect, for the same reason. Slot 0 also draws 125 to 135 px
     * below it.
     */
    //y position
    public static int[] bossY = new int[5];
    public static int[] bossWidth = new int[5];
    public static int[] bossHeight = new int[5];
    public static int[] bossMoveState = new int[5];
    public static int[] bossTicks = new int[5];
    public static int[] bossBeamState = new int[5];
    public static int[] bossLanes = new int[5];
    /**
     * 0 shows the still image. From 1 up, effect frames are chosen, and they run out after phase
     * 19 for slot 0 and after phase 11 for the other slots.
     * Counts frames after a slot goes inactive. The slot is parked after 20.
     */
    //index of frame
    public static int[] bossDeathFrame = new int[5];
    public static int[] bossReward = new int[5];
    public static boolean beamPending;
    public Image centerBoxImage;
    private Image labelLeftImage;
    private Image labelRightImage;
    private Font textFont;
    public int timer;
    /**
     * Holds the target captured from playerX and playerY. The bullet spawns here later even if
     * the player has moved.
     */
    public static int beamX;
    public int gauge;
    public static int beamY;
    /**
     * This is the in-use flag of the 100-slot bullet pool filled by addBullet. bulletX and bulletY hold
     * tenths of a pixel.
     */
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
    public int[] itemStep;
    public boolean[] enemyAlive2;
    public boolean[] itemBonus;
    public int[] bonusTimers;
    public int[] itemX;
    public int[] itemY;
    public boolean[] itemActive;
    public boolean invincible;
    public int scrollY;
    public int scrollSpeed;
    public int frameIndex;
    public boolean chargeShotActive;
    public boolean bombing;
    public int bombFrame;
    public boolean loaded;
    // ポーズフラグ
    public boolean paused;
    public boolean holding;
    private int frameCount;
    public boolean dialogueDone;
    public boolean active;
    public boolean musicOff;
    public int selectedItem;
    public boolean endGame;
    public boolean deathAnimPending;
    public int[] type1Frames;
    public int[] type2And3Frames;
    public int[] type4And5Frames;
    public int[] type6Frames;
    public int[] type7And8Frames;
    public int[] type9Frames;
    public boolean[] unlockedLevels;
    public byte bombCount;
    public byte difficulty2;
    public boolean bombActive;
    public int menuIndex;
    public int[] directions;
    public int playerLevel;
    public int[] stepCounts;
    public int[] itemType;
    public int[] bonusTimers2;
    public int introStep;

    public Image coinImages[];
    public Image gearImages[];
    private int coinFrame;
    private int gearFrame;


    // ----- 画像関連 -----
    public Image[] itemImages = new Image[3];
    public int loadTicks;
    public Image icon;
    // パワーアイテム
    public Image powerImage;
    public boolean inGameMenu;
    public boolean bombRequested;
    public boolean chargeFull;
    public int chargeLevel;
    public boolean charging;
    public int bombTicks;
    public static int maxHp = 0;
	public int chargeShotY;
	public boolean blinkPhase;
	private Image splashImage;
	private Image splashImage2;
	private javax.microedition.lcdui.Font hudFont;
  public String[] labels = { "\u5361\u79cb:", "\u5996\u59ec:" };
  public int chargeShotX;
  public Image[] images = new Image[2];
  public Image mainImage;
    public boolean continueFlag;
    public int frame;

	// Constants
	public static final int BULLET_GREEN = 0;
	public static final int BULLET_ORANGE = 1;
	public static final int BULLET_RED = 2;

	public static final int BULLET_MUVE_MARU_MUVE_SUB_READY = 7;		// bounces off the side walls
	public static final int BULLET_MUVE_MARU_MUVE_SUB = 8;		// short-lived, removed after 5 ticks
	public static final int BULLET_MUVE_HEART = 10;		// leaves a trail of short-lived bullets
	public static final int BULLET_MUVE_SHINE = 11;		// re-aims at the player periodically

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
        bombCaptions = new Image[3];
        bombPortraits = new Image[2];
        bombImages = new Image[4];
        animCounters = new int[5];
        itemStep = new int[30];
        enemyAlive2 = new boolean[30];
        itemBonus = new boolean[30];
        bonusTimers = new int[30];
        itemX = new int[30];
        itemY = new int[30];
        itemActive = new boolean[30];
        deathImages = new Image[6];
        burstImages = new Image[5];
        playerImages = new Image[4];
        chargeImages = new Image[4];
        cloudImages = new Image[2];
        paused = false;
        frameCount = 0;
        active = false;
        musicOff = false;
        selectedItem = 0;
        endGame = false;
        deathAnimPending = true;
        type1Frames = new int[30];
        type2And3Frames = new int[30];
        type4And5Frames = new int[30];
        type6Frames = new int[30];
        type7And8Frames = new int[30];
        type9Frames = new int[30];
        unlockedLevels = new boolean[9];
        fragmentImages = new Image[3];
        bombCount = 1;
        difficulty2 = 0;
        directions = new int[30];
        playerLevel = 1;
        stepCounts = new int[30];
        itemType = new int[30];
        backgrounds = new Image[4];
        bonusTimers2 = new int[10];
        fontHeight = Font.getDefaultFont().getHeight();
        enemySheets = new Image[9];
        bossImages = new Image[26];
        playerShotImages = new Image[23];
        enemyShotImages = new Image[3];
        shotAnimFrame = new int[30];
        popFrame = new int[30];
        introStep = 0;
        coinImages = new Image[5];
        gearImages = new Image[4];
        coinFrame = 0;
        gearFrame = 0;

        setFullScreenMode(true);

        screenWidth = 176;
        screenHeight = 220;
        blinkTimer = 200;

        if (uiFont.charWidth('\u4E2D') > 0) {
            charsPerLine = (byte) ((screenWidth - 55) / uiFont.charWidth('\u4E2D'));
        } else {
            charsPerLine = 12;
        }

        try {
            int i;
            for (i = 0; i < bombPortraits.length; i++) {
                bombPortraits[i] = Image.createImage("/bwomen" + i + ".png");
            }
            for (i = 0; i < bombImages.length; i++) {
                bombImages[i] = Image.createImage("/bbomb" + i + ".png");
            }
            for (i = 0; i < bombCaptions.length; i++) {
                bombCaptions[i] = Image.createImage("/bfont" + i + ".png");
            }
            for (i = 0; i < chargeImages.length; i++) {
                chargeImages[i] = Image.createImage("/s" + i + ".png");
            }
            for (i = 0; i < burstImages.length; i++) {
                burstImages[i] = Image.createImage("/b" + i + ".png");
            }
            for (i = 0; i < effectFrames.length; i++) {
                effectFrames[i] = Image.createImage("/ss" + i + ".png");
            }
            for (i = 0; i < icons.length; i++) {
                icons[i] = Image.createImage("/number" + i + ".png");
            }
        } catch (Exception e) {
        }
        try {
            resourceStream = getClass().getResourceAsStream("/1.mid");
            bgmPlayer = Manager.createPlayer(resourceStream, "audio/midi");
        } catch (MediaException e) {
            System.out.println(e.toString());
        } catch (IOException e) {
            System.out.println("2");
        }

        try {
            bgmPlayer.setLoopCount(-1);
            // musicOff was set false above, so this start always runs when a player exists.
            if (!musicOff) {
                bgmPlayer.start();
            }
        } catch (Exception e) {
        }

        unlockedLevels[0] = true;
        for (int k = 1; k < 9; k++) {
            unlockedLevels[k] = false;
        }
        for (int l = 0; l < 10; l++) {
            bonusTimers2[l] = 0;
        }

        bombActive = false;
        this.display = null;
        gameThread = null;
        random = new Random();
        centerX = screenWidth / 2;

        resourceStream2 = null;
        saveStore = null;
        
        this.host = host;
        this.display = display;
        // options is static, so this resets the flags for every instance.
        for (int i = 0; i < options.length; i++) {
            options[i] = true;
        }
        gameThread = new Thread(this);
        gameThread.start();
        updateSoftKeyLabels();
    }
    public void paint(Graphics graphics) {
        switch (currentScreen) {
            case 6:
                paintSplash(graphics);
                break;

            case 10:
                paintHelp(graphics);
                break;

            case 8:
                if (!paused) {
                    if (timer < 29) {
                        paintShots(graphics);
                        if (stageMode == 2) {
                            drawBosses(graphics);
                        } else {
                            drawEnemies(graphics);
                        }
                        paintScrolling(graphics);
                    } else {
                        paintScrolling(graphics);
                        if (blink) {
                            paintScrolling(graphics);
                        }
                        if (stageMode == 2) {
                            drawBosses(graphics);
                        } else {
                            drawEnemies(graphics);
                        }
                        paintShots(graphics);
                    }
                    paintBomb(graphics);
                    drawChargeShot(graphics);
                    drawPlayer(graphics);
                    drawPopups(graphics);
                    drawEnemyBullets(graphics);
                    drawItems(graphics);
                    if (gameOver) {
                        // Each caption is drawn in gray 1 px lower, then in its own colour, for a
                        // drop shadow.
                        graphics.setColor(0x808080);
                        graphics.drawString("游戏结束", screenWidth / 2, screenHeight / 2 + 1, Graphics.TOP | Graphics.HCENTER);
                        graphics.setColor(0xffffff);
                        graphics.drawString("游戏结束", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                    } else if (stageCaptionTimer > 0) {
                        graphics.setColor(0x808080);
                        graphics.drawString("第" + level + "关", screenWidth / 2, screenHeight / 2 + 1, Graphics.TOP | Graphics.HCENTER);
                        graphics.drawString("开始", screenWidth / 2, screenHeight / 2 + 20, Graphics.TOP | Graphics.HCENTER);
                        if (difficulty == 1) {
                            graphics.setColor(0xffffff);
                        } else {
                            graphics.setColor(0xff0000);
                        }
                        graphics.drawString("第" + level + "关", screenWidth / 2, screenHeight / 2 + 1, Graphics.TOP | Graphics.HCENTER);
                        graphics.drawString("开始", screenWidth / 2, screenHeight / 2 + 20, Graphics.TOP | Graphics.HCENTER);
                    } else if (flashTimer > 0 && flashTimer % 2 != 0) {
                        graphics.setColor(0xffffff);
                        graphics.drawString("奖励生命", (screenWidth / 2 + 1) - 5, screenHeight / 2 + 1, Graphics.TOP | Graphics.HCENTER);
                        graphics.setColor(0xfffff0);
                        graphics.drawString("奖励生命", screenWidth / 2 - 5, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                    } else if (stageMode == 1) {
                    }
                    graphics.drawImage(blueImage, 3, screenHeight - blueImage.getHeight() - 2, 0);
                    graphics.setColor(65, 105, 225);
                    graphics.fillRect(9, screenHeight - blueImage.getHeight(), gauge, 3);
                    // Once the bar reaches 48 it restarts and adds one to bombCount, capped at 3.
                    if (gauge >= 48) {
                        gauge = 0;
                        if (bombCount < 3) {
                            bombCount++;
                        }
                    }
                    for (int i = 0; i < lives; i++) {
                        graphics.drawImage(lifeIcon, screenWidth - lifeIcon.getWidth() * (i + 1), screenHeight - lifeIcon.getHeight(), 0);
                    }
                    for (int i = 0; i < bombCount; i++) {
                        graphics.drawImage(bombStockIcon, 57 + bombStockIcon.getWidth() * (i + 1), screenHeight - blueImage.getHeight() - 1, 0);
                    }
                } else {
                    graphics.setColor(0, 0, 0);
                    graphics.fillRect(0, (screenHeight >> 1) - 10, screenWidth, 20);
                    graphics.setColor(255);

                    graphics.drawString("暂停,右键返回", screenWidth >> 1, (screenHeight >> 1) - 8, Graphics.TOP | Graphics.HCENTER);
                }

                drawScore6(graphics, scoreDigits, currentScore, screenWidth - 48, 1, 8, 10);
                break;
            case 9:
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.setColor(0x808080);
                graphics.drawString("恭喜您！ 所有任务完成！", screenWidth / 2, screenHeight / 2 + 1, Graphics.TOP | Graphics.HCENTER);
                graphics.setColor(0xffffff);
                graphics.drawString("恭喜您！ 所有任务完成！", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                break;

            case 5:
                paintAbout(graphics);
                break;

            case 15:
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth + 1, screenHeight + 1);
                graphics.setColor(255);
                graphics.drawString("\u4EFB\u52A1\u5B8C\u6210", screenWidth / 2, screenHeight / 2 - 8, Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("\u8FDB\u5165\u4E0B\u4E00\u5173", screenWidth / 2, screenHeight / 2 + 10, Graphics.TOP | Graphics.HCENTER);
                break;

            case 7:
                paintLoading(graphics);
                break;

            case 0:
                paintProgressBar(graphics);
                break;

            case 2:
                paintMenu(graphics);
                break;

        }
        graphics.setColor(0xffffff);
        // The right label is placed a fixed 30 px from the right edge.
        graphics.drawString(leftSoftLabel, 0, screenHeight - fontHeight, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(rightSoftLabel, screenWidth - 30, screenHeight - fontHeight, Graphics.TOP | Graphics.LEFT);
    }


    public void run() {
        long nextFrameTime = 0L;
        try {
            do {
                Thread.yield();
                try {
                    if (System.currentTimeMillis() - nextFrameTime >= frameDelay) {
                        nextFrameTime = System.currentTimeMillis();
                        runPhase();
                        updateState();
                        frameCount++;
                        repaint();
                    }
                } catch (Exception exception) {
                }
            } while (true);
        } catch (Exception e) {
        }
    }


    public void commandAction(Command command, Displayable displayable) {
    }

    private void loadTitleImages() {
        try {
            if (titleImage == null) {
                titleImage = Image.createImage("/title.png");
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
     * Needs loadTitleImages first: drawImage throws NullPointerException on a null image.
     */
    private void drawAnimationFrame(Graphics graphics) {
        graphics.drawImage(this.coinImages[this.coinFrame], this.screenWidth >> 1, this.screenHeight - 36, Graphics.BOTTOM | Graphics.HCENTER);
        graphics.drawImage(this.gearImages[this.gearFrame], 0, 0, 0);

        this.gearFrame += 1;
        if (this.gearFrame > 3) {
            this.gearFrame = 0;
        }

        this.coinFrame += 1;
        if (this.coinFrame > 4) {
            this.coinFrame = 0;
        }
    }

    private void releaseTitleImages() {
        titleImage = null;

        int j;
        for (j = 0; j < 5; j++) {
            this.coinImages[j] = null;
        }

        for (j = 0; j < 4; j++) {
            this.gearImages[j] = null;
        }

        System.gc();
    }

    public void runPhase() {

        switch (currentScreen) {


            // ================================================================
            // フェーズ 0：画像の読み込み（複数フレームに分散）
            // ================================================================
            case 0:
                try {
                    // loadStep 0 only advances the counter. Steps 1–21 run the first batch, and
                    // step 22 loads the rest and leaves the screen.
                    if (loadStep != 0) {
                        if (loadStep >= 1 && loadStep < 22) {
                            scoreDigits = Image.createImage("/number.png");
                            blueImage = Image.createImage("/blue.png");
                            bombStockIcon = Image.createImage("/bluepoint.png");
                            for (int i = 0; i < itemImages.length; i++) {
                                itemImages[i] = Image.createImage("/item" + i + ".png");
                            }
                            if (playerShotImages[0] == null) {
                                playerShotImages[0] = Image.createImage("/tshot0.png");
                            }
                            if (playerShotImages[1] == null) {
                                playerShotImages[1] = Image.createImage("/tshot4.png");
                            }
                            // Loop index i fills playerShotImages[5]..playerShotImages[16]. With playerShotImages[21] and
                            // [22] below, playerShotImages needs at least 23 slots.
                            for (int i = 0; i < 12; i++) {
                                if (i + 5 == 5) playerShotImages[5] = Image.createImage("/tshot5.png");
                                else if (i + 5 == 6) playerShotImages[6] = Image.createImage("/tshot6.png");
                                else if (i + 5 == 7) playerShotImages[7] = Image.createImage("/tshot7.png");
                                else if (i + 5 == 8) playerShotImages[8] = Image.createImage("/tshot8.png");
                                else if (i + 5 == 9) playerShotImages[9] = Image.createImage("/tshot9.png");
                                else if (i + 5 == 10) playerShotImages[10] = Image.createImage("/tshot10.png");
                                else if (i + 5 == 11) playerShotImages[11] = Image.createImage("/tshot11.png");
                                else if (i + 5 == 12) playerShotImages[12] = Image.createImage("/tshot12.png");
                                else if (i + 5 == 13) playerShotImages[13] = Image.createImage("/tshot13.png");
                                else if (i + 5 == 14) playerShotImages[14] = Image.createImage("/tshot14.png");
                                else if (i + 5 == 15) playerShotImages[15] = Image.createImage("/tshot15.png");
                                else if (i + 5 == 16) playerShotImages[16] = Image.createImage("/tshot16.png");
                            }
                            if (enemyShotImages[0] == null) {
                                enemyShotImages[0] = Image.createImage("/enemyshot0.png");
                            }
                            if (enemyShotImages[1] == null) {
                                enemyShotImages[1] = Image.createImage("/enemyshot1.png");
                            }
                            if (enemyShotImages[2] == null) {
                                enemyShotImages[2] = Image.createImage("/enemyshot2.png");
                            }
                            if (lifeIcon == null) {
                                lifeIcon = Image.createImage("/lifeicon.png");
                            }
                            if (powerImage == null) {
                                powerImage = Image.createImage("/power.png");
                            }
                        } else {
                            playerShotImages[21] = Image.createImage("/tshot1.png");
                            playerShotImages[22] = Image.createImage("/tshot3.png");
                            for (int i = 0; i < 6; i++) {
                                deathImages[i] = Image.createImage("/mb" + i + ".png");
                            }
                            for (int i = 0; i < fragmentImages.length; i++) {
                                fragmentImages[i] = Image.createImage("/eb" + i + ".png");
                            }
                            icon = Image.createImage("/bombicon.png");
                            // The last playerImages slot is left unloaded.
                            for (int i = 0; i < playerImages.length - 1; i++) {
                                playerImages[i] = Image.createImage("/p" + i + ".png");
                            }
                            for (int i = 0; i < 9; i++) {
                                if (i != 4 && i != 6) enemySheets[i] = Image.createImage("/z" + i + ".png");
                            }
                            // A collection is requested before loaded is set and the screen
                            // changes.
                            System.gc();
                            loaded = true;
                            changeScreen(2);
                        }
                    }
                    loadStep++;
                } catch (Exception e) {
                }
                break;

            // ================================================================
            // フェーズ 1：20フレーム待機してから画面 2 へ
            // ================================================================
            case 1:
                // titleTimer is not reset here before the screen change.
                titleTimer++;
                if (titleTimer >= 20) {
                    changeScreen(2);
                }
                break;




            // ================================================================
            // フェーズ 7：ステージ画像の読み込み
            // ================================================================
            case 7:
                try {
                    if (loadStep != 0) {
                        if (loadStep >= 1 && loadStep < 23) {
                            if (level == 1) {
                                if (backgrounds[0] == null) {
                                    backgrounds[0] = loadImage("/bg0.png");
                                }
                            } else if (level == 2) {
                                backgrounds[0] = null;
                                System.gc(); // 即座にGCを促す
                                if (backgrounds[1] == null) {
                                    backgrounds[1] = loadImage("/bg1.png");
                                }
                                if (bossImages[2] == null) {
                                    bossImages[2] = Image.createImage("/boss2.png");
                                }
                                if (bossImages[3] == null) {
                                    bossImages[3] = Image.createImage("/boss3.png");
                                }

                            } else if (level == 3) {
                                for (int i = 0; i < 2; i++) {
                                    backgrounds[i] = null;
                                    System.gc(); // 即座にGCを促す
                                }
                                if (backgrounds[2] == null) {
                                    backgrounds[2] = loadImage("/bg2.png");
                                }
                            } else if (level == 4) {
                                for (int i = 0; i < 3; i++) {
                                    backgrounds[i] = null;
                                    System.gc(); // 即座にGCを促す
                                }
                                if (backgrounds[3] == null) {
                                    backgrounds[3] = loadImage("/bg3.png");
                                }
                            }
                            // Stage k uses boss images bossImages[2k-2] and bossImages[2k-1]. Stage
                            // 5 loads neither a background nor boss images here.
                            if (level == 1) {
                                // Each inner try keeps a missing boss image from skipping the
                                // loadStep increment.
                                try {
                                    if (bossImages[0] == null) {
                                        bossImages[0] = Image.createImage("/boss0.png");
                                    }
                                    if (bossImages[1] == null) {
                                        bossImages[1] = Image.createImage("/boss1.png");
                                    }
                                } catch (Exception ex) {
                                }
                            } else if (level == 2) {
                                try {
                                    if (bossImages[2] == null) {
                                        bossImages[2] = Image.createImage("/boss2.png");
                                    }
                                    if (bossImages[3] == null) {
                                        bossImages[3] = Image.createImage("/boss3.png");
                                    }
                                } catch (Exception ex) {
                                }
                            } else if (level == 3) {
                                try {
                                    if (bossImages[4] == null) {
                                        bossImages[4] = Image.createImage("/boss4.png");
                                    }
                                    if (bossImages[5] == null) {
                                        bossImages[5] = Image.createImage("/boss5.png");
                                    }
                                } catch (Exception ex) {
                                }
                            } else if (level == 4) {
                                try {
                                    if (bossImages[6] == null) {
                                        bossImages[6] = Image.createImage("/boss6.png");
                                    }
                                    if (bossImages[7] == null) {
                                        bossImages[7] = Image.createImage("/boss7.png");
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        } else {
                            changeScreen(8);
                        }
                    }
                    loadStep++;

                } catch (Exception e) {
                }
                // loadTicks advances even when a step threw, unlike loadStep.
                loadTicks++;
                break;


            // ================================================================
            // フェーズ 8：メインゲーム
            // ================================================================
            case 8:

                if (!paused) {
                    tickCounters();
                    updateBullets();
                    updateItems();
                    applyChargeShot();
                    applyBomb();
                    updateEnemyBullets();
                    if (stageMode == 2) {
                        updateBosses();
                    } else {
                        updateEnemies();
                    }
                    updatePlayer();
                    collectItems();


                    switch (stageMode) {
                        case 0:
                            // 敵生成処理
                            waveTimer--;
                            if (waveTimer <= 0) {
                                // 次の敵をセット
                                spawnNextWave();
                                waveTimer = 14;
                            }
                            break;

                        case 1:
                            bossWaitTimer++;
                            // bossWaitTimer is not reset here, so it must start below 45 for the wait
                            // to last.
                            if (bossWaitTimer >= 45) {
                                stageMode = 2;
                                releaseTitleImages();
                                setupBosses(level);
                            }
                            break;

                        default:
                            break;
                    }
                    if (!gameOver) {
                        if (bossDefeated) {

                            stageEndTimer++;
                            if (stageEndTimer >= 15) {
                                if (level == 1) {
                                    if (bossImages[0] != null) {
                                        bossImages[0] = null;
                                    }
                                    if (bossImages[1] != null) {
                                        bossImages[1] = null;
                                    }
                                } else if (level == 2) {
                                    if (bossImages[2] != null) {
                                        bossImages[2] = null;
                                    }
                                    if (bossImages[3] != null) {
                                        bossImages[3] = null;
                                    }
                                } else if (level == 3) {
                                    if (bossImages[4] != null) {
                                        bossImages[4] = null;
                                    }
                                    if (bossImages[5] != null) {
                                        bossImages[5] = null;
                                    }
                                } else if (level == 4) {
                                    if (bossImages[6] != null) {
                                        bossImages[6] = null;
                                    }
                                    if (bossImages[7] != null) {
                                        bossImages[7] = null;
                                    }
                                }
                                System.gc(); // 即座にGCを促す
                                if (stageClear) {
                                    inGameMenu = false;
                                    changeScreen(9);
                                } else {
                                    changeScreen(15);
                                }
                            }
                        }
                    } else {
                        gameOverTimer++;
                        if (gameOverTimer >= 50) {
                            inGameMenu = false;
                            changeScreen(2);
                        }
                    }

                }
                break;

            default:
                break;
        }

    }

    public void spawnNextWave() {
        int[] waveList = null;

        switch (level) {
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
        // appears on the second call. A level outside 1–5 leaves waveList null and this line
        // throws.
        spawnWave(waveList[waveIndex]);
        waveIndex++;
        // When the list runs out, the stage switches to the 45-tick countdown in runPhase. Only
        // enemy slots 0–19 have their enemyAlive flag cleared here; slots 20–29 keep theirs.
        if (waveIndex >= waveList.length) {
            stageMode = 1;

            for (int i = 0; i < 20; i++) {
                enemyAlive[i] = false;
            }
        }
    }

    // 次のステージへ（5 の次は 1 に戻る）
    public void prepareStage() {
        level++;
        if (level > 5) {
            level = 1;
        }
        resetState();
    }

    //撃破敵処理
    public void removeEnemy(int i) {

        // Zeroing enemyType is half of what makes the slot reusable in spawnEnemy.
        enemyType[i] = 0;
        enemiesEscaped++;

    }

    public void addScore(int score) {
        currentScore += score;
        // スコア上限キャップ（8桁）
        if (currentScore > 99999999) {
            currentScore = 99999999;
        }
        // ハイスコア更新
        if (bestScore < currentScore) {
            bestScore = currentScore;

        }

        try {
            if (extraLifeIndex < scoreThresholds.length && currentScore >= scoreThresholds[extraLifeIndex]) {

                extraLifeIndex++;
                lives++;
                flashTimer = 10;
            }
        } catch (Exception e) {
        }
    }

    public void killPlayer() {

        controlsEnabled = false;
        deathTicks = 0;
        playerSpeedX = 0;
    }

    public void addShot(int kind, int dx, int dy, int x, int y) {
        // This is the first free slot of the 30-slot shell pool; a full pool drops the shell.
        // shotAnimFrame must already hold at least 30 entries.
        for (int i = 0; i < 30; i++) {
            if (shotActive[i]) continue;
            shotActive[i] = true;
            shotKind[i] = kind;
            shotX[i] = x;
            shotY[i] = y;
            shotDx[i] = dx;
            shotDy[i] = dy;
            shotEndFrame[i] = 0;
            shotAnimFrame[i] = 0;
            break;
        }
    }

    public void addBullet(int type, int x, int y, int dx, int dy) {
        for (int i = 0; i < 100; i++) {
            if (bulletUsed[i]) continue;
            bulletUsed[i] = true;
            bulletType[i] = type;
            bulletX[i] = x * 10;
            bulletY[i] = y * 10;
            bulletDx[i] = dx;
            bulletDy[i] = dy;
            bulletAge[i] = 0;
            break;
        }
    }

    public void spawnWave(int wavetype) {//敵の種類と位置
        switch (wavetype) {
            case 1:
                // Waves 1, 2 and 3 are identical, as are waves 11 and 12. Negative x or x beyond
                // screenWidth places enemies off-screen so they enter from the sides.
                spawnEnemy(1, -40, -56, 0);
                spawnEnemy(1, screenWidth + 40, -56, 0);
                break;
            case 2:
                spawnEnemy(1, -40, -56, 0);
                spawnEnemy(1, screenWidth + 40, -56, 0);
                break;
            case 3:
                spawnEnemy(1, -40, -56, 0);
                spawnEnemy(1, screenWidth + 40, -56, 0);
                break;
            case 4:
                spawnEnemy(2, screenWidth / 2, screenHeight / 2, 0);
                break;
            case 5:
                spawnEnemy(2, screenWidth / 2, 26, 0);
                break;
            case 6:
                spawnEnemy(3, -10, 16, 0);
                spawnEnemy(3, -30, 16, 0);
                spawnEnemy(3, -50, 36, 0);
                break;
            case 7:
                spawnEnemy(3, screenWidth + 10, 32, 0);
                spawnEnemy(3, screenWidth + 30, 32, 0);
                spawnEnemy(3, screenWidth + 50, 52, 0);
                break;
            case 8:
                spawnEnemy(3, -24, 38, 0);
                spawnEnemy(3, screenWidth + 24, 38, 0);
                // The last argument is stored in itemType, so this enemy keeps its slot after being
                // killed until itemType is cleared.
                spawnEnemy(3, -50, 48, 1);
                spawnEnemy(3, screenWidth + 50, 48, 0);
                break;
            case 9:
                spawnEnemy(3, -18, 64, 0);
                spawnEnemy(3, screenWidth + 18, 64, 0);
                spawnEnemy(3, -44, 64, 3);
                spawnEnemy(3, screenWidth + 44, 64, 0);
                break;
            case 10:
                spawnEnemy(4, screenWidth - 60, -60, 0);
                spawnEnemy(4, 60, -60, 0);
                break;
            case 11:
                spawnEnemy(4, screenWidth - 60, -60, 0);
                break;
            case 12:
                spawnEnemy(4, screenWidth - 60, -60, 0);
                break;
            case 13:
                spawnEnemy(9, -10, -10, 0);
                break;
            case 14:
                spawnEnemy(9, screenWidth - 10, -18, 0);
                break;
            case 15:
                spawnEnemy(9, screenWidth / 2, -18, 0);
                spawnEnemy(9, screenWidth / 2 - 48, -18, 0);
                spawnEnemy(9, screenWidth / 2 + 48, -18, 0);
                break;
            case 16:
                spawnEnemy(6, screenWidth / 2, -32, 0);
                break;
            case 17:
                spawnEnemy(6, screenWidth / 2 - 48, -32, 0);
                spawnEnemy(6, screenWidth / 2 + 48, -32, 0);
                break;
            case 18:
                spawnEnemy(7, screenWidth / 2, -32, 0);
                break;
            case 19:
                spawnEnemy(7, screenWidth / 2 - 48, -32, 1);
                spawnEnemy(7, screenWidth / 2 + 48, -32, 0);
                break;
            case 20:
                spawnEnemy(8, screenWidth / 2, -12, 0);
                break;
            case 21:
                spawnEnemy(8, screenWidth / 2 - 40, -12, 3);
                spawnEnemy(8, screenWidth / 2 + 40, -24, 0);
                break;
            case 22:
                spawnEnemy(9, screenWidth / 2 + 30, -20, 2);
                spawnEnemy(9, screenWidth / 2, -50, 0);
                break;
            default:
                break;
        }
    }

    //雑魚敵の生成
    public void spawnEnemy(int type, int x, int y, int item) {
        // These tables are indexed by type, so type must be 1–9; index 0 is never used by
        // spawnWave.
        int[] heights = {0, 45, 38, 30, 111, 24, 54, 91, 50, 20};
        int[] hitPoints = {0, 10, 12, 6, 73, 35, 60, 25, 54, 20};
        int[] scores = {0, 100, 200, 300, 400, 900, 800, 2000, 500, 700};
        int[] widths = {0, 44, 23, 31, 78, 23, 45, 49, 72, 25};

        // Only the first free slot is filled. If all 30 are busy, the enemy is dropped and
        // enemiesSpawned does not change.
        for (int l = 0; l < 30; l++) {
            // A slot is free only when both enemyType and itemType are zero. removeEnemy clears only
            // enemyType, so an enemy spawned with a nonzero last argument keeps its slot busy
            // until itemType is cleared elsewhere.
            if (enemyType[l] != 0 || itemType[l] != 0) continue;
            enemiesSpawned++;
            enemyType[l] = type;
            enemyAlive[l] = true;
            enemyDeathTimer[l] = 0;
            enemyWidth[l] = widths[type];
            enemyHeight[l] = heights[type];
            enemyDir[l] = 0;
            enemyShootTimer[l] = 0;
            itemType[l] = item;
            // Even slots start with directions = 0 and odd slots with 1, so enemies spawned together
            // alternate.
            if (l % 2 == 0) {
                directions[l] = 0;
            } else {
                directions[l] = 1;
            }
            stepCounts[l] = 0;
            enemyHp[l] = 1;
            enemyScore[l] = scores[type];
            enemyX[l] = x;
            enemyY[l] = y;
            enemyHp[l] = hitPoints[type];
            // Types 1 and 2 get direction 0 on the left half and 1 on the right; type 3 is the
            // reverse. With screenWidth 240, x = -40 gives 0 for type 1 and 1 for type 3.
            switch (type) {
                case 1:
                case 2:
                    if (enemyX[l] <= screenWidth / 2) {
                        enemyDir[l] = 0;
                    } else {
                        enemyDir[l] = 1;
                    }
                    break;
                case 3:
                    if (enemyX[l] <= screenWidth / 2) {
                        enemyDir[l] = 1;
                    } else {
                        enemyDir[l] = 0;
                    }
                    break;
                default:
                    break;
            }
            break;
        }
    }

    /**
     * Sets up the boss (slot 0) and its two escorts (slots 1 and 2) for the given stage.
     */
    public void setupBosses(int stageNo) {
        int[] bossRewards = {0, 20000, 30000, 30000, 50000, 100000};
        int[] escortRewards = {0, 5000, 5000, 5000, 5000, 5000};
        // bossDeathFrame is not cleared here; resetState clears it.
        for (int k = 0; k < 5; k++) {
            bossActive[k] = false;
            bossType[k] = 0;
            bossX[k] = 0;
            bossY[k] = 0;
            bossWidth[k] = 0;
            bossHeight[k] = 0;
            bossHp[k] = 0;
            bossMoveState[k] = 0;
            bossTicks[k] = 0;
            bossBeamState[k] = 0;
            bossLanes[k] = 0;
            bossReward[k] = 0;
        }
        // stageNo indexes arrays of length 6, so only 0 to 5 are valid. Stage 0 gets rewards but
        // falls to default, which leaves every slot inactive and maxHp at its previous value.
        bossReward[0] = bossRewards[stageNo];
        for (int k = 1; k < 5; k++) {
            bossReward[k] = escortRewards[stageNo];
        }
        switch (stageNo) {
            case 1:
                bossActive[0] = true;
                bossType[0] = 1;
                bossX[0] = screenWidth / 2;
                bossY[0] = -72;
                bossWidth[0] = 84;
                bossHeight[0] = 137;
                bossHp[0] = 500;
                bossMoveState[0] = 0;
                bossTicks[0] = 0;
                for (int k = 1; k <= 2; k++) {
                    bossActive[k] = true;
                    bossType[k] = 1;
                    bossWidth[k] = 37;
                    bossHeight[k] = 48;
                    bossHp[k] = 50;
                    bossMoveState[k] = 0;
                    bossTicks[k] = 0;
                }
                bossX[1] = bossX[0] - 47;
                bossY[1] = bossY[0] - 26;
                bossX[2] = bossX[0] + 47;
                bossY[2] = bossY[0] - 26;
                maxHp = bossHp[0];
                break;
            case 2:
                bossActive[0] = true;
                bossType[0] = 2;
                bossX[0] = screenWidth / 2;
                bossY[0] = -72;
                bossWidth[0] = 50;
                bossHeight[0] = 78;
                bossHp[0] = 500;
                bossMoveState[0] = 0;
                bossTicks[0] = 0;
                for (int k = 1; k <= 2; k++) {
                    bossActive[k] = true;
                    bossType[k] = 2;
                    bossWidth[k] = 43;
                    bossHeight[k] = 78;
                    bossHp[k] = 50;
                    bossMoveState[k] = 0;
                    bossTicks[k] = 0;
                }
                bossX[1] = bossX[0] - 37;
                bossY[1] = bossY[0] + 26;
                bossX[2] = bossX[0] + 47;
                bossY[2] = bossY[0] + 36;
                maxHp = bossHp[0];
                break;
            case 3:
                bossActive[0] = true;
                bossType[0] = 3;
                bossX[0] = screenWidth / 2;
                bossY[0] = -72;
                bossWidth[0] = 78;
                bossHeight[0] = 95;
                bossHp[0] = 500;
                bossMoveState[0] = 0;
                bossTicks[0] = 0;
                for (int k = 1; k <= 2; k++) {
                    bossActive[k] = true;
                    bossType[k] = 3;
                    bossWidth[k] = 43;
                    bossHeight[k] = 80;
                    bossHp[k] = 50;
                    bossMoveState[k] = 0;
                    bossTicks[k] = 0;
                }
                bossX[1] = bossX[0] - 40;
                bossY[1] = bossY[0] + 26;
                bossX[2] = bossX[0] + 40;
                bossY[2] = bossY[0] + 26;
                maxHp = bossHp[0];
                break;
            case 4:
                bossActive[0] = true;
                bossType[0] = 4;
                bossX[0] = screenWidth / 2;
                bossY[0] = -72;
                bossWidth[0] = 97;
                bossHeight[0] = 109;
                bossHp[0] = 500;
                bossMoveState[0] = 0;
                bossTicks[0] = 0;
                for (int k = 1; k <= 2; k++) {
                    bossActive[k] = true;
                    bossType[k] = 4;
                    bossWidth[k] = 47;
                    bossHeight[k] = 73;
                    bossHp[k] = 50;
                    bossMoveState[k] = 0;
                    bossTicks[k] = 0;
                }
                bossX[1] = bossX[0] - 60;
                bossY[1] = bossY[0] + 26;
                bossX[2] = bossX[0] + 60;
                bossY[2] = bossY[0] + 26;
                maxHp = bossHp[0];
                break;
            case 5:
                // Slot 0 only: updateBosses case 5 clears slots 1 to 4 itself. Its entrance descends
                // 60 px, to y 40.
                bossActive[0] = true;
                bossType[0] = 5;
                bossX[0] = screenWidth / 2;
                bossY[0] = -20;
                bossWidth[0] = 80;
                bossHeight[0] = 80;
                bossHp[0] = 500;
                maxHp = bossHp[0];
                break;
            default:
                break;
        }
    }

    /**
     * Handles the key flags set in keyPressed according to the current state.
     */
    public void updateState() {
        if (bombRequested && bombCount > 0) {
            bombRequested = false;
            bombActive = true;
            bombTicks = 0;
            bombCount--;
        }
        if (leftSoftKey) {
            switch (currentScreen) {
                case 2:
                    if (!inGameMenu) {
                        switch (menuCursor) {
                            case 0:
                                newGame();
                                changeScreen(7);
                                break;
                            case 1:
                                goldCount = 3;
                                changeScreen(10);
                                break;
                            case 2:
                                changeScreen(5);
                                break;
                            case 3:
                                // musicOff set means the music is off, as in the constructor and
                                // the label that paintMenu draws.
                                // Both key flags are cleared only after stop or start returns.
                                // fireKey is otherwise never cleared by this method, so without
                                // this a held fire key would flip the music again on every call.
                                musicOff = !musicOff;
                                if (musicOff) {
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
                                    host.destroyApp(false);
                                    host.notifyDestroyed();
                                } catch (Exception ex) {
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // menu opened during play has an extra "resume" entry at the top
                    switch (menuCursor) {
                        case 0:
                            changeScreen(8);
                            break;
                        case 1:
                            changeScreen(7);
                            newGame();
                            break;
                        case 2:
                            goldCount = 3;
                            changeScreen(10);
                            break;
                        case 3:
                            changeScreen(5);
                            break;
                        case 4:
                            musicOff = !musicOff;
                            if (musicOff) {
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
                                host.destroyApp(false);
                                host.notifyDestroyed();
                            } catch (Exception ex) {
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // Opening the menu mid-stage clears the pause and sets inGameMenu, which
                // selects the six-entry layout in state 2. The menu is refused while gameOver
                // is set.
                case 8:
                    if (!gameOver) {
                        if (paused) {
                            paused = false;
                        }
                        inGameMenu = true;
                        changeScreen(2);
                    }
                    break;
                case 9:
                    if (paused) {
                        paused = false;
                    }
                    inGameMenu = false;
                    changeScreen(2);
                    break;
                case 13:
                    if (difficulty == 1) {
                        prepareStage();
                        difficulty++;
                        changeScreen(7);
                        break;
                    }
                    changeScreen(2);
                    break;
                case 14:
                    changeScreen(2);
                    break;
                case 15:
                    if (level >= 5) {
                        changeScreen(13);
                        break;
                    }
                    prepareStage();
                    changeScreen(7);
                    break;
                default:
                    break;
            }
            leftSoftKey = false;
            return;
        }
        if (rightSoftKey) {
            switch (currentScreen) {
                case 4:
                case 5:
                    changeScreen(2);
                    break;
                case 8:
                    if (!gameOver) {
                        paused = !paused;
                    }
                    break;
                case 10:
                    changeScreen(2);
                    break;
                default:
                    break;
            }
            rightSoftKey = false;
            return;
        }
        if (fireKey) {
            switch (currentScreen) {
                case 2:
                    if (!inGameMenu) {
                        switch (menuCursor) {
                            case 0:
                                newGame();
                                changeScreen(7);
                                break;
                            case 1:
                                goldCount = 3;
                                changeScreen(10);
                                break;
                            case 2:
                                changeScreen(5);
                                break;
                            case 3:
                                musicOff = !musicOff;
                                if (musicOff) {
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
                                    host.destroyApp(false);
                                    host.notifyDestroyed();
                                } catch (Exception ex) {
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    switch (menuCursor) {
                        case 0:
                            changeScreen(8);
                            break;
                        case 1:
                            newGame();
                            changeScreen(7);
                            break;
                        case 2:
                            goldCount = 3;
                            changeScreen(10);
                            break;
                        case 3:
                            changeScreen(5);
                            break;
                        case 4:
                            musicOff = !musicOff;
                            if (musicOff) {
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
                                host.destroyApp(false);
                                host.notifyDestroyed();
                            } catch (Exception ex) {
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 8:
                    if (!controlsEnabled) {
                        break;
                    }
                    // holding fire builds up a charged shot
                    charging = true;
                    chargeLevel++;
                    if (chargeLevel >= 15) {
                        chargeLevel = 15;
                        chargeFull = true;
                    }
                    break;
                case 9:
                    if (paused) {
                        paused = false;
                    }
                    inGameMenu = false;
                    changeScreen(2);
                    break;
                case 15:
                    if (level >= 5) {
                        changeScreen(13);
                        break;
                    }
                    prepareStage();
                    changeScreen(7);
                    break;
                default:
                    break;
            }
        }
        // Fire held in play raises chargeLevel once per call, and only a release after reaching 15
        // sets chargeShotActive. A release before 15 clears charging but leaves chargeLevel as it
        // is, so the next hold carries on from that count.
        if (!fireKey) {
            charging = false;
            if (chargeFull) {
                charging = false;
                chargeFull = false;
                chargeLevel = 0;
                chargeShotActive = true;
            }
        }
        if (upKey) {
            switch (currentScreen) {
                case 3:
                    if (menuCursor > 0) {
                        menuCursor--;
                    }
                    break;
                case 4:
                case 9:
                    if (menuCursor > 0) {
                        menuCursor--;
                    }
                    break;
                default:
                    break;
            }
            upKey = false;
        }
        if (downKey) {
            switch (currentScreen) {
                case 3:
                    if (menuCursor < 3) {
                        menuCursor++;
                    }
                    break;
                case 4:
                    if (menuCursor == 2) {
                        menuCursor = 0;
                        break;
                    }
                    if (menuCursor < 3) {
                        menuCursor++;
                    }
                    break;
                case 9:
                    if (menuCursor == 2) {
                        menuCursor = 0;
                        break;
                    }
                    if (menuCursor < 3) {
                        menuCursor++;
                    }
                    break;
                default:
                    break;
            }
            downKey = false;
        }
        if (leftKey) {
            switch (currentScreen) {
                case 2:
                    if (!inGameMenu) {
                        if (menuCursor == 0) {
                            menuCursor = 4;
                            break;
                        }
                        if (menuCursor > -1) {
                            menuCursor--;
                        }
                        break;
                    }
                    if (menuCursor == 0) {
                        menuCursor = 5;
                        break;
                    }
                    if (menuCursor > -1) {
                        menuCursor--;
                    }
                    break;
                case 15:
                    if (menuCursor == 0) {
                        menuCursor = 3;
                        break;
                    }
                    if (menuCursor > -1) {
                        menuCursor--;
                    }
                    break;
                default:
                    break;
            }
            leftKey = false;
        }
        if (rightKey) {
            switch (currentScreen) {
                case 2:
                    if (!inGameMenu) {
                        if (menuCursor == 4) {
                            menuCursor = 0;
                            break;
                        }
                        if (menuCursor < 5) {
                            menuCursor++;
                        }
                        break;
                    }
                    if (menuCursor == 5) {
                        menuCursor = 0;
                        break;
                    }
                    if (menuCursor < 5) {
                        menuCursor++;
                    }
                    break;
                case 15:
                    if (menuCursor == 3) {
                        menuCursor = 0;
                        break;
                    }
                    if (menuCursor < 4) {
                        menuCursor++;
                    }
                    break;
                default:
                    break;
            }
            rightKey = false;
        }
        switch (currentScreen) {
            case 8:
                if (controlsEnabled) {
                    // diagonal keys 1, 3, 7, 9 first, then the single directions
                    if (0 != (keyMask & 0x20000)) {
                        moveHorizontal(-3);
                        moveVertical(-3);
                    } else if (0 != (keyMask & 0x80000)) {
                        moveHorizontal(3);
                        moveVertical(-3);
                    } else if (0 != (keyMask & 0x800000)) {
                        moveHorizontal(-3);
                        moveVertical(3);
                    } else if (0 != (keyMask & 0x2000000)) {
                        moveHorizontal(3);
                        moveVertical(3);
                    } else {
                        if (0 != (keyMask & 0x40000)) {
                            moveVertical(-3);
                        }
                        if (0 != (keyMask & 0x100000)) {
                            moveHorizontal(-3);
                            leftKey = true;
                        }
                        if (0 != (keyMask & 0x400000)) {
                            moveHorizontal(3);
                            rightKey = true;
                        }
                        if (0 != (keyMask & 0x1000000)) {
                            moveVertical(3);
                        }
                    }
                }
                // Clamping runs even when controlsEnabled is false. The allowed range is x from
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
        if (direction < 0) {
            if (playerSpeedX >= 0) {
                playerSpeedX = -3;
            } else if (playerSpeedX > -6) {
                playerSpeedX--;
            }
        }
        if (direction > 0) {
            if (playerSpeedX <= 0) {
                playerSpeedX = 3;
            } else if (playerSpeedX < 6) {
                playerSpeedX++;
            }
        }
        playerX += playerSpeedX;
    }

    /**
     * Accelerates the player vertically; speed starts at 3 and grows up to 6.
     */
    public void moveVertical(int direction) {
        // Same rule as moveHorizontal, applied to playerSpeedY and playerY.
        if (direction < 0) {
            if (playerSpeedY >= 0) {
                playerSpeedY = -3;
            } else if (playerSpeedY > -6) {
                playerSpeedY--;
            }
        }
        if (direction > 0) {
            if (playerSpeedY <= 0) {
                playerSpeedY = 3;
            } else if (playerSpeedY < 6) {
                playerSpeedY++;
            }
        }
        playerY += playerSpeedY;
    }

    /**
     * Starts at stage 1 with 4 lives, 1 bomb and no continues. options[0] selects difficulty
     * 1, otherwise 2.
     */
    public void newGame() {
        gauge = 0;
        blinkTimer = 505;
        if (options[0]) {
            difficulty = 1;
        } else {
            difficulty = 2;
        }
        level = 1;
        currentScore = 0;
        stageClear = false;
        bestScore = 0;
        lives = 4;
        bonusLevel = 0;
        extraLifeIndex = 0;
        bombCount = 1;
        selectedItem = 0;
        playerLevel = 1;
        deathAnimPending = true;
        endGame = false;
        resetState();
    }

    /**
     * itemActive and itemBonus are not allocated by their declarations and must hold at least 30
     * entries before this runs. Boss positions, hp and rewards are left for setupBosses.
     */
    public void resetState() {
        bombRequested = false;
        active3 = true;
        timer = 0;
        gameOver = false;
        bossDefeated = false;
        controlsEnabled = true;
        stageClear = false;
        bombActive = false;
        deathTicks = 0;
        playerX = screenWidth / 2;
        playerY = screenHeight / 4 * 3;
        playerSpeedX = 0;
        playerSpeedY = 0;
        playerSprite = 0;
        playerPose = 0;
        invincible = false;
        for (int k = 0; k < 30; k++) {
            itemActive[k] = false;
            itemBonus[k] = false;
        }
        waveIndex = 0;
        counterO = 0;
        stageMode = 0;
        bossWaitTimer = 0;
        stageEndTimer = 0;
        fireCooldown = 0;
        bonusTimer = 0;
        stageCaptionTimer = 20;
        hurtTimer = 0;
        flashTimer = 0;
        gameOverTimer = 0;
        hitRate = 0;
        enemiesSpawned = 0;
        enemiesEscaped = 0;
        for (int k = 0; k < 30; k++) {
            shotActive[k] = false;
        }
        for (int k = 0; k < 100; k++) {
            bulletUsed[k] = false;
        }
        waveTimer = 0;
        for (int k = 0; k < 30; k++) {
            enemyType[k] = 0;
            enemyAlive[k] = false;
            enemyHp[k] = 0;
        }
        for (int k = 0; k < 5; k++) {
            bossType[k] = 0;
            bossActive[k] = false;
            bossDeathFrame[k] = 0;
            bossBeamState[k] = 0;
        }
        beamPending = false;
        beamX = 0;
        beamY = 0;
    }

    /**
     * Every transition resets menuCursor, loadStep and frameDelay, so each menu opens on its
     * first entry. updateSoftKeyLabels runs last, after the fields for the new state are set.
     */
    public void changeScreen(int newState) {
        currentScreen = newState;
        menuCursor = 0;
        loadStep = 0;
        frameDelay = 100;
        switch (newState) {
            case 1:
                titleTimer = 0;
                break;
            case 2:
                hitCount = 0;
                System.gc();
                break;
            case 7:
                // Entering state 7 drops the menu images so the collector can reclaim them.
                // bossImages itself must be non-null here.
                for (int k = 0; k < bossImages.length; k++) {
                    bossImages[k] = null;
                }
                System.gc();
                break;
            case 8:
                if (options[1]) {
                    frameDelay = 100;
                    break;
                }
                frameDelay = 150;
                break;
            case 10:
                endingStep = 0;
                break;
            case 12:
                // percentage of the spawned enemies that did not escape
                if (enemiesSpawned > 0) {
                    // Integer division truncates: 40 spawned with 10 escaped gives 75. Zero
                    // enemies spawned gives 0 instead of dividing by zero.
                    hitRate = (enemiesSpawned - enemiesEscaped) * 100 / enemiesSpawned;
                    break;
                }
                hitRate = 0;
                break;
            default:
                break;
        }
        updateSoftKeyLabels();
    }

    /**
     * Number, star and pound keys arrive as their character codes (48 to 57, 42, 35), and -6 and
     * -7 are taken as the left and right soft keys. Each key sets a keyMask bit that is read
     * every frame for held movement. Direction keys also set a one-shot flag that updateState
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
            case KEY_POUND:
                keyMask |= 8;
                break;
            case KEY_STAR:
                keyMask |= 0x400;
                break;
            case KEY_NUM0:
                keyMask |= 0x10000;
                // Key 0 also requests a bomb, which updateState consumes.
                bombRequested = true;
                break;
            case KEY_NUM1:
                keyMask |= 0x20000;
                keyMask &= 0xfdffffff;
                break;
            case KEY_NUM2:
                keyMask |= 0x40000;
                keyMask &= 0xfeffffff;
                upKey = true;
                break;
            case KEY_NUM3:
                keyMask |= 0x80000;
                keyMask &= ~0x800000;
                break;
            case KEY_NUM4:
                keyMask |= 0x100000;
                keyMask &= ~0x400000;
                leftKey = true;
                break;
            case KEY_NUM5:
                keyMask |= 0x200000;
                fireKey = true;
                break;
            case KEY_NUM6:
                keyMask |= 0x400000;
                keyMask &= ~0x100000;
                rightKey = true;
                break;
            case KEY_NUM7:
                keyMask |= 0x800000;
                keyMask &= ~0x80000;
                break;
            case KEY_NUM8:
                keyMask |= 0x1000000;
                keyMask &= ~0x40000;
                downKey = true;
                break;
            case KEY_NUM9:
                keyMask |= 0x2000000;
                keyMask &= ~0x20000;
                break;
            default:
                try {
                    gameAction = getGameAction(keyCode);
                } catch (Exception ex) {}
                // map directional game actions onto the same flags as the number keys
                switch (gameAction) {
                    case UP:
                        keyMask |= 0x40000;
                        keyMask &= 0xfeffffff;
                        upKey = true;
                        break;
                    case Canvas.LEFT:
                        keyMask |= 0x100000;
                        keyMask &= ~0x400000;
                        leftKey = true;
                        break;
                    case Canvas.RIGHT:
                        keyMask |= 0x400000;
                        keyMask &= ~0x100000;
                        rightKey = true;
                        break;
                    case DOWN:
                        keyMask |= 0x1000000;
                        keyMask &= ~0x40000;
                        downKey = true;
                        break;
                    case FIRE:
                        keyMask |= 0x200000;
                        fireKey = true;
                        break;
                    default:
                        break;
                }
                break;
        }
    }
    public void keyReleased(int code) {
		switch(code) {
		case KEY_POUND:
			keyMask&=0xfffffff7;
			break;
		case KEY_STAR:
			keyMask&=0xfffffbff;
			break;
		// 炸弹爆破
		case KEY_NUM0:	
			keyMask&=0xfffeffff;	
			bombRequested = false;
			break;
		case KEY_NUM1:
			keyMask&=0xfffdffff;
			break;
		// 向上
		case KEY_NUM2:
			keyMask&=0xfffbffff;
			break;
		case KEY_NUM3:
			keyMask&=0xfff7ffff;
			break;
		// 向左
		case KEY_NUM4:
			keyMask&=0xffefffff;
			leftKey = false;
			break;
		// 蓄力攻击
		case KEY_NUM5:
			keyMask&=0xffdfffff;
			fireKey = false;
			chargeLevel = 0;
			break;
		// 向右
		case KEY_NUM6:
			keyMask&=0xffbfffff;
			rightKey=false;
			break;
		case KEY_NUM7:		
			keyMask&=0xff7fffff;
			break;
		// 向下
		case KEY_NUM8:
			keyMask&=0xfeffffff;
			break;
		case KEY_NUM9:	
			keyMask&=0xfdffffff;	
			break;
		default:
			try {
				gameAction = getGameAction(code);
			}catch(Exception e) {
				keyMask=0x000000000;
			}			
			// 方向键和确认键清除与对应数字键相同的位
			switch(gameAction) {
			case UP:	keyMask&=0xfffbffff; break;	//上
			case Canvas.LEFT:	keyMask&=0xffefffff; leftKey = false; break;	//左
			case Canvas.RIGHT:	keyMask&=0xffbfffff; rightKey = false; break;	//右
			case DOWN:	keyMask&=0xfeffffff; break;		//下
			case FIRE:	keyMask&=0xffdfffff; fireKey = false;
				chargeLevel = 0; break;		//确定
			}
		};
	}
    /** 
     * 更新菜单键功能
     */
    public void updateSoftKeyLabels() {
		// 根据不同页面更新左软键文本
		switch(currentScreen) {
		case 3:
		case 4:
		case 6:
		case 9:
			leftSoftLabel = "选择";
			break;
		case 8:
			leftSoftLabel = "";
			break;
		case 10:
			break;
		case 13:
		case 14:
			leftSoftLabel = "";
			break;
		case 15:
			leftSoftLabel = "开始";
			break;
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			leftSoftLabel = "后退";
			break;
		default:
			leftSoftLabel = "";
			break;
		}

		// 通过不同页面设置不同右软键文本
		switch(currentScreen) {
		case 3:
		case 4:
		case 5:
		case 10:
			rightSoftLabel = "返回";
			break;
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
			rightSoftLabel = "确定";
			break;
		default:
			rightSoftLabel = "";
		}
    	}


    /**
     * Returns a step from (fromX, fromY) toward (toX, toY), scaled by scale. The
     * axis with the longer distance always moves 9; the other gets its share by integer division.
     * For example, from (0,0) to (30,10) with scale 2: x moves 9, y moves 10*9/30 = 3, giving {18,
     * 6}.
     */
    public int[] computeStepVector(int fromX, int fromY, int toX, int toY, int scale) {
        int velX = 0;
        int velY = 0;
        int base = 9;

        if (Math.abs(fromX - toX) > Math.abs(fromY - toY)) {
            velX = (toX < fromX) ? -base : base;
            velY = (toY < fromY) ?
                    -(Math.abs(fromY - toY) * base / Math.abs(fromX - toX)) :
                    (Math.abs(fromY - toY) * base / Math.abs(fromX - toX));
        } else if (Math.abs(fromX - toX) < Math.abs(fromY - toY)) {
            velY = (toY < fromY) ? -base : base;
            velX = (toX < fromX) ?
                    -(Math.abs(fromX - toX) * base / Math.abs(fromY - toY)) :
                    (Math.abs(fromX - toX) * base / Math.abs(fromY - toY));
        } else {
            velY = (toY < fromY) ? -base : base;
            velX = (toX < fromX) ? -base : base;
        }

        return new int[]{velX * scale, velY * scale};
    }

    

    private void paintMenu(Graphics graphics) {
        loadTitleImages();
        
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        graphics.setClip(0, 0, getWidth(), getHeight());
        
        // 绘制主界面
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.drawImage(titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(cornerImage, screenWidth - 30, 25, Graphics.TOP | Graphics.HCENTER);
        
        drawAnimationFrame(graphics);
        graphics.drawImage(titleImage2, screenWidth >> 1, 30, Graphics.TOP | Graphics.HCENTER);
        
        // The label sheet holds 13-pixel rows. When inGameMenu is set, row 78 takes index 0 and every other
        // label moves down one index, so the menu has six entries instead of five.
        if (!inGameMenu) {
            switch(menuCursor) {
                case 0:
                    graphics.drawRegion(menuLabelSheet, 0, 0, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
                case 1:
                    graphics.drawRegion(menuLabelSheet, 0, 13, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
                case 2:
                    graphics.drawRegion(menuLabelSheet, 0, 26, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
                case 3:
                    // musicOff picks row 52 instead of row 39 for the same menu slot.
                    if (musicOff) {
                        graphics.drawRegion(menuLabelSheet, 0, 52, 53, 13, Sprite.TRANS_NONE, 
                                (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    } else {
                        graphics.drawRegion(menuLabelSheet, 0, 39, 53, 13, Sprite.TRANS_NONE, 
                                (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    }
                    break;
                case 4:
                    graphics.drawRegion(menuLabelSheet, 0, 65, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
            }
        } else {
            switch(menuCursor) {
                case 0:
                    graphics.drawRegion(menuLabelSheet, 0, 78, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
                case 1:
                    graphics.drawRegion(menuLabelSheet, 0, 0, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
                case 2:
                    graphics.drawRegion(menuLabelSheet, 0, 13, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
                case 3:
                    graphics.drawRegion(menuLabelSheet, 0, 26, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
                case 4:
                    if (musicOff) {
                        graphics.drawRegion(menuLabelSheet, 0, 52, 53, 13, Sprite.TRANS_NONE, 
                                (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    } else {
                        graphics.drawRegion(menuLabelSheet, 0, 39, 53, 13, Sprite.TRANS_NONE, 
                                (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    }
                    break;
                case 5:
                    graphics.drawRegion(menuLabelSheet, 0, 65, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
            }
        }
        
        // 选择箭头闪烁
        blinkPhase = !blinkPhase;
        if (blinkPhase) {
            graphics.drawRegion(selectorSheet, 0, 0, 8, 13, Sprite.TRANS_NONE, 
                    49, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
            graphics.drawRegion(selectorSheet, 8, 0, 8, 13, Sprite.TRANS_NONE, 
                    (screenWidth - 53) / 2 + 53 + 1 + 3, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
        }
    }
    
    /**
     * frameCount is only read here. Below 20 it shows the first image and below 40 the second. At
     * 40 and 41 it switches to screen 0, and from 42 it drops both images before switching to
     * screen 2.
     */
    private void paintSplash(Graphics graphics) {
        loadTitleImages();
        
        try {
            if (splashImage == null) {
                splashImage = Image.createImage("/net.png");
            }
            if (splashImage2 == null) {
                splashImage2 = Image.createImage("/sp.png");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        hudFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        graphics.setFont(hudFont);
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        
        if (frameCount < 20) {
            graphics.setColor(255, 0, 0);
            graphics.drawImage(splashImage, (getWidth() - splashImage.getWidth()) / 2, 
                    (getHeight() - splashImage.getHeight()) / 2, 0);
        } else if (frameCount < 40) {
            graphics.setColor(255, 0, 0);
            graphics.drawImage(splashImage2, (getWidth() - splashImage2.getWidth()) / 2, 
                    (getHeight() - splashImage2.getHeight()) / 2, 0);
        } else if (frameCount < 42) {
            changeScreen(0);
        } else {
            splashImage = null;
            splashImage2 = null;
            System.gc();
            changeScreen(2);
        }
    }
    
    /**
     * Walks all 30 slots of the shared parallel bullet arrays. shotAnimFrame must hold at least 30
     * entries, and playerShotImages at least 23.
     */
    private void paintShots(Graphics graphics) {
        for (int i = 0; i < 30; i++) {
            if (shotActive[i]) {
                switch(shotKind[i]) {
                    case 0: 
                        graphics.drawImage(playerShotImages[shotKind[i]], 
                                shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 1: 
                        graphics.drawImage(playerShotImages[shotKind[i]], 
                                shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 2: 
                        shotAnimFrame[i]++;
                        if(shotAnimFrame[i] < 2) {
                            graphics.drawImage(playerShotImages[5], 
                                    shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(shotAnimFrame[i] < 3) {
                            graphics.drawImage(playerShotImages[6], 
                                    shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(shotAnimFrame[i] < 4) {
                            graphics.drawImage(playerShotImages[7], 
                                    shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(shotAnimFrame[i] < 5) {
                            graphics.drawImage(playerShotImages[8], 
                                    shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else {
                            shotAnimFrame[i] = 0;
                            graphics.drawImage(playerShotImages[5], 
                                    shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        }
                        break;
                    case 3: 
                        shotAnimFrame[i]++;
                        if(shotAnimFrame[i] < 2) {
                            graphics.drawImage(playerShotImages[9], 
                                    shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(shotAnimFrame[i] < 3) {
                            graphics.drawImage(playerShotImages[10], 
                                    shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(shotAnimFrame[i] < 4) {
                            graphics.drawImage(playerShotImages[11], 
                                    shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(shotAnimFrame[i] < 5) {
                            graphics.drawImage(playerShotImages[12], 
                                    shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else {
                            shotAnimFrame[i] = 0;
                            graphics.drawImage(playerShotImages[9], 
                                    shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        }
                        break;
                    case 4: 
                        shotAnimFrame[i]++;
                        if(shotAnimFrame[i] < 2) {
                            graphics.drawImage(playerShotImages[13], 
                                    shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(shotAnimFrame[i] < 3) {
                            graphics.drawImage(playerShotImages[14], 
                                    shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(shotAnimFrame[i] < 4) {
                            graphics.drawImage(playerShotImages[15], 
                                    shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(shotAnimFrame[i] < 5) {
                            graphics.drawImage(playerShotImages[16], 
                                    shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else {
                            shotAnimFrame[i] = 0;
                            graphics.drawImage(playerShotImages[13], 
                                    shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        }
                        break;
                    case 21: 
                        graphics.drawImage(playerShotImages[shotKind[i]], 
                                shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 22: 
                        graphics.drawImage(playerShotImages[shotKind[i]], 
                                shotX[i] + 3, shotY[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                }
            } else {
                shotEndFrame[i]++;
                if(shotEndFrame[i] == 1) {
                    graphics.drawImage(effectFrames[0], shotX[i], shotY[i], 0);
                } else if(shotEndFrame[i] == 2) {
                    graphics.drawImage(effectFrames[1], shotX[i], shotY[i], 0);
                    shotEndFrame[i] = 3;
                }
            }
        }
    }
    
    private void paintAbout(Graphics graphics) {
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setColor(255, 255, 255);
        int yy = 10;
        graphics.setColor(255, 255, 255);
        graphics.drawString("关于", screenWidth / 2, yy, Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("发行:示例游戏", screenWidth / 2, (yy + fontHeight + 10), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("客服热线", screenWidth / 2, (yy + fontHeight * 2 + 10), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("10000000000", screenWidth / 2, (yy + fontHeight * 3 + 10), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("客服邮箱", screenWidth / 2, (yy + fontHeight * 4 + 10), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("service@publisher.example", screenWidth / 2, (yy + fontHeight * 5 + 10), Graphics.TOP | Graphics.HCENTER);
    }
    
    private void paintHelp(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth + 1, screenHeight + 1);
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        int yy = 3;
        graphics.setColor(255, 255, 255);
        graphics.drawString("游戏玩法和键位控制", screenWidth / 2, yy, Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("2或上：向上移动", screenWidth / 2, (yy + fontHeight), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("4或左：向左移动", screenWidth / 2, (yy + fontHeight * 2), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("6或右：向右移动", screenWidth / 2, (yy + fontHeight * 3), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("8或下：向下移动", screenWidth / 2, (yy + fontHeight * 4), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("长按5或确认：蓄力攻击", screenWidth / 2, (yy + fontHeight * 5), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("0：炸弹爆破", screenWidth / 2, (yy + fontHeight * 6), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("游戏中按右键暂停", screenWidth / 2, (yy + fontHeight * 7), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("按左键返回主菜单", screenWidth / 2, (yy + fontHeight * 8), Graphics.TOP | Graphics.HCENTER);
    }
    private void paintProgressBar(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        
        graphics.setColor(0xffa800);
        graphics.drawRect((getWidth() - 100) / 2, (getHeight() - 48) / 2 + 48 + 10, 100, 8);
        
        graphics.setColor(0xffa800);
        graphics.fillRect((getWidth() - 100) / 2 + 2, (getHeight() - 48) / 2 + 60, (loadStep - 6) * 99 / 16 - 2, 5);
        graphics.setColor(0Xffffff);
    }

    private void paintLoading(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth + 1, screenHeight + 1);
        graphics.setColor(0x808080);
        graphics.drawString("请稍等", screenWidth / 2, screenHeight / 2 - 5 + 1 - 2 - fontHeight + 1, Graphics.TOP | Graphics.HCENTER);
        graphics.setColor(0Xffffff);
        graphics.drawString("请稍等", screenWidth / 2, screenHeight / 2 - 5 + 1 - 2 - fontHeight, Graphics.TOP | Graphics.HCENTER);
        graphics.setColor(0xffa800);
        graphics.drawRect(screenWidth / 2 - 50 + 1, screenHeight / 2 - 5 + 1, 101, 7);
        graphics.setColor(0xffa800);
        graphics.fillRect(screenWidth / 2 - 50 + 3, screenHeight / 2 - 5 + 3, loadStep * 99 / 23 - 1, 4);
        graphics.setColor(0Xffffff);
    }
    private void paintScrolling(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        
        // 两张背景首尾相接循环滚动
        if (level == 1) {
            graphics.drawImage(backgrounds[0], 0, bonusTimers2[0], Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(backgrounds[0], 0, bonusTimers2[1] - 220, Graphics.TOP | Graphics.LEFT);
            
            // Only level 1 freezes the scroll while bombActive is set, so the background holds
            // still while a bomb runs.
            if (bombActive == false) {
                bonusTimers2[0] += 4;
                bonusTimers2[1] += 4;
            }
            
            if (bonusTimers2[0] >= 220) {
                bonusTimers2[0] = -220;
            }
            if (bonusTimers2[1] - 220 >= 220) {
                bonusTimers2[1] = 0;
            }
        } else if (level == 2) {
            graphics.drawImage(backgrounds[1], 0, bonusTimers2[2], Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(backgrounds[1], 0, bonusTimers2[3] - 220, Graphics.TOP | Graphics.LEFT);
            bonusTimers2[2] += 4;
            bonusTimers2[3] += 4;
            
            if (bonusTimers2[2] >= 220) {
                bonusTimers2[2] = -220;
            }
            if (bonusTimers2[3] - 220 >= 220) {
                bonusTimers2[3] = 0;
            }
        } else if (level == 3) {
            graphics.drawImage(backgrounds[2], 0, bonusTimers2[4], Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(backgrounds[2], 0, bonusTimers2[5] - 220, Graphics.TOP | Graphics.LEFT);
            bonusTimers2[4] += 4;
            bonusTimers2[5] += 4;
            
            if (bonusTimers2[4] >= 220) {
                bonusTimers2[4] = -220;
            }
            if (bonusTimers2[5] - 220 >= 220) {
                bonusTimers2[5] = 0;
            }
        } else if (level == 4) {
            graphics.drawImage(backgrounds[3], 0, bonusTimers2[6], Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(backgrounds[3], 0, bonusTimers2[7] - 220, Graphics.TOP | Graphics.LEFT);
            bonusTimers2[6] += 4;
            bonusTimers2[7] += 4;
            
            if (bonusTimers2[6] >= 220) {
                bonusTimers2[6] = -220;
            }
            if (bonusTimers2[7] - 220 >= 220) {
                bonusTimers2[7] = 0;
            }
        }
       
	}
    /**
     * Runs only while bombActive is set and gameOver is clear. One paint is one frame of
     * bombTicks.
     */
    private void paintBomb(Graphics graphics) {
	    if(bombActive == true && gameOver == false) {
	        // 绘制黑边效果
	        if(bombTicks > 5 && bombTicks < 16) {
	            graphics.setColor(0);
	            graphics.fillRect(0, 0, screenWidth, (bombTicks - 5) * 4);
	            graphics.fillRect(0, screenHeight - (bombTicks - 5) * 4, screenWidth, 40);
	        } else if(bombTicks > 5) {
	            graphics.setColor(0);
	            graphics.fillRect(0, 0, screenWidth, 20);
	            graphics.fillRect(0, screenHeight - 20, screenWidth, 20);
	        }
	        
	        // 按帧数分阶段绘制
	        bombTicks++;
	        if(bombTicks < 5) {
	            graphics.drawImage(bombPortraits[0], screenWidth / 2, (screenHeight - bombPortraits[0].getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
	            graphics.setClip(screenWidth / 2 - playerImages[0].getWidth() / 4, 
	                    (screenHeight - playerImages[0].getHeight() / 2) / 2, 
	                    playerImages[0].getWidth() / 2, playerImages[0].getHeight());
	            graphics.drawImage(playerImages[0], screenWidth / 2 - playerImages[0].getWidth() / 4, 
	                    (screenHeight - playerImages[0].getHeight() / 2) / 2, 0);
	        } else if(bombTicks < 9) {
	            graphics.drawImage(bombPortraits[1], screenWidth / 2, (screenHeight - bombPortraits[1].getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
	        } else if(bombTicks < 11) {
	            graphics.drawImage(bombPortraits[1], screenWidth / 2, (screenHeight - bombPortraits[1].getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
	            graphics.drawImage(bombCaptions[0], 20, 80, 0);
	        } else if(bombTicks < 13) {
	            graphics.drawImage(bombPortraits[1], screenWidth / 2, (screenHeight - bombPortraits[1].getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
	            graphics.drawImage(bombCaptions[0], 20, 80, 0);
	            graphics.drawImage(bombCaptions[1], 80, 30, 0);
	        } else if(bombTicks < 15) {
	            graphics.drawImage(bombPortraits[1], screenWidth / 2, (screenHeight - bombPortraits[1].getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
	            graphics.drawImage(bombCaptions[0], 20, 80, 0);
	            graphics.drawImage(bombCaptions[1], 80, 30, 0);
	            graphics.drawImage(bombCaptions[2], 130, 80, 0);
	        } else if(bombTicks < 45) {
	            // 随机位置绘制爆炸图片
	            graphics.drawImage(bombImages[0], randomInt(30), randomInt(30), 0);
	            graphics.drawImage(bombImages[1], randomInt(100), randomInt(100), 0);
	            graphics.drawImage(bombImages[2], randomInt(200), randomInt(200), 0);
	            graphics.drawImage(bombImages[randomInt(3)], randomInt(100), randomInt(100), 0);
	            graphics.drawImage(bombImages[randomInt(3)], randomInt(100), randomInt(100), 0);
	            graphics.drawImage(bombImages[randomInt(3)], randomInt(100), randomInt(100), 0);
	            graphics.drawImage(bombImages[3], randomInt(200), randomInt(200), 0);
	            graphics.drawImage(bombImages[3], randomInt(200), randomInt(200), 0);
	            graphics.drawImage(bombImages[3], randomInt(200), randomInt(200), 0);
	            graphics.drawImage(bombImages[0], randomInt(200), randomInt(200), 0);
	            graphics.drawImage(bombImages[0], randomInt(200), randomInt(200), 0);
	            graphics.drawImage(bombImages[0], randomInt(200), randomInt(200), 0);
	            graphics.drawImage(bombPortraits[1], screenWidth / 2, (screenHeight - bombPortraits[1].getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
	        } else {
	            // 结束
	            bombTicks = 0;
	            bombActive = false;
	        }
	    }
	}
	
	// Slot 0 plays a larger burst animation, the other slots a smaller sparkle; phase 0 shows the still image.
	private void drawBosses(Graphics graphics) 
    {
		for(int p =0; p<5; p++)
		{
			// Type 1 to 4 picks a pair of still images: bossImages[2*s-2] for slot 0 and
			// bossImages[2*s-1] for the other slots, so type 3 uses [4] and [5], and bossImages
			// needs at least 8 entries. Type 0, or any value outside 0..4, draws nothing for that
			// slot. After phase 0 the effect frames are the same for every type.
			switch (bossType[p]) {
						case 0:
							break;
						case 1:
							if(p==0){
							if(bossDeathFrame[p]==0){
								graphics.drawImage(bossImages[0],bossX[p],bossY[p], Graphics.VCENTER|Graphics.HCENTER);
								break;}
							// A ring of eight copies moves out 3 px per phase in the eight compass
							// directions, and the image index bossDeathFrame/4 changes every 4 phases. At
							// phase 10 it draws burstImages[2] 30 px out on each axis. The guard
							// keeps the index within burstImages[0..4], so the ring stops after phase
							// 19. It caps only the upper end, so bossDeathFrame[p] is expected to be
							// non-negative.
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] - bossDeathFrame[p] * 3,bossY[p] - bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] + 0, bossY[p] - bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] + bossDeathFrame[p] * 3,bossY[p] - bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] + bossDeathFrame[p] * 3,bossY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] - bossDeathFrame[p] * 3,bossY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] - bossDeathFrame[p] * 3,bossY[p] + bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] + 0,bossY[p] + bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] + bossDeathFrame[p] * 3,bossY[p] + bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							// Centre sprite for slot 0: burstImages[0] for phases 1 and 2, then a new
							// image every two phases, and nothing from phase 11 on.
							if (bossDeathFrame[p] < 3)
								graphics.drawImage(burstImages[0] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 5)
								graphics.drawImage(burstImages[1] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 7)
								graphics.drawImage(burstImages[2] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 9)
								graphics.drawImage(burstImages[3],bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 11)
								graphics.drawImage(burstImages[4] ,bossX[p],bossY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
							
								
								if (bossDeathFrame[p] < 4)
									graphics.drawImage(burstImages[0] ,bossX[p] - 20,bossY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[1] ,bossX[p] - 20, bossY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[2] ,bossX[p] - 20,bossY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[3],bossX[p] -20,bossY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 12)
									graphics.drawImage(burstImages[4] ,bossX[p] -20,bossY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
								
								// This sprite sits 25 px right and 135 or 125 px below centre. It
								// holds burstImages[0] through phase 5 and burstImages[3] and [4] for
								// three phases each, so its last frame is at phase 15. With the
								// ring ending at phase 19, any slot 0 phase of 20 or more draws
								// nothing.
								if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[0] ,bossX[p] + 25,bossY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[1] ,bossX[p] +25,bossY[p] +135 , Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[2] ,bossX[p] +25,bossY[p] +125, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 13)
									graphics.drawImage(burstImages[3],bossX[p] +25,bossY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 16)
									graphics.drawImage(burstImages[4] ,bossX[p] +25,bossY[p] +125 , Graphics.VCENTER| Graphics.HCENTER);
						}
						else{
							// For type 1 every slot from 1 to 4 shows bossImages[1]. For types 2
							// to 4 only slots 1 and 2 show a still image.
							if(bossDeathFrame[p]==0){
								graphics.drawImage(bossImages[1],bossX[p],bossY[p], Graphics.VCENTER|Graphics.HCENTER);
								break;}
							if (bossDeathFrame[p] < 2)
								graphics.drawImage(burstImages[0] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 3)
								graphics.drawImage(burstImages[1] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 4)
								graphics.drawImage(burstImages[2] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 5)
								graphics.drawImage(burstImages[3],bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 6)
								graphics.drawImage(burstImages[4] ,bossX[p],bossY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
							
								
								// Every sprite starts on burstImages[0] at phase 1. The three offset
								// sprites hold it until phases 4, 6 and 8, so they reach their
								// later frames one after another. The last frame for these slots
								// is drawn at phase 11, and higher phases draw nothing until the
								// phase is back at 0.
								if (bossDeathFrame[p] < 4)
									graphics.drawImage(burstImages[0] ,bossX[p] - 20,bossY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 5)
									graphics.drawImage(burstImages[1] ,bossX[p] - 20, bossY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[2] ,bossX[p] - 20,bossY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 7)
									graphics.drawImage(burstImages[3],bossX[p] -20,bossY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[4] ,bossX[p] -20,bossY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
						
								if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[0] ,bossX[p] + 25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 7)
									graphics.drawImage(burstImages[1] ,bossX[p] +25,bossY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[2] ,bossX[p] +25,bossY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 9)
									graphics.drawImage(burstImages[3],bossX[p] +25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[4] ,bossX[p] +25,bossY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
								
								if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[0] ,bossX[p] - 25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 9)
									graphics.drawImage(burstImages[1] ,bossX[p] -25,bossY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[2] ,bossX[p] -25,bossY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 11)
									graphics.drawImage(burstImages[3],bossX[p] -25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 12)
									graphics.drawImage(burstImages[4] ,bossX[p] -25,bossY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
						}
							// Ends case 1. Without it type 1 would fall through and also draw the
							// type 2 effects.
							break;
							
						case 2:
							if(p==0){
							if(bossDeathFrame[p]==0){
								graphics.drawImage(bossImages[2],bossX[p],bossY[p], Graphics.VCENTER|Graphics.HCENTER);
								break;}
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] - bossDeathFrame[p] * 3,bossY[p] - bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] + 0, bossY[p] - bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] + bossDeathFrame[p] * 3,bossY[p] - bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] + bossDeathFrame[p] * 3,bossY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] - bossDeathFrame[p] * 3,bossY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] - bossDeathFrame[p] * 3,bossY[p] + bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] + 0,bossY[p] + bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] + bossDeathFrame[p] * 3,bossY[p] + bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] < 3)
								graphics.drawImage(burstImages[0] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 5)
								graphics.drawImage(burstImages[1] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 7)
								graphics.drawImage(burstImages[2] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 9)
								graphics.drawImage(burstImages[3],bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 11)
								graphics.drawImage(burstImages[4] ,bossX[p],bossY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
							
								
								if (bossDeathFrame[p] < 4)
									graphics.drawImage(burstImages[0] ,bossX[p] - 20,bossY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[1] ,bossX[p] - 20, bossY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[2] ,bossX[p] - 20,bossY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[3],bossX[p] -20,bossY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 12)
									graphics.drawImage(burstImages[4] ,bossX[p] -20,bossY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
								
								if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[0] ,bossX[p] + 25,bossY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[1] ,bossX[p] +25,bossY[p] +135 , Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[2] ,bossX[p] +25,bossY[p] +125, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 13)
									graphics.drawImage(burstImages[3],bossX[p] +25,bossY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 16)
									graphics.drawImage(burstImages[4] ,bossX[p] +25,bossY[p] +125 , Graphics.VCENTER| Graphics.HCENTER);
						}
						else{
							// For types 2 to 4 only slots 1 and 2 show a still image. Slot 2 goes
							// through drawMirrored instead of drawImage, and slots 3 and 4 draw
							// nothing at phase 0.
							if(bossDeathFrame[p]==0){
								if(p==1){
									graphics.drawImage(bossImages[3],bossX[p],bossY[p], Graphics.VCENTER|Graphics.HCENTER);
								}
								if(p==2){
									drawMirrored(graphics,bossImages[3],bossX[p],bossY[p], Graphics.VCENTER|Graphics.HCENTER);
								}
								break;}
							if (bossDeathFrame[p] < 2)
								graphics.drawImage(burstImages[0] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 3)
								graphics.drawImage(burstImages[1] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 4)
								graphics.drawImage(burstImages[2] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 5)
								graphics.drawImage(burstImages[3],bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 6)
								graphics.drawImage(burstImages[4] ,bossX[p],bossY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
							
								
								if (bossDeathFrame[p] < 4)
									graphics.drawImage(burstImages[0] ,bossX[p] - 20,bossY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 5)
									graphics.drawImage(burstImages[1] ,bossX[p] - 20, bossY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[2] ,bossX[p] - 20,bossY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 7)
									graphics.drawImage(burstImages[3],bossX[p] -20,bossY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[4] ,bossX[p] -20,bossY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
						
								if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[0] ,bossX[p] + 25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 7)
									graphics.drawImage(burstImages[1] ,bossX[p] +25,bossY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[2] ,bossX[p] +25,bossY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 9)
									graphics.drawImage(burstImages[3],bossX[p] +25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[4] ,bossX[p] +25,bossY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
								
								if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[0] ,bossX[p] - 25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 9)
									graphics.drawImage(burstImages[1] ,bossX[p] -25,bossY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[2] ,bossX[p] -25,bossY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 11)
									graphics.drawImage(burstImages[3],bossX[p] -25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 12)
									graphics.drawImage(burstImages[4] ,bossX[p] -25,bossY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
						}
							break;
							
						case 3:
							if(p==0){
							if(bossDeathFrame[p]==0){
								graphics.drawImage(bossImages[4],bossX[p],bossY[p], Graphics.VCENTER|Graphics.HCENTER);
								break;}
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] - bossDeathFrame[p] * 3,bossY[p] - bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] + 0, bossY[p] - bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] + bossDeathFrame[p] * 3,bossY[p] - bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] + bossDeathFrame[p] * 3,bossY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] - bossDeathFrame[p] * 3,bossY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] - bossDeathFrame[p] * 3,bossY[p] + bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] + 0,bossY[p] + bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] + bossDeathFrame[p] * 3,bossY[p] + bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] < 3)
								graphics.drawImage(burstImages[0] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 5)
								graphics.drawImage(burstImages[1] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 7)
								graphics.drawImage(burstImages[2] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 9)
								graphics.drawImage(burstImages[3],bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 11)
								graphics.drawImage(burstImages[4] ,bossX[p],bossY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
							
								
								if (bossDeathFrame[p] < 4)
									graphics.drawImage(burstImages[0] ,bossX[p] - 20,bossY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[1] ,bossX[p] - 20, bossY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[2] ,bossX[p] - 20,bossY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[3],bossX[p] -20,bossY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 12)
									graphics.drawImage(burstImages[4] ,bossX[p] -20,bossY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
								
								if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[0] ,bossX[p] + 25,bossY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[1] ,bossX[p] +25,bossY[p] +135 , Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[2] ,bossX[p] +25,bossY[p] +125, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 13)
									graphics.drawImage(burstImages[3],bossX[p] +25,bossY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 16)
									graphics.drawImage(burstImages[4] ,bossX[p] +25,bossY[p] +125 , Graphics.VCENTER| Graphics.HCENTER);
						}
						else{
							// Same still-image rule as type 2, using bossImages[5].
							if(bossDeathFrame[p]==0){
								if(p==1){
									graphics.drawImage(bossImages[5],bossX[p],bossY[p], Graphics.VCENTER|Graphics.HCENTER);
								}
								if(p==2){
									drawMirrored(graphics,bossImages[5],bossX[p],bossY[p], Graphics.VCENTER|Graphics.HCENTER);
								}
								break;}
							if (bossDeathFrame[p] < 2)
								graphics.drawImage(burstImages[0] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 3)
								graphics.drawImage(burstImages[1] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 4)
								graphics.drawImage(burstImages[2] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 5)
								graphics.drawImage(burstImages[3],bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 6)
								graphics.drawImage(burstImages[4] ,bossX[p],bossY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
							
								
								if (bossDeathFrame[p] < 4)
									graphics.drawImage(burstImages[0] ,bossX[p] - 20,bossY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 5)
									graphics.drawImage(burstImages[1] ,bossX[p] - 20, bossY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[2] ,bossX[p] - 20,bossY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 7)
									graphics.drawImage(burstImages[3],bossX[p] -20,bossY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[4] ,bossX[p] -20,bossY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
						
								if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[0] ,bossX[p] + 25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 7)
									graphics.drawImage(burstImages[1] ,bossX[p] +25,bossY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[2] ,bossX[p] +25,bossY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 9)
									graphics.drawImage(burstImages[3],bossX[p] +25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[4] ,bossX[p] +25,bossY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
								
								if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[0] ,bossX[p] - 25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 9)
									graphics.drawImage(burstImages[1] ,bossX[p] -25,bossY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[2] ,bossX[p] -25,bossY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 11)
									graphics.drawImage(burstImages[3],bossX[p] -25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 12)
									graphics.drawImage(burstImages[4] ,bossX[p] -25,bossY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
						}
							break;
							
						case 4:
							if(p==0){
							if(bossDeathFrame[p]==0){
								graphics.drawImage(bossImages[6],bossX[p],bossY[p], Graphics.VCENTER|Graphics.HCENTER);
								break;}
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] - bossDeathFrame[p] * 3,bossY[p] - bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] + 0, bossY[p] - bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] + bossDeathFrame[p] * 3,bossY[p] - bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] + bossDeathFrame[p] * 3,bossY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] - bossDeathFrame[p] * 3,bossY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] - bossDeathFrame[p] * 3,bossY[p] + bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4],bossX[p] + 0,bossY[p] + bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] / 4 <= 4)
								graphics.drawImage(burstImages[bossDeathFrame[p] / 4] ,bossX[p] + bossDeathFrame[p] * 3,bossY[p] + bossDeathFrame[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (bossDeathFrame[p] < 3)
								graphics.drawImage(burstImages[0] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 5)
								graphics.drawImage(burstImages[1] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 7)
								graphics.drawImage(burstImages[2],bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 9)
								graphics.drawImage(burstImages[3] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 11)
								graphics.drawImage(burstImages[4] ,bossX[p],bossY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
								
								if (bossDeathFrame[p] < 4)
									graphics.drawImage(burstImages[0] ,bossX[p] - 20,bossY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[1] ,bossX[p] - 20, bossY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[2],bossX[p] - 20,bossY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[3] ,bossX[p] -20,bossY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 12)
									graphics.drawImage(burstImages[4] ,bossX[p] -20,bossY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
								
								if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[0] ,bossX[p] + 25,bossY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[1] ,bossX[p] +25,bossY[p] +135 , Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[2] ,bossX[p] +25,bossY[p] +125, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 13)
									graphics.drawImage(burstImages[3],bossX[p] +25,bossY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 16)
									graphics.drawImage(burstImages[4] ,bossX[p] +25,bossY[p] +125 , Graphics.VCENTER| Graphics.HCENTER);
						}
						else{
							// Same still-image rule as type 2, using bossImages[7].
							if(bossDeathFrame[p]==0){
								if(p==1){
									graphics.drawImage(bossImages[7],bossX[p],bossY[p], Graphics.VCENTER|Graphics.HCENTER);
								}
								if(p==2){
									drawMirrored(graphics,bossImages[7],bossX[p],bossY[p], Graphics.VCENTER|Graphics.HCENTER);
								}
								break;}
							if (bossDeathFrame[p] < 2)
								graphics.drawImage(burstImages[0] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 3)
								graphics.drawImage(burstImages[1] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 4)
								graphics.drawImage(burstImages[2] ,bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 5)
								graphics.drawImage(burstImages[3],bossX[p],bossY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (bossDeathFrame[p] < 6)
								graphics.drawImage(burstImages[4] ,bossX[p],bossY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
							
								
								if (bossDeathFrame[p] < 4)
									graphics.drawImage(burstImages[0] ,bossX[p] - 20,bossY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 5)
									graphics.drawImage(burstImages[1] ,bossX[p] - 20, bossY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[2] ,bossX[p] - 20,bossY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 7)
									graphics.drawImage(burstImages[3],bossX[p] -20,bossY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[4] ,bossX[p] -20,bossY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
						
								if (bossDeathFrame[p] < 6)
									graphics.drawImage(burstImages[0] ,bossX[p] + 25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 7)
									graphics.drawImage(burstImages[1] ,bossX[p] +25,bossY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[2] ,bossX[p] +25,bossY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 9)
									graphics.drawImage(burstImages[3],bossX[p] +25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[4] ,bossX[p] +25,bossY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
								
								if (bossDeathFrame[p] < 8)
									graphics.drawImage(burstImages[0] ,bossX[p] - 25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 9)
									graphics.drawImage(burstImages[1] ,bossX[p] -25,bossY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 10)
									graphics.drawImage(burstImages[2] ,bossX[p] -25,bossY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 11)
									graphics.drawImage(burstImages[3],bossX[p] -25,bossY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (bossDeathFrame[p] < 12)
									graphics.drawImage(burstImages[4] ,bossX[p] -25,bossY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
						}
							break;
							
					}
			
		

		}
		
		return;
    }
  
  private void drawChargeShot(Graphics graphics)
  {
    // This block runs before the chargeFull block, so on the frame a shot starts, the chargeFull block
    // below resets chargeShotY to the launch point after this step has moved it. The shot then climbs
    // 10 pixels per frame and stops once chargeShotY drops below -43.
    if (this.chargeShotActive)
    {
      this.chargeShotY -= 10;
      if (this.chargeShotY < -43) {
        this.chargeShotActive = false;
      }
      this.charging = false;
    }
    if (this.chargeFull)
    {
      this.animCounters[4] += 1;
      if (this.animCounters[4] < 4) {
        graphics.drawImage(chargeImages[0], playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);
      } else if (this.animCounters[4] < 8) {
        graphics.drawImage(chargeImages[1], playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);
      } else {
        this.animCounters[4] = 0;
        graphics.drawImage(chargeImages[0], playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);
      }
      // While chargeFull is set, the shot origin follows the player, 8 pixels above its centre.
      this.chargeShotX = playerX;
      this.chargeShotY = (playerY - 8);
    }
    if (this.chargeShotActive)
    {
      this.chargeFull = false;
      graphics.drawImage(chargeImages[2], this.chargeShotX, this.chargeShotY, Graphics.HCENTER | Graphics.VCENTER);
    }
  }
  
  private void drawEnemies(Graphics graphics)
  {
    // Slots 0 to 29 match the static enemy arrays, and enemyType 0 skips a slot. Every instance
    // counter array indexed here needs at least 30 entries.
    for (int i = 0; i < 30; i++)
    {
      if (enemyType[i] != 0) {
        if (enemyAlive[i])
        {
          switch (enemyType[i])
          {
          case 1: 
            this.type1Frames[i] += 1;
            if (this.type1Frames[i] < 3) {
              graphics.drawRegion(enemySheets[0], enemySheets[0].getWidth() >> 1, 0, enemySheets[0].getWidth() >> 1, enemySheets[0].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            }
            if (this.type1Frames[i] < 5) {
              graphics.drawRegion(enemySheets[0], 0, 0, enemySheets[0].getWidth() >> 1, enemySheets[0].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else {
              graphics.drawRegion(enemySheets[0], enemySheets[0].getWidth() >> 1, 0, enemySheets[0].getWidth() >> 1, enemySheets[0].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
              this.type1Frames[i] = 0;
            }
            break;
          case 9: 
            this.type9Frames[i] += 1;
            if (this.type9Frames[i] < 2) {
              graphics.drawRegion(enemySheets[8], 0, 0, 24, 24, Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else if (this.type9Frames[i] < 3) {
              graphics.drawRegion(enemySheets[8], 24, 0, 24, 24, Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else if (this.type9Frames[i] < 4) {
              graphics.drawRegion(enemySheets[8], 48, 0, 24, 24, Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
              this.type9Frames[i] = 0;
            }
            break;
          case 7: 
          case 8: 
            this.type7And8Frames[i] += 1;
            if (this.type7And8Frames[i] < 3) {
              graphics.drawRegion(enemySheets[7], 0, 0, enemySheets[7].getWidth() >> 1, enemySheets[7].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else if (this.type7And8Frames[i] < 5) {
              graphics.drawRegion(enemySheets[7], enemySheets[7].getWidth() >> 1, 0, enemySheets[7].getWidth() >> 1, enemySheets[7].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else {
              this.type7And8Frames[i] = 0;
              graphics.drawRegion(enemySheets[7], 0, 0, enemySheets[7].getWidth() >> 1, enemySheets[7].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            }
            break;
          case 3: 
            this.type2And3Frames[i] += 1;
            if (this.type2And3Frames[i] < 3) {
              graphics.drawRegion(enemySheets[2], 0, 0, enemySheets[2].getWidth() / 3, enemySheets[2].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else if (this.type2And3Frames[i] < 4) {
              graphics.drawRegion(enemySheets[2], enemySheets[2].getWidth() / 3, 0, enemySheets[2].getWidth() / 3, enemySheets[2].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else if (this.type2And3Frames[i] < 5) {
              graphics.drawRegion(enemySheets[2], enemySheets[2].getWidth() / 3 * 2, 0, enemySheets[2].getWidth() / 3, enemySheets[2].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else {
              graphics.drawRegion(enemySheets[2], 0, 0, enemySheets[2].getWidth() / 3, enemySheets[2].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
              this.type2And3Frames[i] = 1;
            }
            break;
          case 6: 
            this.type6Frames[i] += 1;
            if (this.type6Frames[i] < 3) {
              graphics.drawRegion(enemySheets[5], 0, 0, enemySheets[5].getWidth() >> 1, enemySheets[5].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else if (this.type6Frames[i] < 5) {
              graphics.drawRegion(enemySheets[5], enemySheets[5].getWidth() >> 1, 0, enemySheets[5].getWidth() >> 1, enemySheets[5].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
              this.type6Frames[i] = 0;
            }
            break;
          case 2: 
            this.type2And3Frames[i] += 1;
            if (this.type2And3Frames[i] < 3) {
              graphics.drawRegion(enemySheets[1], 0, 0, enemySheets[1].getWidth() / 3, enemySheets[1].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else if (this.type2And3Frames[i] < 4) {
              graphics.drawRegion(enemySheets[1], enemySheets[1].getWidth() / 3, 0, enemySheets[1].getWidth() / 3, enemySheets[1].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else if (this.type2And3Frames[i] < 5) {
              graphics.drawRegion(enemySheets[1], enemySheets[1].getWidth() / 3 * 2, 0, enemySheets[1].getWidth() / 3, enemySheets[1].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else {
              graphics.drawRegion(enemySheets[1], 0, 0, enemySheets[1].getWidth() / 3, enemySheets[1].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
              // Same 4-tick loop as the three-column case above. type2And3Frames is per slot, so the two
              // cases do not interfere.
              this.type2And3Frames[i] = 1;
            }
            break;
          case 4: 
          case 5: 
            this.type4And5Frames[i] += 1;
            if (this.type4And5Frames[i] < 3) {
              graphics.drawRegion(enemySheets[3], 0, 0, enemySheets[3].getWidth() >> 1, enemySheets[3].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else if (this.type4And5Frames[i] < 6) {
              graphics.drawRegion(enemySheets[3], enemySheets[3].getWidth() >> 1, 0, enemySheets[3].getWidth() >> 1, enemySheets[3].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else {
              this.type4And5Frames[i] = 0;
              graphics.drawRegion(enemySheets[3], 0, 0, enemySheets[3].getWidth() >> 1, enemySheets[3].getHeight(), Sprite.TRANS_NONE, enemyX[i], enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            }
            break;
          }
        } else {
          // For a dead slot, three fragments are thrown away from the player's side. Each steps
          // through fragmentImages 0 to 2 and then stops drawing, after 12, 10 and 11 ticks.
          // enemyDeathTimer is not reset here.
          enemyDeathTimer[i] += 1;
          if (enemyX[i] >= playerX)
          {
            if (enemyDeathTimer[i] < 5) {
              graphics.drawImage(fragmentImages[0], enemyX[i] - 3, enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else if (enemyDeathTimer[i] < 9) {
              graphics.drawImage(fragmentImages[1], enemyX[i] - 5, enemyY[i] + 10, Graphics.HCENTER | Graphics.VCENTER);
            } else if (enemyDeathTimer[i] < 13) {
              graphics.drawImage(fragmentImages[2], enemyX[i] - 9, enemyY[i] + 20, Graphics.HCENTER | Graphics.VCENTER);
            }
            if (enemyDeathTimer[i] < 3) {
              graphics.drawImage(fragmentImages[0], enemyX[i] - 10, enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else if (enemyDeathTimer[i] < 7) {
              graphics.drawImage(fragmentImages[1], enemyX[i] - 15, enemyY[i] + 25, Graphics.HCENTER | Graphics.VCENTER);
            } else if (enemyDeathTimer[i] < 11) {
              graphics.drawImage(fragmentImages[2], enemyX[i] - 20, enemyY[i] + 50, Graphics.HCENTER | Graphics.VCENTER);
            }
            if (enemyDeathTimer[i] < 4) {
              graphics.drawImage(fragmentImages[0], enemyX[i] - 20, enemyY[i] + 18, Graphics.HCENTER | Graphics.VCENTER);
            } else if (enemyDeathTimer[i] < 8) {
              graphics.drawImage(fragmentImages[1], enemyX[i] - 30, enemyY[i] + 36, Graphics.HCENTER | Graphics.VCENTER);
            } else if (enemyDeathTimer[i] < 12) {
              graphics.drawImage(fragmentImages[2], enemyX[i] - 40, enemyY[i] + 54, Graphics.HCENTER | Graphics.VCENTER);
            }
          }
          else
          {
            if (enemyDeathTimer[i] < 5) {
              graphics.drawImage(fragmentImages[0], enemyX[i] + 3, enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else if (enemyDeathTimer[i] < 9) {
              graphics.drawImage(fragmentImages[1], enemyX[i] + 5, enemyY[i] + 10, Graphics.HCENTER | Graphics.VCENTER);
            } else if (enemyDeathTimer[i] < 13) {
              graphics.drawImage(fragmentImages[2], enemyX[i] + 9, enemyY[i] + 20, Graphics.HCENTER | Graphics.VCENTER);
            }
            if (enemyDeathTimer[i] < 3) {
              graphics.drawImage(fragmentImages[0], enemyX[i] + 10, enemyY[i], Graphics.HCENTER | Graphics.VCENTER);
            } else if (enemyDeathTimer[i] < 7) {
              graphics.drawImage(fragmentImages[1], enemyX[i] + 20, enemyY[i] + 25, Graphics.HCENTER | Graphics.VCENTER);
            } else if (enemyDeathTimer[i] < 11) {
              graphics.drawImage(fragmentImages[2], enemyX[i] + 30, enemyY[i] + 50, Graphics.HCENTER | Graphics.VCENTER);
            }
            if (enemyDeathTimer[i] < 4) {
              graphics.drawImage(fragmentImages[0], enemyX[i] + 20, enemyY[i] + 18, Graphics.HCENTER | Graphics.VCENTER);
            } else if (enemyDeathTimer[i] < 8) {
              graphics.drawImage(fragmentImages[1], enemyX[i] + 40, enemyY[i] + 36, Graphics.HCENTER | Graphics.VCENTER);
            } else if (enemyDeathTimer[i] < 12) {
              graphics.drawImage(fragmentImages[2], enemyX[i] + 50, enemyY[i] + 54, Graphics.HCENTER | Graphics.VCENTER);
            }
          }
        }
      }
    }
  }
  
  private void drawPlayer(Graphics graphics)
  {
    int i = 4;
    if (controlsEnabled)
    {
      // Odd hurtTimer values skip drawing, so the player blinks as hurtTimer changes. bombActive
      // hides the player entirely. Returning here leaves the clip unchanged.
      if (((hurtTimer & 0x1) != 0) || (this.bombActive)) {
        return;
      }
      // rightKey takes precedence over leftKey. Each sheet has its own counter in animCounters 0,
      // 1 and 2.
      if (rightKey)
      {
        this.animCounters[0] += 1;
        // Each sheet holds two frames side by side, and the half-width clip shows only one. For
        // example, a 40-pixel sheet with playerX at 100 clips x 94 to 113. Drawing the sheet at
        // 94 shows the left frame; drawing it at 74 shows the right frame.
        graphics.setClip(playerX - playerImages[2].getWidth() / 4 + i, playerY, playerImages[2].getWidth() / 2, playerImages[2].getHeight());
        if (this.animCounters[0] < 2) {
          graphics.drawImage(playerImages[2], playerX - playerImages[2].getWidth() / 4 + i, playerY, 0);
        } else if (this.animCounters[0] < 4) {
          graphics.drawImage(playerImages[2], playerX - playerImages[2].getWidth() / 4 - playerImages[2].getWidth() / 2 + i, playerY, 0);
        } else {
          this.animCounters[0] = 0;
          graphics.drawImage(playerImages[2], playerX - playerImages[2].getWidth() / 4 + i, playerY, 0);
        }
      }
      else if (leftKey)
      {
        this.animCounters[1] += 1;
        graphics.setClip(playerX - playerImages[1].getWidth() / 4 + i, playerY, playerImages[1].getWidth() / 2, playerImages[1].getHeight());
        if (this.animCounters[1] < 2) {
          graphics.drawImage(playerImages[1], playerX - playerImages[1].getWidth() / 4 + i, playerY, 0);
        } else if (this.animCounters[1] < 4) {
          graphics.drawImage(playerImages[1], playerX - playerImages[1].getWidth() / 4 - playerImages[1].getWidth() / 2 + i, playerY, 0);
        } else {
          this.animCounters[1] = 0;
          graphics.drawImage(playerImages[1], playerX - playerImages[1].getWidth() / 4 + i, playerY, 0);
        }
      }
      else
      {
        graphics.setClip(playerX - playerImages[0].getWidth() / 4 + i, playerY, playerImages[0].getWidth() / 2, playerImages[0].getHeight());
        this.animCounters[2] += 1;
        if (this.animCounters[2] < 2) {
          graphics.drawImage(playerImages[0], playerX - playerImages[0].getWidth() / 4 + i, playerY, 0);
        } else if (this.animCounters[2] < 4) {
          graphics.drawImage(playerImages[0], playerX - playerImages[0].getWidth() / 4 - playerImages[0].getWidth() / 2 + i, playerY, 0);
        } else {
          this.animCounters[2] = 0;
          graphics.drawImage(playerImages[0], playerX - playerImages[0].getWidth() / 4 + i, playerY, 0);
        }
      }
      graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
    }
    else if (!this.endGame)
    {
      // deathTicks acts as the frame counter here, two ticks per image across deathImages 0 to
      // 5, and deathAnimPending clears at 11. This method never resets deathTicks, so the sequence
      // continues from whatever value it holds.
      if (this.deathAnimPending)
      {
        deathTicks += 1;
        if (deathTicks < 3) {
          graphics.drawImage(deathImages[0], playerX + i, playerY, Graphics.HCENTER | Graphics.VCENTER);
        } else if (deathTicks < 5) {
          graphics.drawImage(deathImages[1], playerX + i, playerY, Graphics.HCENTER | Graphics.VCENTER);
        } else if (deathTicks < 7) {
          graphics.drawImage(deathImages[2], playerX + i, playerY, Graphics.HCENTER | Graphics.VCENTER);
        } else if (deathTicks < 9) {
          graphics.drawImage(deathImages[3], playerX + i, playerY, Graphics.HCENTER | Graphics.VCENTER);
        } else if (deathTicks < 11) {
          graphics.drawImage(deathImages[4], playerX + i, playerY, Graphics.HCENTER | Graphics.VCENTER);
        } else if (deathTicks < 13) {
          graphics.drawImage(deathImages[5], playerX + i, playerY, Graphics.HCENTER | Graphics.VCENTER);
          this.deathAnimPending = false;
        }
      }
    }
  }
  
  public static Image loadImage(String path)
  {
    try
    {
      return Image.createImage(path);
    }
    catch (Exception e)
    {
      System.out.println(path + e);
    }
    return null;
  }
  
  // A positive bound gives 0..bound-1; a negative bound gives a value of either sign below its magnitude.
  public int randomInt(int bound)
  {
    int i;
    if (bound > 0) {
      i = (this.random.nextInt() >>> 1) % bound;
    } else {
      i = this.random.nextInt() % -bound;
    }
    return i;
  }

  // Advances every enemy slot by one frame: movement, firing and removal.
  private void updateEnemies()
  {
    int i;
    for(i = 0; i < 30; i++)
    {
      // A slot holds an enemy while enemyType is non-zero, and its value picks the behaviour
      // below. A non-zero slot that is no longer alive plays a 15-frame effect, then is freed by
      // zeroing enemyType.
      if(enemyType[i] != 0 && !enemyAlive[i]) {
        enemyDeathTimer[i]++;
        if(enemyDeathTimer[i] >= 15) {
          enemyType[i] = 0;
        }
      } else {
        switch(enemyType[i])
        {
          case 2:
            enemyDir[i] += 1;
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
              removeEnemy(i);
            }
            enemyShootTimer[i] += 1;
            if(enemyShootTimer[i] >= 10) {
              aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX, playerY, 4);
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

              break;
            }
            if(enemyDir[i] >= 30 && enemyDir[i] < 40) {
              if((enemyDir[i] & 0x1) == 0 && random.nextInt() % 3 == 0) {
                aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX, playerY, 3);
                addBullet(1, enemyX[i], enemyY[i], aimOffset[0], aimOffset[1]);
              }
              break;
            }
            if(enemyDir[i] == 40) {
              enemyDir[i] = 0;
            }
            if(enemyY[i] >= screenHeight + 53) {
              removeEnemy(i);
            }
            break;
          case 5:
            enemyY[i]++;
            if(enemyY[i] >= screenHeight + 16) {
              removeEnemy(i);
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
                aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX, playerY, 3);
                addBullet(1, enemyX[i], enemyY[i], aimOffset[0], aimOffset[1]);
              }
              break;
            }
            if(enemyDir[i] == 40) {
              enemyDir[i] = 0;
            }
            if(enemyY[i] >= screenHeight - 23) {
              removeEnemy(i);
            }
            break;
          case 6:
            if(enemyDir[i] == 0) {
              enemyY[i] += 6;
              if(enemyY[i] >= enemyHeight[i] / 2) {
                enemyDir[i] = 1;
              }
            } else if(enemyDir[i] == 5) {
              enemyY[i] -= 2;
              if(enemyY[i] <= -enemyHeight[i] / 2) {
                removeEnemy(i);
              }
            } else if((enemyDir[i] & 0x1) == 1) {
              enemyX[i] += 2;
              if(enemyX[i] >= screenWidth - enemyWidth[i] / 2) {
                enemyDir[i]++;
              }
            } else if((enemyDir[i] & 0x1) == 0) {
              enemyX[i] -= 2;
              if(enemyX[i] <= 0 + enemyWidth[i] / 2) {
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
                enemyShootTimer[i] = -50;
              }
            } else if(enemyDir[i] == 1) {
              enemyShootTimer[i]++;
              if(enemyShootTimer[i] >= -46 && enemyShootTimer[i] < -30) {
                // fanStep is 0..15, so the table index is 16..31. On the right half the x
                // component is negated to mirror the fan.
                int fanStep = enemyShootTimer[i] + 46;
                int[] bulletTypes =
                {
                  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
                };
                if(enemyX[i] < screenWidth / 2) {
                  addBullet(bulletTypes[fanStep], enemyX[i], enemyY[i], SIN_TABLE[(fanStep + 16)] * 4, COS_TABLE[(fanStep + 16)] * 4);
                } else {
                  addBullet(bulletTypes[fanStep], enemyX[i], enemyY[i], -SIN_TABLE[(fanStep + 16)] * 4, COS_TABLE[(fanStep + 16)] * 4);
                }
              } else if(enemyShootTimer[i] >= -10 && enemyShootTimer[i] < 0) {
                if(enemyShootTimer[i] % 3 == 0) {
                  addBullet(2, enemyX[i] - 15, enemyY[i] + 24, 0, 60);
                  addBullet(2, enemyX[i] + 15, enemyY[i] + 24, 0, 60);
                }
              } else if(enemyShootTimer[i] >= 10 && enemyShootTimer[i] < 26) {
                int fanStep = enemyShootTimer[i] - 10;
                int[] bulletTypes =
                {
                  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2
                };
                if(enemyX[i] < screenWidth / 2) {
                  addBullet(bulletTypes[fanStep], enemyX[i], enemyY[i], SIN_TABLE[(fanStep + 16)] * 4, COS_TABLE[(fanStep + 16)] * 4);
                } else {
                  addBullet(bulletTypes[fanStep], enemyX[i], enemyY[i], -SIN_TABLE[(fanStep + 16)] * 4, COS_TABLE[(fanStep + 16)] * 4);
                }
              } else if(enemyShootTimer[i] >= 40 && enemyShootTimer[i] < 50) {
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
              removeEnemy(i);
            }
            break;
          case 3:
            if(enemyDir[i] == 1) {
              stepCounts[i]++;
              if(stepCounts[i] < 20) {
                enemyX[i] += 5;
              } else if(stepCounts[i] < 30) {
                aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX, playerY, 4);
              } else {
                enemyX[i] += aimOffset[0] >> 1;
                enemyY[i] += aimOffset[1] >> 1;
                if(enemyY[i] > screenHeight) {
                  // Zeroing enemyType frees the slot directly without removeEnemy, so no death
                  // effect plays.
                  enemyType[i] = 0;
                }
              }
            } else {
              stepCounts[i]++;
              if(stepCounts[i] < 20) {
                enemyX[i] -= 5;
              } else if(stepCounts[i] < 30) {
                aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX, playerY, 4);
              } else {
                enemyX[i] += aimOffset[0] >> 1;
                enemyY[i] += aimOffset[1] >> 1;
                if(enemyY[i] > screenHeight) {
                  enemyType[i] = 0;
                }
              }
            }
            enemyShootTimer[i]++;
            if(enemyShootTimer[i] >= 15) {
              aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX, playerY, 4);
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
                stepCounts[i] = 16;
              }
              if(enemyY[i] > screenHeight + 88) {
                enemyType[i] = 0;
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
                enemyType[i] = 0;
              }
            }
            enemyShootTimer[i]++;
            if(enemyShootTimer[i] >= 10) {
              aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX, playerY, 4);
              addBullet(0, enemyX[i], enemyY[i], aimOffset[0] * 2, aimOffset[1] * 2);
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
              enemyY[i] -= 2;
              if(enemyY[i] <= -enemyHeight[i] / 2) {
                removeEnemy(i);
              }
            } else if((enemyDir[i] & 0x1) == 1) {
              enemyX[i] += 2;
              if(enemyX[i] >= screenWidth - enemyWidth[i] / 2) {
                enemyDir[i]++;
              }
            } else if((enemyDir[i] & 0x1) == 0) {
              enemyX[i] -= 2;
              if(enemyX[i] <= enemyWidth[i] / 2) {
                enemyDir[i]++;
              }
            }
            enemyShootTimer[i]++;
            if(enemyShootTimer[i] >= 10) {
              aimOffset = computeStepVector(enemyX[i], enemyY[i], playerX, playerY, 4);
              addBullet(0, enemyX[i], enemyY[i], aimOffset[0], aimOffset[1]);
              enemyShootTimer[i] = -10;
            }
            break;
          case 0:
            break;
          default:
            enemyY[i] += 6;
            if(enemyY[i] >= screenHeight + 16)
            {
              removeEnemy(i);
            }
            break;
        }
      }
    }
  }

    // Runs the attack pattern and movement of every boss slot for one frame.
    private void updateBosses() {
        // Cleared once the boss fires in this frame; it then holds still.
        boolean moving = true;
        int slot = 0;
        
        for (; slot < 5; slot++) {
            switch (bossType[slot]) {
                case 1:
                    if (slot == 0) {
                        if (!bossActive[slot]) {
                            // Inactive slot 0 holds hurtTimer at 30 and counts bossDeathFrame. bossDeathFrame / 4
                            // >= 5 first holds at bossDeathFrame = 20, and then the slot is parked with
                            // bossDefeated set. Slots 1 and 2 are cleared here, so later in this
                            // same frame they take their own 20-frame countdown.
                            hurtTimer = 30;
                            bossActive[1] = false;
                            bossActive[2] = false;
                            bossDeathFrame[slot]++;
                            if (bossDeathFrame[slot] / 4 >= 5) {
                                bossType[slot] = 0;
                                playerY -= 10;
                                bossDefeated = true;
                            }
                        } else {
                            // leadSlot is never changed, so the half-health check reads slot 0's
                            // health.
                            int leadSlot = 0;
                            
                            bossTicks[slot]++;
                            int ind = 0;
                            int[] types = new int[]{2, 2, 2, 2, 2, 2, 2, 2, 2};
                            int[] altTypes = new int[]{1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2};
                            
                            if (bossTicks[slot] >= 20 && bossTicks[slot] < 29) {
                                ind = bossTicks[slot] - 20;
                                int[] type = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1};
                                addBullet(type[ind], bossX[slot] - 9, bossY[slot] - 4, SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                addBullet(type[ind], bossX[slot] + 9, bossY[slot] - 4, -SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                moving = false;
                            } else if (bossTicks[slot] >= 30 && bossTicks[slot] < 39) {
                                ind = bossTicks[slot] - 30;
                                if (bossActive[1]) {
                                    // Shots start at bossX - 47, bossY - 26, the same offset used
                                    // below to pin slot 1. Change both together; slot 2 uses +47
                                    // in the same way.
                                    addBullet(types[ind], bossX[slot] - 47, bossY[slot] - 26, SIN_TABLE[ind * 2 + 16] * 6, COS_TABLE[ind * 2 + 16] * 6);
                                    addBullet(types[ind], bossX[slot] - 47, bossY[slot] - 26, -SIN_TABLE[ind * 2 + 16] * 6, COS_TABLE[ind * 2 + 16] * 6);
                                    moving = false;
                                }

                                if (bossActive[2]) {
                                    addBullet(types[ind], bossX[slot] + 47, bossY[slot] - 26, -SIN_TABLE[ind * 2 + 16] * 6, COS_TABLE[ind * 2 + 16] * 6);
                                    addBullet(types[ind], bossX[slot] + 47, bossY[slot] - 26, SIN_TABLE[ind * 2 + 16] * 6, COS_TABLE[ind * 2 + 16] * 6);
                                    moving = false;
                                }
                            } else if (bossTicks[slot] >= 50 && bossTicks[slot] < 60) {
                                if (bossTicks[slot] % 3 == 0) {
                                    if (bossActive[1]) {
                                        addBullet(2, bossX[slot] - 47 - 4, bossY[slot] + 6 - 25, 0, 80);
                                        addBullet(2, bossX[slot] - 47 + 4, bossY[slot] + 6 - 25, 0, 80);
                                    }

                                    if (bossActive[2]) {
                                        addBullet(2, bossX[slot] + 47 - 4, bossY[slot] + 6 - 25, 0, 80);
                                        addBullet(2, bossX[slot] + 47 + 4, bossY[slot] + 6 - 25, 0, 80);
                                    }

                                    moving = false;
                                }
                            } else if (bossTicks[slot] == 65) {
                                bossTicks[slot] = 0;
                            } else if (bossTicks[slot] >= 80 && bossTicks[slot] < 89 || bossTicks[slot] >= 100 && bossTicks[slot] < 109) {
                                if (bossTicks[slot] % 2 == 0) {
                                    addBullet(2, bossX[slot], bossY[slot], 0, 60);
                                    addBullet(2, bossX[slot] - 20, bossY[slot], -60, 60);
                                    addBullet(2, bossX[slot] - 20, bossY[slot], -60, 60);
                                    addBullet(2, bossX[slot] + 20, bossY[slot], 60, 60);
                                    addBullet(2, bossX[slot] + 20, bossY[slot], 60, 60);
                                    addBullet(2, bossX[slot] - 10, bossY[slot], -30, 60);
                                    addBullet(2, bossX[slot] - 10, bossY[slot], -30, 60);
                                    addBullet(2, bossX[slot] + 10, bossY[slot], 30, 60);
                                    addBullet(2, bossX[slot] + 10, bossY[slot], 30, 60);
                                    moving = false;
                                }
                            } else if (bossTicks[slot] >= 120 && bossTicks[slot] < 160) {
                            if (bossTicks[slot] >= 120 && bossTicks[slot] < 129) {
                                ind = bossTicks[slot] - 120;
                                addBullet(types[ind], bossX[slot], bossY[slot], SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                            } else if (bossTicks[slot] >= 130 && bossTicks[slot] < 138) {
                                ind = bossTicks[slot] - 130;
                                addBullet(types[ind], bossX[slot], bossY[slot], -SIN_TABLE[ind * 2 + 17] * 4, COS_TABLE[ind * 2 + 17] * 4);
                            }

                            if (bossTicks[slot] >= 140 && bossTicks[slot] < 149) {
                                ind = bossTicks[slot] - 140;
                                addBullet(types[ind], bossX[slot], bossY[slot], SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                            } else if (bossTicks[slot] >= 150 && bossTicks[slot] < 158) {
                                ind = bossTicks[slot] - 150;
                                addBullet(types[ind], bossX[slot], bossY[slot], -SIN_TABLE[ind * 2 + 17] * 4, COS_TABLE[ind * 2 + 17] * 4);
                            }

                            // On 120, 130, 140 and 150, each live turret fires at playerX,
                            // playerY from its pinned position. The returned step is doubled.
                            if (bossTicks[slot] % 10 == 0) {
                                if (bossActive[1]) {
                                    aimOffset = computeStepVector(bossX[slot] - 47, bossY[slot] - 26, playerX, playerY, 4);
                                    addBullet(2, bossX[slot] - 47, bossY[slot] - 26, aimOffset[0] * 2, aimOffset[1] * 2);
                                }

                                if (bossActive[2]) {
                                    aimOffset = computeStepVector(bossX[slot] + 47, bossY[slot] - 26, playerX, playerY, 4);
                                    addBullet(2, bossX[slot] + 47, bossY[slot] - 26, aimOffset[0] * 2, aimOffset[1] * 2);
                                }
                            }

                            moving = false;
                        } else if (bossTicks[slot] == 170) {
                            bossTicks[slot] = 70;
                        }
                            
                            // Below half health the boss skips to its later patterns
                            if (bossTicks[slot] < 70 && bossHp[leadSlot] <= maxHp / 2) {
                                bossTicks[slot] = 70;
                            }
                            
                            // State 0 is the entrance. It drops 4 per frame, ignoring moving,
                            // until bossY reaches half of bossHeight[slot]. States 1 and 2 then
                            // bounce 2 per frame, turning at half of bossWidth[slot] from each
                            // side edge. They pause on any frame that fired.
                            switch (bossMoveState[slot]) {
                                default:
                                    break;
                                case 0:
                                    bossY[slot] += 4;
                                    if (bossY[slot] >= 0 + bossHeight[slot] / 2) {
                                        bossMoveState[slot] = 1;
                                    }
                                    break;
                                case 1:
                                    if (moving == false) {
                                        break;
                                    }
                                    bossX[slot] -= 2;
                                    if (bossX[slot] <= bossWidth[slot] / 2) {
                                        bossMoveState[slot] = 2;
                                    }
                                    break;
                                case 2:
                                    if (moving == false) {
                                        break;
                                    }
                                    bossX[slot] += 2;
                                    if (bossX[slot] >= screenWidth - bossWidth[slot] / 2) {
                                        bossMoveState[slot] = 1;
                                    }
                            }
                        }
                        break;
                    } else if (bossActive[slot]) {
                        if (slot == 1) {
                            bossX[1] = bossX[0] - 47;
                            bossY[1] = bossY[0] - 26;
                        } else if (slot == 2) {
                            bossX[2] = bossX[0] + 47;
                            bossY[2] = bossY[0] - 26;
                        }
                    } else {
                        // An inactive non-zero slot counts 20 frames, and then bossType 0
                        // parks it. bossDeathFrame is not reset here, so the countdown is only 20 frames
                        // long if bossDeathFrame starts at 0.
                        bossDeathFrame[slot]++;
                        if (bossDeathFrame[slot] >= 20) {
                            bossType[slot] = 0;
                        }
                    }
                break;
                case 2:
                    if (slot == 0) {
                        if (!bossActive[slot]) {
                            hurtTimer = 10;
                            bossDeathFrame[slot]++;
                            if (bossDeathFrame[slot] / 4 >= 5) {
                                bossType[slot] = 0;
                                bossDefeated = true;
                            }
                        } else {
                            int playerTrackerVal = 0;
                            
                            bossTicks[slot]++;
                            int ind = 0;
                            int[] types = new int[]{2, 2, 2, 2, 2, 2, 2, 2, 2};
                            if (bossTicks[slot] > 20 && bossTicks[slot] < 29) {
                                if (bossActive[1]) {
                                    addBullet(10, bossX[1], bossY[1], 60, 60);
                                }

                                if (bossActive[2]) {
                                    aimOffset = computeStepVector(bossX[2], bossY[2], playerX, playerY, 4);
                                    addBullet(10, bossX[2], bossY[2], 60, 60);
                                }
                            } else if (bossTicks[slot] > 30 && bossTicks[slot] < 39) {
                                ind = bossTicks[slot] - 30;
                                int[] type = new int[]{2, 2, 2, 2, 2, 2, 2, 2, 2};
                                addBullet(type[ind], bossX[slot] - 9, bossY[slot] - 4, SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                addBullet(type[ind], bossX[slot] + 9, bossY[slot] - 4, -SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                addBullet(type[ind], bossX[slot] - 19, bossY[slot] - 4, SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                addBullet(type[ind], bossX[slot] + 19, bossY[slot] - 4, -SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                addBullet(type[ind], bossX[slot] - 29, bossY[slot] - 4, SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                addBullet(type[ind], bossX[slot] + 29, bossY[slot] - 4, -SIN_TABLE[ind * 2 + 16] * 4, COS_TABLE[ind * 2 + 16] * 4);
                                moving = false;
                            } else if (bossTicks[slot] < 39 || bossTicks[slot] >= 49) {
                            if (bossTicks[slot] >= 50 && bossTicks[slot] < 60) {
                                if (bossTicks[slot] % 3 == 0) {
                                    ind = Math.abs(random.nextInt() % 16) + 16;
                                    addBullet(types[playerTrackerVal], bossX[slot], bossY[slot] + 10, SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                    ind = Math.abs(random.nextInt() % 16) + 16;
                                    addBullet(types[playerTrackerVal], bossX[slot], bossY[slot] + 10, SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                    ind = Math.abs(random.nextInt() % 16) + 16;
                                    addBullet(types[playerTrackerVal], bossX[slot], bossY[slot] + 10, SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                    ind = Math.abs(random.nextInt() % 8) + 24;
                                    addBullet(types[playerTrackerVal], bossX[slot], bossY[slot] + 10, SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                    ind = Math.abs(random.nextInt() % 8) + 16;
                                    addBullet(types[playerTrackerVal], bossX[slot], bossY[slot] + 10, SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                    
                                }
                            } else if (bossTicks[slot] == 65)
                                bossTicks[slot] = 0;
                            else if (bossTicks[slot] >= 80 && bossTicks[slot] < 89 || bossTicks[slot] >= 100 && bossTicks[slot] < 109) {
                            if (bossTicks[slot] % 2 == 0) {
                                ind = Math.abs(random.nextInt() % 16) + 16;
                                addBullet(1, bossX[slot], bossY[slot] + 10, SIN_TABLE[ind] * 2, COS_TABLE[ind] * 2);
                                ind = Math.abs(random.nextInt() % 16) + 16;
                                addBullet(1, bossX[slot], bossY[slot] + 10, SIN_TABLE[ind] * 2, COS_TABLE[ind] * 2);
                                ind = Math.abs(random.nextInt() % 16) + 16;
                                addBullet(1, bossX[slot], bossY[slot] + 10, SIN_TABLE[ind] * 2, COS_TABLE[ind] * 2);
                                
                                if (bossActive[3]) {
                                    ind = Math.abs(random.nextInt() % 8) + 24;
                                    addBullet(1, bossX[3], bossY[3] + 10, SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                }
                                
                                if (bossActive[4]) {
                                    ind = Math.abs(random.nextInt() % 8) + 16;
                                    addBullet(1, bossX[4], bossY[4] + 10, SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                }
                            }
                        } else if (bossTicks[slot] >= 120 && bossTicks[slot] < 230) {
                            if (bossTicks[slot] >= 120 && bossTicks[slot] < 170) {
                                ind = Math.abs(random.nextInt() % 16) + 16;
                                addBullet(playerTrackerVal, bossX[slot], bossY[slot], SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                ind = Math.abs(random.nextInt() % 16) + 16;
                                addBullet(playerTrackerVal, bossX[slot], bossY[slot], SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                ind = Math.abs(random.nextInt() % 16) + 16;
                                addBullet(playerTrackerVal, bossX[slot], bossY[slot], SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                
                            } else if (bossTicks[slot] >= 175 && bossTicks[slot] < 225) {
                                if (bossTicks[slot] % 10 == 0) {
                                    for (ind = 0; ind < 32; ind += 2)
                                        addBullet(playerTrackerVal, bossX[slot], bossY[slot] + 10, SIN_TABLE[ind] * 6, COS_TABLE[ind] * 6);

                                } else if (bossTicks[slot] % 10 == 5) {
                                    for (ind = 1; ind < 32; ind += 2)
                                        addBullet(playerTrackerVal, bossX[slot], bossY[slot] + 10, SIN_TABLE[ind] * 6, COS_TABLE[ind] * 6);

                                }
                            }
                            moving = false;
                        } else if (bossTicks[slot] == 240)
                            bossTicks[slot] = 70;
                        }
                            // Below half health the boss skips to its later patterns
                            if (bossTicks[slot] < 70 && bossHp[playerTrackerVal] <= maxHp / 2) {
                                bossTicks[slot] = 70;
                            }
                            switch (bossMoveState[slot]) {
                                default:
                                    break;
                                case 0:
                                    bossY[slot] += 4;
                                    if (bossY[slot] >= bossHeight[slot] / 2) {
                                        bossMoveState[slot] = 1;
                                    }
                                    break;
                                case 1:
                                    if (!moving) {
                                        break;
                                    }
                                    bossX[slot] -= 2;
                                    if (bossX[slot] <= bossWidth[slot] / 2) {
                                        bossMoveState[slot] = 2;
                                    }
                                    break;
                                case 2:
                                    if (!moving) {
                                        break;
                                    }
                                    bossX[slot] += 2;
                                    if (bossX[slot] >= screenWidth - bossWidth[slot] / 2) {
                                        bossMoveState[slot] = 1;
                                    }
                            }
                        }
                        break;
                    } else if (bossActive[slot]) {
                        if (slot == 1) {
                            // Offsets here are ±37, +26. The turret shots above read bossX[1] and
                            // bossY[1] directly, so they follow any change.
                            bossX[1] = bossX[0] - 37;
                            bossY[1] = bossY[0] + 26;
                        } else if (slot == 2) {
                            bossX[2] = bossX[0] + 37;
                            bossY[2] = bossY[0] + 26;
                        }
                    } else {
                        bossDeathFrame[slot]++;
                        if (bossDeathFrame[slot] >= 20) {
                            bossType[slot] = 0;
                        }
                    }
                    break;
                case 3:
                    if (slot == 0) {
                        if (!bossActive[slot]) {
                            hurtTimer = 30;
                            bossDeathFrame[slot]++;
                            if (bossDeathFrame[slot] / 4 >= 5) {
                                bossType[slot] = 0;
                                bossDefeated = true;
                            }
                        } else {
                            bossTicks[slot]++;
                            int ind = 0;
                            int[] types = new int[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
                            int[] altTypes = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
                            if (bossTicks[slot] == 14) {
                                for (ind = 0; ind < 20; ind++) {
                                    addBullet(1, bossX[slot], bossY[slot] + 20, SIN_TABLE[ind * 2] * 5, COS_TABLE[ind * 2] * 5);
                                }

                            }
                            if (bossTicks[slot] == 24) {
                                for (ind = 0; ind < 20; ind++) {
                                    addBullet(2, bossX[slot], bossY[slot] + 20, SIN_TABLE[ind * 2] * 4, COS_TABLE[ind * 2] * 4);
                                }

                            } else if (bossTicks[slot] == 34) {
                                for (ind = 0; ind < 20; ind++) {
                                    addBullet(altTypes[ind], bossX[slot], bossY[slot] + 20, SIN_TABLE[ind * 2] * 4, COS_TABLE[ind * 2] * 4);
                                }

                            } else if (bossTicks[slot] == 44) {
                                for (ind = 0; ind < 20; ind++) {
                                    addBullet(types[ind], bossX[slot], bossY[slot] + 20, SIN_TABLE[ind * 2] * 4, COS_TABLE[ind * 2] * 4);
                                }

                            } else if (bossTicks[slot] == 64) {
                                bossTicks[slot] = 0;
                            } else if (bossTicks[slot] >= 120 && bossTicks[slot] < 230) {
                            if (bossTicks[slot] >= 120 && bossTicks[slot] < 131) {
                                addBullet(2, bossX[slot], bossY[slot], 0, 120);
                            } else if (bossTicks[slot] >= 150 && bossTicks[slot] < 170) {
                                ind = Math.abs(random.nextInt() % 19) + 16;
                                int ind3 = Math.abs(random.nextInt() % 19) - 8;
                                addBullet(1, bossX[slot] + ind3, bossY[slot], SIN_TABLE[ind] * 3, COS_TABLE[ind] * 8);
                                ind = Math.abs(random.nextInt() % 19) + 16;
                                ind3 = Math.abs(random.nextInt() % 19) - 8;
                                addBullet(1, bossX[slot] + ind3, bossY[slot], SIN_TABLE[ind] * 3, COS_TABLE[ind] * 8);
                            } else if (bossTicks[slot] >= 175 && bossTicks[slot] < 180) {
                                aimOffset = computeStepVector(bossX[slot], bossY[slot], playerX, playerY, 4);
                                addBullet(0, bossX[slot], bossY[slot], aimOffset[0], aimOffset[1] + 40);
                                aimOffset = computeStepVector(bossX[slot], bossY[slot], playerX, playerY, 4);
                                addBullet(0, bossX[slot], bossY[slot], aimOffset[0], aimOffset[1] + 40);
                            } else if (bossTicks[slot] >= 180 && bossTicks[slot] < 185) {
                                aimOffset = computeStepVector(bossX[slot], bossY[slot], playerX, playerY, 4);
                                addBullet(0, bossX[slot], bossY[slot], aimOffset[0], aimOffset[1] + 40);
                                aimOffset = computeStepVector(bossX[slot], bossY[slot], playerX, playerY, 4);
                                addBullet(0, bossX[slot], bossY[slot], aimOffset[0], aimOffset[1] + 40);
                            } else if (bossTicks[slot] >= 200 && bossTicks[slot] < 215) {
                                
                            }
                            if (bossTicks[slot] % 20 == 19) {
                                addBullet(2, bossX[slot], bossY[slot], 0, 0);
                                for (ind = 0; ind < 32; ind += 2) {
                                    addBullet(0, bossX[slot], bossY[slot], SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                    addBullet(1, bossX[slot], bossY[slot], SIN_TABLE[ind] * 4, COS_TABLE[ind] * 4);
                                }
                            }
                            moving = false;
                        } else if (bossTicks[slot] == 240) {
                            bossTicks[slot] = 70;
                        }
                            // Below half health the boss skips to its later patterns
                            if (bossTicks[slot] < 70 &&  bossHp[0] <= maxHp / 2) {
                                bossTicks[slot] = 70;
                            }
                            switch (bossMoveState[slot]) {
                                default:
                                    break;
                                case 0:
                                    bossY[slot] += 4;
                                    if (bossY[slot] >= 0 + bossHeight[slot] / 2) {
                                        bossMoveState[slot] = 1;
                                    }
                                    break;
                                case 1:
                                    if (moving == false) {
                                        break;
                                    }
                                    bossX[slot] -= 2;
                                    if (bossX[slot] <= bossWidth[slot] / 2) {
                                        bossMoveState[slot] = 2;
                                    }
                                    break;
                                case 2:
                                    if (moving == false) {
                                        break;
                                    }
                                    bossX[slot] += 2;
                                    if (bossX[slot] >= screenWidth - bossWidth[slot] / 2) {
                                        bossMoveState[slot] = 1;
                                    }
                            }
                        }
                        break;
                    } else if (bossActive[slot]) {
                        if (slot == 1) {
                            bossX[1] = bossX[0] - 40;
                            bossY[1] = bossY[0] + 26;
                        } else if (slot == 2) {
                            bossX[2] = bossX[0] + 40;
                            bossY[2] = bossY[0] + 26;
                        }
                    } else {
                        bossDeathFrame[slot]++;
                        if (bossDeathFrame[slot] >= 20) {
                            bossType[slot] = 0;
                        }
                    }
                    break;
                case 4:
                    if (slot == 0) {
                        if (!bossActive[slot]) {
                            hurtTimer = 20;
                            bossDeathFrame[slot]++;
                            // The end also waits for deathTicks <= 0. Until then bossDeathFrame keeps
                            // counting past 20 and hurtTimer stays 20.
                            if (bossDeathFrame[slot] / 4 >= 5 && deathTicks <= 0) {
                                bossType[slot] = 0;
                                bossDefeated = true;
                                continueFlag = true;
                            }
                        } else {
                            bossTicks[slot]++;
                            if (bossTicks[slot] == 25) {
                                for (int zy = 0; zy < 20; zy++) {
                                    addBullet(1, bossX[slot], bossY[slot] + 20, SIN_TABLE[(zy * 2 + 16) % 32] * 6, COS_TABLE[(zy * 2 + 16) % 32] * 6);
                                }

                            } else if (bossTicks[slot] == 50) {
                                for (int zy = 0; zy < 20; zy++) {
                                    addBullet(1, bossX[slot], bossY[slot] + 20, SIN_TABLE[(zy * 2 + 16) % 32] * 6, COS_TABLE[(zy * 2 + 16) % 32] * 6);
                                }

                            } else if (bossTicks[slot] == 70) {
                                for (int zy = 0; zy < 20; zy++) {
                                    addBullet(1, bossX[slot], bossY[slot] + 20, SIN_TABLE[(zy * 2 + 16) % 32] * 6, COS_TABLE[(zy * 2 + 16) % 32] * 6);
                                }

                            } else if (bossTicks[slot] >= 70 && bossTicks[slot] < 90) {
                                if (bossTicks[slot] % 2 == 0) {
                                    int type = Math.abs(random.nextInt() % 8);
                                    addBullet(2, bossX[slot], bossY[slot] + 10, SIN_TABLE[type] * 6, COS_TABLE[type] * 6);
                                    addBullet(2, bossX[slot], bossY[slot] + 10, SIN_TABLE[type + 8] * 6, COS_TABLE[type + 8] * 6);
                                    addBullet(2, bossX[slot], bossY[slot] + 10, SIN_TABLE[type + 16] * 6, COS_TABLE[type + 16] * 6);
                                    addBullet(2, bossX[slot], bossY[slot] + 10, SIN_TABLE[type + 24] * 6, COS_TABLE[type + 24] * 6);
                                }

                            } else if (bossTicks[slot] >= 90 && bossTicks[slot] < 190) {
                                if (bossTicks[slot] % 20 == 0) {
                                    aimOffset = computeStepVector(bossX[slot], bossY[slot], playerX, playerY, 4);
                                    addBullet(2, bossX[slot], bossY[slot], aimOffset[0], aimOffset[1]);
                                }
                                if (bossTicks[slot] % 10 == 0) {
                                    for (int zy = 0; zy < 32; zy += 2) {
                                        addBullet(1, bossX[slot], bossY[slot] + 10, SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                    }

                                }
                            } else if (bossTicks[slot] >= 200 && bossTicks[slot] < 210) {
                                if (bossTicks[slot] % 4 == 0) {
                                    aimOffset = computeStepVector(bossX[slot], bossY[slot] + 10, playerX, playerY, 6);
                                    addBullet(1, bossX[slot], bossY[slot] + 10, aimOffset[0], aimOffset[1]);
                                    addBullet(1, bossX[slot], bossY[slot], SIN_TABLE[0 + 16] * 6, COS_TABLE[0 + 16] * 6);
                                    addBullet(1, bossX[slot], bossY[slot], -SIN_TABLE[0 + 16] * 6, COS_TABLE[0 + 16] * 6);
                                    addBullet(1, bossX[slot], bossY[slot], SIN_TABLE[0 + 16] * 6, -COS_TABLE[0 + 16] * 6);
                                    addBullet(1, bossX[slot], bossY[slot], -SIN_TABLE[0 + 16] * 6, -COS_TABLE[0 + 16] * 6);
                                    addBullet(1, bossX[slot], bossY[slot], SIN_TABLE[0 + 24] * 6, COS_TABLE[0 + 24] * 6);
                                    addBullet(1, bossX[slot], bossY[slot], -SIN_TABLE[0 + 24] * 6, COS_TABLE[0 + 24] * 6);
                                    addBullet(1, bossX[slot], bossY[slot], SIN_TABLE[0 + 24] * 6, -COS_TABLE[0 + 24] * 6);
                                    addBullet(1, bossX[slot], bossY[slot], -SIN_TABLE[0 + 24] * 6, -COS_TABLE[0 + 24] * 6);
                                }

                            } else if (bossTicks[slot] < 220 || bossTicks[slot] >= 260) {
                            if (bossTicks[slot] != 292 && bossTicks[slot] != 295 && bossTicks[slot] != 300
                                    && bossTicks[slot] != 310 && bossTicks[slot] != 320
                                    && (bossTicks[slot] < 325 || bossTicks[slot] >= 375)
                                    && bossTicks[slot] != 380 && (bossTicks[slot] < 390
                                    || bossTicks[slot] >= 420)) {
                                if (bossTicks[slot] == 420) {
                                    bossTicks[slot] = 0;
                                } else if ((bossTicks[slot] < 1020 || bossTicks[slot] >= 1120)
                                        && bossTicks[slot] >= 400) {
                                    bossTicks[slot] = 0;
                                }
                            }
                        }
                            switch (bossMoveState[slot]) {
                                default:
                                    break;
                                case 0:
                                    bossY[slot] += 4;
                                    if (bossY[slot] >= 0 + (bossHeight[slot] >> 1)) {
                                        bossMoveState[slot] = 1;
                                    }
                                    break;
                                case 1:
                                    if (moving == false) {
                                        break;
                                    }
                                    bossX[slot] -= 2;
                                    if (bossX[slot] <= bossWidth[slot] >> 1) {
                                        bossMoveState[slot] = 3;
                                    }
                                    break;
                                case 2:
                                    if (moving == false) {
                                        break;
                                    }
                                    bossX[slot] += 2;
                                    if (bossX[slot] >= screenWidth - (bossWidth[slot] >> 1)) {
                                        bossMoveState[slot] = 5;
                                    }
                                    break;
                                case 3:
                                    if (moving == false) {
                                        break;
                                    }
                                    bossY[slot] += 6;
                                    if (bossY[slot] > screenHeight - 40) {
                                        bossMoveState[slot] = 4;
                                    }
                                    break;
                                case 4:
                                    if (moving == false) {
                                        break;
                                    }
                                    bossY[slot] -= 4;
                                    if (bossY[slot] < 40) {
                                        bossMoveState[slot] = 2;
                                    }
                                    break;
                                case 5:
                                    if (moving == false) {
                                        break;
                                    }
                                    bossY[slot] += 6;
                                    if (bossY[slot] > screenHeight - 40) {
                                        bossMoveState[slot] = 6;
                                    }
                                    break;
                                case 6:
                                    if (moving == false) {
                                        break;
                                    }
                                    bossY[slot] -= 4;
                                    if (bossY[slot] < 40) {
                                        bossMoveState[slot] = 1;
                                    }
                            }
                        }
                        break;
                    } else if (bossActive[slot]) {
                        if (slot == 1) {
                            bossX[1] = bossX[0] - 60;
                            bossY[1] = bossY[0] + 26;
                        } else if (slot == 2) {
                            bossX[2] = bossX[0] + 60;
                            bossY[2] = bossY[0] + 26;
                        }
                    } else {
                        bossDeathFrame[slot]++;
                        if (bossDeathFrame[slot] >= 20) {
                            bossType[slot] = 0;
                        }
                    }
                    break;
                case 5:
                    if (bossActive[slot]) {
                        int angle = 0;
                        
                        bossTicks[slot]++;
                        if (bossTicks[slot] < 100) {
                            angle = Math.abs(random.nextInt() % 16) + 16;
                            int xoffset = Math.abs(random.nextInt() % 17) - 8;
                            addBullet(6, screenWidth / 2 + xoffset, -10, SIN_TABLE[angle] * 8, COS_TABLE[angle] * 8);
                            if (difficulty != 1) {
                                angle = Math.abs(random.nextInt() % 16) + 16;
                                xoffset = Math.abs(random.nextInt() % 17) - 8;
                                addBullet(6, screenWidth / 2 + xoffset, -10, SIN_TABLE[angle] * 8, COS_TABLE[angle] * 8);
                            }
                            bossHp[slot] = maxHp;
                            moving = false;
                        } else if (bossTicks[slot] >= 100 && bossTicks[slot] < 130) {
                            bossY[slot] += 2;
                            angle = Math.abs(random.nextInt() % 16) + 16;
                            int xoffset = Math.abs(random.nextInt() % 17) - 8;
                            addBullet(5, bossX[slot] + xoffset, bossY[slot], SIN_TABLE[angle] * 8, COS_TABLE[angle] * 8);
                            if (difficulty != 1) {
                                angle = Math.abs(random.nextInt() % 16) + 16;
                                xoffset = Math.abs(random.nextInt() % 17) - 8;
                                addBullet(5, bossX[slot] + xoffset, bossY[slot], SIN_TABLE[angle] * 8, COS_TABLE[angle] * 8);
                            }
                            moving = false;
                        } else if (bossTicks[slot] >= 150 && bossTicks[slot] < 200) {
                            angle = Math.abs(random.nextInt() % 16) + 16;
                            addBullet(0, bossX[slot], bossY[slot], SIN_TABLE[angle] * 4, COS_TABLE[angle] * 4);
                            angle = Math.abs(random.nextInt() % 16) + 16;
                            addBullet(0, bossX[slot], bossY[slot], SIN_TABLE[angle] * 4, COS_TABLE[angle] * 4);
                            angle = Math.abs(random.nextInt() % 16) + 16;
                            if (difficulty == 1) {
                                addBullet(0, bossX[slot], bossY[slot], SIN_TABLE[angle] * 4, COS_TABLE[angle] * 4);
                            } else {
                                addBullet(1, bossX[slot], bossY[slot], SIN_TABLE[angle] * 4, COS_TABLE[angle] * 4);
                            }
                        } else if (bossTicks[slot] >= 205 && bossTicks[slot] < 215) {
                            addBullet(4, bossX[slot], bossY[slot], 0, 120);
                            moving = false;
                        } else if (bossTicks[slot] >= 220 && bossTicks[slot] < 270) {
                            if (bossTicks[slot] % 6 == 0) {
                                addBullet(7, bossX[slot], bossY[slot], 48, 16);
                            } else if (bossTicks[slot] % 6 == 3) {
                                addBullet(7, bossX[slot], bossY[slot], -48, 16);
                            }
                        } else if (bossTicks[slot] >= 300 && bossTicks[slot] < 310) {
                            addBullet(4, bossX[slot], bossY[slot], 0, 120);
                            moving = false;
                        } else if (bossTicks[slot] >= 320 && bossTicks[slot] < 370) {
                            if (bossTicks[slot] % 10 == 0) {
                                for (int zy = 0; zy < 32; zy += 2) {
                                    addBullet(1, bossX[slot], bossY[slot] + 10, SIN_TABLE[zy] * 6, COS_TABLE[zy] * 6);
                                }
                            } else if (bossTicks[slot] % 10 == 5) {
                                for (int zy = 1; zy < 32; zy += 2) {
                                    addBullet(1, bossX[slot], bossY[slot] + 10, SIN_TABLE[zy] * 6, COS_TABLE[zy] * 6);
                                }
                            }
                        } else if (bossTicks[slot] >= 375 && bossTicks[slot] < 385) {
                            addBullet(4, bossX[slot], bossY[slot], 0, 120);
                            moving = false;
                        } else if (bossTicks[slot] >= 390 && bossTicks[slot] < 438) {
                            angle = (bossTicks[slot] - 390) % 16;
                            int[] type = new int[]{9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9};
                            if (bossTicks[slot] % 32 <= 16) {
                                addBullet(type[angle], bossX[slot], bossY[slot], -SIN_TABLE[angle + 16] * 6, COS_TABLE[angle + 16] * 6);
                            } else {
                                addBullet(type[angle], bossX[slot], bossY[slot], SIN_TABLE[angle + 16] * 6, COS_TABLE[angle + 16] * 6);
                            }
                            moving = false;
                        } else if (bossTicks[slot] >= 440 && bossTicks[slot] < 450) {
                            addBullet(4, bossX[slot], bossY[slot], 0, 120);
                            moving = false;
                        } else if (bossTicks[slot] == 450) {
                            bossTicks[slot] = 150;
                        } else if (bossTicks[slot] >= 1020 && bossTicks[slot] < 1120) {
                            if (difficulty == 1) {
                                if (bossTicks[slot] % 10 == 0) {
                                    // On difficulty 1 the target is marked on multiples of 10 from
                                    // 1020 to 1110. The type 8 bullet spawns 5 frames later at the
                                    // marked point, not at the player's current position.
                                    // beamPending and bossBeamState stay set in between.
                                    beamPending = true; 
                                    beamX = playerX;
                                    beamY = playerY;
                                    bossBeamState[slot] = 1;
                                }
                                if (bossTicks[slot] % 10 == 5) {
                                    addBullet(8, beamX, beamY, 0, 0);
                                    beamPending = false;
                                    bossBeamState[slot] = 0;
                                }
                            } else {
                                if (bossTicks[slot] % 5 == 0) {
                                    beamPending = true;
                                    beamX = playerX;
                                    beamY = playerY;
                                    bossBeamState[slot] = 1;
                                }
                                if (bossTicks[slot] % 5 == 4) {
                                    addBullet(8, beamX, beamY, 0, 0);
                                    beamPending = false;
                                    bossBeamState[slot] = 0;
                                }
                            }
                            moving = false;
                        } else if (bossTicks[slot] >= 1130 && bossTicks[slot] < 1230) {
                            if (bossTicks[slot] == 1130 || difficulty != 1 && bossTicks[slot] % 20 == 0) {
                                aimOffset = computeStepVector(bossX[slot], bossY[slot], playerX, playerY, 4);
                                addBullet(11, bossX[slot], bossY[slot], aimOffset[0], aimOffset[1]);
                            }
                            if (bossTicks[slot] % 10 == 0) {
                                for (int zy = 0; zy < 32; zy += 2) {
                                    addBullet(9, bossX[slot], bossY[slot] + 10, SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                }
                            }
                        } else if (bossTicks[slot] >= 1240 && bossTicks[slot] < 1340) {
                            if (bossTicks[slot] % 20 <= 5) {
                                if (difficulty == 1) {
                                    if (bossX[slot] < screenWidth / 2) {
                                        addBullet(7, bossX[slot], bossY[slot], 96, 32);
                                    } else {
                                        addBullet(7, bossX[slot], bossY[slot], -96, 32);
                                    }
                                } else {
                                    addBullet(7, bossX[slot], bossY[slot], 96, 32);
                                    addBullet(7, bossX[slot], bossY[slot], -96, 32);
                                }
                                moving = false;
                            }
                            if (bossTicks[slot] % 5 == 0) {
                                addBullet(4, bossX[slot] - 4, bossY[slot], 0, 100);
                                addBullet(4, bossX[slot] + 4, bossY[slot], 0, 100);
                            }
                        } else if (bossTicks[slot] == 1340) {
                            bossTicks[slot] = 1000;
                        } else if (bossTicks[slot] >= 2020 && bossTicks[slot] < 2120) {
                            if (bossTicks[slot] % 20 == 0) {
                                beamPending = true;
                                beamX = playerX;
                                beamY = playerY;
                                bossBeamState[slot] = 2;
                                if (difficulty != 1) {
                                    for (int zy = 0; zy < 32; zy += 2) {
                                        addBullet(9, bossX[slot], bossY[slot], SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                    }
                                }
                            }
                            if (bossTicks[slot] % 20 == 19) {
                                addBullet(8, beamX, beamY, 0, 0);
                                for (int zy = 0; zy < 32; zy += 2) {
                                    if (difficulty == 1) {
                                        addBullet(9, beamX, beamY, SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                    } else {
                                        addBullet(9, beamX, beamY, SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                    }
                                }
                                beamPending = false;
                                bossBeamState[slot] = 0;
                            }
                            moving = false;

                        } else if (bossTicks[slot] >= 2140 && bossTicks[slot] < 2240) {
                            if(bossTicks[slot] % 20 == 0) {
                                aimOffset = computeStepVector(bossX[slot], bossY[slot], playerX, playerY, 6);
                                addBullet(10, bossX[slot], bossY[slot], aimOffset[0], aimOffset[1]);
                            }
                            if (bossTicks[slot] % 20 == 10) {
                                for (int zy = 16; zy < 32; zy += 2) {
                                    addBullet(0, bossX[slot], bossY[slot] + 10, SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                }
                                if (difficulty != 1) {
                                    for (int zy = 17; zy < 32; zy += 2) {
                                        addBullet(1, bossX[slot], bossY[slot] + 10, SIN_TABLE[zy] * 3, COS_TABLE[zy] * 3);
                                    }
                                } 
                            }

                        } else if (bossTicks[slot] == 2240) {
                            bossTicks[slot] = 2000;
                        } else if (bossTicks[slot] >= 3020) {
                            if (difficulty == 1) {

                                if (bossTicks[slot] >= 3020 && bossTicks[slot] < 3220) {
                                    if (bossTicks[slot] % 2 == 0) {
                                        int type = Math.abs(random.nextInt() % 8);
                                        addBullet(9, bossX[slot], bossY[slot] + 10, SIN_TABLE[type] * 6, COS_TABLE[type] * 6);
                                        addBullet(9, bossX[slot], bossY[slot] + 10, SIN_TABLE[type + 8] * 6, COS_TABLE[type + 8] * 6);
                                        addBullet(9, bossX[slot], bossY[slot] + 10, SIN_TABLE[type + 16] * 6, COS_TABLE[type + 16] * 6);
                                        addBullet(9, bossX[slot], bossY[slot] + 10, SIN_TABLE[type + 24] * 6, COS_TABLE[type + 24] * 6);
                                    } 

                                } else if (bossTicks[slot] >= 3220 && bossTicks[slot] < 3420) {
                                    addBullet(4, Math.abs(random.nextInt() % (screenWidth)), 0, 0, 60);

                                } else if (bossTicks[slot] == 3430) {
                                    addBullet(10, bossX[slot], bossY[slot], 0, 60);
                                    addBullet(10, bossX[slot] - 12, bossY[slot], 0, 60);
                                    addBullet(10, bossX[slot] + 12, bossY[slot], 0, 60);
                                    addBullet(10, bossX[slot] - 12, bossY[slot], -42, 42);
                                    addBullet(10, bossX[slot] + 12, bossY[slot], 42, 42);
                                    moving = false;

                                } else if (bossTicks[slot] >= 3440 && bossTicks[slot] < 3540) {
                                    if (bossTicks[slot] % 2 == 0) {
                                        int type = ((bossTicks[slot] - 3440) / 2) % 8;
                                        addBullet(9, bossX[slot], bossY[slot] + 10, SIN_TABLE[type] * 6, COS_TABLE[type] * 6);
                                        addBullet(9, bossX[slot], bossY[slot] + 10, SIN_TABLE[type + 8] * 6, COS_TABLE[type + 8] * 6);
                                        addBullet(9, bossX[slot], bossY[slot] + 10, SIN_TABLE[type + 16] * 6, COS_TABLE[type + 16] * 6);
                                        addBullet(9, bossX[slot], bossY[slot] + 10, SIN_TABLE[type + 24] * 6, COS_TABLE[type + 24] * 6);
                                    } 
                                } else if (bossTicks[slot] >= 3540 && bossTicks[slot] < 3640) {
                                    if (bossTicks[slot] % 2 == 0) {
                                        int type = ((bossTicks[slot] - 3540) / 2) % 8;
                                        addBullet(9, bossX[slot], bossY[slot] + 10, -SIN_TABLE[type] * 6, -COS_TABLE[type] * 6);
                                        addBullet(9, bossX[slot], bossY[slot] + 10, -SIN_TABLE[type + 8] * 6, -COS_TABLE[type + 8] * 6);
                                        addBullet(9, bossX[slot], bossY[slot] + 10, -SIN_TABLE[type + 16] * 6, -COS_TABLE[type + 16] * 6);
                                        addBullet(9, bossX[slot], bossY[slot] + 10, -SIN_TABLE[type + 24] * 6, -COS_TABLE[type + 24] * 6);
                                    }
                                } else if (bossTicks[slot] == 3640) {
                                    bossTicks[slot] = 3020;
                                }
                            } else {
                                if (bossTicks[slot] >= 3020 && bossTicks[slot] < 3220) {
                                    if (bossTicks[slot] % 20 == 0) {
                                        for (int zy = 0; zy < 32; zy += 2) {
                                            addBullet(9, bossX[slot], bossY[slot], SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                        }
                                    }
                                    if (bossTicks[slot] % 20 == 10) {
                                        for (int zy = 1; zy < 32; zy++) {
                                            addBullet(9, bossX[slot], bossY[slot], SIN_TABLE[zy] * 4, COS_TABLE[zy] * 4);
                                        }
                                    }
                                    if (bossTicks[slot] % 20 == 0) {
                                        aimOffset = computeStepVector(bossX[slot], bossY[slot], playerX, playerY, 6);
                                        addBullet(10, bossX[slot], bossY[slot], aimOffset[0], aimOffset[1]);
                                    }
                                } else if (bossTicks[slot] >= 3240 && bossTicks[slot] < 3304) {
                                    int type = bossTicks[slot] - 3240;
                                    addBullet(9, bossX[slot], bossY[slot], SIN_TABLE[type % 32] * 6, COS_TABLE[type % 32] * 6);
                                    addBullet(9, bossX[slot], bossY[slot], -SIN_TABLE[type % 32] * 6, COS_TABLE[type % 32] * 6);
                                    addBullet(9, bossX[slot], bossY[slot], SIN_TABLE[type % 32] * 6, -COS_TABLE[type % 32] * 6);
                                    addBullet(9, bossX[slot], bossY[slot], -SIN_TABLE[type % 32] * 6, -COS_TABLE[type % 32] * 6);
                                    addBullet(9, bossX[slot], bossY[slot], SIN_TABLE[(type + 8) % 32] * 6, COS_TABLE[(type + 8) % 32] * 6);
                                    addBullet(9, bossX[slot], bossY[slot], -SIN_TABLE[(type + 8) % 32] * 6, COS_TABLE[(type + 8) % 32] * 6);
                                    addBullet(9, bossX[slot], bossY[slot], SIN_TABLE[(type + 8) % 32] * 6, -COS_TABLE[(type + 8) % 32] * 6);
                                    addBullet(9, bossX[slot], bossY[slot], -SIN_TABLE[(type + 8) % 32] * 6, -COS_TABLE[(type + 8) % 32] * 6);
                                    if (bossTicks[slot] == 3303) {
                                        bossTicks[slot] = 3239;
                                    }
                                } else if (bossTicks[slot] == 3310) {
                                    bossTicks[slot] = 3020;
                                }
                            }
                        }
                        // Each lost quarter of health moves the boss on to its next phase
                        if (bossHp[slot] < (maxHp / 4) * 3 && bossTicks[slot] < 1000) {
                            bossTicks[slot] = 1000;
                            bossBeamState[slot] = 0;
                            beamPending = false;
                        }
                        if (bossHp[slot] < (maxHp / 4) * 2 && bossTicks[slot] < 2000) {
                            bossTicks[slot] = 2000;
                            bossBeamState[slot] = 0;
                            beamPending = false;
                        }
                        if (bossHp[slot] < (maxHp / 4) * 1 && bossTicks[slot] < 3000) {
                            bossTicks[slot] = 3000;
                            bossBeamState[slot] = 0;
                            beamPending = false;
                        }
                        switch (bossMoveState[slot]) {
                        case 0:
                            if (moving == false) {
                                break;
                            }
                            if (bossTicks[slot] >= 3000) {
                                bossX[slot]--;
                            } else {
                                bossX[slot] -= 4;
                            }
                            if (bossX[slot] <= bossWidth[slot] / 2) {
                                bossMoveState[slot] = 1;
                            }
                            break;
                        case 1:
                            if (moving == false) {
                                break;
                            }
                            if (bossTicks[slot] >= 3000) {
                                bossX[slot]++;
                            } else {
                                bossX[slot] += 4;
                            }
                            if (bossX[slot] >= screenWidth - bossWidth[slot] / 2) {
                                bossMoveState[slot] = 0;
                            }
                            break;
                        }
                        break;
                    } else {
                        // While inactive, slots 1..4 are cleared every frame. The end waits for
                        // both 20 frames and deathTicks <= 0.
                        hurtTimer = 10;
                        bossActive[1] = false;
                        bossActive[2] = false;
                        bossActive[3] = false;
                        bossActive[4] = false;
                        bossDeathFrame[slot]++;
                        if (bossDeathFrame[slot] / 4 >= 5 && deathTicks <= 0) {
                            bossType[slot] = 0;
                            bossDefeated = true;
                        }
                    }
                default:
                    break;
            }
        }

    }
    
    // Draws a six-digit number from a horizontal strip of ten digit glyphs.
    private void drawScore6(Graphics g, Image img, int value,
                            int x, int y, int charW, int charH) {
        int digit = value / 100000 % 10;
        g.setClip(x, y, charW, charH);
        g.drawImage(img, x - digit * charW, y, 0);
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

    private void drawPopups(Graphics g) {
        for (int i = 0; i < 30; i++) {
            if (popActive[i]) {
                popFrame[i]++;
                if (popFrame[i] < 2) {
                    drawScore3(g, icons[0], popValue[i], popX[i], popY[i] + 4,
                            icons[0].getWidth() / 10, icons[0].getHeight(), 20, 1);
                } else if (popFrame[i] < 3) {
                    drawScore3(g, icons[1], popValue[i], popX[i], popY[i] + 12,
                            icons[1].getWidth() / 10, icons[1].getHeight(), 20, 1);
                } else if (popFrame[i] < 4) {
                    drawScore3(g, icons[0], popValue[i], popX[i], popY[i] + 20,
                            icons[0].getWidth() / 10, icons[0].getHeight(), 20, 1);
                } else if (popFrame[i] < 5) {
                    drawScore3(g, icons[1], popValue[i], popX[i], popY[i] + 28,
                            icons[1].getWidth() / 10, icons[1].getHeight(), 20, 1);
                } else {
                    popFrame[i] = 0;
                    popActive[i] = false;
                }
            }
        }
        // Bonus popups use the item's last position, with itemX as x and itemY as y, and
        // always show 500.
        for (int i = 0; i < 30; i++) {
            if (itemBonus[i]) {
                bonusTimers[i]++;
                if (bonusTimers[i] < 2) {
                    drawScore3(g, icons[0], 500, itemX[i], itemY[i] + 4,
                            icons[0].getWidth() / 10, icons[0].getHeight(), 20, 1);
                } else if (bonusTimers[i] < 3) {
                    drawScore3(g, icons[1], 500, itemX[i], itemY[i] + 12,
                            icons[1].getWidth() / 10, icons[1].getHeight(), 20, 1);
                } else if (bonusTimers[i] < 4) {
                    drawScore3(g, icons[0], 500, itemX[i], itemY[i] + 20,
                            icons[0].getWidth() / 10, icons[0].getHeight(), 20, 1);
                } else if (bonusTimers[i] < 5) {
                    drawScore3(g, icons[1], 500, itemX[i], itemY[i] + 28,
                            icons[1].getWidth() / 10, icons[1].getHeight(), 20, 1);
                } else {
                    bonusTimers[i] = 0;
                    itemBonus[i] = false;
                }
            }
        }
    }

    private void drawScore3(Graphics g, Image img, int value,
                            int x, int y, int charW, int charH, int unused1, int unused2) {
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

    private void updateBullets() {
        if (controlsEnabled) {
            frame++;
            // fireCooldown is the firing cooldown. It is reset to 3 after a volley, so one goes out
            // every third call while controls are on, while not charging and with no bomb running.
            fireCooldown--;
            if (fireCooldown <= 0 && !charging && !bombActive) {
                if (playerLevel == 1) {
                    if (frame % 2 == 0) {
                        addShot(0, 0, -8, playerX - 2, playerY + 10);
                        addShot(0, 0, -8, playerX + 2, playerY + 10);
                    } else {
                        addShot(0, 0, -8, playerX - 4, playerY + 10);
                        addShot(0, 0, -8, playerX + 4, playerY + 10);
                    }
                    addShot(21, -3, -8, playerX, playerY + 10);
                    addShot(22, 3, -8, playerX, playerY + 10);
                    
                    if (active3) active3 = false;
                } else if (playerLevel == 2) {
                    if (frame % 2 == 0) {
                        addShot(0, 0, -8, playerX - 2, playerY + 10);
                        addShot(0, 0, -8, playerX + 2, playerY + 10);
                    } else {
                        addShot(0, 0, -8, playerX - 4, playerY + 10);
                        addShot(0, 0, -8, playerX + 4, playerY + 10);
                    }
                    addShot(21, -2, -7, playerX, playerY + 10);
                    addShot(21, -2, -7, playerX - 6, playerY + 10);
                    addShot(22, 2, -7, playerX, playerY + 10);
                    addShot(22, 2, -7, playerX + 6, playerY + 10);

                    if (active3) active3 = false;
                } else if (playerLevel == 3) {
                    if (frame % 2 == 0) {
                        addShot(0, 0, -8, playerX - 2, playerY + 10);
                        addShot(0, 0, -8, playerX + 2, playerY + 10);
                    } else {
                        addShot(0, 0, -8, playerX - 4, playerY + 10);
                        addShot(0, 0, -8, playerX + 4, playerY + 10);
                    }
                    addShot(21, -2, -7, playerX, playerY + 10);
                    addShot(21, -2, -7, playerX - 6, playerY + 10);
                    addShot(22, 2, -7, playerX, playerY + 10);
                    addShot(22, 2, -7, playerX + 6, playerY + 10);

                    if (active3) active3 = false;
                } else if (playerLevel == 4) {
                    addShot(1, 0, -8, playerX - 4, playerY + 10);
                    addShot(1, 0, -8, playerX + 4, playerY + 10);
                } else if (playerLevel == 5) {
                    addShot(1, 0, -8, playerX - 4, playerY + 10);
                    addShot(1, 0, -8, playerX + 4, playerY + 10);
                    addShot(1, 0, -8, playerX - 8, playerY + 14);
                    addShot(1, 0, -8, playerX + 8, playerY + 14);
                } else if (playerLevel == 6) {
                    addShot(1, 0, -8, playerX - 4, playerY + 10);
                    addShot(1, 0, -8, playerX + 4, playerY + 10);
                    addShot(1, 0, -8, playerX - 8, playerY + 14);
                    addShot(1, 0, -8, playerX + 8, playerY + 14);
                    addShot(1, 0, -8, playerX - 11, playerY + 18);
                    addShot(1, 0, -8, playerX + 11, playerY + 18);
                } else if (playerLevel == 7) {
                    addShot(2, 0, -8, playerX - 8, playerY + 0);
                    addShot(2, 0, -8, playerX + 8, playerY + 0);
                } else if (playerLevel == 8) {
                    addShot(3, 0, -8, playerX - 14, playerY + 0);
                    addShot(3, 0, -8, playerX + 14, playerY + 0);
                } else if (playerLevel == 9) {
                    addShot(4, 0, -8, playerX - 14, playerY + 0);
                    addShot(4, 0, -8, playerX + 14, playerY + 0);
                }
                fireCooldown = 3;
            }
        }

        int n;
        for (int k = 0; k < 2; k++) {
            for (int i = 0; i < 30; i++) {
                if (shotActive[i]) {
                    shotX[i] += shotDx[i];
                    shotY[i] += shotDy[i];

                    if (shotX[i] < -30) shotActive[i] = false;
                    if (shotX[i] > screenWidth + 20) shotActive[i] = false;
                    if (shotY[i] < -30) shotActive[i] = false;
                    if (shotY[i] > screenHeight + 20) shotActive[i] = false;

                    // When stageMode is 2, hits are tested against the five boss slots instead of
                    // the 30 enemies, and boss boxes get no extra margin.
                    if (stageMode == 2) {
                        int boss = 0;
                        while (boss < 5) {
                            // Here bossWidth gives the boss box width, bossHeight its height,
                            // bossHp its hit points and bossReward the score it awards;
                            // bossHit marks that the boss was hit.
                            if (bossType[boss] != 0 && bossActive[boss]
                                    && Math.abs(bossX[boss] - shotX[i]) <= (bossWidth[boss] >> 1)
                                    && Math.abs(bossY[boss] - shotY[i]) <= (bossHeight[boss] >> 1)) {
                                shotActive[i] = false;
                                bossHit[boss] = true;
                                if (--bossHp[boss] <= 0) {
                                    bossActive[boss] = false;
                                    addScore(bossReward[boss]);
                                }
                            }
                            ++boss;
                        }
                    } else {
                        n = 0;
                        while (n < 30) {
                            if (enemyType[n] != 0 && enemyAlive[n]
                                    && Math.abs(enemyX[n] - shotX[i]) <= (enemyWidth[n] >> 1) + 4
                                    && Math.abs(enemyY[n] - shotY[i]) <= (enemyHeight[n] >> 1) + 4) {
                                shotActive[i] = false;
                                if (shotKind[i] == 2) active3 = true;
                                // enemyHp holds the enemy's remaining hit points, and each
                                // bullet removes one.
                                enemyHp[n]--;
                                if (enemyHp[n] <= 0) {
                                    enemyAlive[n] = false;
                                    addScore(enemyScore[n]);
                                    // gauge grows by score / 100 only while bombCount is below 3;
                                    // an enemy worth 250 adds 2.
                                    if (bombCount < 3) gauge += enemyScore[n] / 100;
                                    popActive[n] = true;
                                    popValue[n] = enemyScore[n];
                                    popX[n] = enemyX[n];
                                    popY[n] = enemyY[n];
                                    // A nonzero itemType makes the enemy drop an item of that
                                    // type (1–3) where it died. From here on, itemX and
                                    // itemY hold the item's x and y.
                                    if (itemType[n] != 0) {
                                        itemActive[n] = true;
                                        itemX[n] = enemyX[n];
                                        itemY[n] = enemyY[n];
                                        itemStep[n] = 0;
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

    private void updateItems() {
        int i = 0;
        while (i < 30) {
            if (itemActive[i]) {
                switch (itemStep[i]) {
                    case 0:
                        itemY[i] += 2;
                        if (itemY[i] >= 18) {
                            itemStep[i] = 1;
                        }
                        break;
                    case 1:
                        itemX[i] -= 3;
                        if (itemX[i] <= 2) {
                            itemStep[i] = 2;
                        }
                        break;
                    case 2:
                        itemX[i] += 3;
                        itemY[i] += 2;
                        if (itemX[i] >= screenWidth - 6) {
                            itemStep[i] = 3;
                        }
                        break;
                    case 3:
                        itemX[i] -= 4;
                        itemY[i] -= 3;
                        if (itemY[i] < 32) {
                            itemStep[i] = 4;
                        }
                        break;
                    case 4:
                        itemX[i] -= 2;
                        if (itemX[i] <= 3) {
                            itemStep[i] = 1;
                        }
                        break;
                }
            }
            i++;
        }
    }

    /**
     * A touch at (chargeShotX, chargeShotY) deals 10 damage per call to whatever box it overlaps. Unlike a
     * bullet, it creates no popup and adds no gauge.
     */
    private void applyChargeShot() {
        if (chargeShotActive) {
            if (stageMode == 2) {
                int boss = 0;
                while (boss < 5) {
                    if (bossType[boss] != 0 && bossActive[boss]
                            && Math.abs(bossX[boss] - chargeShotX) <= (bossWidth[boss] >> 1)
                            && Math.abs(bossY[boss] - chargeShotY) <= (bossHeight[boss] >> 1)) {
                        bossHit[boss] = true;
                        bossHp[boss] -= 10;
                        if (bossHp[boss] <= 0) {
                            bossActive[boss] = false;
                            addScore(bossReward[boss]);
                        }
                    }
                    ++boss;
                }
            } else {
                int i = 0;
                while (i < 30) {
                    if (enemyType[i] != 0 && enemyAlive[i]
                            && Math.abs(enemyX[i] - chargeShotX) <= (enemyWidth[i] >> 1) + 4
                            && Math.abs(enemyY[i] - chargeShotY) <= (enemyHeight[i] >> 1) + 4) {
                        enemyHp[i] -= 10;
                        if (enemyHp[i] <= 0) {
                            enemyAlive[i] = false;
                            addScore(enemyScore[i]);
                            if (itemType[i] != 0) {
                                itemActive[i] = true;
                                itemX[i] = enemyX[i];
                                itemY[i] = enemyY[i];
                                itemStep[i] = 0;
                            }
                        }
                    }
                    ++i;
                }
            }
        }
    }

    /**
     * The player box is 20×25 from (playerX, playerY), and the item box is 16×11 from (itemX,
     * itemY).
     */
    private void collectItems() {
        for (int i = 0; i < 30; i++) {
            if (itemActive[i] && itemX[i] < playerX + 20 && itemX[i] + 16 > playerX
                    && itemY[i] < playerY + 25 && itemY[i] + 11 > playerY) {
                // The item type picks a family: 1 for levels 1–3, 2 for 4–6, 3 for 7–9. An item of
                // the current family raises the tier by one, and at the top tier it sets itemBonus[i]
                // for the 500 bonus popup instead. An item of another family switches to that
                // family at the same tier; for example, level 5 with a type 3 item becomes level
                // 8.
                if (itemType[i] == 1) {
                    if (playerLevel < 3) {
                        playerLevel++;
                    } else if (playerLevel == 4 || playerLevel == 7) {
                        playerLevel = 1;
                    } else if (playerLevel == 5 || playerLevel == 8) {
                        playerLevel = 2;
                    } else if (playerLevel == 6 || playerLevel == 9) {
                        playerLevel = 3;
                    } else if (playerLevel == 3) {
                        itemBonus[i] = true;
                    }
                } else if (itemType[i] == 2) {
                    if (playerLevel > 3 && playerLevel < 6) {
                        playerLevel++;
                    } else if (playerLevel == 6) {
                        itemBonus[i] = true;
                    } else if (playerLevel == 1 || playerLevel == 7) {
                        playerLevel = 4;
                    } else if (playerLevel == 2 || playerLevel == 8) {
                        playerLevel = 5;
                    } else if (playerLevel == 3 || playerLevel == 9) {
                        playerLevel = 6;
                    }
                } else if (itemType[i] == 3) {
                    if (playerLevel > 6 && playerLevel < 9) {
                        playerLevel++;
                    } else if (playerLevel == 9) {
                        itemBonus[i] = true;
                    } else if (playerLevel == 1 || playerLevel == 4) {
                        playerLevel = 7;
                    } else if (playerLevel == 2 || playerLevel == 5) {
                        playerLevel = 8;
                    } else if (playerLevel == 3 || playerLevel == 6) {
                        playerLevel = 9;
                    }
                }
                itemActive[i] = false;
                itemStep[i] = 0;
                // itemType is zeroed together with itemActive, which keeps every active item at
                // type 1–3 for drawItems.
                itemType[i] = 0;
            }
        }
    }

    private void drawItems(Graphics g) {
        for (int i = 0; i < 30; i++) {
            if (itemActive[i]) {
                // itemImages is indexed by item type minus one, which is valid only for types
                // 1–3.
                g.drawImage(itemImages[itemType[i] - 1], itemX[i], itemY[i], 0);
            }
        }
    }

    private void applyBomb() {
        // This runs only on screen 8 with controls on and a bomb running, and only while bombTicks
        // is between 16 and 44.
        if (currentScreen != 8 || !controlsEnabled || !bombActive) return;
        if (bombTicks <= 15 || bombTicks >= 45) return;

        for (int i = 0; i < 100; i++) {
            if (bulletUsed[i]) bulletUsed[i] = false;
        }

        if (stageMode == 2) {
            int boss = 0;
            while (boss < 5) {
                if (bossActive[boss]) {
                    bossHit[boss] = true;
                    if (--bossHp[boss] <= 0) {
                        bossActive[boss] = false;
                        addScore(bossReward[boss]);
                    }
                }
                ++boss;
            }
        } else {
            int idx = 0;
            while (idx < 30) {
                if (enemyAlive[idx]) {
                    enemyHp[idx] -= 50;
                    if (enemyHp[idx] <= 0) {
                        enemyAlive[idx] = false;
                        addScore(enemyScore[idx]);
                        if (itemType[idx] != 0) {
                            itemActive[idx] = true;
                            itemX[idx] = enemyX[idx];
                            itemY[idx] = enemyY[idx];
                            itemStep[idx] = 0;
                        }
                    }
                }
                ++idx;
            }
        }
    }

    private void updatePlayer() {
        if (!controlsEnabled) {
            // While controls are off, deathTicks counts calls; the 15th call either respawns
            // the player or ends the game.
            deathTicks++;
            if (deathTicks > 14) {
                deathTicks = 0;
                if (lives > 1) {
                    active3 = true;
                    controlsEnabled = true;
                    deathTicks = 0;
                    playerSpeedX = 0;
                    playerSpeedY = 0;
                    hurtTimer = 30;
                    playerX = screenWidth / 2;
                    playerY = screenHeight - 20;
                    lives--;
                    deathAnimPending = true;
                    playerLevel = 3;
                    bombCount = 1;
                } else {
                    gameOver = true;
                    endGame = true;
                }
            }
        }

        if (controlsEnabled) {
            int i;
            if (stageMode == 2) {
                i = 0;
                while (i < 5) {
                    if (!bombActive && hurtTimer < 1 && bossType[i] != 0 && bossActive[i]
                            && Math.abs(playerX - bossX[i]) <= bossWidth[i] / 2
                            && Math.abs(playerY - bossY[i]) <= bossHeight[i] / 2) {
                        killPlayer();
                    }
                    i++;
                }
            } else {
                i = 0;
                while (i < 30) {
                    if (!bombActive && hurtTimer < 1 && enemyType[i] != 0 && enemyAlive[i]
                            && Math.abs(playerX - enemyX[i]) <= enemyWidth[i] / 2
                            && Math.abs(playerY - enemyY[i]) <= enemyHeight[i] / 2) {
                        killPlayer();
                    }
                    i++;
                }
            }

            int[] hitRadiusX = new int[]{2, 4, 4, 4, 2, 4, 6, 4, 8, 4, 4, 6};
            int[] hitRadiusY = new int[]{2, 4, 4, 4, 6, 4, 6, 4, 8, 4, 4, 6};

            i = 0;
            while (i < 100) {
                if (!bombActive && hurtTimer < 1 && bulletUsed[i]
                        && Math.abs(playerX - bulletX[i] / 10) <= hitRadiusX[bulletType[i]]
                        && Math.abs(playerY - bulletY[i] / 10) <= hitRadiusY[bulletType[i]]) {
                    if (bulletType[i] != 8) bulletUsed[i] = false;
                    killPlayer();
                }
                i++;
            }
        }
    }


	private void updateEnemyBullets()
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

						if ((bulletAge[i] >= 2)) addBullet(BULLET_MUVE_MARU_MUVE_SUB, bulletX[i] / 10, bulletY[i] / 10, 0, 0);

						if (bulletX[i] <= -100) bulletUsed[i] = false;	// left
						if (bulletX[i] >= (screenWidth + 10) * 10) bulletUsed[i] = false;	// right

						if (bulletY[i] <= -100) bulletUsed[i] = false;	// top
						if (bulletY[i] >= (screenHeight + 10) * 10) bulletUsed[i] = false;	// bottom

						break;

					case BULLET_MUVE_MARU_MUVE_SUB_READY:

						bulletX[i] += bulletDx[i];		// move
						bulletY[i] += bulletDy[i];

						if (bulletX[i] <= 0) bulletDx[i] = Math.abs(bulletDx[i]);	// left
						if (bulletX[i] >= screenWidth * 10) bulletDx[i] = -Math.abs(bulletDx[i]);	// right

						if (bulletY[i] <= -100) bulletUsed[i] = false;	// top
						if (bulletY[i] >= (screenHeight + 10) * 10) bulletUsed[i] = false;	// bottom

						break;

					case BULLET_MUVE_SHINE:

						bulletAge[i]++;

						if (bulletAge[i] > 60*2) {

							bulletX[i] += bulletDx[i];
							bulletY[i] += bulletDy[i];

						}  else if ((bulletAge[i] % 12 < 10)) {

							bulletX[i] += bulletDx[i];
							bulletY[i] += bulletDy[i];

						} else if ((bulletAge[i] % 12 < 12)) {

							aimOffset = computeStepVector(bulletX[i] / 10, bulletY[i] / 10, playerX, playerY, 4);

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
		// Hit flags last one tick only.
		for (int i = 0; i < 5; i++) {
			bossHit[i] = false;
		}

		if (blinkTimer >= 0) {
			--blinkTimer;
		} else {
			blink = !blink;
			// With blinkTimer counting down from 505 to -1, blink toggles every 507 ticks.
			blinkTimer = 505;
		}

		if (timer < 30) ++timer;

		if (bonusScore > 0) --bonusScore;

		if (hurtTimer > 0) {
			hurtTimer--;
		}

		if (stageCaptionTimer > 0) {
			stageCaptionTimer--;
		}

		if (flashTimer > 0) {
			flashTimer--;
		}
	}

	// draws the whole image mirrored horizontally
	private void drawMirrored(Graphics g, Image src, int x, int y, int anchor)
	{
		g.drawRegion(src, 0, 0, src.getWidth(), src.getHeight(), Sprite.TRANS_MIRROR, x, y, anchor);
	}

	private void drawEnemyBullets(Graphics g)
	{
		for (int i = 0; i < 100; i++)
		{
			if (bulletUsed[i]) {
				switch (bulletType[i]) {

					case BULLET_GREEN:
					case BULLET_ORANGE:
					case BULLET_RED:
						g.drawImage(enemyShotImages[bulletType[i]], bulletX[i] / 10, bulletY[i] / 10, Graphics.VCENTER|Graphics.HCENTER);
						break;

					default:
						g.drawImage(enemyShotImages[BULLET_GREEN], bulletX[i] / 10, bulletY[i] / 10, Graphics.VCENTER|Graphics.HCENTER);
						break;

				}
			}
		}
	}

}
