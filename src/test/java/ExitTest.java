/*
 * Checks that the main menu's fifth entry, reached by four right presses from the first, ends the
 * MIDlet. After it, the emulator's current MIDlet is no longer the one that showed the menu.
 */
import static org.junit.Assert.assertNotSame;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitEntryEndsTheMidlet() throws Exception {
        Game.menu();
        MIDlet mm = MIDletBridge.getCurrentMIDlet();
        for (int i = 0; i < 4; i++) {
            Game.press(Game.RIGHT);
        }
        Game.down(Game.FIRE);
        Game.waitFor(() -> MIDletBridge.getCurrentMIDlet() != mm, 2000);
        assertNotSame(mm, MIDletBridge.getCurrentMIDlet());
    }
}
