/*
 * Redeems a coupon code by building the draw request, sending it and posting a success or failure
 * runnable to the activity's handler. Both of those runnables close the activity's progress
 * dialog.
 */
package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import cn.zhui.client3389335.MyCouponActivity;

public final class CouponDrawRunnable implements Runnable{
	final MyCouponActivity activity;
	private String couponCode;
	
	public CouponDrawRunnable(MyCouponActivity activity2, String s)
	{
		activity = activity2;
		couponCode = s;
    }

	@Override
	public final void run()
    {
        try
        {
            Context context = MyCouponActivity.getContext(activity);
            // The code is URL-encoded as UTF-8, so a code such as "A B&C" is sent as "A+B%26C" and
            // cannot break the query string.
            String url = (new StringBuilder()).append(AppConfig.getBaseUrl(context, "")).append("/weshop/coupon/WsDrawCoupon.json").append("?").append("key").append("=").append(URLEncoder.encode(couponCode, "UTF-8")).append(AppConfig.getCommonParams(context)).toString();
            CouponDrawResult coupondrawresult = new CouponDrawResult(HttpClient.request(context, url, 0, true, false));
            if(coupondrawresult.status.success)
                MyCouponActivity.getHandler(activity).post(new CouponDrawSuccessRunnable(this, coupondrawresult));
            else
                MyCouponActivity.getHandler(activity).post(new CouponDrawFailureRunnable(this, coupondrawresult));
        }
        catch(Exception exception)
        {
            // On any exception nothing is posted: the progress dialog is closed right here and a
            // generic error is shown.
            exception.printStackTrace();
            MyCouponActivity.getProgressDialog(activity).dismiss();
            ActionDispatcher.showError(activity, activity.getString(2131165199), null);
        }
    }
}
