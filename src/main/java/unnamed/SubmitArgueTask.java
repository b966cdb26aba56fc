/*
 * Submits the message typed in WeShopArgueActivity from a worker thread. It builds the order argue
 * URL from the order's query, the URL-encoded message and the common parameters, sends it, and
 * reads StatusInfo into an ActionResult. Success sets result 60235 and finishes the activity.
 * Failure shows the server message in a toast, and an exception shows a generic error.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3389335.WeShopArgueActivity;

import java.net.URLEncoder;

final class SubmitArgueTask implements Runnable {
	private SubmitArgueClickListener owner;
	
    SubmitArgueTask(SubmitArgueClickListener owner) {
	this.owner = owner;
    }

    public final void run() {
	try {
		// The message text is read from the input view on this worker thread, at the moment the
		// task runs.
		String url = AppConfig.getBaseUrl(owner.activity, "") + "/weshop/order/WsOrderArgue." + AppConfig.pageExtension + "?" + WeShopArgueActivity.getOrder(owner.activity).query + "&msg=" + URLEncoder.encode(WeShopArgueActivity.getMessageInput(owner.activity).getText().toString()) + AppConfig.getCommonParams(owner.activity);
		final ActionResult actionresult = new ActionResult(HttpClient.request(owner.activity, url, 0, true, false).getObject("StatusInfo"));
		WeShopArgueActivity.getProgressDialog(owner.activity).dismiss();
		if (!actionresult.success) {
			// a toast needs the UI thread's looper
			owner.activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(owner.activity, actionresult.message, Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			owner.activity.setResult(60235);
			owner.activity.finish();
		}
    } catch (Exception e) {
		e.printStackTrace();
		WeShopArgueActivity.getProgressDialog(owner.activity).dismiss();
		ActionDispatcher.showError(owner.activity, owner.activity.getString(2131165199), null);
	}
    }

}
