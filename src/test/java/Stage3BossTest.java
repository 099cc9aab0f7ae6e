import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Stage3BossTest {
    @Test
    public void stage3BossFiresItsRingsOfTwentyWhole() throws Exception {
        Game.boss(3);
        assertEquals(3, GameCanvas.bossType[0]);
        // frames 34 and 44 of its loop each fire 20 bullets from one point
        Game.waitFor(() -> GameCanvas.bossTicks[0] == 34 && Game.ring(1) == 20, 10000);
        Game.waitFor(() -> GameCanvas.bossTicks[0] == 44 && Game.ring(2) == 20, 2000);
    }
}
