/*
 * Completes a logout. It clears the app-wide logged-in flag, returns result code 10099 with the
 * isFromUserInfo flag, shows a toast and closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3389335.MyApplication;
import cn.zhui.client3389335.OptionListActivity;

final class LogoutSuccessRunnable implements Runnable {
    private LogoutRunnable runner;
    
    LogoutSuccessRunnable(LogoutRunnable myrunnable)
    {
    	runner = myrunnable;
    }

	@Override
	public final void run() {
        MyApplication.isLoggedIn = false;
        Intent intent = new Intent();
        intent.putExtra("isFromUserInfo", runner.holder.holder.owner.activity.fromUserInfo);
        // The result has to be set before finish() for the calling activity to receive it.
        runner.holder.holder.owner.activity.setResult(10099, intent);
        Toast.makeText(runner.holder.holder.owner.activity, runner.holder.holder.owner.activity.getString(2131165298), Toast.LENGTH_SHORT).show();
        runner.holder.holder.owner.activity.finish();
        OptionListActivity.getProgressDialog(runner.holder.holder.owner.activity).dismiss();
	}
}
