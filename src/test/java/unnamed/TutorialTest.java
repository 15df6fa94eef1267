/*
 * Checks the tutorial: Menu leaves the controls screen, and OK there starts a canvas in mode -1.
 * One jump at each scene's lowest speed passes it, five scenes in all, and then the main menu
 * follows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TutorialTest {

	@Test
	public void controlsThenFiveScenesThenMenu() throws Exception {
		Juego.iniciar(false);
		Juego.opcion(MenuGral.TUTORIAL);
		Juego.esperar(MenuTutorial.class);
		Juego.comando("Menu");
		Juego.opcion(MenuGral.TUTORIAL);
		Juego.esperar(MenuTutorial.class);
		Juego.tecla(Juego.OK);
		FreestyleCanvas c = Juego.esperar(FreestyleCanvas.class);
		assertEquals(-1, c.modo);
		for (int escena = 1; escena <= 5; escena++) {
			assertEquals(escena, c.escena);
			Juego.saltar(c, Juego.RANGO[escena - 1][0], false);
			Juego.tecla(Juego.OK);
		}
		Juego.esperar(MenuGral.class);
	}
}
