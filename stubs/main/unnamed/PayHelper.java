package unnamed;

import android.app.Activity;

/**
 * Stand-in for the bank-card pay plug-in's helper, which no registry serves: the plug-in is never
 * installed, so a payment never starts.
 */
public class PayHelper {
	/** 0 when the plug-in took the order; -1: the plug-in is missing. */
	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		return -1;
	}

	/** Would install the plug-in; there is none to install. */
	public static void installPlugin(Activity activity) {
	}
}
