/*
 * Checks that the right soft key pauses play, freezing waveTimer and waveIndex and painting a
 * notice band, and that a second press resumes it. The band is row 110 of a painted frame. Every
 * pixel there must have no red or green, and some must have blue above 0x80, from the notice text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PauseTest {
    @Test
    public void rightSoftKeyStopsTheGameWithItsNoticeAndResumesIt() throws Exception {
        GameCanvas game = Game.play();
        Game.press(Game.SOFT_RIGHT);
        assertTrue(game.paused);
        int timer = GameCanvas.waveTimer;
        int wave = GameCanvas.waveIndex;
        Thread.sleep(1000);
        assertEquals(timer, GameCanvas.waveTimer);
        assertEquals(wave, GameCanvas.waveIndex);
        Image frame = Image.createImage(176, 220);
        game.paint(frame.getGraphics());
        int[] band = new int[176];
        frame.getRGB(band, 0, 176, 0, 110, 176, 1);
        int blue = 0;
        for (int c : band) {
            assertTrue((c & 0xffff00) == 0);
            blue += (c & 0xff) > 0x80 ? 1 : 0;
        }
        assertTrue("notice text", blue > 0);

        Game.press(Game.SOFT_RIGHT);
        assertTrue(!game.paused);
        Game.waitFor(() -> GameCanvas.waveTimer != timer, 1000);
    }
}
