package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Player;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

/** Starts MotoJump in MicroEmulator's headless phone, in the test's JVM, and plays it as a person would. */
class Juego {

	static final int ARRIBA = -1, ABAJO = -2, IZQUIERDA = -3, DERECHA = -4, OK = -5, SOFT = -6;

	/** Speed range of each scene, as FreestyleCanvas.run hands it to control. */
	static final int[][] RANGO = { { 50, 90 }, { 70, 90 }, { 60, 80 }, { 90, 110 }, { 110, 120 } };

	static void arrancar() {
		// --usesystemclassloader loads the MIDlet with the test's class loader, so its classes and
		// statics are the ones the tests read.
		org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "unnamed.iMidlet" });
	}

	/** Starts the game and answers the sound question; returns the main menu. */
	static MenuGral iniciar(boolean sonido) throws Exception {
		arrancar();
		esperar(MenuSonidos.class);
		if (!sonido)
			tecla(DERECHA);
		tecla(OK);
		return esperar(MenuGral.class);
	}

	/** The screen a person sees. */
	static Displayable pantalla() {
		return Display.getDisplay(iMidlet.instance).getCurrent();
	}

	static <T> T esperar(Class<T> tipo) throws InterruptedException {
		// Waits up to 10 s (200 × 50 ms), then fails, naming the screen shown.
		for (int i = 0; i < 200 && !tipo.isInstance(pantalla()); i++)
			Thread.sleep(50);
		assertTrue("shown: " + pantalla(), tipo.isInstance(pantalla()));
		return tipo.cast(pantalla());
	}

	static void pulsar(int tecla) throws Exception {
		evento("keyPressed", tecla);
	}

	static void soltar(int tecla) throws Exception {
		evento("keyReleased", tecla);
	}

	static void tecla(int tecla) throws Exception {
		pulsar(tecla);
		soltar(tecla);
	}

	/** A key event on the screen shown, if it is a canvas: lists and text boxes take their keys in the phone. */
	private static void evento(String metodo, int tecla) throws Exception {
		// keyPressed and keyReleased are protected in Canvas, so they are reached by reflection.
		Method m = Canvas.class.getDeclaredMethod(metodo, int.class);
		m.setAccessible(true);
		Displayable d = pantalla();
		if (d instanceof Canvas)
			m.invoke(d, tecla);
	}

	/** Chooses an option of the main menu with the right key and OK. */
	static void opcion(int opcion) throws Exception {
		MenuGral menu = esperar(MenuGral.class);
		// Relies on the right key wrapping round; this loops forever if the option never comes up.
		while (menu.seleccion != opcion)
			tecla(DERECHA);
		tecla(OK);
	}

	/** Starts a one-player game from the main menu and leaves its scene intro with OK. */
	static FreestyleCanvas jugar() throws Exception {
		opcion(MenuGral.JUGADOR);
		FreestyleCanvas c = esperar(FreestyleCanvas.class);
		assertEquals(0, c.modo);
		assertTrue(c.cuentame);
		tecla(OK);
		return c;
	}

	/** Selects a command of the screen shown, as its soft key does. */
	static void comando(String etiqueta) {
		DisplayAccess da = MIDletBridge.getMIDletAccess(iMidlet.instance).getDisplayAccess();
		Vector comandos = da.getCurrentUI().getCommandsUI();
		for (int i = 0; i < comandos.size(); i++) {
			Command c = ((CommandUI) comandos.elementAt(i)).getCommand();
			// Labels must match exactly; the test fails if no command has the label.
			if (c.getLabel().equals(etiqueta)) {
				da.commandAction(c, pantalla());
				return;
			}
		}
		fail("no command " + etiqueta + " on " + pantalla());
	}

	/** The sound manager's player of that name: null when there is none. */
	static Player reproductor(String nombre) throws Exception {
		// The name must be a field of SoundManagerIMPL, or this throws NoSuchFieldException.
		Field f = SoundManagerIMPL.class.getDeclaredField(nombre);
		f.setAccessible(true);
		return (Player) f.get(iMidlet.instance.soundManager);
	}

	/**
	 * One jump on the game's canvas at the given speed: the canvas is paused and the test calls control
	 * as the canvas's thread does each frame, tapping trick key 1 in the air if truco.
	 */
	static void saltar(FreestyleCanvas c, int velocidad, boolean truco) throws Exception {
		// Pausing stops the canvas's thread calling control, so only the test moves the rider; 60
		// ms lets a running frame end.
		c.pause();
		Thread.sleep(60);
		c.velx = velocidad;
		int[] rango = RANGO[c.escena - 1];
		// Up to 2000 frames; salto turns false once the jump is over.
		for (int i = 0; i < 2000 && c.salto; i++) {
			try {
				c.control(rango[0], rango[1]);
			} catch (NullPointerException e) {
				// MicroEmulator's event queue can drop a repaint that races its own thread:
				// control has already moved the rider when it asks for the repaint
			}
			// The trick is tapped once, on a frame in the air (estado 2) before any trick was
			// counted.
			if (truco && c.estado == 2 && c.saltos == 0) {
				c.keyPressed(Canvas.KEY_NUM1);
				c.keyReleased(Canvas.KEY_NUM1);
			}
		}
		c.play();
	}
}
