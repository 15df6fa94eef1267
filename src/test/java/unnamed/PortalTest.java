/*
 * Checks that the game is started through the portal, and that asking for scores sends the portal
 * the scores page, read from what the call prints.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class PortalTest {

	@Test
	public void startedThroughThePortalWhichIsHandedTheScoresPage() throws Exception {
		Juego.arrancar();
		MenuSonidos sonidos = Juego.esperar(MenuSonidos.class);
		assertTrue(iMidlet.instance.fxIsStarted());
		PrintStream salida = System.out;
		ByteArrayOutputStream impreso = new ByteArrayOutputStream();
		System.setOut(new PrintStream(impreso, true));
		try {
			iMidlet.fxShowScores(sonidos);
		} finally {
			// Standard output is restored even if the call throws.
			System.setOut(salida);
		}
		assertTrue(impreso.toString(), impreso.toString().contains("http://localhost/wap/ac_showscore.jsp?app=MotoJump_48"));
	}
}
