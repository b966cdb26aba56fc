/*
 * Holder of view references for a personal center profile row, such as the avatar, name, phone,
 * level and points; its constructor ignores its argument and sets nothing, so callers fill the
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3389335.component.LayoutImageView;
import cn.zhui.client3389335.component.RoundImageView;
import cn.zhui.client3389335.view.WeShopPersonalCenterView;

public final class PersonalCenterProfileHolder {
	RoundImageView avatar;
	LayoutImageView vipIcon;
	TextView nameText;
	TextView phoneText;
	LinearLayout infoRow;
	View divider;
	TextView levelText;
	TextView pointsText;
	ImageView badgeIcon;

	PersonalCenterProfileHolder(WeShopPersonalCenterView weShopPersonalCenterView) {
	}
}
