/*
 * Checks that '0' spends the single bomb in stock, and that by its 20th tick no enemy bullets and
 * no live enemies remain. A second press, made once the bomb is over and the stock is empty, must
 * start nothing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BombTest {
    @Test
    public void bombClearsBulletsAndKillsEnemiesBetweenItsFrames16And44() throws Exception {
        GameCanvas game = Game.play();
        Game.waitFor(() -> Game.count(GameCanvas.bulletUsed) > 0 && EnemiesTest.alive() >= 0, 20000);
        assertEquals(1, game.bombCount);
        Game.press('0');
        assertTrue(game.bombActive);
        assertEquals(0, game.bombCount);
        Game.waitFor(() -> game.bombTicks > 20, 3000);
        assertEquals(0, Game.count(GameCanvas.bulletUsed));
        assertEquals(-1, EnemiesTest.alive());
        Game.waitFor(() -> !game.bombActive, 4000);
        Game.press('0');
        assertTrue(!game.bombActive);
    }
}
