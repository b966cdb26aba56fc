package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3389335.view.WeShopPersonalCenterView;

/**
 * Holds the views of a personal center row that shows two entries side by side. The constructor
 * argument is ignored.
 */
public final class PersonalCenterRowHolder {
	ImageView icon1;
	TextView label1;
	TextView label2;

	ImageView icon2;
	TextView label3;
	TextView label4;

	LinearLayout row1;
	LinearLayout row2;

	PersonalCenterRowHolder(WeShopPersonalCenterView weShopPersonalCenterView) {
	}
}
