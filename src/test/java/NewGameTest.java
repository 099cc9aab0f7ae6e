/*
 * Checks that fire on the menu's first entry starts level 1 with 4 lives on screen 7. There
 * loadStep must advance by more than five within two seconds before play begins on screen 8.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewGameTest {
    @Test
    public void fireOnStartLoadsTheStageWithAFillingBarThenPlays() throws Exception {
        GameCanvas game = Game.menu();
        Game.hold(Game.FIRE, () -> GameCanvas.currentScreen == 7, 1000);
        assertEquals(1, GameCanvas.level);
        assertEquals(4, GameCanvas.lives);
        int step = GameCanvas.loadStep;
        Game.waitFor(() -> GameCanvas.loadStep > step + 5, 2000);
        Game.waitFor(() -> GameCanvas.currentScreen == 8, 5000);
        assertTrue(game.controlsEnabled);
    }
}
