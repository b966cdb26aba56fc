/*
 * Holds the icon, title, price, limit and validity views of the summary row used for coupon types
 * 1 and 3 with id 0.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3389335.MyCouponActivity;

public final class CouponViewHolder {
    ImageView icon;
    TextView limitText;
    TextView priceText;
    TextView titleText;
    TextView validityText;

    CouponViewHolder(MyCouponActivity mycouponactivity) {
        super();
    }
}
