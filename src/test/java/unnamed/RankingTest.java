/*
 * Checks the stored ranking. Scores are saved into an emptied record store, only the best
 * MAX_RANKING are kept, best first, and dignoDeRanking gives a new score's place. The ranking
 * screen lists the saved records.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class RankingTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		Juego.iniciar(false);
	}

	private static FreestylePersister guardados(String nombres, int[] puntos) {
		FreestylePersister persister = new FreestylePersister();
		persister.deleteRecordStore();
		for (int i = 0; i < puntos.length; i++) {
			// The letter at each index of nombres is the user for the score at that index.
			persister.usuario = nombres.substring(i, i + 1);
			persister.lastScore = puntos[i];
			persister.save();
		}
		return persister;
	}

	@Test
	public void onlyTheTopFiveAreKeptBestFirst() throws Exception {
		FreestylePersister persister = guardados("ABCDEF", new int[] { 100, 500, 300, 50, 200, 400 });
		Vector ranking = persister.getRanking();
		assertEquals(FreestylePersister.MAX_RANKING, ranking.size());
		String leido = "";
		for (int i = 0; i < ranking.size(); i++) {
			FreestyleRecord r = (FreestyleRecord) ranking.elementAt(i);
			leido += r.user + r.score + " ";
		}
		// Six scores saved and five kept, so D's 50, the lowest, is dropped.
		assertEquals("B500 F400 C300 E200 A100 ", leido);
		int[] puntos = { 600, 450, 300, 100, 99 };
		// Against 500, 400, 300, 200, 100: 600 takes place 0 and 450 place 1, a tie such as 300 or
		// 100 takes the equal score's place, and 99 gets 5, past the last.
		int[] lugar = { 0, 1, 2, 4, 5 };
		for (int i = 0; i < puntos.length; i++) {
			persister.lastScore = puntos[i];
			assertEquals(lugar[i], persister.dignoDeRanking());
		}
	}

	@Test
	public void rankingScreenListsTheRecordsBestFirstAndMenuGoesBack() throws Exception {
		guardados("XY", new int[] { 70, 90 });
		Juego.opcion(MenuGral.RANKING);
		FreestyleRanking lista = Juego.esperar(FreestyleRanking.class);
		assertEquals(2, lista.size());
		// Each entry reads place, user and score, best first.
		assertEquals("1 - Y   90", lista.getString(0));
		assertEquals("2 - X   70", lista.getString(1));
		Juego.comando("Menu");
		Juego.esperar(MenuGral.class);
	}
}
