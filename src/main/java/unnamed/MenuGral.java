/*
 * A full-screen main menu that shows one option at a time. seleccion runs from TUTORIAL (0) to
 * SALIR (7) and wraps at both ends when moved with left/right or keys 4/6. Fire asks the midlet to
 * act on the current choice. paint() draws the background, then shows only the quarter of an
 * options image that matches seleccion.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuGral extends Canvas
{
  private Image 						back,fondo1,fondo2;  
 
  private SoundManager 			soundManager;
  /**
   * Index of the highlighted option. Values 0–3 come from fondo1 and 4–7 from fondo2.
   */
  public int seleccion;

  
  int sel=0;  
  int sec=0;  
  int vale  =3;
  
  public static final int TUTORIAL = 0;
  public static final int JUGADOR = 1;
  public static final int JUGADORES = 2;
  public static final int INSTRUCCIONES = 3;
  public static final int RANKING = 4;
  public static final int CONTINUAR = 5;
  public static final int ACERCADE = 6; 
  public static final int SALIR = 7;
  
  public Freestyle 				midlet;
  
  
  public MenuGral(Freestyle midlet,SoundManager soundManager)
  {
	setFullScreenMode(true);
	seleccion = 0;
	this.midlet = midlet;
	
	this.soundManager = soundManager;
	
	try 
	{
		back  = Image.createImage("/freestyle.png");	
		fondo1 = Image.createImage("/opciones1.png");
		fondo2 = Image.createImage("/opciones2.png");
	} 
  	catch (IOException e) {}
  }

  protected void paint(Graphics g)
  {
	g.drawImage(back,0,0,Graphics.LEFT | Graphics.TOP);
	
	// each options image holds four entries stacked vertically; show only the selected one
	if (seleccion < 4){
		g.setClip(back.getWidth()/2-fondo1.getWidth()/2,5 ,fondo1.getWidth(),fondo1.getHeight()/4);
		// The image is moved up by seleccion quarters, so only the matching entry falls inside the
		// clip. For example, with a height of 120 and seleccion 2 it is drawn at y = -60 + 5 =
		// -55, so its rows 60–89 show at y 5–34.
		g.drawImage(fondo1,back.getWidth()/2-fondo1.getWidth()/2, (seleccion)*(-fondo1.getHeight()/4)+5, Graphics.LEFT | Graphics.TOP);
	}
	else{
		g.setClip(back.getWidth()/2-fondo1.getWidth()/2,5 ,fondo1.getWidth(),fondo1.getHeight()/4);
		// Subtracting 4 maps options 4–7 onto the four quarters of the second image. For example,
		// CONTINUAR (5) shows its second quarter.
		g.drawImage(fondo2,back.getWidth()/2-fondo1.getWidth()/2,(seleccion-4)*(-fondo1.getHeight()/4)+5, Graphics.LEFT | Graphics.TOP);
	}
	

  }

  protected void keyPressed(int keyCode)
  {

	int key = getGameAction( keyCode );
	
	// the OK key (-5) is treated as fire
	if ( keyCode == -5 ) key = FIRE;

	switch(key)
	{
		case FIRE:
		
		// The midlet reads seleccion to decide which option to open.
		midlet.opcionMenu();

		break;
		
	    case RIGHT:
	    case KEY_NUM6:
		  if (seleccion < SALIR)
		  {
			seleccion++;
		  }
		  else if (seleccion == SALIR)
		  {
			// Moving right from SALIR wraps around to the first option.
			seleccion = TUTORIAL;
		  }
		  repaint();
		  break;
		
		case LEFT:
		case KEY_NUM4:
		  if (seleccion > TUTORIAL)
		  {
			seleccion--;
		  }  
		  else if (seleccion == TUTORIAL)
		  {
			// Moving left from TUTORIAL wraps around to the last option.
			seleccion =SALIR;
		  }
		  repaint();
		  break;	    
 		
   }

 }



}
