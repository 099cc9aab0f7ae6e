import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GaugeTest {
    @Test
    public void gaugeAddsABombAt48UpToThree() throws Exception {
        GameCanvas game = Game.play();
        int phase = game.phase;
        int bombs = game.lifeCount;
        long end = System.currentTimeMillis() + 90000;
        while (System.currentTimeMillis() < end) {
            int now = game.phase;
            int stock = game.lifeCount;
            if (now < phase) {
                assertEquals(Math.min(3, bombs + 1), stock);
                return;
            }
            phase = now;
            bombs = stock;
            Thread.sleep(2);
        }
        throw new AssertionError("the gauge never filled");
    }
}
