/*
 * Checks that a killed enemy carrying an item drops it and that the item drifts. Touching the item
 * changes playerLevel by a table for each item type, or gives a 500 bonus popup where the table
 * says 0. The test finds a carrying enemy, bombs it, then steers the player onto the item with
 * keypad keys until the item slot turns inactive.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ItemTest {
    @Test
    public void killedDropperLeavesAWanderingItemThatChangesTheWeaponWhenTouched() throws Exception {
        GameCanvas game = Game.play();
        Game.waitFor(() -> dropper(game) >= 0, 30000);
        int type = game.itemType[dropper(game)];
        Game.press('0');
        Game.waitFor(() -> item(game) >= 0, 5000);
        int i = item(game);
        assertEquals(type, game.itemType[i]);
        int x = game.itemX[i];
        int y = game.itemY[i];
        Game.waitFor(() -> game.itemX[i] != x || game.itemY[i] != y, 1000);

        int level = game.playerLevel;
        long end = System.currentTimeMillis() + 60000;
        while (game.itemActive[i] && System.currentTimeMillis() < end) {
            // The player is steered to a point 2 px left of and 7 px above the item's position.
            // Each axis has a 3 px dead zone.
            int dx = game.itemX[i] - 2 - GameCanvas.playerX;
            int dy = game.itemY[i] - 7 - GameCanvas.playerY;
            int sx = dx > 3 ? 1 : dx < -3 ? -1 : 0;
            int sy = dy > 3 ? 1 : dy < -3 ? -1 : 0;
            // The index turns the two signs into a keypad key: sy -1 with sx +1 gives index 2, key
            // '3', up and right. The centre index 4 is a space, meaning no key.
            char key = "1234 6789".charAt((sy + 1) * 3 + sx + 1);
            if (key != ' ') {
                Game.down(key);
            }
            for (int t = 0; t < 20 && game.itemActive[i]; t++) {
                // The level is read every 5 ms while the item is still active, so it holds the
                // level from just before the pickup.
                level = game.playerLevel;
                Thread.sleep(5);
            }
            if (key != ' ') {
                Game.up(key);
            }
        }
        boolean popup = game.itemBonus[i];
        assertTrue("item taken", !game.itemActive[i]);
        assertEquals(0, game.itemType[i]);
        // Rows are item types 1 to 3, and columns are the level before pickup: type 2 at level 3
        // gives 6.
        int[][] next = {{0, 2, 3, 0, 1, 2, 3, 1, 2, 3}, {0, 4, 5, 6, 5, 6, 0, 4, 5, 6}, {0, 7, 8, 9, 7, 8, 9, 8, 9, 0}};
        if (next[type - 1][level] == 0) {
            assertEquals(level, game.playerLevel);
            assertTrue("500 popup", popup);
        } else {
            assertEquals(next[type - 1][level], game.playerLevel);
        }
    }

    static int dropper(GameCanvas game) {
        for (int i = 0; i < 30; i++) {
            if (GameCanvas.enemyType[i] != 0 && GameCanvas.enemyAlive[i] && game.itemType[i] != 0) {
                return i;
            }
        }
        return -1;
    }

    static int item(GameCanvas game) {
        for (int i = 0; i < 30; i++) {
            if (game.itemActive[i]) {
                return i;
            }
        }
        return -1;
    }
}
