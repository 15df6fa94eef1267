package unnamed;

import java.util.TimerTask;

/**
 * Timer task that drops the start canvas, then calls verSonidos and stops the timer.
 */
public class MenuIniciador extends TimerTask {
	
		private Freestyle			midlet;
		
		public MenuIniciador( Freestyle midlet ) {
			this.midlet = midlet;
		}
	
		public void run() {
			midlet.inicioCanvas = null;
			Runtime.getRuntime().gc();
			midlet.verSonidos();
			// la presentación ya no hace falta: se termina el hilo del timer
			midlet.timer.cancel();
			
		}
	
	}
