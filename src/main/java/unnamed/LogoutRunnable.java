/*
 * Sends the logout request and reads the success flag from the "StatusInfo" object of the answer.
 * The holder chain leads back to the options activity, whose handler receives the outcome.
 */
package unnamed;

import cn.zhui.client3389335.OptionListActivity;

/**
 * Posts success or failure to the UI thread; an exception counts as a failure.
 */
final class LogoutRunnable implements Runnable {
	
	final LogoutDialogClickListener holder;
	
	LogoutRunnable(LogoutDialogClickListener logoutdialoglistener)
    {
        holder = logoutdialoglistener;
    }

	@Override
	public final void run() {
        try
        {
            OptionListActivity activity = holder.holder.owner.activity;
            String url = (new StringBuilder()).append(AppConfig.getBaseUrl(activity, "")).append("/weshop/login/WsUserLogout.").append(AppConfig.pageExtension).append("?").append(AppConfig.getCommonParams(activity)).toString();
            // Only the StatusInfo part of the answer is parsed into the result.
            ActionResult actionresult = new ActionResult(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));
            if(actionresult.success)
            {
                // Success and failure both post to the activity's handler, and the exception path
                // below also posts the failure runnable. This way the progress dialog shown by the
                // click listener gets closed on each of these paths.
                holder.holder.owner.activity.handler.post(new LogoutSuccessRunnable(this));
            } else
            {
                holder.holder.owner.activity.handler.post(new LogoutFailureRunnable(this));
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            holder.holder.owner.activity.handler.post(new LogoutFailureRunnable(this));
        }
	}
}
