/*
 * Drives the menu screens of one game through its real keys: the main menu's wrapping, the
 * instructions' wrapped paragraphs and scrolling, and the about screen's scrolling and exit. The
 * game is started once with sound off for the whole class, so each test ends back on the main menu
 * where the next one begins.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenusTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		Juego.iniciar(false);
	}

	@Test
	public void mainMenuWrapsBothWaysAndOkOpensTheSelected() throws Exception {
		MenuGral menu = Juego.esperar(MenuGral.class);
		while (menu.seleccion != 0)
			Juego.tecla(Juego.DERECHA);
		// Left from option 0 wraps to 7, the last, and right from 7 wraps back to 0.
		Juego.tecla(Juego.IZQUIERDA);
		assertEquals(7, menu.seleccion);
		Juego.tecla(Juego.DERECHA);
		assertEquals(0, menu.seleccion);
		Juego.opcion(MenuGral.INSTRUCCIONES);
		Juego.esperar(MenuInstrucciones.class);
		Juego.tecla(Juego.OK);
		Juego.esperar(MenuGral.class);
	}

	@Test
	public void instructionsHoldBothParagraphsAndScroll() throws Exception {
		Juego.opcion(MenuGral.INSTRUCCIONES);
		MenuInstrucciones instrucciones = Juego.esperar(MenuInstrucciones.class);
		// Each paragraph rejoined from its wrapped lines must equal the paragraph itself, so no
		// words are lost or reordered.
		assertEquals(texto(instrucciones, "parrafo1"), lineas(instrucciones, "vector1", 0));
		assertEquals(texto(instrucciones, "parrafo2"), lineas(instrucciones, "vector2", 1));
		int[] arriba = pintar(instrucciones);
		Juego.tecla(Juego.ABAJO);
		// Down must change the drawn pixels and Up must restore them exactly, so scrolling is
		// judged by the picture.
		assertFalse(Arrays.equals(arriba, pintar(instrucciones)));
		Juego.tecla(Juego.ARRIBA);
		assertArrayEquals(arriba, pintar(instrucciones));
		Juego.comando("Menu");
		Juego.esperar(MenuGral.class);
	}

	@Test
	public void aboutScrollsUpWrapsAndOkGoesBack() throws Exception {
		Juego.opcion(MenuGral.ACERCADE);
		MenuAcerca acerca = Juego.esperar(MenuAcerca.class);
		int antes = acerca.offset;
		Thread.sleep(200);
		// The text scrolls by itself: the offset first grows, then within about ten seconds it
		// drops, which is its wrap back.
		assertTrue(acerca.offset > antes);
		for (int i = 0; i < 100 && acerca.offset >= antes; i++) {
			antes = acerca.offset;
			Thread.sleep(100);
		}
		assertTrue(acerca.offset < antes);
		Juego.tecla(Juego.OK);
		Juego.esperar(MenuGral.class);
		// OK must also stop the screen's scrolling loop.
		assertFalse(acerca.running);
	}

	private static Object campo(Object o, String nombre) throws Exception {
		Field f = o.getClass().getDeclaredField(nombre);
		f.setAccessible(true);
		return f.get(o);
	}

	private static String texto(Object o, String parrafo) throws Exception {
		// Runs of spaces become one and the ends are trimmed, so padding does not affect the
		// comparison.
		return new String((char[]) campo(o, parrafo)).replaceAll(" +", " ").trim();
	}

	/** The wrapped lines of one paragraph, each within the screen from its margin, joined again. */
	private static String lineas(Object o, String vector, int parrafo) throws Exception {
		char[][] lineas = (char[][]) campo(o, vector);
		// filas holds, for each paragraph, the index of its last line, which the loop includes.
		int ultima = ((int[]) campo(o, "filas"))[parrafo];
		StringBuffer todo = new StringBuffer();
		for (int i = 0; i <= ultima; i++) {
			String linea = new String(lineas[i]).trim();
			// Each line in the small proportional font must fit the screen width less 5 pixels.
			assertTrue(linea, Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL)
					.stringWidth(linea) <= ((MenuInstrucciones) o).getWidth() - 5);
			todo.append(linea).append(' ');
		}
		return todo.toString().replaceAll(" +", " ").trim();
	}

	/** What the screen shows, pixel by pixel. */
	private static int[] pintar(MenuInstrucciones pantalla) {
		Image imagen = Image.createImage(pantalla.getWidth(), pantalla.getHeight());
		pantalla.paint(imagen.getGraphics());
		int[] rgb = new int[imagen.getWidth() * imagen.getHeight()];
		imagen.getRGB(rgb, 0, imagen.getWidth(), 0, 0, imagen.getWidth(), imagen.getHeight());
		return rgb;
	}
}
