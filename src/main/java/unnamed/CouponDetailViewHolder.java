/*
 * Caches the child views of a detail coupon row, a layout shared by all three coupon types, so
 * CouponAdapter can rebind a recycled row without looking the views up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3389335.MyCouponActivity;

public final class CouponDetailViewHolder {
    TextView quantityText;
    TextView detailButton;
    TextView hintText;
    ImageView icon;
    TextView subtitleText;
    TextView titleText;
    TextView useButton;
    TextView noteText;
    
    CouponDetailViewHolder(MyCouponActivity mycouponactivity) {
        super();
    }
}
