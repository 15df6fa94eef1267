/*
 * Runs the MotoJump MIDlet's lifecycle on top of Freestyle. startApp does one-time setup: it
 * stores the Display, saves its current screen in lastView, then creates wb and calls wb.a().
 * fxStart and fxContinueGame put lastView back on the display. Destruction takes two steps, gated
 * by bDestroyAdvShowed: the first destroyApp call refuses, and a later call shuts down.
 */
package unnamed;

import a.a.a.h;
import a.a.a.i;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDletStateChangeException;

public class iMidlet extends Freestyle {
    public static int APP_ID;
    public static String APP_NAME = "MotoJump";
    public static String APP_IDS = "48";

    static iMidlet instance;

    public boolean qStarted = false;
    public boolean gameMidletStarted = false;
    public static i wb = null;

    private static Displayable lastView;
    private static Display myDisplay;

    /**
     * Starts false; fxDestroy sets it before calling destroyApp, so that call skips the refusal.
     */
    boolean bDestroyAdvShowed = false;

    public boolean fxIsStarted()
    {
        return gameMidletStarted;
    }

    public String fxGetAppName()
    {
        return APP_NAME;
    }

    public long fxGetAppID()
    {
        return APP_ID;
    }

    public int fxGetScore()
    {
        return 0;
    }

    public iMidlet()
    {
        super();

        APP_ID = Integer.parseInt(APP_IDS);
        // The static handle lets fxShowScores and fxEnd reach this MIDlet.
        instance = this;
    }

    public void fxContinueGame()
    {
        myDisplay.setCurrent(lastView);
        // Cleared so a later fxStart does not put this screen back again.
        lastView = null;
    }


    public void pauseApp()
    {

    }

    public void fxStart()
    {
        try {
            gameMidletStarted = true;

            if (lastView != null) myDisplay.setCurrent(lastView);

            super.iniciarSplash();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void fxDestroy()
    {

        try {
            bDestroyAdvShowed = true;
            destroyApp(true);
        } catch (Throwable ex)  {
        }
        // Runs even if destroyApp throws, because any Throwable above is swallowed.
        super.notifyDestroyed();
    }

 // The first request shows the exit screen and refuses to be destroyed; later requests quit.
 public void destroyApp(boolean bUncond) throws MIDletStateChangeException {
 if(!bDestroyAdvShowed)
 {
 bDestroyAdvShowed=true;
 wb.a(new int[] { 5 });
 wb.a((byte)16);
 // The flag is already set, so the next request goes on to shut down.
 throw new MIDletStateChangeException("");
 }
 i.b();
 super.destroyApp(true);
 super.notifyDestroyed();
 }

    public void startApp()
    {
        // startApp can run again after each resume, so setup happens once only.
        if (!qStarted)
        {
            qStarted = true;
            myDisplay = Display.getDisplay(this);
            lastView = myDisplay.getCurrent();
            wb = new i(this);
            wb.a();
        }
    }

    public static void fxShowScores(final Canvas c)
    {
        h.a(i.b_7 + "/wap/ac_showscore.jsp?app=" + APP_NAME + "_" + i.a_7, instance, c, wb.a_5, null);
    }

    public static void fxEnd()
    {
        // With the flag false, destroyApp always takes the refusal branch, and the exception it
        // throws is ignored here.
        if (!instance.bDestroyAdvShowed) try {
            instance.destroyApp(false);
        } catch (Exception ex) {
        }
    }
}
