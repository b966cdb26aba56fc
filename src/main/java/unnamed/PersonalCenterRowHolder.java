/*
 * Holds view references for a row with two entries, each with an icon, title and detail text; the
 * constructor sets nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3389335.view.WeShopPersonalCenterView;

public final class PersonalCenterRowHolder {
	ImageView icon1;
	TextView title1;
	TextView detail1;

	ImageView icon2;
	TextView title2;
	TextView detail2;

	LinearLayout entry1;
	LinearLayout entry2;

	PersonalCenterRowHolder(WeShopPersonalCenterView weShopPersonalCenterView) {
	}
}
