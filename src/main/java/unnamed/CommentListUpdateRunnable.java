/*
 * Posted by CommentListLoader when the server reports failure; shows the status message of the
 * view's stored result on the UI thread.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopCommentListView;

final class CommentListUpdateRunnable
  implements Runnable
{
	private CommentListLoader parent;

	CommentListUpdateRunnable(CommentListLoader paramCommentListLoader)
	{
		this.parent = paramCommentListLoader;
	}

	public final void run()
	{
        WeShopCommentListView.showMessage(this.parent.view, WeShopCommentListView.getActivity(this.parent.view), WeShopCommentListView.getResult(this.parent.view).status.message);
	}
}
