/*
 * Handles payment results sent to the pay screen. Only what == 1 is acted on, and msg.obj holds
 * the result text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3389335.PaylistActivity;

public final class PayResultHandler extends Handler {
	private PaylistActivity activity;
	
	public PayResultHandler(PaylistActivity payActivity)
    {
        activity = payActivity;
    }

	@Override
	public final void handleMessage(Message msg) {
		
        try{	
        	// A non-String obj throws here; the outer catch handles it, and super.handleMessage is
        	// skipped.
        	String s = (String)msg.obj;
	        switch(msg.what)
	        {
	        case 1:
	            activity.dismissProgress();
	            String statusKey = "resultStatus=";
	            try
	            {
	                // extract the "{...}" value that follows resultStatus=
	                int index = s.indexOf(statusKey);
	                int keyLength = statusKey.length();
	                // Take "resultStatus={9000};memo={}" as the message text. keyLength is 13, and
	                // the substring runs from just after the key to the first '}' that follows,
	                // giving "{9000}". With no closing brace the end index becomes 0, substring
	                // throws, and the inner catch shows the raw text.
	                String resultStatus = s.substring(index + keyLength, s.indexOf("}", index + keyLength) + 1);
	                // The verify check against the stored pay result's key runs first. A return of
	                // 1 shows an alert whatever the status is.
	                if(new PayResultParser(s).verify(PaylistActivity.getPayResult(activity).key) == 1)
	                    ApiClient.showAlert(activity, activity.getString(2131165224), activity.getResources().getString(2131165416), android.R.drawable.ic_dialog_alert);
	                else
	                if(resultStatus.equals("{9000}"))
	                {
	                    activity.setResult(activity.actionItem.uiControl);
	                    activity.finish();
	                } else
	                {
	                    // Any other status looks up a string resource named after the inner
	                    // digits, so "{1234}" gives alpay_error_1234. An unknown name yields id 0,
	                    // getString throws, and the raw text is shown instead.
	                    ApiClient.showAlert(activity, activity.getString(2131165224), activity.getString(activity.getResources().getIdentifier((new StringBuilder()).append("alpay_error_").append(resultStatus.substring(1, resultStatus.length() - 1)).toString(), "string", activity.getPackageName())), 2130837752);
	                }
	            }
	            catch(Exception exception)
	            {
	                exception.printStackTrace();
	                ApiClient.showAlert(activity, activity.getString(2131165224), s, 2130837752);
	            }
	            
	            break;
	        }
	        super.handleMessage(msg);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
