package unnamed;

/**
 * Told where a list's visible rows are as it scrolls.
 */
public interface ScrollListener {
	/**
	 * Indexes and counts are in rows of the list's adapter.
	 */
	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
