/*
 * Checks that auto-fire launches a volley every third frame, and that kills raise the score, fill
 * the gauge and show a score popup. Volleys are counted by sampling GameCanvas.fireCooldown every
 * 2 ms and comparing the count with the frames that passed. kinds counts the active shots of one
 * kind across the 30 shot slots.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AutoFireTest {
    @Test
    public void volleysFireEveryThirdFrameAndKillsScoreWithPopupAndGauge() throws Exception {
        GameCanvas game = Game.play();
        Game.waitFor(() -> kinds(21) > 0 && kinds(22) > 0 && kinds(0) > 0, 1000);
        int frame = game.frame;
        int volleys = 0;
        int last = GameCanvas.fireCooldown;
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            int now = GameCanvas.fireCooldown;
            // A volley is counted only on the sample where the cooldown has just changed to 3. For
            // example, 30 elapsed frames should give 10 volleys, and the check allows a miss of up
            // to 3 frames.
            if (now != last && now == 3) {
                volleys++;
            }
            last = now;
            Thread.sleep(2);
        }
        int frames = game.frame - frame;
        assertTrue(volleys + " volleys in " + frames + " frames", Math.abs(volleys * 3 - frames) <= 3);

        Game.waitFor(() -> GameCanvas.currentScore > 0, 30000);
        // The gauge must equal the score divided by 100 in integer division, so a score of 350
        // gives a gauge of 3.
        assertEquals(GameCanvas.currentScore / 100, game.gauge);
        boolean popup = false;
        for (int i = 0; i < 30; i++) {
            popup |= GameCanvas.popValue[i] > 0;
        }
        assertTrue(popup);
    }

    static int kinds(int kind) {
        int n = 0;
        for (int i = 0; i < 30; i++) {
            if (GameCanvas.shotActive[i] && GameCanvas.shotKind[i] == kind) {
                n++;
            }
        }
        return n;
    }
}
