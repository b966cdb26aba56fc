package unnamed;

import java.io.Serializable;

/**
 * A picture of an item: its id at the server (what the viewer opens) and its URL.
 */
public class ImageItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String sourceId;
	public String imageUrl;

	/**
	 * Both values are stored as given, without checks.
	 */
	public ImageItem(String sourceId, String imageUrl) {
		this.sourceId = sourceId;
		this.imageUrl = imageUrl;
	}
}
