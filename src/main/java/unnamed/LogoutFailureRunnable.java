/*
 * Reports a failed logout with a short toast and closes the progress dialog. The logged-in flag
 * and the screen are left as they are.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3389335.OptionListActivity;

final class LogoutFailureRunnable implements Runnable {
	private LogoutRunnable runner;
	
	LogoutFailureRunnable(LogoutRunnable myrunnable)
    {
    	runner = myrunnable;
    }

	@Override
	public final void run() {
        Toast.makeText(runner.holder.holder.owner.activity, runner.holder.holder.owner.activity.getString(2131165299), Toast.LENGTH_SHORT).show();
        OptionListActivity.getProgressDialog(runner.holder.holder.owner.activity).dismiss();
	}
}
