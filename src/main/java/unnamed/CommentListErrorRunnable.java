/*
 * Posted to the UI thread when CommentListLoader catches an exception; shows the exception's
 * message through the comment list view and its activity.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopCommentListView;

final class CommentListErrorRunnable
  implements Runnable
{
	private CommentListLoader parent;
	private Exception exception;

	CommentListErrorRunnable(CommentListLoader paramCommentListLoader, Exception paramException)
	{
		this.parent = paramCommentListLoader;
		this.exception = paramException;
	}

	public final void run()
	{
        WeShopCommentListView.showMessage(this.parent.view, WeShopCommentListView.getActivity(this.parent.view), this.exception.getMessage());
	}
}
