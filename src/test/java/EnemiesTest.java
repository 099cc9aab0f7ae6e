/*
 * Checks the enemy waves: their timing, their movement, bullets that fall under gravity, the death
 * animation, and the exit path of a type 9 enemy. The test reads GameCanvas's static enemy and
 * bullet arrays directly. alive and dead return the first of the 30 enemy slots that is used with
 * or without its alive flag, or -1 when there is none.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnemiesTest {
    @Test
    public void wavesBringEnemiesThatMoveAndFireAndBreakUpWhenKilled() throws Exception {
        GameCanvas game = Game.play();
        Game.waitFor(() -> GameCanvas.waveIndex == 2, 4000);
        int read = GameCanvas.waveTimer;
        assertTrue(read > 10);
        Game.waitFor(() -> GameCanvas.waveIndex == 3, 2000);
        // When wave 3 begins, waveTimer stands at 14, give or take one.
        assertEquals(14, GameCanvas.waveTimer, 1);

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
        // Bullets of type 2 or below must have a larger dy once they have moved a frame, because
        // gravity pulls them down.
        if (GameCanvas.bulletType[slot] <= 2) {
            assertTrue("gravity", GameCanvas.bulletDy[slot] > dy);
        }

        Game.waitFor(() -> dead() >= 0, 20000);
        int d = dead();
        int t = GameCanvas.enemyDeathTimer[d];
        Game.waitFor(() -> GameCanvas.enemyDeathTimer[d] > t, 500);
        // A killed enemy keeps its slot while enemyDeathTimer counts up, and the slot is freed
        // only when enemyType becomes 0.
        Game.waitFor(() -> GameCanvas.enemyType[d] == 0, 3000);

        // a type 9 enters off the left edge; from enemyDir 5, its state after the fourth wall,
        // it leaves over the top
        game.spawnWave(13);
        int n = 0;
        while (GameCanvas.enemyType[n] != 9 || GameCanvas.enemyX[n] != -10) {
            n++;
        }
        int nine = n;
        // Waiting for enemyDir 1 ensures the enemy has started its path before the test jumps it
        // to state 5.
        Game.waitFor(() -> GameCanvas.enemyDir[nine] == 1, 3000);
        GameCanvas.enemyDir[nine] = 5;
        Game.waitFor(() -> GameCanvas.enemyType[nine] == 0, 5000);
        // Leaving over the top frees the slot but keeps enemyAlive true and y negative, which
        // tells it apart from a kill.
        assertTrue(GameCanvas.enemyAlive[nine] && GameCanvas.enemyY[nine] < 0);
    }

    static int alive() {
        for (int i = 0; i < 30; i++) {
            if (GameCanvas.enemyType[i] != 0 && GameCanvas.enemyAlive[i]) {
                return i;
            }
        }
        return -1;
    }

    static int dead() {
        for (int i = 0; i < 30; i++) {
            if (GameCanvas.enemyType[i] != 0 && !GameCanvas.enemyAlive[i]) {
                return i;
            }
        }
        return -1;
    }
}
