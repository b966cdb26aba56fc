package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of an image viewer's action row.
 */
final class ViewHolder {
	ImageView icon;
	TextView label;

	/**
	 * The fields start null until set.
	 */
	ViewHolder(ImageListAdapter adapter) {
	}
}
