/*
 * Shows the status message of a comment submission result through the shop detail view and its
 * activity; it changes no other state.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopDetailPageView;

final class ShopDetailRefresher implements Runnable
{
	private CommentSubmitResult data;
	private ShopDetailRunnableHost parent;

	ShopDetailRefresher(ShopDetailRunnableHost parent, CommentSubmitResult paramCommentSubmitResult)
	{
		this.parent = parent;
		this.data = paramCommentSubmitResult;
	}

	@Override
	public final void run()
	{
        WeShopDetailPageView.showMessage(this.parent.parent.view, WeShopDetailPageView.getActivity(this.parent.parent.view), data.status.message);
	}
}
