/*
 * Plays MIDI resources through the Mobile Media API. Each run method builds a new Player from a
 * bundled file and starts it, playing the effects once and the music in a loop. Each effect keeps
 * one Player field, which is closed before it is replaced; stop and stop_all close and clear the
 * fields. run_nivel and run_over do nothing, estado always returns true, and the sound flag is
 * only stored and returned.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class SoundManagerIMPL implements SoundManager {

	private Player pdisparo, pexplosion, pbeatles;
	private boolean consonido;

	public boolean estado() {
		return true;
	}

	public void run_nivel() {

	}

	public void run_over() {

	}

	public void run_disparo() {

		// el reproductor del salto anterior se cierra antes de crear otro
		if (pdisparo != null) {
			pdisparo.close();
		}
		try {

			pdisparo = Manager.createPlayer(getClass()
					.getResourceAsStream("/disparo.mid"), "audio/midi");

		} catch (IOException ioe) {
			ioe.printStackTrace();

			if (pdisparo != null) {
				pdisparo.close();
				pdisparo = null;
			}

		} catch (MediaException e) {

			e.printStackTrace();
		}
		try {

			// A loop count of 1 plays the clip a single time.
			pdisparo.setLoopCount(1);
			pdisparo.start();

		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	public void run_explosion() {
		// Close the previous explosion player so only one is held at a time.
		if (pexplosion != null) {
			pexplosion.close();
		}
		try {
			pexplosion = Manager.createPlayer(getClass().getResourceAsStream(
					"/explosion.mid"), "audio/midi");

		} catch (IOException ioe) {
			ioe.printStackTrace();
			if (pexplosion != null) {
				pexplosion.close();
				pexplosion = null;
			}

		} catch (MediaException e) {
			e.printStackTrace();
		}
		try {
			pexplosion.setLoopCount(1);
			pexplosion.start();

		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	public void run_beatles() {
		try {
			pbeatles = Manager.createPlayer(getClass().getResourceAsStream(
					"/beatles.mid"), "audio/midi");

		} catch (IOException ioe) {
			ioe.printStackTrace();
			if (pbeatles != null) {
				pbeatles.close();
				pbeatles = null;
			}

		} catch (MediaException e) {
			e.printStackTrace();
		}
		try {
			// A loop count of -1 repeats the music until the player is stopped or closed.
			pbeatles.setLoopCount(-1);
			pbeatles.start();

		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes every player and nulls its field, so each run method then starts from scratch.
	 */
	public void stop_all() {
		if (pdisparo != null) {
			pdisparo.close();
			pdisparo = null;
		}
		if (pexplosion != null) {
			pexplosion.close();
			pexplosion = null;
		}
		if (pbeatles != null) {
			pbeatles.close();
			pbeatles = null;
		}
	}

	/**
	 * Closes only the music player; effect players stay until they are replaced or stop_all runs.
	 */
	public void stop() {
		if (pbeatles != null) {
			pbeatles.close();
			pbeatles = null;
		}
	}

	public void setsonido(boolean consonido) {
		this.consonido = consonido;
	}
	public boolean getsonido() {
		return consonido;
	}

}
