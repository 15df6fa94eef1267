/*
 * Checks the sound question: it starts on 0, left and right wrap between its two answers, and
 * choosing answer 1 turns sound off and opens the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class PreguntaSonidoTest {

	@Test
	public void leftAndRightWrapThenNoTurnsSoundOffAndOpensTheMenu() throws Exception {
		Juego.arrancar();
		MenuSonidos sonidos = Juego.esperar(MenuSonidos.class);
		assertEquals(0, sonidos.seleccion);
		Juego.tecla(Juego.IZQUIERDA);
		assertEquals(1, sonidos.seleccion);
		Juego.tecla(Juego.DERECHA);
		assertEquals(0, sonidos.seleccion);
		Juego.tecla(Juego.DERECHA);
		Juego.tecla(Juego.OK);
		Juego.esperar(MenuGral.class);
		assertFalse(iMidlet.instance.soundManager.getsonido());
	}
}
