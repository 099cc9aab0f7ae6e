import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game as a player does, in MicroEmulator's headless host, and drives it with keys.
 * Each test class runs in a JVM of its own (see pom.xml), so each starts from the splash screen.
 */
public class Game {
    public static final int SOFT_LEFT = -6, SOFT_RIGHT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

    public static GameCanvas start() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", "MM"});
        waitFor(() -> Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() != null, 10000);
        return (GameCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    /** Starts the game and waits for the main menu. */
    public static GameCanvas menu() throws Exception {
        GameCanvas game = start();
        waitFor(() -> GameCanvas.currentScreen == 2 && game.loaded, 20000);
        return game;
    }

    /** Starts the game, chooses the menu's first entry and waits for play to begin. */
    public static GameCanvas play() throws Exception {
        GameCanvas game = menu();
        press(FIRE);
        waitFor(() -> GameCanvas.currentScreen == 8, 5000);
        return game;
    }

    /**
     * Starts play at the stage and runs its waves out to its boss. The stages before it are passed
     * by the call that screen 15 makes after each boss.
     */
    public static GameCanvas boss(int stage) throws Exception {
        GameCanvas game = menu();
        hold(FIRE, () -> GameCanvas.currentScreen == 7, 1000);
        for (int s = 1; s < stage; s++) {
            game.prepareStage();
        }
        waitFor(() -> GameCanvas.currentScreen == 8, 5000);
        runWavesOut(game);
        return game;
    }

    /** The most bullets of the type that stand on one point: a ring, in the frame that fires it. */
    public static int ring(int type) {
        int most = 0;
        for (int i = 0; i < 100; i++) {
            if (!GameCanvas.bulletUsed[i] || GameCanvas.bulletType[i] != type) {
                continue;
            }
            int n = 0;
            for (int j = 0; j < 100; j++) {
                if (GameCanvas.bulletUsed[j] && GameCanvas.bulletType[j] == type
                        && GameCanvas.bulletX[j] == GameCanvas.bulletX[i] && GameCanvas.bulletY[j] == GameCanvas.bulletY[i]) {
                    n++;
                }
            }
            most = Math.max(most, n);
        }
        return most;
    }

    /** Runs the stage's wave list out as runPhase does, one entry a call, then bombs what it left. */
    public static void runWavesOut(GameCanvas game) throws InterruptedException {
        while (GameCanvas.stageMode == 0) {
            game.spawnNextWave();
        }
        press('0');
        // setupBosses runs right after stageMode turns 2; maxHp is the last value it sets
        waitFor(() -> GameCanvas.stageMode == 2 && GameCanvas.maxHp == 500, 10000);
    }

    /** Fires charge shots until the screen leaves play, bombing whenever a bomb is in stock. */
    public static void chargeUntilCleared(GameCanvas game, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (GameCanvas.currentScreen == 8 && System.currentTimeMillis() < end) {
            down(FIRE);
            Thread.sleep(1700);
            up(FIRE);
            Thread.sleep(1500);
            if (game.bombCount > 0) {
                press('0');
            }
        }
    }

    public static int count(boolean[] flags) {
        int n = 0;
        for (boolean f : flags) {
            if (f) {
                n++;
            }
        }
        return n;
    }

    public interface Check {
        boolean ok();
    }

    /** Waits at most timeoutMs for the check to hold; fails otherwise. */
    public static void waitFor(Check check, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            Thread.sleep(10);
        }
    }

    public static void down(int key) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
    }

    public static void up(int key) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
    }

    /** Holds the key until the check holds (at most timeoutMs), then lets it go. */
    public static void hold(int key, Check check, long timeoutMs) throws InterruptedException {
        down(key);
        waitFor(check, timeoutMs);
        up(key);
    }

    /** A short press: the key is held for two frames, as a player's tap is. */
    public static void press(int key) throws InterruptedException {
        down(key);
        Thread.sleep(250);
        up(key);
        Thread.sleep(250);
    }
}
