import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Stage4BossTest {
    @Test
    public void stage4BossFiresItsRingOfTwentyWhole() throws Exception {
        Game.boss(4);
        assertEquals(4, GameCanvas.bossType[0]);
        // frame 25 of its loop fires 20 bullets from one point
        Game.waitFor(() -> GameCanvas.bossTicks[0] == 25 && Game.ring(1) == 20, 10000);
    }
}
