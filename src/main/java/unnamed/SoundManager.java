/*
 * Sound operations: start effects or music, stop playback, report a state, and hold a sound on/off
 * flag.
 */
package unnamed;

public interface SoundManager {

	public boolean estado();

	public void run_nivel();

	public void run_over();

	public void run_disparo();

	public void run_explosion();

	public void run_beatles();

	public void stop();

	public void stop_all();

	public void setsonido(boolean consonido);

	public boolean getsonido();
}
