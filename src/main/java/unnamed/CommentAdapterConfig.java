package unnamed;

import android.widget.AbsListView;

/**
 * Follows a list's scrolling: its scroll state, and the end of the list, where the next page is
 * asked for.
 */
public class CommentAdapterConfig implements AbsListView.OnScrollListener {
	private final Runnable onEnd;
	private int scrollState;

	/** onEnd runs when the last row comes into view. */
	public CommentAdapterConfig(Runnable onEnd) {
		this.onEnd = onEnd;
	}

	public int getScrollState() {
		return scrollState;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// One of the AbsListView.OnScrollListener SCROLL_STATE_* values.
		scrollState = state;
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// Fires on every scroll callback while the last row is visible, so onEnd may run many
		// times. It must ignore repeats while a page is loading. An empty list never triggers it.
		if (total > 0 && first + visible >= total && onEnd != null) {
			onEnd.run();
		}
	}
}
