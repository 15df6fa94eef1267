package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public abstract class Freestyle extends MIDlet implements CommandListener {

	private MenuGral menuGral;

	public SoundManager soundManager;

	private boolean lastsound;

	public int nivel;

	public int modo;

	private Command commandAceptar;

	private Command commandMenu;

	private Command commandCancelar;

	private TextBox textBox;

	private int opcion_menu = 0;

	private int score;

	private FreestyleCanvas freestyleCanvas;

	private boolean wantToExit;

	private MenuInstrucciones instrucciones;

	public MenuSonidos sonidos;

	private MenuCruz cruces;

	private MenuAcerca acerca;

	public MenuTutorial tutorial;

	private boolean cruz = true;

	private FreestyleRanking freestyleRanking;

	public FreestyleInicioCanvas inicioCanvas;

	public Timer timer;

	private char[] valor = new char[15];

	private TextField nombre;

	public Freestyle()
	{
		super();

		try
		{
			soundManager = new SoundManagerIMPL();
			// Sound starts off. If the sound manager throws here, soundManager may stay null, and
			// salir uses it without a check.
			soundManager.setsonido(false);
			lastsound = soundManager.getsonido();
		}
		catch (IllegalArgumentException iae)
		{
		}

		commandAceptar = new Command("Accept", Command.SCREEN, 1);
		commandMenu = new Command("Menu", Command.SCREEN, 1);
		commandCancelar = new Command("Cancel", Command.SCREEN, 1);

	}

	public void iniciarSplash() throws MIDletStateChangeException
	{
		FreestyleInicioCanvas inicio = new FreestyleInicioCanvas();
		inicio.setFullScreenMode(true);
		Display.getDisplay(this).setCurrent(inicio);
		// Muestra la presentación y abre el menú a los dos segundos.
		timer = new Timer();
		MenuIniciador iniciador = new MenuIniciador(this);
		timer.schedule(iniciador, 2000);

	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional) throws MIDletStateChangeException
	{
	}

	public void iniciarJuego()
	{
		try
		{
			// The canvas is built once and reused. Its flags are reset before newGame so the state
			// of a finished or exited game does not carry over.
			if (freestyleCanvas == null)
			{
				freestyleCanvas = FreestyleCanvas.getFreestyleCanvas(this, soundManager);
				freestyleCanvas.setFullScreenMode(true);
			}

			freestyleCanvas.finJuego = false;
			freestyleCanvas.exit = false;
			freestyleCanvas.pause = false;
			freestyleCanvas.newGame();
			Display.getDisplay(this).setCurrent(freestyleCanvas);
			return;

		}
		catch (Exception e)
		{
			e.printStackTrace();
			menuGral = null;
			instrucciones = null;
			acerca = null;
			freestyleRanking = null;
			Runtime.getRuntime().gc();
			// Frees the cached menu screens and tries again; the call repeats for as long as
			// building or showing the canvas throws.
			iniciarJuego();
		}

	}

	public void menuGral()
	{
		try
		{
			if(freestyleCanvas != null)
			{
			// Only a game still running is paused; a finished one is left as is.
			if (!freestyleCanvas.finJuego)
				freestyleCanvas.pause();
			}

			instrucciones = null;
			acerca = null;
			if (menuGral == null)
			{
				menuGral = new MenuGral(this, soundManager);
				menuGral.setFullScreenMode(true);
				// Only a newly built menu gets the saved selection; a cached one keeps its own.
				menuGral.seleccion = opcion_menu;
			}
			Runtime.getRuntime().gc();
			Display.getDisplay(this).setCurrent(menuGral);
		}
		catch (Exception e)
		{
			// lógica para que no se salga de la aplicación si se quiere
			// mostrar un
			// item de un menú y la pila de memoria se ha excedido.
			// Se vuelven a borrar todos los ítems de menú,
			// se limpia la pila y se vuelve a realizar la llamada.
			instrucciones = null;
			acerca = null;
			freestyleRanking = null;
			Runtime.getRuntime().gc();
			menuGral();
		}
	}

	public void verInstrucciones()
	{
		try
		{
			Runtime.getRuntime().gc();
			if (instrucciones == null)
			{
				instrucciones = new MenuInstrucciones(this);
				instrucciones.addCommand(commandMenu);
				instrucciones.setCommandListener(this);
			}
			Display.getDisplay(this).setCurrent(instrucciones);
		}
		catch (Exception e)
		{
			// lógica para que no se salga de la aplicación si se quiere
			// mostrar un
			// item de un menú y la pila de memoria se ha excedido.
			// Se vuelven a borrar todos los ítems de menú,
			// se limpia la pila y se vuelve a realizar la llamada.
			menuGral = null;
			freestyleRanking = null;
			acerca = null;
			Runtime.getRuntime().gc();
			// If the screen was built before the failure, it is shown again instead of being
			// rebuilt.
			if (instrucciones == null)
			{
				verInstrucciones();
			}
			else
			{
				instrucciones.repaint();
				Display.getDisplay(this).setCurrent(instrucciones);
			}
		}

	}

	public void verSonidos()
	{
		// The splash canvas is no longer needed once the sound menu is shown.
		inicioCanvas = null;
		Runtime.getRuntime().gc();
		try
		{

			Runtime.getRuntime().gc();

			if (sonidos == null)
			{
				sonidos = new MenuSonidos(this);
			}
			Display.getDisplay(this).setCurrent(sonidos);
		}
		catch (Exception e)
		{
			Runtime.getRuntime().gc();
		}
	}

	public void verCruces()
	{
		cruz = false;
		try
		{

			Runtime.getRuntime().gc();

			if (cruces == null)
			{
				cruces = new MenuCruz(this);
			}
			// Adding the same command again to a reused screen has no effect in MIDP.
			cruces.addCommand(commandAceptar);
			cruces.setCommandListener(this);
			Display.getDisplay(this).setCurrent(cruces);
		}
		catch (Exception e)
		{
			Runtime.getRuntime().gc();
		}
		cruz = true;
	}

	public void verRanking()
	{
		try
		{
			Runtime.getRuntime().gc();
			// Built anew each time so the list shows the current store; cargar appends rows and
			// does not clear them.
			freestyleRanking = new FreestyleRanking(new FreestylePersister(), this);
			freestyleRanking.addCommand(commandMenu);
			freestyleRanking.setCommandListener(this);
			freestyleRanking.cargar();
			Display.getDisplay(this).setCurrent(freestyleRanking);
		}
		catch (Exception e)
		{
			// lógica para que no se salga de la aplicación si se quiere
			// mostrar un
			// item de un menú y la pila de memoria se ha excedido.
			// Se vuelven a borrar todos los ítems de menú,
			// se limpia la pila y se vuelve a realizar la llamada.
			// Si ya se había reintentado, se vuelve al menú.
			if (menuGral == null)
			{
				menuGral();
				return;
			}
			// Clearing menuGral marks that a retry happened, so a second failure goes back to the
			// menu instead of retrying again.
			menuGral = null;
			instrucciones = null;
			acerca = null;
			Runtime.getRuntime().gc();
			verRanking();
		}
	}

	public void verAcerca()
	{
		try
		{
			Runtime.getRuntime().gc();
			if (acerca == null)
			{
				acerca = new MenuAcerca(this);
				acerca.addCommand(commandMenu);
				acerca.setCommandListener(this);
			}
			Display.getDisplay(this).setCurrent(acerca);
		}
		catch (Exception e)
		{
			// lógica para que no se salga de la aplicación si se quiere
			// mostrar un
			// item de un menú y la pila de memoria se ha excedido.
			// Se vuelven a borrar todos los ítems de menú,
			// se limpia la pila y se vuelve a realizar la llamada.
			menuGral = null;
			Runtime.getRuntime().gc();
			if (acerca == null)
			{
				verAcerca();
			}
			else
			{
				acerca.repaint();
				Display.getDisplay(this).setCurrent(acerca);
			}
		}
	}

	public void verTutorial()
	{
		try
		{
			Runtime.getRuntime().gc();
			if (tutorial == null)
			{
				tutorial = new MenuTutorial(this);
				tutorial.addCommand(commandMenu);
				tutorial.setCommandListener(this);
			}
			Display.getDisplay(this).setCurrent(tutorial);
		}
		catch (Exception e)
		{
			// lógica para que no se salga de la aplicación si se quiere
			// mostrar un
			// item de un menú y la pila de memoria se ha excedido.
			// Se vuelven a borrar todos los ítems de menú,
			// se limpia la pila y se vuelve a realizar la llamada.
			menuGral = null;
			Runtime.getRuntime().gc();
			if (tutorial == null)
			{
				verTutorial();
			}
			else
			{
				tutorial.repaint();
				Display.getDisplay(this).setCurrent(tutorial);
			}
		}
	}

	public void continuar()
	{
		try
		{
			if (freestyleCanvas != null)
			{
				if (!(freestyleCanvas.finJuego))
				{ // Game still running: resume it
					menuGral = null;
					Runtime.getRuntime().gc();
					freestyleCanvas.play();
					Display.getDisplay(this).setCurrent(freestyleCanvas);
				}
				else
				{ // No game to resume: restart the menu music if sound is on
					if (soundManager != null && soundManager.getsonido())
					{
						soundManager.run_beatles();
					}
					Runtime.getRuntime().gc();
				}
			}
			else
			{
				if (soundManager != null && soundManager.getsonido())
				{ // No game to resume: restart the menu music if sound is on
					soundManager.run_beatles();
				}
				Runtime.getRuntime().gc();

			}
		}
		catch (Exception e)
		{
			// lógica para que no se salga de la aplicación si se quiere
			// mostrar un
			// item de un menú y la pila de memoria se ha excedido.
			// Se vuelven a borrar todos los ítems de menú,
			// se limpia la pila y se vuelve a realizar la llamada.
			menuGral = null;
			instrucciones = null;
			freestyleRanking = null;
			acerca = null;
			Runtime.getRuntime().gc();
			continuar();
		}
	}

	// Método encargado de capturar la opción del comando previamente
	// seleccionado
	public void opcionMenu()
	{

		// The selection is kept so that a rebuilt menu reopens on the same option (see menuGral).
		// menuGral must be non-null here.
		opcion_menu = menuGral.seleccion;
		
			// Menu music is stopped before any option opens its screen.
			if (soundManager != null && soundManager.getsonido())
			{
				soundManager.stop();
			}			

		Runtime.getRuntime().gc();

		switch (opcion_menu)
		{
			case MenuGral.TUTORIAL:

				menuGral = null;
				// modo -1 is the tutorial, 0 a single player and 1 two players. For two players,
				// nivel comes from the MenuCruz choice in commandAction.
				modo = -1;
				nivel = 1;
				Runtime.getRuntime().gc();
				verTutorial();
				break;

			case MenuGral.JUGADOR:
				menuGral = null;
				modo = 0;
				nivel = 1;
				Runtime.getRuntime().gc();
				iniciarJuego();
				break;

			case MenuGral.JUGADORES:
				menuGral = null;
				modo = 1;
				Runtime.getRuntime().gc();
				verCruces();
				break;

			case MenuGral.INSTRUCCIONES:
				verInstrucciones();
				break;

			case MenuGral.RANKING:
				verRanking();
				break;

			case MenuGral.CONTINUAR:
				continuar();
				break;

			case MenuGral.ACERCADE:
				verAcerca();
				break;

			case MenuGral.SALIR:
				salir();
				break;
		}

	}

	// El exit disponible para el menu principal.
	public void salir()
	{
		soundManager.stop_all();
		soundManager.stop();
		// Read after the name is entered: with this set, the app ends instead of returning to the
		// menu.
		wantToExit = true;
		if (freestyleCanvas != null)
			freestyleCanvas.exit = true;

		try
		{
			destroyApp(true);
			iMidlet.fxEnd();

		}
		catch (MIDletStateChangeException e)
		{

		}
	}

	public void commandAction(Command command, Displayable displayable)
	{

		if ((displayable == menuGral) && (command == commandAceptar))
		{ // Opcion del menu aceptada
			opcionMenu();
		}

		if ((displayable == textBox) && (command == commandAceptar))
		{ // Nombre de jugador y aceptar del ranking
			try
			{
				FreestylePersister persister = new FreestylePersister();
				persister.lastScore = score;
				persister.usuario = textBox.getString();
				
				persister.save();
				persister.readRecords();
			}
			catch (RuntimeException re)
			{
			}
			if (wantToExit)
			{
				try
				{
					destroyApp(true);
					iMidlet.fxEnd();
				}
				catch (MIDletStateChangeException mex)
				{

				}
			}
			else
			{ // Nombre de jugador y aceptar del ranking
				textBox = null;
				Runtime.getRuntime().gc();
				menuGral();

			}
		}

		if ((displayable == cruces) && (command == commandAceptar))
		{ // MenuCruz(Nivel de juego)
			// The list index is 0-based and nivel is 1-based; index 0 gives nivel 1.
			nivel = cruces.getSelectedIndex() + 1;
			cruces = null;
			Runtime.getRuntime().gc();
			iniciarJuego();
		}

		if ((displayable == sonidos) && (command == commandAceptar))
		{ // MenuSonidos -> Sonido aceptar
			sonidos = null;
			Runtime.getRuntime().gc();
			menuGral();
		}

		// Handles Menu from any screen that has it. A running canvas with modo of at least -1 is
		// paused first.
		if ((command == commandMenu))
		{ // Tecla menu
			if (freestyleCanvas != null)
				if (freestyleCanvas.modo >= -1)
					freestyleCanvas.pause();
			menuGral();
		}

	}

	public void endOfGame()
	{
		try
		{
			// The score is read before the canvas reference is dropped. The next iniciarJuego
			// builds a new canvas.
			score = freestyleCanvas.getScore();
			freestyleCanvas = null;
			FreestylePersister persister = new FreestylePersister();
			persister.lastScore = score;
			int ranking = persister.dignoDeRanking();
			// A name is asked only for a positive score that lands in the top MAX_RANKING. A
			// position equal to MAX_RANKING means it would fall off the list.
			if (ranking >= 0 && ranking < FreestylePersister.MAX_RANKING && score > 0)
			{
				persister = null;
				Runtime.getRuntime().gc();

				// The player name is limited to 5 characters.
				textBox = new TextBox("Name:", "", 5, TextField.ANY);

				textBox.addCommand(commandAceptar);
				textBox.setCommandListener(this);
				Display.getDisplay(this).setCurrent(textBox);

			}
			else
			{
				persister = null;
				Runtime.getRuntime().gc();
				menuGral();
			}
		}
		catch (Exception ex)
		{
		}

	}

}
