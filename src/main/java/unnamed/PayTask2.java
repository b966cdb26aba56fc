/*
 * Asks the server to pay an order in the background, then on the UI thread opens the payment
 * channel for the pay type. requestPayment stores the parsed PayResult on the activity, and
 * onPostExecute reads it back from there. Each branch hands the order info to a payment library,
 * dispatches a web-pay action or starts an activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.WeShopPayActivity;

import com.hxcr.umspay.activity.Initialize;

public final class PayTask2 extends AsyncTask {
	final WeShopPayActivity activity;
	private long tid;
	private String tids;
	private Context context;
	private int payType;
	
	@Override
	protected final Object doInBackground(Object[] param) {
		return this.requestPayment();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		// Exceptions in any branch, including malformed order info, end in the network error toast
		// below.
		if ((Boolean) result) {
			try {
				ActionItem item = new ActionItem();
				switch (payType) {
					case 1:
						// Only when pay returns true is the first loading dialog replaced by a new
						// one.
						if (new PayRequest().pay(
								WeShopPayActivity.getPayResult(activity).orderInfo,
								WeShopPayActivity.getPayHandler(activity), 1,
								activity)) {
							activity.dismissLoading();
							WeShopPayActivity.setLoadingDialog(activity,
									ApiClient.createProgressDialog(activity, null, activity.getString(R.string.loading), false));
						}
						break;
					case 2:
						activity.dismissLoading();
						String orderXml = WeShopPayActivity.getPayResult(activity).orderInfo;
						int payResult = PayHelper.startPay(activity, null, null, orderXml, "00");
						// A non-zero startPay result brings up a prompt whose OK and cancel
						// listeners receive this task.
						if (payResult != 0) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									activity);
							builder.setIcon(R.drawable.icon)
									.setTitle(R.string.info_notice)
									.setMessage(R.string.weshoppay_message_need_plugin)
									.setPositiveButton(R.string.action_ok,
											new PluginConfirmListener(this))
									.setNegativeButton(R.string.action_cancel,
											new PluginCancelListener(this));
							builder.create().show();
						}
						break;
					// Types 3 and 4 are handled alike: the order info becomes the parameter of a
					// WEB_PAY action, and the payment is marked started before dispatch.
					case 3:
						activity.dismissLoading();
						item.actionType = ActionDispatcher.WEB_PAY;
						item.actionParam = WeShopPayActivity.getPayResult(activity).orderInfo;
						WeShopPayActivity.setPayStarted(activity, true);
						ActionDispatcher.dispatch(context, item, null);
						break;
					case 4:
						activity.dismissLoading();
						item.actionType = ActionDispatcher.WEB_PAY;
						item.actionParam = WeShopPayActivity.getPayResult(activity).orderInfo;
						WeShopPayActivity.setPayStarted(activity, true);
						ActionDispatcher.dispatch(context, item, null);
						break;
					case 5:
						activity.dismissLoading();
						if (WeShopPayActivity.getPayResult(activity).orderInfo == null) {
							Toast.makeText(activity,
									activity.getResources().getString(
											R.string.info_notice_order),
									Toast.LENGTH_LONG).show();
						} else {
							// The split pattern escapes '|' because split takes a regular
							// expression, and the third field decides. With "a|b" or "a|b|"
							// (trailing empties are dropped) there is no third field, the index
							// throws, and the catch shows the network error.
							String[] info = WeShopPayActivity.getPayResult(activity).orderInfo
									.split("\\|");
							if (info[2].equals("")
									|| !(info[2] != null)) {
								Toast.makeText(
										activity,
										activity.getResources()
												.getString(
														R.string.weshoppay_message_mmpay_not_exist),
										Toast.LENGTH_LONG).show();
							} else {
								Intent intent = new Intent(activity,
										Initialize.class);
								intent.putExtra("xml", WeShopPayActivity.getPayResult(activity).orderInfo);
								// Initialize is started with the order XML and test flag "0",
								// request code 0.
								intent.putExtra("istest", "0");

								activity.startActivityForResult(
												intent, 0);
							}
						}
						break;
				}
			} catch (Exception e) {
				Toast.makeText(activity, R.string.err_network,
								Toast.LENGTH_SHORT).show();
			}
		} else {
			// A failed request closes the loading dialog and shows the server's message, or the
			// network error when no answer came.
			activity.dismissLoading();
			PayResult answer = WeShopPayActivity.getPayResult(activity);
			Toast.makeText(activity, answer != null ? answer.status.message
					: activity.getString(R.string.err_network), Toast.LENGTH_LONG).show();
		}
		super.onPostExecute(result);
	}
	
	public PayTask2(WeShopPayActivity activity, String tids, long tid,
			Context context, int payType) {
		this.activity = activity;
		this.tid = tid;
		this.tids = tids;
		this.context = context;
		this.payType = payType;
	}
	
	private Boolean requestPayment() {
		boolean b = true;
		try {
			// For tid 12 and pay type 3 the query reads ?TID=12&TIDs=<tids>&PayType=3, followed by
			// the common parameters.
			String url2 = AppConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderPay."
					+ AppConfig.pageExtension + "?TID=" + tid + "&TIDs=" + tids
					+ "&PayType=" + payType + AppConfig.getCommonParams(context);
			WeShopPayActivity.setPayResult(activity, new PayResult(HttpClient
					.request(context, url2, 0, true, false)));
			// Only an unsuccessful status makes the result false; the stored PayResult is kept so
			// onPostExecute can show its message.
			if (!WeShopPayActivity.getPayResult(activity).status.success) {
				b = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// No answer this time: an earlier one must not be shown.
			WeShopPayActivity.setPayResult(this.activity, null);
			b = false;
		}
		return b;
	}
}
