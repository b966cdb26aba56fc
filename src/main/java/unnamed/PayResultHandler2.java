/*
 * Handles the payment result message on the handler's thread. Only what 1 is acted on, and
 * message.obj is the result string. PayResultParser.verify with the pay result key runs first, and
 * a return of 1 shows an alert. Otherwise a status of {9000} ends the pay activity and opens
 * BaseActivity with buyok true, and any other status shows a string resource looked up by name.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.WeShopPayActivity;

public final class PayResultHandler2 extends Handler {
	private WeShopPayActivity activity;
	
    public PayResultHandler2(WeShopPayActivity weshoppayactivity) {
        super();
        activity = weshoppayactivity;
    }

    public final void handleMessage(Message message) {
        try {
			String result = (String)message.obj;
			switch (message.what) {
			default:
				break;
	
			case 1:
				activity.dismissLoading();
				try {
					int k = result.indexOf("resultStatus=");
					int l = k + "resultStatus=".length();
					// Example: for text containing resultStatus={123}; the status is {123}, braces
					// included. If no closing brace follows, the end index becomes 0 and substring
					// throws, and the inner catch shows the raw result in an alert.
					String status = result.substring(l, 1 + result.indexOf("}", l));
					if (((new PayResultParser(result)).verify(WeShopPayActivity.getPayResult(activity).key)) == 1) {
						ApiClient.showAlert(activity, activity
								.getString(2131165224), activity.getResources()
								.getString(2131165416),
								android.R.drawable.ic_dialog_alert);
					} else {
						if (status.equals("{9000}")) {
							Intent intent;
							// A stored result code of 60235 is passed back as is; any other code
							// becomes 1.
							if (WeShopPayActivity.getResultCode(activity) != 60235)
								activity.setResult(1);
							else
								activity.setResult(60235);
							activity.finish();
							intent = new Intent(activity.getBaseContext(), BaseActivity.class);
							ActionItem actionitem = new ActionItem();
							actionitem.actionType = ActionDispatcher.PAY_RESULT;
							intent.putExtra("buyok", true);
							intent.putExtra("toUID", WeShopPayActivity.getToUid(activity));
							intent.putExtra("ActionItem", actionitem);
							activity.startActivityForResult(intent, ActionDispatcher.REQUEST);
						} else {
							// The braces are stripped and the rest is appended to alpay_error_ to
							// find a string by name, so {123} looks up alpay_error_123. An unknown
							// name gives id 0 and getString throws, which the catch below handles.
							ApiClient.showAlert(activity, activity.getString(2131165224),
									activity.getString(activity
									.getResources()
									.getIdentifier(
											(new StringBuilder("alpay_error_"))
													.append(status
															.substring(1, status.length() - 1))
													.toString(), "string",
											activity.getPackageName())),
									2130837752);
						}
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					ApiClient.showAlert(activity, activity.getString(2131165224),
							result, 2130837752);
				}		
				break;
			}
			super.handleMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
