/*
 * Holds the row views found once per inflated row, so a recycled row can be rebound without
 * looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3389335.view.MListView;

public final class ListItemHolder {
	TextView title;

	ImageView icon;

	TextView footer;

	TextView detail;

	TextView badge;

	ImageView badgeIcon;

	TextView extra;

	ListItemHolder(MListView listView) {
	}
}
