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

    /** A short press: the key is held for two frames, as a player's tap is. */
    public static void press(int key) throws InterruptedException {
        down(key);
        Thread.sleep(250);
        up(key);
        Thread.sleep(250);
    }
}
