import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that starts the game: it creates the one GameCanvas and shows it.
 */
public class MM extends MIDlet {
    private GameCanvas canvas;

    public void startApp() {
        if (canvas == null) {
            canvas = new GameCanvas(Display.getDisplay(this), this);
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
