package unnamed;

/**
 * What a link in a web page is to the app.
 */
public enum UrlActionType {
	/** A web page. */
	WEB,
	/** A group of app actions, named by its id. */
	ACTIONGROUP,
	/** Handled by the app; nothing to load. */
	DONE
}
