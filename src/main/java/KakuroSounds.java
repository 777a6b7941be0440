/*
 * Plays three MIDI tunes bundled as classpath resources through the MIDP Manager, with one Player
 * field per tune. Each play method builds a fresh Player, then realizes, prefetches and starts it.
 * Any exception is swallowed, so a missing resource just gives silence. Each close method releases
 * the Player last created for its tune, if there is one.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

class KakuroSounds {
	
	private Player finPlayer;
	private Player marcaPlayer;
	private Player menuPlayer;
	private InputStream inputStream;
	
	// Content type used to play the files.
	private final String mid="audio/midi";
	   
	public KakuroSounds(){
	}
	
	void playFin() {
		try {
			finPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/fin.MID"),mid);
			finPlayer.realize();
			finPlayer.prefetch();
			finPlayer.start();
		} catch (Exception e) {
			
		}
	}
	
	void playMarca() {
		try {
			marcaPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/marca.MID"),mid);
			marcaPlayer.realize();
			marcaPlayer.prefetch();
			marcaPlayer.start();
		} catch (Exception e) {
			
		}
	}
	
	void playMenu() {
		try {
			menuPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/menu.MID"),mid);
			menuPlayer.realize();
			menuPlayer.prefetch();
			// A count of -1 repeats the menu tune until the player is stopped or closed.
			menuPlayer.setLoopCount(-1);
			menuPlayer.start();
			
		} catch (Exception e) {
			
		}
	}
	
	void closeFin() {
		if(finPlayer != null)
			finPlayer.close();
	}
	
	void closeMarca() {
		if(marcaPlayer != null)
			marcaPlayer.close();
	}
	
	void closeMenu() {
		if(menuPlayer != null)
			menuPlayer.close();
	}
	
}
