/*
 * Forces stage 1 through its waves to the boss, then checks the boss and its two escorts. It
 * covers their damage from shots, from a charge shot and from a bomb, and the life lost by
 * touching the boss. Waves are pushed with spawnNextWave until stageMode leaves 0, and a bomb
 * clears what they left.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BossTest {
    @Test
    public void wavesEndThenBossAndEscortsArriveTakeDamageAndCostALifeWhenTouched() throws Exception {
        GameCanvas game = Game.play();
        while (GameCanvas.stageMode == 0) {
            game.spawnNextWave();
        }
        assertEquals(1, GameCanvas.stageMode);
        // The boss phase does not begin within three seconds of this bomb, and the wait below
        // allows three more.
        Game.press('0');
        Thread.sleep(3000);
        assertEquals(1, GameCanvas.stageMode);
        // setupBosses runs right after stageMode turns 2; maxHp is the last value it sets
        Game.waitFor(() -> GameCanvas.stageMode == 2 && GameCanvas.maxHp == 500, 3000);
        assertEquals(1, GameCanvas.bossType[0]);
        assertEquals(88, GameCanvas.bossX[0]);
        assertEquals(41, GameCanvas.bossX[1]);
        assertEquals(135, GameCanvas.bossX[2]);
        assertEquals(3, Game.count(GameCanvas.bossActive));

        // Damage is looked for only once bossMoveState[0] has reached 1.
        Game.waitFor(() -> GameCanvas.bossMoveState[0] == 1, 5000);
        int hp = GameCanvas.bossHp[0];
        Game.waitFor(() -> GameCanvas.bossHp[0] < hp, 3000);

        Game.hold(Game.FIRE, () -> game.chargeFull, 2500);
        Game.waitFor(() -> game.chargeShotActive, 1000);
        int before = GameCanvas.bossHp[0];
        Game.waitFor(() -> !game.chargeShotActive, 3000);
        assertTrue(before - GameCanvas.bossHp[0] >= 40);

        int lives = GameCanvas.lives;
        Game.hold('2', () -> !GameCanvas.controlsEnabled, 5000);
        // The hit counts as a touch when, at the moment controls turned off, the player stood
        // within 42 px across and 68 px down of the boss position.
        boolean inside = Math.abs(GameCanvas.playerX - GameCanvas.bossX[0]) <= 42
                && Math.abs(GameCanvas.playerY - GameCanvas.bossY[0]) <= 68;
        Game.waitFor(() -> GameCanvas.controlsEnabled, 3000);
        assertEquals(lives - 1, GameCanvas.lives);
        assertTrue("died touching the boss", inside);

        Game.press('0');
        Game.waitFor(() -> game.bombTicks >= 16, 3000);
        int boss = GameCanvas.bossHp[0];
        Game.waitFor(() -> game.bombTicks >= 40, 3000);
        // Between bomb ticks 16 and 40 the boss must lose at least 10 HP.
        assertTrue("bomb damage", boss - GameCanvas.bossHp[0] >= 10);
    }
}
