/*
 * Asks the update endpoint for the latest version and posts one of three runnables to the options
 * activity's handler. Which one depends on the outcome: update details with a download link on
 * success, the result on a failed status, or the caught exception.
 */
package unnamed;

import cn.zhui.client3389335.OptionListActivity;

final class UpdateCheckRunnable implements Runnable {
	final UpdateHolder holder;
	
	UpdateCheckRunnable(UpdateHolder updateholder)
    {
		holder = updateholder;
    }

	@Override
	public final void run() {
		try
        {
            OptionListActivity activity = holder.owner.activity;
            String url = (new StringBuilder()).append(AppConfig.getBaseUrl(activity, "")).append("/utility/Update.").append(AppConfig.pageExtension).append("?").append(AppConfig.getCommonParams(activity)).toString();
            UpdateResult updateresult = new UpdateResult(HttpClient.request(activity, url, 0, true, true));
            if(updateresult.status.success)
            {
                // The message has three lines, each a label, a full-width colon (U+FF1A) and a
                // value. The first value is a string resource; the other two are the answer's
                // version and description.
                String message = (new StringBuilder()).append(holder.owner.activity.getString(2131165288)).append("\uFF1A").append(holder.owner.activity.getString(2131165706)).append("\n").append(holder.owner.activity.getString(2131165295)).append("\uFF1A").append(updateresult.version).append("\n").append(holder.owner.activity.getString(2131165296)).append("\uFF1A").append(updateresult.description).toString();
                String downloadUrl = updateresult.downloadUrl;
                holder.owner.activity.handler.post(new UpdateAvailableRunnable(this, message, downloadUrl));
            } else
            {
                holder.owner.activity.handler.post(new UpdateFailedRunnable(this, updateresult));
            }
        }
        catch(Exception exception)
        {
            // The exception is not logged here; it is handed to the error runnable.
            holder.owner.activity.handler.post(new UpdateErrorRunnable(this, exception));
        }
	}
}
