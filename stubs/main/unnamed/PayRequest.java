package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the secure-pay plug-in (the payment SDK), which no registry serves. It pays
 * nothing: it answers the order as unpaid, with the plug-in's "failed" code 4000.
 */
public class PayRequest {
	public boolean pay(String orderInfo, Handler callback, int what, Activity activity) {
		callback.sendMessage(Message.obtain(callback, what, "resultStatus={4000};memo={};result={}"));
		return true;
	}
}
