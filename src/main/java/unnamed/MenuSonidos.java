/*
 * Sound on/off choice screen. seleccion holds 0 or 1; left and right keys flip it with wrap-around
 * and repaint. paint draws the matching highlighted pieces of one sprite sheet. FIRE turns sound
 * on in the midlet's sound manager for 0 and off for 1, then hands control back to the general
 * menu.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuSonidos extends Canvas {

	public Freestyle midlet;
	/**
	 * fondo is the sprite sheet loaded once in the constructor; if loading fails it stays null.
	 */
	private Image offImage, fondo;
	private Graphics offGrfx, f;
	/**
	 * 0 selects the first option (sound on) and 1 the second (off); the key handling keeps it in
	 * that range.
	 */
	public int seleccion;

	public MenuSonidos(Freestyle midlet) {

		this.setFullScreenMode(true);
		seleccion = 0;
		this.midlet = midlet;
		offImage = Image.createImage(this.getWidth(), this.getHeight());
		offGrfx = offImage.getGraphics();
		int defaultColor = offGrfx.getColor();
		offGrfx.setColor(0, 0, 0);
		offGrfx.fillRect(0, 0, getWidth(), getHeight());
		offGrfx.setColor(defaultColor);

		try {
			// An IOException is swallowed, which leaves fondo null for paint.
			fondo = Image.createImage("/sonido.png");
		} catch (IOException ex) {
		}

	}

	protected void paint(Graphics g) {

		// Keep the incoming clip, since each piece below narrows it; it is restored at the end.
		int x = g.getClipX();
		int y = g.getClipY();
		int w = g.getClipWidth();
		int h = g.getClipHeight();
		int defaultColor = g.getColor();

		g.setColor(0, 0, 0);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setColor(defaultColor);

		// Each piece sets a small clip, then draws the whole sheet shifted left and up by the
		// piece's position in it, so only that region shows. E.g. the second piece clips at
		// width/2 - 42 and draws the sheet at width/2 - 69 and height/2 - 17, which shows sheet
		// columns 27 to 53 and rows 17 to 33.
		if (seleccion == 0) {
			// Marco SI
			g.setClip(getWidth() / 2 - 32, getHeight() / 2
					- fondo.getHeight(), 17 + 37, 17);
			g.drawImage(fondo, getWidth() / 2 - 32, getHeight() / 2
					- fondo.getHeight(), Graphics.LEFT | Graphics.TOP);

			g.setClip(getWidth() / 2 - 42, getHeight() / 2, 10 + 17,
					17);
			g.drawImage(fondo, getWidth() / 2 - 42 - 27, getHeight() / 2
					- 17, Graphics.LEFT | Graphics.TOP);

			g.setClip(getWidth() / 2 - 8, getHeight() / 2, 0 + 17, 17);
			g.drawImage(fondo, getWidth() / 2 - 8 - 81, getHeight() / 2
					- 17, Graphics.LEFT | Graphics.TOP);

			g.setClip(getWidth() / 2 + 15, getHeight() / 2, 10 + 17,
					17);
			g.drawImage(fondo, getWidth() / 2 + 15 - 0, getHeight() / 2
					- 17, Graphics.LEFT | Graphics.TOP);

		} else {
			// Marco NO
			g.setClip(getWidth() / 2 - 32, getHeight() / 2
					- fondo.getHeight(), 17 + 37, 17);
			g.drawImage(fondo, getWidth() / 2 - 32, getHeight() / 2
					- fondo.getHeight(), Graphics.LEFT | Graphics.TOP);

			g.setClip(getWidth() / 2 - 42, getHeight() / 2, 10 + 17,
					17);
			g.drawImage(fondo, getWidth() / 2 - 42 - 54, getHeight() / 2,
					Graphics.LEFT | Graphics.TOP);

			g.setClip(getWidth() / 2 - 7, getHeight() / 2, -2 + 17, 17);
			g.drawImage(fondo, getWidth() / 2 - 7 - 98, getHeight() / 2 - 17,
					Graphics.LEFT | Graphics.TOP);

			g.setClip(getWidth() / 2 + 15, getHeight() / 2, 10 + 17,
					17);
			g.drawImage(fondo, getWidth() / 2 + 15 - 54, getHeight() / 2
					- 17, Graphics.LEFT | Graphics.TOP);

		}
		g.setClip(x, y, w, h);
	}

	protected void keyPressed(int keyCode) {

		int accion = getGameAction(keyCode);

		if (keyCode == -5)
			accion = Canvas.FIRE;

		switch (accion) {

		case Canvas.LEFT:
		case Canvas.KEY_NUM4:
			// Left from 0 wraps to 1 and right from 1 wraps to 0, so two presses return to the
			// start.
			if (seleccion > 0) {
				seleccion--;
			} else if (seleccion == 0) {
				seleccion = 1;
			}
			repaint();
			break;

		case Canvas.RIGHT:
		case Canvas.KEY_NUM6:
			if (seleccion < 1) {
				seleccion++;
			} else if (seleccion == 1) {
				seleccion = 0;
			}
			repaint();
			break;

		case Canvas.FIRE:
			if (seleccion == 0)
				midlet.soundManager.setsonido(true);
			else
				midlet.soundManager.setsonido(false);
			midlet.menuGral();
			break;

		}

	}

}
