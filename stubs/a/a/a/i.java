// Stand-in for the game portal library's main class (a.a.a.i), an ad service that cannot be had.
// It shows no ad screens: the start goes straight to the game and the exit screen straight to the end.
package a.a.a;

import unnamed.iMidlet;

public class i {

	/** The portal's base address: this machine. */
	public static String b_7 = "http://localhost";

	/** The game's id at the portal, read into the scores page's address. */
	public static long a_7;

	/** What the portal hands on to its web view. */
	public Object a_5;

	private iMidlet midlet;

	public i(iMidlet midlet) {
		this.midlet = midlet;
		a_7 = midlet.fxGetAppID();
	}

	/** The portal's start: no ad screen, the game starts at once. */
	public void a() {
		midlet.fxStart();
	}

	/** Chooses the exit screen. */
	public void a(int[] pantalla) {
	}

	/** Shows the exit screen: there is none, so it is left at once and the game ends. */
	public void a(byte modo) {
		midlet.fxDestroy();
	}

	/** The portal's clean-up when the MIDlet ends: nothing to do here. */
	public static void b() {
	}
}
