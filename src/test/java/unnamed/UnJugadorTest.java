package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class UnJugadorTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		Juego.iniciar(false);
	}

	private static void esperar(FreestyleCanvas c, boolean salto, int estado) throws InterruptedException {
		for (int i = 0; i < 600 && (c.salto != salto || (estado >= 0 && c.estado < estado)); i++)
			Thread.sleep(25);
	}

	@Test
	public void heldTrickInRangeLandsWithItsBonus() throws Exception {
		FreestyleCanvas c = Juego.jugar();
		Juego.pulsar(Canvas.KEY_NUM0);
		for (int i = 0; i < 200 && c.velx < 70; i++)
			Thread.sleep(5);
		Juego.soltar(Canvas.KEY_NUM0);
		esperar(c, true, 2);
		Juego.pulsar(Canvas.KEY_NUM1);
		esperar(c, false, -1);
		Juego.soltar(Canvas.KEY_NUM1);
		assertEquals(10, c.estado);
		assertEquals(7, c.saltos);
		assertEquals(80, c.getScore());
		Juego.tecla(Juego.SOFT);
		Juego.esperar(MenuGral.class);
	}

	@Test
	public void newGameAfterALeftOneStartsAtZero() throws Exception {
		FreestyleCanvas c = Juego.jugar();
		Juego.saltar(c, 70, true);
		assertEquals(30, c.getScore());
		Juego.tecla(Juego.SOFT);
		assertSame(c, Juego.jugar());
		assertEquals(0, c.getScore());
		Juego.tecla(Juego.SOFT);
		Juego.esperar(MenuGral.class);
	}

	@Test
	public void tooFastOrTooSlowCrashes() throws Exception {
		FreestyleCanvas c = Juego.jugar();
		Juego.saltar(c, 120, true);
		assertEquals(9, c.estado);
		Juego.tecla(Juego.OK);
		Juego.saltar(c, 40, true);
		assertEquals(11, c.estado);
		assertEquals(0, c.getScore());
		Juego.tecla(Juego.SOFT);
		Juego.esperar(MenuGral.class);
	}

	/** Five jumps of one scene, each landed in range, with a tapped trick or none; then OK. */
	private static void escena(FreestyleCanvas c, boolean truco) throws Exception {
		for (int salto = 1; salto <= 5; salto++) {
			assertEquals(salto, c.vidas);
			Juego.saltar(c, Juego.RANGO[c.escena - 1][1], truco);
			assertEquals(10, c.estado);
			Juego.tecla(Juego.OK);
		}
	}

	@Test
	public void minimalPointsPassTheSceneElseGameOverAndAScoreThatRanksAsksForAName() throws Exception {
		FreestylePersister persister = new FreestylePersister();
		persister.deleteRecordStore();
		for (int i = 0; i < FreestylePersister.MAX_RANKING; i++) {
			persister.usuario = "BEST";
			persister.lastScore = 1000;
			persister.save();
		}
		FreestyleCanvas c = Juego.jugar();
		escena(c, false); // 50 of 100: game over, and 50 does not rank
		Juego.esperar(MenuGral.class);

		persister.deleteRecordStore();
		c = Juego.jugar();
		escena(c, true); // 150 of 100: the next scene
		assertEquals(2, c.escena);
		assertTrue(c.cuentame);
		Juego.tecla(Juego.OK);
		escena(c, false); // 50 of 150: game over
		TextBox nombre = Juego.esperar(TextBox.class);
		nombre.setString("ANA");
		Juego.comando("Accept");
		Juego.esperar(MenuGral.class);
		FreestyleRecord record = (FreestyleRecord) persister.getRanking().elementAt(0);
		assertEquals("ANA", record.user);
		assertEquals(c.getScore(), record.score);
	}
}
