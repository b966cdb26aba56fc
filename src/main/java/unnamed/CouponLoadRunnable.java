/*
 * Fetches the user's coupons in one request with the filter ft=-2 and no paging. It stores them as
 * the activity's available coupons, then posts a runnable that shows either the list or the empty
 * view.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3389335.MyCouponActivity;

public final class CouponLoadRunnable implements Runnable {
	final MyCouponActivity activity;
	
	public CouponLoadRunnable(MyCouponActivity activity2)
	{
		activity = activity2;
    }

	@Override
	public final void run()
    {
        try
        {
            Context context = MyCouponActivity.getContext(activity);
            String url = (new StringBuilder()).append(AppConfig.getBaseUrl(context, "")).append("/weshop/coupon/wsusercouponlist.json").append("?ft=").append(-2).append(AppConfig.getCommonParams(context)).toString();
            CouponListResult couponlistresult = new CouponListResult(HttpClient.request(context, url, 0, true, false));
            // A failed status posts nothing, so the views keep whatever state they had.
            if(couponlistresult.status.success)
            {
                MyCouponActivity.setAvailableCoupons(activity, couponlistresult.coupons);
                // A null list and an empty list are treated alike and both lead to the empty view.
                if(MyCouponActivity.getAvailableCoupons(activity) == null || MyCouponActivity.getAvailableCoupons(activity).size() <= 0)
                    MyCouponActivity.getHandler(activity).post(new CouponShowEmptyRunnable(this));
                else
                    MyCouponActivity.getHandler(activity).post(new CouponShowListRunnable(this));
            }
        }
        catch(Exception exception)
        {
            // Exceptions go straight to the generic error, and nothing is posted to the handler.
            exception.printStackTrace();
            ActionDispatcher.showError(activity, activity.getString(2131165199), null);
        }
    }
}
