/*
 * Requests payment details for an action in the background, then starts the chosen payment flow in
 * onPostExecute. The answer is kept on the activity rather than returned, so doInBackground
 * reports only a Boolean and onPostExecute reads the answer back. payType picks the flow. With 1,
 * the order info goes to a payment request together with the activity's pay handler. With 2, a
 * payment helper starts, and a non-zero return offers plug-in install or cancel.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3389335.PaylistActivity;

public final class PayAsyncTask extends AsyncTask {
	final PaylistActivity activity;
	private Context context;
	final ActionItem actionItem;
	/**
	 * Sent as PayType in the query and used afterwards to choose the branch; only 1 and 2 have a
	 * flow.
	 */
	private int payType;
	
	public PayAsyncTask(PaylistActivity activity2, ActionItem actionitem, 
            Context context2, int i)
    {
		activity = activity2;
        actionItem = actionitem;
        context = context2;
        payType = i;
    }

	private Boolean requestPayment() {
		boolean success = true;
        try
        {
            Context context2 = context;
            ActionItem actionitem = actionItem;
            // The query carries the action's ids, its raw actionParam appended as is, the pay type
            // and uiControl. cacheTime >= 0 sets the fourth argument, so a cacheTime of -1 passes
            // false.
            String url = (new StringBuilder()).append(AppConfig.getBaseUrl(context2, actionitem.server)).append("/pay/PayGet.").append(AppConfig.pageExtension).append("?ActionID=").append(actionitem.actionId).append("&SourceID=").append(actionitem.sourceId).append("&ZID=").append(actionitem.zid).append(actionitem.actionParam).append("&PayType=").append(payType).append("&UIControl=").append(actionitem.uiControl).append(AppConfig.getCommonParams(context2)).toString();
            PaylistActivity.setPayResult(activity, new PayResult(HttpClient.request(context2, url, actionitem.cacheTime, actionitem.cacheTime >= 0, false)));
            // Both a failed status and any exception report false; a failed answer shows the
            // result dialog.
            if(!PaylistActivity.getPayResult(activity).status.success)
                success = false;
        }
        catch(Exception exception)
        {
        	success = false;
        	// No answer this time: an earlier one must not be shown again.
        	PaylistActivity.setPayResult(activity, null);
        	exception.printStackTrace();
        }
        return success;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		return requestPayment();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean success = (Boolean)result;
		// An answer with no order information for a plug-in is shown in the result dialog.
		PayResult answer = PaylistActivity.getPayResult(activity);
		// This is checked before success, so a failed answer without order info still opens the
		// dialog rather than the toast. An exception leaves the answer null and falls through to
		// the checks below.
		if(answer != null && answer.orderInfo == null)
			new DialogHost(this, answer).show();
		else if(success) {
			try
            {
                switch(payType)
                {
                case 1:
                    // When pay returns true, the old progress dialog is replaced by a new one with
                    // a string-resource message. The outcome comes back later through the pay
                    // handler.
                    if(new PayRequest().pay(PaylistActivity.getPayResult(activity).orderInfo, PaylistActivity.getPayHandler(activity), 1, activity))
                    {
                        activity.dismissProgress();
                        String message = activity.getString(2131165265);
                        PaylistActivity.setProgressDialog(activity, ApiClient.createProgressDialog(activity, null, message, false));
                    }
                    break;

                case 2:
                	{
	                    activity.dismissProgress();
	                    String orderid = PaylistActivity.getPayResult(activity).orderInfo;
	                    // The order info is passed as the order id, and a non-zero return opens a
	                    // dialog whose buttons go to the plug-in install and cancel listeners.
	                    int ret = PayHelper.startPay(activity, null, null, orderid, "00");
	                    if(ret != 0)
	                    {
	                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	                        builder.setIcon(2130837672).setTitle(2131165224).setMessage(2131165522).setPositiveButton(2131165445, new PayPluginInstallListener(this)).setNegativeButton(2131165436, new PayPluginCancelListener(this));
	                        builder.create().show();
	                    }
	                    break;
	                }
                }
            }
            catch(Exception exception)
            {
                // Any exception while starting either flow shows the same error toast as a failed
                // request.
                Toast.makeText(activity, 2131165418, Toast.LENGTH_SHORT).show();
            }
		} else {
			// Any other failure closes the progress dialog and says so.
			activity.dismissProgress();
			// This covers a failed answer that has order info, and also an exception in the
			// request.
			Toast.makeText(activity, 2131165418, Toast.LENGTH_SHORT).show();
		}
			super.onPostExecute(success);
	}
}
