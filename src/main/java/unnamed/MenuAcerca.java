/*
 * Shows a scrolling credits screen until the user presses fire. The constructor starts a thread
 * that runs run(), which moves offset up by 3 pixels each frame and asks for a repaint. paint()
 * clears the screen to black and draws each fixed line at its own y minus offset plus baseY, so a
 * larger offset moves all the text up together. The only state that paint(), run() and
 * keyPressed() share is offset and the running flag. Fire ends the loop and returns control to the
 * midlet's general menu.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuAcerca extends Canvas implements Runnable {

public Freestyle 					midlet;
	
	/**
	 * Target frame period in milliseconds, which gives roughly 30 frames per second.
	 */
	public static final int 	MS_PER_FRAME = 33;
	int 						lastColor;	
	/**
	 * Scroll distance in pixels. run() raises it by 3 from 0, so it takes multiples of 3 up to 552
	 * and then goes back to 0.
	 */
	int 						offset=0;
	/**
	 * Moves every line down, so at offset 0 the first line is drawn at 10 + 185 = 195.
	 */
	int 						baseY=185;
	/**
	 * The thread loop runs only while this is true, and keyPressed() clears it.
	 */
	boolean 					running = true;
	Font font;
	Font lastFont;
	
	public MenuAcerca( Freestyle midlet ) {
		this.midlet = midlet;
	
		(new Thread(this)).start();		
	}
	
	private char [] line0 = {'F','r','e','e','s','t','y','l','e' };
	private char [] line1 = {'D','i','r','e','c','t','e','d' };
	private char [] line2 = {'B','e','t','a','t','e','s','t','e','r' };
	private char [] line3 = {'S','c','r','e','e','n','p','l','a','y' };
	private char [] line4 = {'D','e','s','i','g','n','e','r' };
	private char [] line5 = {'S','o','u','n','d','s' };
	private char [] line6 = {'P','r','o','g','r','a','m','m','e','r' };
	
		 
	private char [] line7 = {'H','u','g','o',' ','R','a','m','o','s' };
	private char [] line8 = {'O','r','t','e','g','a' };
	private char [] line9 = {'M','a','r','t','a',' ','R','u','i','z' };
	private char [] line10 = {'P','a','b','l','o',' ','S','a','n','z' };
	private char [] line11 = {'E','l','e','n','a',' ','G','i','l' };
	private char [] line12 = {'D','i','e','g','o',' ','M','o','r','e','n','o' };
	private char [] line13 = {'I','v','a','n',' ','C','a','s','t','r','o' };
	private char [] line14 = {'N','a','v','a','r','r','o' };
	
	private char [] line15 = {'P','r','o','d','u','c','e','d',' ','b','y' };
	private char [] line16 = {'G','a','m','e','c','o','r','p','©','2','0','0','5' };
		
	
	protected void paint( Graphics g ) {
		// The caller's colour and font are saved here and restored at the end, so later drawing
		// with this Graphics is not affected.
		lastColor = g.getColor();
		lastFont = g.getFont();
		g.setColor(0,0,0);
		// Clearing the whole screen every frame removes the text drawn at the previous offset.
		g.fillRect(0, 0, getWidth(), getHeight());
		
		font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL) ;
		g.setFont(font);
		
		g.setColor(0,0,255);
		// Each line's y is its fixed position minus offset plus baseY. After 60 frames offset is
		// 180, so this heading moves from 195 up to 15.
		g.drawChars(line0, 0, line0.length,getWidth()/2, 10-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_ITALIC,Font.SIZE_SMALL) ;
		g.setFont(font);
		g.setColor(127,127,255);
		g.drawChars(line1, 0, line1.length,getWidth()/2, 35-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		g.drawChars(line2, 0, line2.length,getWidth()/2, 80-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		g.drawChars(line3, 0, line3.length,getWidth()/2, 130-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		g.drawChars(line4, 0, line4.length,getWidth()/2, 165-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		g.drawChars(line5, 0, line5.length,getWidth()/2, 225-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		g.drawChars(line6, 0, line6.length,getWidth()/2, 260-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		
		font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_ITALIC,Font.SIZE_SMALL) ;
		g.setFont(font);		
		g.setColor(255,255,255);
		g.drawChars(line7, 0, line7.length,getWidth()/2, 50-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		g.drawChars(line8, 0, line8.length,getWidth()/2, 60-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		
		g.drawChars(line10, 0, line10.length,getWidth()/2, 95-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		g.drawChars(line9, 0, line9.length,getWidth()/2, 110-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		
		g.drawChars(line10, 0, line10.length,getWidth()/2, 145-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		g.drawChars(line12, 0, line12.length,getWidth()/2, 180-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		g.drawChars(line13, 0, line13.length,getWidth()/2, 195-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		g.drawChars(line14, 0, line14.length,getWidth()/2, 205-offset+baseY, Graphics.TOP|Graphics.HCENTER);

		g.drawChars(line11, 0, line11.length,getWidth()/2, 240-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		g.drawChars(line13, 0, line13.length,getWidth()/2, 275-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		g.drawChars(line14, 0, line14.length,getWidth()/2, 285-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		
		font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL) ;		
		g.setFont(font);		
		g.setColor(0,0,255);
		g.drawChars(line15, 0, line15.length,getWidth()/2, 320-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		// Lowest line. At the largest offset of 552 it is drawn at 335 - 552 + 185 = -32, above
		// the top edge, just before offset wraps to 0.
		g.drawChars(line16, 0, line16.length,getWidth()/2, 335-offset+baseY, Graphics.TOP|Graphics.HCENTER);
		
		g.setFont(lastFont);
		g.setColor(lastColor);
		// Asks for a garbage collection after every frame.
		Runtime.getRuntime().gc();
	}
	
	
	
	
	public void run() {
		while ( running ) {
			long start = System.currentTimeMillis();
			// scroll the credits upwards, wrapping around after the last line
			if(offset<550)
				offset+=3;
			else offset=0;
			
			repaint();
					
			// Time the step took. Only the rest of the 33 ms is slept, so a 5 ms step sleeps 28
			// ms, and a step of 33 ms or more does not sleep at all.
			long spent = System.currentTimeMillis() - start;
			if ( spent < MS_PER_FRAME ) {
				try {
					Thread.sleep(MS_PER_FRAME - spent);
				} catch ( InterruptedException ie ) {
					// An interrupt only prints the trace; the loop goes on while running is true.
					ie.printStackTrace();
				}
			}
		}
	}
	
	protected void keyPressed( int keyCode ) {
		int key = getGameAction( keyCode );
		
		// the OK key (-5) is treated as fire
		if ( keyCode == -5 ) key = FIRE;

		switch ( key ) {
						
				
			case FIRE :			
			// Stops the scroll loop after its current pass, before control passes to the general
			// menu.
			running = false;
			midlet.menuGral();
			break;
			
		}
	}
}
