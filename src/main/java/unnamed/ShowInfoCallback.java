package unnamed;

/**
 * A page's callback that its host calls to show the page's info again when the page is current.
 */
public interface ShowInfoCallback {
	/**
	 * The page redraws its info; it is called only while the page is current.
	 */
	void onShowInfo();
}
