/*
 * Checks with sound on that a landing plays pdisparo and a crash pexplosion, each dropped on OK.
 * It also checks that a landing sound left playing is closed when a new game's landing starts its
 * own.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.media.Player;

import org.junit.Test;

public class SonidosTest {

	/** The state of the player of that name, once the screen has started it. */
	private static int sonando(String nombre) throws Exception {
		// Polls for about two seconds, since the player may not exist yet when saltar returns.
		for (int i = 0; i < 100 && Juego.reproductor(nombre) == null; i++)
			Thread.sleep(20);
		return Juego.reproductor(nombre).getState();
	}

	@Test
	public void landingAndCrashPlayTheirSoundsUntilOk() throws Exception {
		Juego.iniciar(true);
		FreestyleCanvas c = Juego.jugar();
		Juego.saltar(c, 70, false);
		assertEquals(Player.STARTED, sonando("pdisparo"));
		Juego.tecla(Juego.OK);
		assertNull(Juego.reproductor("pdisparo"));
		// 120 is above the first scene's range, so this jump crashes.
		Juego.saltar(c, 120, false);
		assertEquals(Player.STARTED, sonando("pexplosion"));
		Juego.tecla(Juego.OK);
		assertNull(Juego.reproductor("pexplosion"));

		// a landing left without OK: the next landing's sound closes its player
		Juego.saltar(c, 70, false);
		sonando("pdisparo");
		Player anterior = Juego.reproductor("pdisparo");
		Juego.tecla(Juego.SOFT);
		Juego.opcion(MenuGral.JUGADORES);
		Juego.esperar(MenuCruz.class);
		Juego.comando("Accept");
		Juego.saltar(Juego.esperar(FreestyleCanvas.class), 70, false);
		// Waits until the field holds a new player before checking that the old one is closed.
		for (int i = 0; i < 100 && Juego.reproductor("pdisparo") == anterior; i++)
			Thread.sleep(20);
		assertEquals(Player.STARTED, sonando("pdisparo"));
		assertEquals(Player.CLOSED, anterior.getState());
	}
}
