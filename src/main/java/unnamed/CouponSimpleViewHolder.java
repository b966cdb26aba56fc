/*
 * Holds the icon, title and info views of the compact type 2 coupon row; CouponAdapter stores it
 * in the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3389335.MyCouponActivity;

public final class CouponSimpleViewHolder {
    TextView infoText;
    ImageView icon;
    TextView titleText;
    
    CouponSimpleViewHolder(MyCouponActivity mycouponactivity) {
        super();
    }
}
