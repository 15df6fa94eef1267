/*
 * Shows a scrollable instructions screen. The constructor word-wraps two fixed character
 * paragraphs into row grids that fit the screen width. paint draws both grids one after the other,
 * white on black, starting at primeraLinea. keyPressed moves primeraLinea up or down by one text
 * row, or calls the midlet to go back to the general menu. paint saves the bottom of the text in
 * ultimaLinea, and the down-key check reads it, so scrolling down only works after a first paint.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuInstrucciones extends Canvas {
	/**
	 * Owning midlet; FIRE calls its menuGral to leave this screen.
	 */
	public Freestyle midlet;

	// Fuentes del menu de instrucciones
	private Font fuenteInstrucciones, fontForControles;
	/**
	 * primeraLinea is the y of the first text row and starts at 10, which is also the upper scroll
	 * limit. ultimaLinea is filled in by paint. The constructor replaces scrollY with the font
	 * height, so one key press scrolls one row.
	 */
	private int primeraLinea = 10, ultimaLinea, scrollY = 5, margenX = 5;
	/**
	 * Index of the last row used in vector1 (filas[0]) and vector2 (filas[1]), not a count; paint
	 * draws rows 0 through that index inclusive.
	 */
	private int filas[] = { 0, 0 };

	/* Titulo 1 : INSTRUCCIONES */
	private char[][] vector1 = new char[80][60];
	/**
	 * Text of the first paragraph, stored as single characters that the wrapper copies and
	 * measures one at a time.
	 */
	private char[] parrafo1 = { 'F', 'r', 'e', 'e', 's', 't', 'y', 'l', 'e', ' ', 'M', 'o', 't', 'o', ' ', 'J', 'u', 'm', 'p',
			' ', 'i', 's', ' ', 'a', ' ', 'g', 'a', 'm', 'e', ' ', 'b', 'a', 's', 'e', 'd', ' ', 'o', 'n', ' ', 'F', 'r',
			'e', 'e', 's', 't', 'y', 'l', 'e', ' ', 'm', 'o', 't', 'o', ' ', 'j', 'u', 'm', 'p', ' ', 'c', 'h', 'a',
			'm', 'p', 'i', 'o', 'n', 's', 'h', 'i', 'p', 's', '.', ' ', 'T', 'h', 'i', 's', ' ', 'g', 'a', 'm', 'e', ' ',
			'h', 'a', 's', ' ', 'g', 'o', 't', ' ', 't', 'h', 'e', ' ', 'q', 'u', 'i', 'n', 't', 'e', 's', 's', 'e', 'n',
			'c', 'e', ' ', 'o', 'f', ' ', 't', 'h', 'e', ' ', 'g', 'a', 'm', 'e', ',', ' ', 'i', 't', ' ', 't', 'u', 'r',
			'n', 's', ' ', 'y', 'o', 'u', ' ', 'i', 'n', 't', 'o', ' ', 'a', ' ', 'c', 'o', 'u', 'r', 'a', 'g', 'e', 'o',
			'u', 's', ' ', 'r', 'i', 'd', 'e', 'r', ' ', 'e', 'a', 'g', 'e', 'r', ' ', 't', 'o', ' ', 'g', 'o', ' ', 't',
			'h', 'r', 'o', 'u', 'g', 'h', ' ', 's', 't', 'r', 'o', 'n', 'g', ' ', 'e', 'm', 'o', 't', 'i', 'o', 'n', 's',
			'.', ' ', 'I', 'n', ' ', 'F', 'r', 'e', 'e', 's', 't', 'y', 'l', 'e', ' ', 'M', 'o', 't', 'o', ' ', 'J', 'u',
			'm', 'p', ' ', 'y', 'o', 'u', ' ', 'w', 'i', 'l', 'l', ' ', 't', 'r', 'a', 'i', 'n', ' ', 't', 'o', ' ', 'b',
			'e', 'c', 'o', 'm', 'e', ' ', 'a', ' ', ' ', 'm', 'o', 't', 'o', ' ', 'j', 'u', 'm', 'p', ' ', 'r', 'i', 'd',
			'e', 'r', ',', ' ', 'o', 'n', 'c', 'e', ' ', 'y', 'o', 'u', ' ', 'a', 'r', 'e', ' ', 'r', 'e', 'a', 'd', 'y',
			' ', 'y', 'o', 'u', ' ', 'c', 'a', 'n', ' ', 'c', 'o', 'm', 'p', 'e', 't', 'e', ' ', 'i', 'n', ' ', 'v', 'a',
			'r', 'i', 'o', 'u', 's', ' ', 'i', 'n', 't', 'e', 'r', 'n', 'a', 't', 'i', 'o', 'n', 'a', 'l', ' ', 'c', 'i',
			'r', 'c', 'u', 'i', 't', ' ', 'c', 'h', 'a', 'm', 'p', 'i', 'o', 'n', 's', 'h', 'i', 'p', 's', '.', ' ', 'I',
			't', ' ', 's', 't', 'i', 'm', 'u', 'l', 'a', 't', 'e', 's', ' ', 'y', 'o', 'u', 'r', ' ', 's', 'e', 'n', 's',
			'e', 's', ' ', 'w', 'i', 't', 'h', ' ', 'a', 'l', 'l', ' ', 't', 'h', 'o', 's', 'e', ' ', 'e', 'x', 'c', 'i',
			't', 'i', 'n', 'g', ' ', 'j', 'u', 'm', 'p', 's', ' ', 'a', 's', ' ', 's', 'p', 'e', 'c', 't', 'a', 'c', 'u',
			'l', 'a', 'r', ' ', 'a', 's', ' ', 't', 'h', 'e', ' ', 'w', 'e', 'l', 'l', ' ', 'k', 'n', 'o', 'w', ' ', 'B',
			'a', 'c', 'k', ' ', 'F', 'l', 'i', 'p', ' ', 'o', 'r', ' ', 'S', 'u', 'p', 'e', 'r', 'm', 'a', 'n', '.', ' ',
			'D', 'i', 's', 'c', 'o', 'v', 'e', 'r', ' ', 'a', 'n', 'd', ' ', 'e', 'n', 'j', 'o', 'y', ' ', 't', 'h', 'e',
			' ', 'g', 'r', 'e', 'a', 't', ' ', 'v', 'a', 'r', 'i', 'e', 't', 'y', ' ', 'o', 'f', ' ', 'j', 'u', 'm', 'p',
			's', ' ', 't', 'h', 'e', ' ', 'g', 'a', 'm', 'e', ' ', 'o', 'f', 'f', 'e', 'r', 's', ',', ' ', 's', 't', 'a',
			'r', 't', 'i', 'n', 'g', ' ', 'w', 'i', 't', 'h', ' ', 't', 'h', 'e', ' ', 'e', 'a', 's', 'i', 'e', 's', 't',
			' ', 'o', 'n', 'e', 's', ' ', 's', 'u', 'c', 'h', ' ', 'a', 's', ' ', 'N', 'o', ' ', 'H', 'a', 'n', 'd', 's',
			' ', 'a', 'n', 'd', ' ', 'e', 'n', 'd', 'i', 'n', 'g', ' ', 'w', 'i', 't', 'h', ' ', 'o', 't', 'h', 'e', 'r',
			's', ' ', 'm', 'u', 'c', 'h', ' ', 'm', 'o', 'r', 'e', ' ', 'c', 'o', 'm', 'p', 'l', 'i', 'c', 'a', 't', 'e',
			'd', '.', ' ', 'a', 'n', 'd', ' ', 'a', 'c', 'c', 'e', 'l', 'e', 'r', 'a', 't', 'e', ' ', 'a', 's', ' ', 'y',
			'o', 'u', ' ', 'n', 'e', 'e', 'd', ' ', ' ', 'G', 'r', 'e', 'a', 't', ' ', 's', 'p', 'e', 'e', 'd', ' ', 't',
			'o', ' ', 'b', 'e', ' ', 'a', 'b', 'l', 'e', ' ', 't', 'o', ' ', 'p', 'u', 'l', 'l', ' ', 't', 'h', 'e', 'm',
			' ', 'o', 'f', 'f', ' ', ',', ' ', 'b', 'u', 't', ' ', 'b', 'e', ' ', 'c', 'a', 'r', 'e', 'f', 'u', 'l', 'l',
			' ', 'n', 'o', 't', ' ', 't', 'o', ' ', 'a', 'c', 'c', 'e', 'l', 'e', 'r', 'a', 't', 'e', ' ', 't', 'o', 'o',
			' ', 'm', 'u', 'c', 'h', '.' };

	/**
	 * Grid for parrafo2, 50 rows of 60 chars; like vector1 (80 by 60), each row is drawn whole, so
	 * unused cells must stay spaces.
	 */
	private char[][] vector2 = new char[50][60];
	private char[] parrafo2 = { 'W', 'i', 't', 'h', ' ', '0', ' ', 'y', 'o', 'u', ' ', 'a', 'c', 'c', 'e', 'l', 'e', 'r', 'a',
			't', 'e', ' ', 'a', 'n', 'd', ' ', 'w', 'i', 't', 'h', ' ', '8', ' ', 'y', 'o', 'u', ' ', 'b', 'r', 'a', 'k',
			'e', ',', ' ', 'W', 'h', 'e', 'n', ' ', 'y', 'o', 'u', ' ', 'a', 'r', 'e', ' ', 'a', 'b', 'o', 'u', 't', ' ',
			't', 'o', ' ', 'j', 'u', 'm', 'p', ' ', 'y', 'o', 'u', ' ', 'h', 'a', 'v', 'e', ' ', 't', 'o', ' ', 'p', 'r',
			'e', 's', 's', ' ', 's', 'o', 'm', 'e', ' ', 'o', 'f', ' ', 't', 'h', 'e', ' ', 'n', 'u', 'm', 'b', 'e', 'r',
			' ', 'k', 'e', 'y', 's', ' ', 'o', 'f', ' ', 'y', 'o', 'u', 'r', ' ', 'm', 'o', 'b', 'i', 'l', 'e', '.', ' ',
			'I', 'f', ' ', 'y', 'o', 'u', ' ', 'p', 'r', 'e', 's', 's', ' ', 'o', 'n', 'c', 'e', ' ', ' ', 'k', 'e', 'y',
			' ', 'n', 'u', 'm', 'b', 'e', 'r', ' ', '3', ' ', 't', 'h', 'e', ' ', 'r', 'i', 'd', 'e', 'r', ' ', 'w', 'i',
			'l', 'l', ' ', 'a', 't', 't', 'e', 'm', 'p', 't', ' ', 't', 'h', 'e', ' ', 'N', 'o', ' ', 'F', 'o', 'o', 't',
			'e', 'r', ' ', 't', 'r', 'i', 'c', 'k', ',', ' ', 'b', 'u', 't', ' ', 'i', 'f', ' ', 'y', 'o', 'u', ' ', 'g',
			'o', ' ', 'o', 'n', ' ', 'p', 'r', 'e', 's', 's', 'i', 'n', 'g', ' ', 't', 'h', 'i', 's', ' ', 'k', 'e', 'y',
			' ', '3', ' ', 'h', 'e', ' ', 'w', 'i', 'l', 'l', ' ', 'a', 't', 't', 'e', 'm', 'p', 't', ' ', 'a', ' ', 'N',
			'o', ' ', 'F', 'e', 'e', 't', ' ', 'N', 'o', ' ', 'H', 'a', 'n', 'd', 's', ' ', 'j', 'u', 'm', 'p', '.', ' ',
			'T', 'h', 'i', 's', ' ', 'i', 's', ' ', 'm', 'o', 'r', 'e', ' ', 'c', 'o', 'm', 'p', 'l', 'i', 'c', 'a', 't',
			'e', 'd', ' ', 'a', 'n', 'd', ' ', 'y', 'o', 'u', ' ', 'w', 'i', 'l', 'l', ' ', 'h', 'a', 'v', 'e', ' ', 't',
			'o', ' ', 'k', 'e', 'e', 'p', ' ', 'o', 'n', ' ', 'p', 'r', 'e', 's', 's', 'i', 'n', 'g', ' ', 't', 'h', 'e',
			' ', 'k', 'e', 'y', ' ', 'f', 'o', 'r', ' ', 'a', ' ', 'c', 'e', 'r', 't', 'a', 'i', 'n', ' ', 't', 'i', 'm',
			'e', '.', ' ', 'D', 'o', ' ', 'n', 'o', 't', ' ', 'w', 'o', 'r', 'r', 'y', ',', ' ', 'd', 'e', 'p', 'e', 'n',
			'd', 'i', 'n', 'g', ' ', 'o', 'n', ' ', 't', 'h', 'e', ' ', 'k', 'i', 'n', 'd', ' ', 'o', 'f', ' ', 'j', 'u',
			'm', 'p', ' ', 'y', 'o', 'u', ' ', 'w', 'i', 'l', 'l', ' ', 'b', 'e', ' ', 'a', 'b', 'l', 'e', ' ', 't', 'o',
			' ', 'p', 'u', 'l', 'l', ' ', 'o', 'f', 'f', ' ', 'a', ' ', 't', 'r', 'i', 'c', 'k', ' ', 'o', 'r', ' ', 'a',
			'n', 'o', 't', 'h', 'e', 'r', ' ', 'K', 'e', 'e', 'p', ' ', 'o', 'n', ' ', 'p', 'r', 'a', 'c', 't', 'i', 'c',
			'i', 'n', 'g', ' ', 'a', 'n', 'd', ' ', 'y', 'o', 'u', ' ', 'w', 'i', 'l', 'l', ' ', 'b', 'e', 'c', 'o', 'm',
			'e', ' ', 't', 'h', 'e', ' ', 'b', 'e', 's', 't', '.' };

	/* Funcion principal para Menu Instrucciones */
	public MenuInstrucciones(Freestyle midlet) {

		// Pido la dirección de mi midlet;
		this.midlet = midlet;

		// Me traigo 2 tipo de fuente para el menu de instrucciones
		fuenteInstrucciones = Font.getFont(Font.FACE_PROPORTIONAL,
				Font.STYLE_PLAIN, Font.SIZE_SMALL);
		fontForControles = Font.getFont(Font.FACE_PROPORTIONAL,
				Font.STYLE_UNDERLINED, Font.SIZE_SMALL);

		// Widest text a row may take, measured from 0; e.g. a 128-pixel-wide canvas gives 123.
		// Rows are drawn at x = margenX, so text can reach the right edge but not go past it.
		int margenRight = getWidth() - margenX;

		// me guardo el ancho de caracteres hasta el momento del vector1;
		int ancho = 0;
		// columna actual dentro de la linea del vector1
		int columna1 = 0;
		
		// Inicializo las lineas y los vectores de Menu Instrucciones
		for (int i = 0; i < filas.length; i++)
			filas[i] = 0;
		// Blank-fill both grids, because paint draws every cell of a row and leftover cells must
		// show as spaces.
		for (int i = 0; i < vector1.length; i++)
			for (int j = 0; j < vector1[i].length; j++)
				vector1[i][j] = ' ';
		for (int i = 0; i < vector2.length; i++)
			for (int j = 0; j < vector2[i].length; j++)
				vector2[i][j] = ' ';

		// Pongo 2 loop Vector1 / Vector2
		// Vector1 datos para mostrar instrucciones
		// Vector2 datos para mostrar instrucciones
		
		//  VECTOR1
		// Reparto el parrafo en lineas que entren en el ancho de pantalla;
		// si una palabra no entra, la borro y la paso a la linea siguiente
		for (int i = 0; i < parrafo1.length; i++) {
			// The char's width is added first and then the char is placed; if that pushed the row
			// past margenRight, the placed char is undone below.
			ancho += fuenteInstrucciones.charWidth(parrafo1[i]);
			vector1[filas[0]][columna1] = parrafo1[i];
			
			if (ancho > margenRight) {
				// Walk back over the partial word, blanking each cell and stepping i back too,
				// until a space is reached; the space stays at the end of the row. With the for
				// loop's i++, the next char read is the first letter of that word, which then
				// starts the next row and is measured again from 0. If the char that overflowed is
				// itself a space, nothing is blanked and the following char starts the new row.
				while (vector1[filas[0]][columna1] != ' ') {
					vector1[filas[0]][columna1] = ' ';
					columna1--;
					i--;
				}
				columna1 = 0;
				filas[0]++;
				ancho = 0;
			} else {
				columna1++;
			}
		}
		//  VECTOR2
		// ancho de caracteres hasta el momento del vector2
		int ancho_caracteres_hasta_el_momento = 0;	
		// columna actual dentro de la linea del vector2
		int columna2 = 0;
		// Same wrapping as for vector1, applied to parrafo2 with its own width counter, its own
		// column and filas[1].
		for (int i = 0; i < parrafo2.length; i++) {
			ancho_caracteres_hasta_el_momento += fuenteInstrucciones.charWidth(parrafo2[i]);
			vector2[filas[1]][columna2] = parrafo2[i];
			if (ancho_caracteres_hasta_el_momento > margenRight) {
				while (vector2[filas[1]][columna2] != ' ') {
					vector2[filas[1]][columna2] = ' ';
					columna2--;
					i--;
				}
				columna2 = 0;
				filas[1]++;
				ancho_caracteres_hasta_el_momento = 0;
			} else {
				columna2++;
			}
		}

		// One scroll step equals one text row height; this overwrites the initial 5.
		scrollY = fuenteInstrucciones.getHeight();
	}

	/* Dibujo las instrucciones */
	protected void paint(Graphics g) {

		// Running y offset below primeraLinea; it grows by each paragraph's full row count.
		int desplazamiento = 0;

		// Save the caller's font and color so they can be restored after drawing.
		Font defaultFont = g.getFont();

		// Default color:
		int defaultColor = g.getColor();
		g.setColor(0, 0, 0);
		g.setFont(fuenteInstrucciones);
		// Draw the background rectangle:
		g.fillRect(0, 0, getWidth(), getHeight());

		// ========================= INSTRUCCIONES =============================//
		g.setColor(255, 255, 255);
		// Row i goes at primeraLinea + i * font height; rows that fall above or below the canvas
		// are still drawn but do not show.
		for (int i = 0; i <= filas[0]; i++) {
			// margenX = 5
			g.drawChars(vector1[i], 0, vector1[i].length, margenX,
					primeraLinea + desplazamiento + i
							* fuenteInstrucciones.getHeight(),
					(Graphics.LEFT | Graphics.TOP));
		}
		// The second paragraph starts right after the first: e.g. filas[0] = 9 with a 12-pixel
		// font gives an offset of 120.
		desplazamiento += (filas[0] + 1) * fuenteInstrucciones.getHeight();
		for (int i = 0; i <= filas[1]; i++) {
			g.drawChars(vector2[i], 0, vector2[i].length, margenX,
					primeraLinea + desplazamiento + i
							* fuenteInstrucciones.getHeight(),
					(Graphics.LEFT | Graphics.TOP));
		}
		// Total height of both paragraphs, used next for ultimaLinea.
		desplazamiento += (filas[1] + 1) * fuenteInstrucciones.getHeight();

		// END
		g.setColor(defaultColor);
		g.setFont(defaultFont);

		// Salvo desplazamiento
		ultimaLinea = primeraLinea + desplazamiento;

		Runtime.getRuntime().gc();
	}

	/**
	 * UP and DOWN scroll by scrollY and FIRE returns to the general menu; other actions are
	 * ignored.
	 */
	protected void keyPressed(int keyCode) {

		int accion = getGameAction(keyCode);

		// Key code -5 is also treated as FIRE, in addition to whatever key getGameAction maps to
		// FIRE.
		if (keyCode == -5)
			accion = Canvas.FIRE;

		switch (accion) {

		case Canvas.UP:
			// Scroll up only while the first row sits above its starting y of 10, so the text
			// never moves below its initial position; e.g. from -14 with scrollY 12 it goes to -2,
			// then to 10, then stops.
			if (primeraLinea < 10) {
				primeraLinea += scrollY;
				repaint();
			}
			break;

		case Canvas.DOWN:
			// Scroll down only while the text bottom saved by the last paint lies below the canvas
			// height minus one row; ultimaLinea is 0 until the first paint, which blocks this.
			if (ultimaLinea > getHeight() - scrollY) {
				primeraLinea -= scrollY;
				repaint();
			}
			break;
		case Canvas.FIRE:
			midlet.menuGral();
			break;

		}
	}

}
