/*
 * Checks that stage 1's background and first two boss images are loaded by loadStep 2, while
 * screen 7 still shows. Play must then start with a stage caption that goes away and a background
 * that scrolls. whitePixels counts near-white pixels in rows 100 to 139 of a painted frame: the
 * caption must give more than 20, and there must be none once stageCaptionTimer is 0.
 */
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StageStartTest {
    @Test
    public void loadingScreenLoadsTheStageThenPlayStartsWithItsCaptionOverTheScrollingBackground() throws Exception {
        GameCanvas game = Game.menu();
        assertNull(game.backgrounds[0]);
        Game.hold(Game.FIRE, () -> GameCanvas.currentScreen == 7, 1000);
        Game.waitFor(() -> GameCanvas.loadStep > 1, 1000);
        assertTrue(GameCanvas.currentScreen == 7);
        assertNotNull(game.backgrounds[0]);
        assertNotNull(game.bossImages[0]);
        assertNotNull(game.bossImages[1]);

        Game.waitFor(() -> GameCanvas.currentScreen == 8, 5000);
        assertTrue(GameCanvas.stageCaptionTimer > 10);
        Image frame = Image.createImage(176, 220);
        game.paint(frame.getGraphics());
        assertTrue("caption drawn", whitePixels(frame) > 20);
        Game.waitFor(() -> GameCanvas.stageCaptionTimer == 0, 4000);
        game.paint(frame.getGraphics());
        assertTrue("caption gone", whitePixels(frame) == 0);

        // bonusTimers2[0] changing within a second is what shows that the background is scrolling.
        int offset = game.bonusTimers2[0];
        Game.waitFor(() -> game.bonusTimers2[0] != offset, 1000);
    }

    /** Pure white pixels around the middle of the screen, where the caption stands. */
    static int whitePixels(Image frame) {
        int[] rgb = new int[176 * 40];
        frame.getRGB(rgb, 0, 176, 0, 100, 176, 40);
        int n = 0;
        for (int c : rgb) {
            // A pixel counts only when each of its three channels is at least 0xe0.
            if ((c & 0xe0e0e0) == 0xe0e0e0) {
                n++;
            }
        }
        return n;
    }
}
