package unnamed;

import java.util.TimerTask;

public class MenuIniciador extends TimerTask {
	
		private Freestyle			ballBreaker;
		
		public MenuIniciador( Freestyle ballBreaker ) {
			this.ballBreaker = ballBreaker;
		}
	
		public void run() {
			ballBreaker.InicioCanvas = null;
			Runtime.getRuntime().gc();
			ballBreaker.verSonidos();
			// la presentación ya no hace falta: se termina el hilo del timer
			ballBreaker.timer.cancel();
			
		}
	
	}
