package unnamed;

import android.view.MotionEvent;

/**
 * Told of every touch on an activity's screen.
 */
public interface TouchEventListener {
	/**
	 * Returns nothing, so the listener cannot consume the event.
	 */
	void onTouch(MotionEvent event);
}
