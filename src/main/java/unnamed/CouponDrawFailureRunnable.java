/*
 * Runs after a coupon draw whose answer reported failure. It closes the draw's progress dialog and
 * shows the server's status message in a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3389335.MyCouponActivity;

final class CouponDrawFailureRunnable implements Runnable {
	/**
	 * The draw task that posted this runnable; only its activity is read.
	 */
	private CouponDrawRunnable owner;
	private CouponDrawResult result;
	
	CouponDrawFailureRunnable(CouponDrawRunnable coupondrawrunnable, CouponDrawResult coupondrawresult)
    {
    	owner = coupondrawrunnable;
        result = coupondrawresult;
    }

	@Override
	public final void run()
    {
        MyCouponActivity.getProgressDialog(owner.activity).dismiss();
        Toast.makeText(MyCouponActivity.getContext(owner.activity), result.status.message, Toast.LENGTH_SHORT).show();
    }
}
