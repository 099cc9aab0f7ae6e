import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnemiesTest {
    @Test
    public void wavesBringEnemiesThatMoveAndFireAndBreakUpWhenKilled() throws Exception {
        GameCanvas game = Game.play();
        Game.waitFor(() -> GameCanvas.counterD == 2, 4000);
        int read = GameCanvas.bulletTimer;
        assertTrue(read > 10);
        Game.waitFor(() -> GameCanvas.counterD == 3, 2000);
        assertEquals(14, GameCanvas.bulletTimer, 1);

        int e = alive();
        assertTrue(e >= 0);
        int x = GameCanvas.enemyX[e];
        Game.waitFor(() -> GameCanvas.enemyX[e] != x, 500);

        Game.waitFor(() -> Game.count(GameCanvas.bulletUsed) > 0, 10000);
        int b = 0;
        while (!GameCanvas.bulletUsed[b]) {
            b++;
        }
        int slot = b;
        int y = GameCanvas.bulletY[slot];
        int dy = GameCanvas.bulletDy[slot];
        Game.waitFor(() -> GameCanvas.bulletY[slot] != y, 500);
        if (GameCanvas.bulletType[slot] <= 2) {
            assertTrue("gravity", GameCanvas.bulletDy[slot] > dy);
        }

        Game.waitFor(() -> dead() >= 0, 20000);
        int d = dead();
        int t = GameCanvas.effectTimers[d];
        Game.waitFor(() -> GameCanvas.effectTimers[d] > t, 500);
        Game.waitFor(() -> GameCanvas.bulletSpeed[d] == 0, 3000);
    }

    static int alive() {
        for (int i = 0; i < 30; i++) {
            if (GameCanvas.bulletSpeed[i] != 0 && GameCanvas.enemyAlive[i]) {
                return i;
            }
        }
        return -1;
    }

    static int dead() {
        for (int i = 0; i < 30; i++) {
            if (GameCanvas.bulletSpeed[i] != 0 && !GameCanvas.enemyAlive[i]) {
                return i;
            }
        }
        return -1;
    }
}
