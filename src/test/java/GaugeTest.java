/*
 * Checks that a full gauge drops back and adds a bomb, with the stock capped at three. Gauge and
 * stock are sampled every 2 ms, and a fall in the gauge marks the refill. Stock must then be the
 * last value seen plus one, or 3 if that is smaller.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GaugeTest {
    @Test
    public void gaugeAddsABombAt48UpToThree() throws Exception {
        GameCanvas game = Game.play();
        int gauge = game.gauge;
        int bombs = game.bombCount;
        long end = System.currentTimeMillis() + 90000;
        while (System.currentTimeMillis() < end) {
            int now = game.gauge;
            int stock = game.bombCount;
            if (now < gauge) {
                assertEquals(Math.min(3, bombs + 1), stock);
                return;
            }
            gauge = now;
            bombs = stock;
            Thread.sleep(2);
        }
        throw new AssertionError("the gauge never filled");
    }
}
