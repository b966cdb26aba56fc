/*
 * Applies a successful approval on the UI thread. It dismisses the loading dialog, increments the
 * comment's approvalCount by one, rewrites the holder's count label in the adapter's format and
 * toasts the server message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3389335.view.WeShopCommentListView;

final class ReportSuccessRunnable
  implements Runnable
{
	private ReportRequestRunnable parent;
	private ActionResult result;

	ReportSuccessRunnable(ReportRequestRunnable paramReportRequestRunnable, ActionResult paramActionResult)
	{
		this.parent = paramReportRequestRunnable;
		this.result = paramActionResult;
	}

	public final void run()
	{
        WeShopCommentListView.getLoadingDialog(this.parent.parent.adapter.view).dismiss();
        this.parent.parent.comment.approvalCount = (this.parent.parent.comment.approvalCount + 1);
        // The label is rebuilt as in CommentAdapter, e.g. a count of 4 becomes 5 and shows the
        // label followed by " 5".
        this.parent.parent.holder.approvalCount.setText(this.parent.parent.adapter.activity.getResources().getString(2131165653) + " " + this.parent.parent.comment.approvalCount);
        Toast.makeText(this.parent.parent.adapter.view.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
	}
}
