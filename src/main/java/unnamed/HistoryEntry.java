package unnamed;

/**
 * A page in the in-app browser's history.
 */
public final class HistoryEntry {
	public final String url;
	/** Whether the entry is app content rather than a web page. */
	public final boolean local;
	/** Whether the web view loaded the page itself. */
	public final boolean web;

	/**
	 * Both flags are set once here; the fields are final, so an entry never changes.
	 */
	public HistoryEntry(String url, boolean local, boolean web) {
		this.url = url;
		this.local = local;
		this.web = web;
	}
}
