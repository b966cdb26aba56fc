/*
 * Runs on the UI handler after a failed comment deletion and shows the result's message through
 * the comment list view and activity, which it reaches through the posting runnable.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopCommentListView;

final class ApprovalResultRunnable
  implements Runnable
{
	private CommentApprovalRunnable parent;
	private ActionResult result;

	ApprovalResultRunnable(CommentApprovalRunnable paramCommentApprovalRunnable, ActionResult paramActionResult)
	{
		this.parent = paramCommentApprovalRunnable;
		this.result = paramActionResult;
	}

	public final void run()
	{
    	WeShopCommentListView.showMessage(this.parent.parent.adapter.view, this.parent.parent.adapter.activity, this.result.message);
	}
}
