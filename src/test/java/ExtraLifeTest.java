/*
 * Checks that crossing a score threshold through addScore adds a life and starts flashTimer, which
 * then counts back to zero within three seconds. The stage caption is allowed to run out first, so
 * that play has settled.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExtraLifeTest {
    @Test
    public void eachScoreThresholdAddsOneLifeAndFlashes() throws Exception {
        GameCanvas game = Game.play();
        Game.waitFor(() -> GameCanvas.stageCaptionTimer == 0, 4000);
        int lives = GameCanvas.lives;
        game.addScore(50000);
        assertEquals(lives + 1, GameCanvas.lives);
        assertTrue(GameCanvas.flashTimer > 0);
        // one call passing two thresholds (100000 and 200000) adds one life; the next call the other
        game.addScore(200000);
        assertEquals(lives + 2, GameCanvas.lives);
        game.addScore(100);
        assertEquals(lives + 3, GameCanvas.lives);
        Game.waitFor(() -> GameCanvas.flashTimer == 0, 3000);
    }
}
