// Stand-in for the game portal library's web view (a.a.a.h), an ad service that cannot be had.
package a.a.a;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

public class h {

	/** Opens a page of the portal: the stand-in prints the address that it was asked to open. */
	public static void a(String direccion, MIDlet midlet, Canvas canvas, Object vista, Object extra) {
		System.out.println("Portal: " + direccion);
	}
}
