/*
 * Checks the in-game menu that the left soft key opens during play. Its cursor wraps over six
 * entries, fire on the first entry returns to play where it stopped, and the second entry restarts
 * the stage. On the main menu the same key starts play.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InGameMenuTest {
    @Test
    public void leftSoftKeyOpensSixEntryMenuThatResumesOrStartsAgain() throws Exception {
        GameCanvas game = Game.menu();
        Game.press(Game.SOFT_LEFT);
        Game.waitFor(() -> GameCanvas.currentScreen == 8, 5000);
        Thread.sleep(500);

        Game.press(Game.SOFT_LEFT);
        Game.waitFor(() -> GameCanvas.currentScreen == 2, 1000);
        assertTrue(game.inGameMenu);
        assertEquals(0, GameCanvas.menuCursor);
        // Left from entry 0 wraps to 5, the last of the six entries, and right wraps back to 0.
        Game.press(Game.LEFT);
        assertEquals(5, GameCanvas.menuCursor);
        Game.press(Game.RIGHT);
        assertEquals(0, GameCanvas.menuCursor);
        int x = GameCanvas.playerX;
        // chargeShotX holds the wave index here. After resuming, the wave index must not have gone
        // back.
        int chargeShotX = GameCanvas.waveIndex;
        Game.press(Game.FIRE);
        Game.waitFor(() -> GameCanvas.currentScreen == 8, 1000);
        assertEquals(x, GameCanvas.playerX);
        assertTrue(GameCanvas.waveIndex >= chargeShotX);

        Game.press(Game.SOFT_LEFT);
        Game.waitFor(() -> GameCanvas.currentScreen == 2, 1000);
        Game.press(Game.RIGHT);
        Game.press(Game.SOFT_LEFT);
        // Restarting shows the loading screen 7 with the wave index reset to 0.
        Game.waitFor(() -> GameCanvas.currentScreen == 7, 1000);
        assertEquals(0, GameCanvas.waveIndex);
        Game.waitFor(() -> GameCanvas.currentScreen == 8, 5000);
    }
}
