package unnamed;

import javax.microedition.lcdui.List;

/**
 * Implicit list with five fixed entries, held at indices 0 to 4 in append order.
 */
public class MenuCruz extends List {

	private Freestyle midlet;
	public int 					valor=1;

	public MenuCruz(Freestyle midlet) {
		super( "", List.IMPLICIT);
		initialize();
	}
	
	/**
	 * Called by the constructor to set up the List component.
	 */
	public void initialize() {
				
		append("Training", null);
		append("Las ventas", null);
		append("Estadio Dom", null);
		append("The Big Jump", null);
		append("Big Canon", null);
		
	}	
}
