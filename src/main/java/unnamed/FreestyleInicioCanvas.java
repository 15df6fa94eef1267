package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FreestyleInicioCanvas extends Canvas{
	
	// Declaro la imagen.
	private Image image;

	// Constructor.
	public FreestyleInicioCanvas()
	{
	
		// The full-screen mode is set again by iniciarSplash after construction.
		this.setFullScreenMode(true);
		// Cargo el nombre del archivo de imagen.
		
		try
		{
			// If loading fails, image stays null and paint still draws it.
			image = Image.createImage("/kitmaker.png");
			
		} 
		catch (IOException e) 
		{                   
		}
	
	}
	
	// Dibuja la presentación.
	protected void paint(Graphics g)
	{	
		
		// Dibujo la imagen.
		g.drawImage(image,0,0,Graphics.TOP | Graphics.LEFT);
	}
	
}
