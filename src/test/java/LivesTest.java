/*
 * Checks that a hit costs one life and starts hurtTimer, and that play goes on until the game ends
 * showing one life. Game over must then return to the main menu. lifeIconColumns counts the pixels
 * of the life colour along row 210 of a painted 176 by 220 frame.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class LivesTest {
    @Test
    public void hitsCostLivesWithGraceThenTheLastEndsTheGame() throws Exception {
        GameCanvas game = Game.play();
        // At 10 px a life, 4 lives give 40 matching columns.
        assertEquals("one 10 px icon a life", GameCanvas.lives * 10, lifeIconColumns(game));
        Game.waitFor(() -> !GameCanvas.controlsEnabled, 60000);
        int lives = GameCanvas.lives;
        Game.waitFor(() -> GameCanvas.controlsEnabled, 3000);
        assertEquals(lives - 1, GameCanvas.lives);
        assertTrue(GameCanvas.hurtTimer > 20);

        Game.waitFor(() -> GameCanvas.gameOver, 180000);
        // At game over, lives reads 1, not 0.
        assertEquals(1, GameCanvas.lives);
        Game.waitFor(() -> GameCanvas.currentScreen == 2, 7000);
    }

    /** Columns of the icons' top row, at the bottom right, in the life icon's colour. */
    static int lifeIconColumns(GameCanvas game) {
        Image frame = Image.createImage(176, 220);
        game.paint(frame.getGraphics());
        int[] row = new int[176];
        frame.getRGB(row, 0, 176, 0, 210, 176, 1);
        int n = 0;
        for (int c : row) {
            if ((c & 0xffffff) == 0xfa5078) {
                n++;
            }
        }
        return n;
    }
}
