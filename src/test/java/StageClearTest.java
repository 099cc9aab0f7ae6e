/*
 * Checks that the right escort can be destroyed while the boss and the other escort remain.
 * Killing the boss must go to screen 15 and release the stage 1 boss images. Fire there must load
 * stage 2 with its background and boss image, and its waves must start.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StageClearTest {
    @Test
    public void escortDiesAloneThenTheBossDeathClearsTheStageAndFireLoadsTheNext() throws Exception {
        GameCanvas game = Game.play();
        Game.runWavesOut(game);

        // The player moves right to x 130 or beyond, under the escort in slot 2 at x 135, and a
        // charge shot is aimed at it.
        Game.hold('6', () -> GameCanvas.playerX >= 130, 2000);
        Game.hold(Game.FIRE, () -> game.chargeFull, 2500);
        Game.waitFor(() -> !GameCanvas.bossActive[2], 5000);
        assertTrue(GameCanvas.bossActive[0]);
        assertTrue(GameCanvas.bossActive[1]);
        // Back at x 95 or less, near the boss at 88, further fire reaches the boss and its left
        // escort.
        Game.hold('4', () -> GameCanvas.playerX <= 95, 2000);

        Game.chargeUntilCleared(game, 120000);
        assertEquals(15, GameCanvas.currentScreen);
        assertTrue(GameCanvas.bossDefeated);
        assertNull(game.bossImages[0]);
        assertNull(game.bossImages[1]);
        assertEquals("开始", GameCanvas.leftSoftLabel);

        Game.press(Game.FIRE);
        Game.waitFor(() -> GameCanvas.currentScreen == 7, 1000);
        assertEquals(2, GameCanvas.level);
        Game.waitFor(() -> GameCanvas.currentScreen == 8, 5000);
        assertNotNull(game.backgrounds[1]);
        assertNotNull(game.bossImages[2]);
        assertEquals(0, GameCanvas.stageMode);
        Game.waitFor(() -> GameCanvas.waveIndex >= 3, 6000);
    }
}
