/*
 * Fetches one page of comments, 20 per page, on a background thread and stores the result in the
 * comment list view. The view's action type picks the item-comments API or the general comments
 * API; both get the view's action parameter and current page index. A failed status posts
 * CommentListUpdateRunnable to show the server message, an exception posts
 * CommentListErrorRunnable, and success saves the paging data and calls showResult.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopCommentListView;

public final class CommentListLoader
  implements Runnable
{
    final WeShopCommentListView view;

    public CommentListLoader(WeShopCommentListView paramWeShopCommentListView)
    {
        this.view = paramWeShopCommentListView;
    }

    public final void run()
    {
        WeShopCommentListView.setLoading(this.view, true);
        try
        {
            if (WeShopCommentListView.getActionItem(this.view).actionType == ActionDispatcher.ITEM_COMMENTS)
                WeShopCommentListView.setResult(this.view, ApiClient.fetchItemComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).actionParam, WeShopCommentListView.getPageIndex(this.view), 20));
            else
                WeShopCommentListView.setResult(this.view, ApiClient.fetchComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).actionParam, WeShopCommentListView.getPageIndex(this.view), 20));
            // On failure the server message is shown and the flags are cleared so that a later
            // scroll can try again.
            if (!WeShopCommentListView.getResult(this.view).status.success)
            {
                WeShopCommentListView.setLoading(this.view, false);
                WeShopCommentListView.setRefreshing(this.view, false);
                WeShopCommentListView.getUiHandler(this.view).post(new CommentListUpdateRunnable(this));
                return;
            }
            // The server's paging values replace the local ones, so the next page request starts
            // from the index in this response.
            WeShopCommentListView.setPageCount(this.view, WeShopCommentListView.getResult(this.view).paging.pageCount);
            WeShopCommentListView.setPageIndex(this.view, WeShopCommentListView.getResult(this.view).paging.pageIndex);
            // isLastPage is set when the index equals the count, e.g. page 3 of 3; with a count of
            // 0 and an index of 1 it stays false.
            if (WeShopCommentListView.getPageIndex(this.view) == WeShopCommentListView.getPageCount(this.view))
                WeShopCommentListView.getListView(this.view).isLastPage = true;
            else
                WeShopCommentListView.getListView(this.view).isLastPage = false;
            // On this path the loading flag is not cleared here.
            WeShopCommentListView.showResult(this.view);
            return;
        }
        catch (Exception localException)
        {
            // The flags are cleared here so that a later scroll can try again.
            WeShopCommentListView.setLoading(this.view, false);
            WeShopCommentListView.setRefreshing(this.view, false);
            WeShopCommentListView.getUiHandler(this.view).post(new CommentListErrorRunnable(this, localException));
        }
    }
}
