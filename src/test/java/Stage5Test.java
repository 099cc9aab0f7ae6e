/*
 * Checks that stage 5 ends in a single type-5 boss that starts at x 88 with full HP and is still
 * on screen at tick 130. Clearing it must lead from screen 15 to screen 13, and the left soft key
 * then starts a new round at level 1 and difficulty 2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Stage5Test {
    @Test
    public void stage5EndsInItsBossThenScreen13StartsTheSecondRoundAtDifficulty2() throws Exception {
        GameCanvas game = Game.boss(5);
        assertEquals(5, GameCanvas.level);
        assertEquals(1, GameCanvas.difficulty);
        assertEquals(5, GameCanvas.bossType[0]);
        assertEquals(1, Game.count(GameCanvas.bossActive));
        assertEquals(88, GameCanvas.bossX[0]);
        assertEquals(GameCanvas.maxHp, GameCanvas.bossHp[0]);
        Game.waitFor(() -> GameCanvas.bossTicks[0] >= 130, 20000);
        assertTrue(GameCanvas.bossY[0] > 0 && GameCanvas.bossY[0] < 220);

        // Charge shots and bombs are repeated until the screen leaves play, for at most three
        // minutes.
        Game.chargeUntilCleared(game, 180000);
        assertEquals(15, GameCanvas.currentScreen);
        Game.press(Game.FIRE);
        Game.waitFor(() -> GameCanvas.currentScreen == 13, 1000);
        Game.press(Game.SOFT_LEFT);
        Game.waitFor(() -> GameCanvas.currentScreen == 7, 1000);
        assertEquals(2, GameCanvas.difficulty);
        assertEquals(1, GameCanvas.level);
        Game.waitFor(() -> GameCanvas.currentScreen == 8, 5000);
    }
}
