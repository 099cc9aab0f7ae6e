/*
 * Checks the start-up path: screens 6, 0 and then 2, each recorded once, until the main menu has
 * finished loading. By then the score digits, the ninth enemy sheet and the menu labels must all
 * be loaded.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StartTest {
    @Test
    public void passesSplashAndLoadingToTheMainMenu() throws Exception {
        GameCanvas game = Game.start();
        assertNotNull(game);
        List<Integer> seen = new ArrayList<>();
        long end = System.currentTimeMillis() + 20000;
        while (!(GameCanvas.currentScreen == 2 && game.loaded) && System.currentTimeMillis() < end) {
            // A screen is added only when it differs from the last one recorded, so the list shows
            // the order of screens, not how long each lasted.
            if (seen.isEmpty() || seen.get(seen.size() - 1) != GameCanvas.currentScreen) {
                seen.add(GameCanvas.currentScreen);
            }
            Thread.sleep(5);
        }
        seen.add(GameCanvas.currentScreen);
        assertEquals("[6, 0, 2]", seen.toString());
        assertNotNull(game.scoreDigits);
        assertNotNull(game.enemySheets[8]);
        assertNotNull(game.menuLabelSheet);
    }
}
