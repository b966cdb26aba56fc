package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a row of the options menu.
 */
final class OptionViewHolder {
	TextView text;
	ImageView icon;

	/**
	 * The adapter is not stored; text and icon stay null until assigned.
	 */
	OptionViewHolder(OptionListAdapter adapter) {
	}
}
