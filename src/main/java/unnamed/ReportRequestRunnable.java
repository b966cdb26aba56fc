/*
 * Sends the comment approval request on a background thread and routes the outcome to the UI
 * thread: success goes to ReportSuccessRunnable, failure to ReportFailureRunnable, and an
 * exception to ReportDismissRunnable. In each case the posted runnable dismisses the loading
 * dialog.
 */
package unnamed;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.view.WeShopCommentListView;

final class ReportRequestRunnable
  implements Runnable
{
	final ReportClickListener parent;

	ReportRequestRunnable(ReportClickListener paramReportClickListener)
	{
		this.parent = paramReportClickListener;
	}

	public final void run()
	{
		try
		{
			BaseActivity localContext = this.parent.adapter.activity;
			// The URL joins the base URL, the approval path with the configured page extension,
			// the commentId query parameter and the common parameters, in that order.
			String url = AppConfig.getBaseUrl(localContext, "") + "/weshop/item/WsCommentApproval." + AppConfig.pageExtension + "?commentId=" + this.parent.comment.commentId + AppConfig.getCommonParams(localContext);
			// Only the StatusInfo object of the response becomes the ActionResult.
			final ActionResult result = new ActionResult(HttpClient.request(localContext, url, 0, true, false).getObject("StatusInfo"));
			if (result.success)
				WeShopCommentListView.getUiHandler(this.parent.adapter.view).post(new ReportSuccessRunnable(this, result));
			else
				WeShopCommentListView.getUiHandler(this.parent.adapter.view).post(new ReportFailureRunnable(this, result));
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
			WeShopCommentListView.getUiHandler(this.parent.adapter.view).post(new ReportDismissRunnable(this));
		}
	}
}
