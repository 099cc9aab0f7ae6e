import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChargeShotTest {
    @Test
    public void holdingFireGlowsAndStopsVolleysReleaseLaunchesTheClimbingShot() throws Exception {
        GameCanvas game = Game.play();
        Game.down(Game.FIRE);
        Thread.sleep(800);
        assertTrue(game.hasTarget);
        assertTrue(!game.flashing);
        Game.waitFor(() -> game.flashing, 1500);
        assertEquals(0, AutoFireTest.kinds(21));
        Game.up(Game.FIRE);
        Game.waitFor(() -> game.firing, 1000);
        int y = game.savedY;
        Game.waitFor(() -> game.savedY < y, 500);
        Game.waitFor(() -> !game.firing, 3000);
        assertTrue(game.savedY < -43);
        Game.waitFor(() -> AutoFireTest.kinds(21) > 0, 1000);
    }
}
