/*
 * Runs on a worker thread: it builds the order pay-check URL from the pay activity's TID and TIDs
 * plus the common parameters and sends the request. It then posts PayFinishRunnable or
 * PayCheckFailRunnable to the activity's handler, so the outcome is handled on that handler's
 * thread. Any exception also posts the fail runnable.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.WeShopPayActivity;

final class PayCheckTask implements Runnable {
	
    /**
     * Kept so the posted runnables can dismiss the dialog that started the check.
     */
    final DialogInterface dialog;
    final PayCheckClickListener parent;
    
    PayCheckTask(PayCheckClickListener paycheckclicklistener, DialogInterface dialoginterface) {
		parent = paycheckclicklistener;
		dialog = dialoginterface;
    }

    public final void run() {
		try {
			long l = WeShopPayActivity.getTid(parent.activity);
			String s = WeShopPayActivity.getTids(parent.activity);
			// Example: a TID of 12 and TIDs of 12,13 give the base URL,
			// /weshop/order/WsOrderPayCheck., the page extension and ?TID=12&TIDs=12,13, followed
			// directly by the common parameters; TIDs is appended without URL encoding.
			String s1 = (new StringBuilder(String.valueOf(AppConfig.getBaseUrl(parent.activity, "")))).append("/weshop/order/WsOrderPayCheck.")
                                .append(AppConfig.pageExtension).append("?")
                                .append("TID").append("=")
                                .append(l).append("&").append("TIDs").append("=").append(s)
                                .append(AppConfig.getCommonParams(parent.activity)).toString();
			PayCheckResponse paycheckresponse = new PayCheckResponse(HttpClient.request(parent.activity, s1, 0, true, false));
			// The success path is taken only when the request succeeded and the order is reported
			// paid. Everything else, a failed request too, goes to the fail runnable.
			if (paycheckresponse.result.success && paycheckresponse.paid) {
				WeShopPayActivity.getHandler(parent.activity).post(new PayFinishRunnable(this));
			} else {
				WeShopPayActivity.getHandler(parent.activity).post(new PayCheckFailRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopPayActivity.getHandler(parent.activity).post(new PayCheckFailRunnable(this));
		}
    }

}
