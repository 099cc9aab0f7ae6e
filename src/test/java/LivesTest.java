import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LivesTest {
    @Test
    public void hitsCostLivesWithGraceThenTheLastEndsTheGame() throws Exception {
        GameCanvas game = Game.play();
        Game.waitFor(() -> !GameCanvas.controlsEnabled, 60000);
        int lives = GameCanvas.lives;
        Game.waitFor(() -> GameCanvas.controlsEnabled, 3000);
        assertEquals(lives - 1, GameCanvas.lives);
        assertTrue(GameCanvas.hurtTimer > 20);

        Game.waitFor(() -> GameCanvas.endingMode, 180000);
        assertEquals(1, GameCanvas.lives);
        Game.waitFor(() -> GameCanvas.currentScreen == 2, 7000);
    }
}
