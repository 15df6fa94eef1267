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

	/** Holds 0 until the rider reaches the speed, then waits until the rider has been in the air a frame. */
	private static void despegar(FreestyleCanvas c, int velocidad) throws Exception {
		// Holding 0 speeds up; waits up to about 4 s (1000 × 4 ms) for the speed.
		Juego.pulsar(Canvas.KEY_NUM0);
		for (int i = 0; i < 1000 && c.velx < velocidad; i++)
			Thread.sleep(4);
		Juego.soltar(Canvas.KEY_NUM0);
		// Waits until the rider is in the air (estado 2) for at least one frame.
		for (int i = 0; i < 2000 && (c.estado < 2 || c.tiempo < 1); i++)
			Thread.sleep(2);
	}

	private static void aterrizar(FreestyleCanvas c) throws InterruptedException {
		for (int i = 0; i < 400 && c.salto; i++)
			Thread.sleep(25);
	}

	@Test
	public void tappedTrickLandsWithItsBonusAHeldOneIsHarder() throws Exception {
		FreestyleCanvas c = Juego.jugar();
		despegar(c, 70);
		Juego.tecla(Canvas.KEY_NUM1);
		aterrizar(c);
		// estado 10 is a landing; a tapped trick gives 30 points.
		assertEquals(10, c.estado);
		assertEquals(1, c.saltos);
		assertEquals(30, c.getScore());
		Juego.tecla(Juego.OK);

		despegar(c, 70);
		Juego.pulsar(Canvas.KEY_NUM1);
		// Waits until the held trick starts counting.
		for (int i = 0; i < 200 && c.contasalto == 0; i++)
			Thread.sleep(5);
		assertEquals(7, c.saltos); // held: ROCK SOLID, not NO HANDER
		Juego.soltar(Canvas.KEY_NUM1); // let go before it is done: the rider falls
		aterrizar(c);
		// estado 6 is the fall; it adds no points, so the score stays 30.
		assertEquals(6, c.estado);
		assertEquals(30, c.getScore());
		Juego.tecla(Juego.SOFT);
		Juego.esperar(MenuGral.class);
	}

	@Test
	public void newGameAfterALeftOneStartsAtZero() throws Exception {
		FreestyleCanvas c = Juego.jugar();
		Juego.saltar(c, 70, true);
		assertEquals(30, c.getScore());
		Juego.tecla(Juego.SOFT);
		// The same canvas serves the new game, with its score reset.
		assertSame(c, Juego.jugar());
		assertEquals(0, c.getScore());
		Juego.tecla(Juego.SOFT);
		Juego.esperar(MenuGral.class);
	}

	@Test
	public void tooFastOrTooSlowCrashes() throws Exception {
		FreestyleCanvas c = Juego.jugar();
		Juego.saltar(c, 120, true);
		// estado 9 is too fast and 11 too slow; neither adds points.
		assertEquals(9, c.estado);
		Juego.tecla(Juego.OK);
		Juego.saltar(c, 40, true);
		assertEquals(11, c.estado);
		assertEquals(0, c.getScore());
		Juego.tecla(Juego.SOFT);
		Juego.esperar(MenuGral.class);
	}

	/** Five jumps of one scene, each landed in range, with a tapped trick or none; OK after all but the last. */
	private static void escena(FreestyleCanvas c, boolean truco) throws Exception {
		for (int salto = 1; salto <= 5; salto++) {
			assertEquals(salto, c.vidas);
			// Each jump is at the top of the scene's speed range.
			Juego.saltar(c, Juego.RANGO[c.escena - 1][1], truco);
			assertEquals(10, c.estado);
			if (salto < 5)
				Juego.tecla(Juego.OK);
		}
	}

	@Test
	public void minimalPointsPassTheSceneElseGameOverAndAScoreThatRanksAsksForAName() throws Exception {
		FreestylePersister persister = new FreestylePersister();
		persister.deleteRecordStore();
		// Five scores of 1000 fill the ranking, so 50 cannot rank.
		for (int i = 0; i < FreestylePersister.MAX_RANKING; i++) {
			persister.usuario = "BEST";
			persister.lastScore = 1000;
			persister.save();
		}
		FreestyleCanvas c = Juego.jugar();
		escena(c, false); // 50 of 100: game over, and 50 does not rank
		Juego.tecla(Juego.OK);
		Juego.esperar(MenuGral.class);

		persister.deleteRecordStore();
		c = Juego.jugar();
		escena(c, true); // 150 of 100, and the scene's bonus once, however often the screen is drawn
		// Waits for the scene's bonus: 150 + 10 = 160.
		for (int i = 0; i < 100 && c.getScore() == 150; i++)
			Thread.sleep(20);
		// A pause and resume redraw the screen; the bonus must still be added once.
		Juego.tecla('*');
		Juego.tecla('*');
		Thread.sleep(300);
		assertEquals(160, c.getScore());
		Juego.tecla(Juego.OK); // the next scene
		assertEquals(2, c.escena);
		assertTrue(c.cuentame);
		Juego.tecla(Juego.OK);
		escena(c, false); // 50 of 150: game over
		Juego.tecla(Juego.OK);
		// The store was emptied, so this score ranks and a name is asked for.
		TextBox nombre = Juego.esperar(TextBox.class);
		nombre.setString("ANA");
		Juego.comando("Accept");
		Juego.esperar(MenuGral.class);
		FreestyleRecord record = (FreestyleRecord) persister.getRanking().elementAt(0);
		assertEquals("ANA", record.user);
		assertEquals(c.getScore(), record.score);
	}
}
