/*
 * Runs off the UI thread to delete a comment through ApiClient and hands the outcome back through
 * the list view's UI handler. A failed result posts ApprovalResultRunnable to show the message;
 * success posts FadeOutRunnable2, which fades the row out before the comment is removed.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopCommentListView;

final class CommentApprovalRunnable
  implements Runnable
{
	final CommentDeleteClickListener parent;

	CommentApprovalRunnable(CommentDeleteClickListener paramCommentDeleteClickListener)
	{
		this.parent = paramCommentDeleteClickListener;
	}

	public final void run()
	{
		try
		{
			final ActionResult result = ApiClient.deleteComment(this.parent.adapter.activity, this.parent.comment.commentId);
			// A thrown exception's message is shown too.
			if (!result.success)
				WeShopCommentListView.getUiHandler(this.parent.adapter.view).post(new ApprovalResultRunnable(this, result));
			else
				WeShopCommentListView.getUiHandler(this.parent.adapter.view).post(new FadeOutRunnable2(this));
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
			// Posted rather than shown directly because this code runs on a background thread.
			WeShopCommentListView.getUiHandler(this.parent.adapter.view).post(() -> WeShopCommentListView.showMessage(this.parent.adapter.view, this.parent.adapter.activity, localException.getMessage()));
		}
	}
}
