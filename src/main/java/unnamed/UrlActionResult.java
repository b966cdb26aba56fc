package unnamed;

/**
 * How a web view treats a link: load it, or let the app run what it names.
 */
public final class UrlActionResult {
	/**
	 * False by default, so a fresh result does not load the link.
	 */
	public boolean openInWebView;
	public UrlActionType type = UrlActionType.WEB;
	/** The id of the action group. */
	public String value = "";
}
