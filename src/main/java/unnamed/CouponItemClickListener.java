/*
 * Opens the action attached to a coupon when its row in the list is tapped.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3389335.MyCouponActivity;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener{
	private MyCouponActivity activity;
	
	public CouponItemClickListener(MyCouponActivity activity2)
	{
		activity = activity2;
    }

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		// Positions are offset by one, so row 1 maps to coupon 0 and position 0 would index -1. A
		// coupon with a null action ignores the tap.
		if(((CouponItem) MyCouponActivity.getCoupons(activity).get(i - 1)).action != null)
        ActionDispatcher.dispatch(MyCouponActivity.getContext(activity), ((CouponItem) MyCouponActivity.getCoupons(activity).get(i - 1)).action, null);
	}
}
