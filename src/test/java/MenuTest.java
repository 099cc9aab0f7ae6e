/*
 * Checks the main menu's five entries on one shared game: cursor wrapping, the help and about
 * screens, and the music toggle. BeforeClass reaches the menu only once, so each test must leave
 * the cursor back on entry 0 for the next one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

/** The main menu's entries, each left back on the menu with the cursor on its first entry. */
public class MenuTest {
    static GameCanvas game;

    @BeforeClass
    public static void start() throws Exception {
        game = Game.menu();
    }

    @Test
    public void cursorWrapsOverFiveEntriesAndTheArrowsBlink() throws Exception {
        assertEquals(0, GameCanvas.menuCursor);
        // Left from entry 0 wraps to 4, and '6' then moves right back to 0. '4' undoes a right
        // press, so the keypad digits act as the arrows.
        Game.press(Game.LEFT);
        assertEquals(4, GameCanvas.menuCursor);
        Game.press('6');
        assertEquals(0, GameCanvas.menuCursor);
        Game.press(Game.RIGHT);
        Game.press('4');
        assertEquals(0, GameCanvas.menuCursor);
        boolean first = game.blinkPhase;
        // The arrow blink is checked as one full cycle: blinkPhase must change and then change
        // back, each within a second.
        Game.waitFor(() -> game.blinkPhase != first, 1000);
        Game.waitFor(() -> game.blinkPhase == first, 1000);
    }

    @Test
    public void helpShowsTheHelpTextAndTheRightSoftKeyReturns() throws Exception {
        Game.press(Game.RIGHT);
        Game.press(Game.FIRE);
        Game.waitFor(() -> GameCanvas.currentScreen == 10, 1000);
        assertEquals("返回", GameCanvas.rightSoftLabel);
        Game.press(Game.SOFT_RIGHT);
        Game.waitFor(() -> GameCanvas.currentScreen == 2, 1000);
    }

    @Test
    public void aboutShowsTheAboutTextAndTheRightSoftKeyReturns() throws Exception {
        Game.press(Game.RIGHT);
        Game.press(Game.RIGHT);
        // The left soft key also opens the selected entry, here the third, which shows screen 5.
        Game.press(Game.SOFT_LEFT);
        Game.waitFor(() -> GameCanvas.currentScreen == 5, 1000);
        Game.press(Game.SOFT_RIGHT);
        Game.waitFor(() -> GameCanvas.currentScreen == 2, 1000);
    }

    @Test
    public void musicEntryStopsTheMusicAndStartsItAgain() throws Exception {
        assertEquals(Player.STARTED, GameCanvas.bgmPlayer.getState());
        assertFalse(game.musicOff);
        for (int i = 0; i < 3; i++) {
            Game.press(Game.RIGHT);
        }
        Game.press(Game.FIRE);
        assertTrue(game.musicOff);
        // Turning the music off leaves the player PREFETCHED rather than closed, so it can start
        // again.
        assertEquals(Player.PREFETCHED, GameCanvas.bgmPlayer.getState());
        // '5' acts as fire on the menu and turns the music back on.
        Game.press('5');
        assertFalse(game.musicOff);
        assertEquals(Player.STARTED, GameCanvas.bgmPlayer.getState());
        // Two more right presses move the cursor from entry 3 over 4 back to 0, where the next
        // test expects it.
        Game.press(Game.RIGHT);
        Game.press(Game.RIGHT);
        assertEquals(0, GameCanvas.menuCursor);
    }
}
