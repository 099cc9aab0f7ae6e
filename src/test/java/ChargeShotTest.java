/*
 * Checks that holding fire charges instead of shooting. After 800 ms the charge is still building,
 * and once it is full no kind-21 volley shots remain. Release sends a shot that climbs until its y
 * is below -43, and normal volleys then come back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChargeShotTest {
    @Test
    public void holdingFireGlowsAndStopsVolleysReleaseLaunchesTheClimbingShot() throws Exception {
        GameCanvas game = Game.play();
        Game.down(Game.FIRE);
        Thread.sleep(800);
        assertTrue(game.charging);
        assertTrue(!game.chargeFull);
        Game.waitFor(() -> game.chargeFull, 1500);
        assertEquals(0, AutoFireTest.kinds(21));
        Game.up(Game.FIRE);
        Game.waitFor(() -> game.chargeShotActive, 1000);
        int y = game.chargeShotY;
        Game.waitFor(() -> game.chargeShotY < y, 500);
        Game.waitFor(() -> !game.chargeShotActive, 3000);
        assertTrue(game.chargeShotY < -43);
        Game.waitFor(() -> AutoFireTest.kinds(21) > 0, 1000);
    }
}
