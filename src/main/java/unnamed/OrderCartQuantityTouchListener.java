package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Remembers which row's quantity field the user touched, so that it keeps the focus when the rows
 * are bound again.
 */
final class OrderCartQuantityTouchListener implements View.OnTouchListener {
	private final OrderCartAdapter adapter;
	private final int position;

	OrderCartQuantityTouchListener(OrderCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Only the finger's release records the row. Returning false lets the field still receive the
	 * touch and take the focus.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			adapter.focusedPosition = position;
		}
		return false;
	}
}
