/*
 * Full-screen help screen that lists the controls and starts the game through the Freestyle midlet
 * once the player confirms; paint draws the text and keyPressed starts play.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuTutorial extends Canvas {

	public Freestyle midlet;

	// Controles del juego, como los lee FreestyleCanvas
	private String[] lineas = { "TUTORIAL", "0: accelerate", "8: brake",
			"1-6 in the air: tricks,", "tap or hold them", "*: pause",
			"OK: go on", "", "Press OK to start" };

	public MenuTutorial(Freestyle midlet) {
		this.midlet = midlet;
	}

	/* Dibujo los controles */
	protected void paint(Graphics g) {
		Font fuente = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(fuente);
		for (int i = 0; i < lineas.length; i++) {
			g.setColor(i == 0 ? 0x7f7fFF : 0xFFFFFF);
			g.drawString(lineas[i], getWidth() / 2, 5 + i * fuente.getHeight(),
					Graphics.TOP | Graphics.HCENTER);
		}
	}

	protected void keyPressed(int keyCode) {

		int accion = getGameAction(keyCode);

		// Key code -5 counts as FIRE even when getGameAction maps it to no action.
		if (keyCode == -5)
			accion = Canvas.FIRE;

		if (accion == Canvas.FIRE)
			midlet.iniciarJuego();
	}

}
