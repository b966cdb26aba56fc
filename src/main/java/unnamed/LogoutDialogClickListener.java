/*
 * Starts a logout when the dialog button is pressed by showing the progress dialog and then
 * running the logout request on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.OptionListActivity;

final class LogoutDialogClickListener implements DialogInterface.OnClickListener {
	
	final LogoutHolder holder;
	
    LogoutDialogClickListener(LogoutHolder logoutholder)
    {
        holder = logoutholder;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // The progress dialog is shown before the thread starts, so it is already up when either
        // result runnable dismisses it.
        OptionListActivity.getProgressDialog(holder.owner.activity).show();
        (new Thread(new LogoutRunnable(this))).start();
	}
}
