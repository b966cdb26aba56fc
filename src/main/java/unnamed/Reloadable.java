package unnamed;

/**
 * A page's callback that its host calls to load the page again.
 */
public interface Reloadable {
	/**
	 * Each page decides what reloading fetches.
	 */
	void onReload();
}
