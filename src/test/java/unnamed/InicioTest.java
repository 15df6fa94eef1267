/*
 * Checks that the splash canvas comes first and the sound question follows it over a second later.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InicioTest {

	@Test
	public void splashThenSoundQuestionTwoSecondsLater() throws Exception {
		Juego.arrancar();
		Juego.esperar(FreestyleInicioCanvas.class);
		long desde = System.currentTimeMillis();
		Juego.esperar(MenuSonidos.class);
		assertTrue(System.currentTimeMillis() - desde > 1000);
	}
}
