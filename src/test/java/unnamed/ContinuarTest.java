/*
 * Checks that Continue with no game under way starts the menu music. It also checks that, after a
 * game is left with the soft key, Continue brings back that same canvas unpaused and the game goes
 * on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class ContinuarTest {

	@Test
	public void withNoGameTheMenuMusicStartsElseTheLeftGameGoesOn() throws Exception {
		Juego.iniciar(true);
		Juego.opcion(MenuGral.CONTINUAR);
		assertEquals(Player.STARTED, Juego.reproductor("pbeatles").getState());
		Juego.opcion(MenuGral.JUGADOR);
		assertNull(Juego.reproductor("pbeatles"));
		FreestyleCanvas c = Juego.esperar(FreestyleCanvas.class);
		Juego.tecla(Juego.OK);
		Thread.sleep(300);
		Juego.tecla(Juego.SOFT);
		Juego.esperar(MenuGral.class);
		Thread.sleep(50);
		// The rider's x is taken once the menu shows, so any later move is the resumed game's own.
		int ejex = c.ejex;
		Juego.opcion(MenuGral.CONTINUAR);
		assertSame(c, Juego.esperar(FreestyleCanvas.class));
		assertFalse(c.pause);
		for (int i = 0; i < 120 && c.ejex == ejex; i++)
			Thread.sleep(25);
		// The rider must have moved, but by less than 10, so it went on from where it was left.
		assertTrue(c.ejex > ejex && c.ejex < ejex + 10);
	}
}
