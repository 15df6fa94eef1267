/*
 * Plays a two-player game on the chosen third scene, with the two players taking turns. Both share
 * one jump count, and player 1 taps a trick on every jump while player 2 does none.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DosJugadoresTest {

	@Test
	public void chosenSceneThenPlayersAlternateFiveJumpsEachWithPointsApart() throws Exception {
		Juego.iniciar(false);
		Juego.opcion(MenuGral.JUGADORES);
		MenuCruz escenas = Juego.esperar(MenuCruz.class);
		assertEquals(5, escenas.size());
		// Index 2 is the third entry, hence escena 3 below.
		escenas.setSelectedIndex(2, true);
		Juego.comando("Accept");
		FreestyleCanvas c = Juego.esperar(FreestyleCanvas.class);
		assertEquals(1, c.modo);
		assertEquals(3, c.escena);
		for (int salto = 1; salto <= 5; salto++) {
			assertEquals(1, c.turno);
			assertEquals(salto, c.vidas);
			Juego.saltar(c, 70, true);
			Juego.tecla(Juego.OK);
			assertEquals(2, c.turno);
			assertEquals(salto, c.vidas);
			Juego.saltar(c, 70, false);
			Juego.tecla(Juego.OK);
		}
		// Five jumps each give 30 a tricked landing and 10 a plain one.
		assertEquals(150, c.puntos1);
		assertEquals(50, c.puntos2);
		Juego.esperar(MenuGral.class);
	}
}
