/*
 * Checks player movement. Holding a direction speeds each frame's step up through 3, 4, 5 and 6,
 * and the player stops at the clamped edges, x 156 and y 190. Diagonal keys move on both axes, and
 * the leftKey and rightKey flags follow the keys.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MoveTest {
    @Test
    public void keysMoveThePlayerSpeedingUpToTheClampedEdgesAndLeaningWhileHeld() throws Exception {
        GameCanvas game = Game.play();
        assertEquals(88, GameCanvas.playerX);
        List<Integer> steps = new ArrayList<>();
        int last = GameCanvas.playerX;
        Game.down('6');
        long end = System.currentTimeMillis() + 1400;
        while (System.currentTimeMillis() < end) {
            int x = GameCanvas.playerX;
            if (x != last) {
                // Each change in playerX is recorded as one step, so the first four steps show the
                // speed rising by one each frame.
                steps.add(x - last);
                last = x;
            }
            Thread.sleep(2);
        }
        assertTrue(GameCanvas.rightKey);
        Game.up('6');
        Game.waitFor(() -> !GameCanvas.rightKey, 500);
        assertEquals(Integer.valueOf(3), steps.get(0));
        assertEquals(Integer.valueOf(4), steps.get(1));
        assertEquals(Integer.valueOf(5), steps.get(2));
        assertEquals(Integer.valueOf(6), steps.get(3));
        // Starting from 88, the player reaches the right edge at 156 within 1400 ms and stays
        // there.
        assertEquals(156, GameCanvas.playerX);

        int y = GameCanvas.playerY;
        Game.down('1');
        Thread.sleep(400);
        Game.up('1');
        assertTrue(GameCanvas.playerX < 156);
        assertTrue(GameCanvas.playerY < y);

        Game.down(Game.LEFT);
        Thread.sleep(250);
        assertTrue(GameCanvas.leftKey);
        Game.up(Game.LEFT);
        Game.waitFor(() -> !GameCanvas.leftKey, 500);
        // '8' moves the player down until y is 190, the lower clamp, and controls stay enabled
        // throughout.
        Game.hold('8', () -> GameCanvas.playerY == 190, 1500);
        assertTrue(GameCanvas.controlsEnabled);
    }
}
