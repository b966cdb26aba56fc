package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Highlights a row of the options menu while the finger is on it.
 */
final class OptionTouchListener implements View.OnTouchListener {
	OptionTouchListener(OptionListAdapter adapter, int position) {
	}

	public boolean onTouch(View view, MotionEvent event) {
		// Any event other than DOWN, MOVE included, clears the highlight.
		view.setBackgroundColor(event.getAction() == MotionEvent.ACTION_DOWN ? 0x40E05A00 : Color.TRANSPARENT);
		// False, so the click listener still gets the touch.
		return false;
	}
}
