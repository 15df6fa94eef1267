/*
 * Checks pausing: star stops the rider's x and a second star starts it again, and the soft key
 * leaves it stopped while the main menu shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PausaTest {

	/**
	 * How far the rider's x moved in ms milliseconds; 0 means the game stood still.
	 */
	private static int avance(FreestyleCanvas c, long ms) throws InterruptedException {
		int desde = c.ejex;
		Thread.sleep(ms);
		return c.ejex - desde;
	}

	@Test
	public void starPausesAndResumesSoftKeyPausesAndOpensTheMenu() throws Exception {
		Juego.iniciar(false);
		FreestyleCanvas c = Juego.jugar();
		assertTrue(avance(c, 300) > 0);
		Juego.tecla('*');
		Thread.sleep(50);
		assertEquals(0, avance(c, 300));
		Juego.tecla('*');
		assertTrue(avance(c, 2500) > 0);
		Juego.tecla(Juego.SOFT);
		Juego.esperar(MenuGral.class);
		Thread.sleep(50);
		assertEquals(0, avance(c, 300));
	}
}
