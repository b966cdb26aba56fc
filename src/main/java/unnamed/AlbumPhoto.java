package unnamed;

/**
 * A photo chosen for a post: from the device's gallery (source 1, path is its media id) or from
 * the camera (source 2, path is its file); source 0 is the list's closing entry.
 */
public class AlbumPhoto {
	public final int source;
	public final String path;

	/**
	 * Both fields are final, so a photo never changes once made.
	 */
	public AlbumPhoto(int source, String path) {
		this.source = source;
		this.path = path;
	}
}
