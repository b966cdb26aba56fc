/*
 * Rejects one coupon log entry on the server through WsRejectCoupon.json, sent with the log id and
 * the common parameters. When the response's StatusInfo reports success, it sends message 1 to the
 * activity's handler, which CouponHandler handles by refreshing the list. A false status does
 * nothing. Any exception, whether from the request or from reading StatusInfo, is printed and
 * passed to ActionDispatcher.showError with a string resource.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3389335.MyCouponActivity;

public final class RejectCouponTask
        implements Runnable
{
    private MyCouponActivity activity;
    private int logId;

    public RejectCouponTask(MyCouponActivity paramMyCouponActivity, int paramInt)
    {
        this.activity = paramMyCouponActivity;
        this.logId = paramInt;
    }

    public final void run() {
        try
        {
            Context localContext = MyCouponActivity.getContext(this.activity);
            // For example, logId 7 gives the base URL, then
            // /weshop/coupon/WsRejectCoupon.json?logId=7, then the common parameters.
            String str = AppConfig.getBaseUrl(localContext, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + this.logId + AppConfig.getCommonParams(localContext);
            ActionResult localActionResult = new ActionResult(HttpClient.request(localContext, str, 0, true, false).getObject("StatusInfo"));
            if (localActionResult.success)
            {
                Message localMessage = new Message();
                localMessage.what = 1;
                MyCouponActivity.getHandler(this.activity).sendMessage(localMessage);
            }
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            ActionDispatcher.showError(this.activity, this.activity.getString(2131165199), null);
        }
    }
}
