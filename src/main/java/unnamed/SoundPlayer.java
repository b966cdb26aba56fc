package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * The sounds of a screen, loaded once: sound id 1 is the resource given.
 */
public class SoundPlayer {
	public final AudioManager audioManager;
	/**
	 * At most two sounds play at once, on the music stream; the last argument, 0, is the default
	 * quality.
	 */
	public final SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
	public final Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

	public SoundPlayer(Context context, int sound) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// load works in the background, so the sound may not be playable at once; key 1 holds the
		// pool's sound id.
		soundIds.put(1, soundPool.load(context, sound, 1));
	}
}
