/*
 * Checks that choosing Exit from the main menu ends the MIDlet, whose context the emulator then no
 * longer holds.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SalirTest {

	@Test
	public void exitFromTheMenuEndsTheMidlet() throws Exception {
		MenuGral menu = Juego.iniciar(false);
		assertNotNull(MIDletBridge.getMIDletContext(iMidlet.instance));
		// Only the press is sent, and the context is gone once it returns.
		menu.seleccion = MenuGral.SALIR;
		Juego.pulsar(Juego.OK);
		assertNull(MIDletBridge.getMIDletContext(iMidlet.instance));
	}
}
