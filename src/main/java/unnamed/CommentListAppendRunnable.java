/*
 * Runs on the UI thread after a page of comments has loaded and merges the view's latest result
 * into its comment list. On a refresh the list is cleared first; page 1 builds a new
 * CommentAdapter over that list and attaches it to the list view, while later pages only notify
 * the existing adapter. The loading flag is cleared at the end in every case.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopCommentListView;

public final class CommentListAppendRunnable
  implements Runnable
{
    private WeShopCommentListView view;

    public CommentListAppendRunnable(WeShopCommentListView paramWeShopCommentListView)
    {
        this.view = paramWeShopCommentListView;
    }

    public final void run()
    {
        if (WeShopCommentListView.isRefreshing(this.view))
          WeShopCommentListView.getComments(this.view).clear();
        // An empty page leaves the list and adapter as they were but still clears loading.
        if (WeShopCommentListView.getResult(this.view).comments.size() > 0)
        {
            for (CommentItem localCommentItem : WeShopCommentListView.getResult(this.view).comments)
                WeShopCommentListView.getComments(this.view).add(localCommentItem);
            // Pages after the first reuse the adapter built for page 1, since it holds the same
            // list object.
            if (WeShopCommentListView.getPageIndex(this.view) > 1)
            {
                WeShopCommentListView.getAdapter(this.view).notifyDataSetChanged();
            }
            else
            {
                CommentAdapter localCommentAdapter = new CommentAdapter(this.view, WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getAdapterConfig(this.view), WeShopCommentListView.getComments(this.view));
                WeShopCommentListView.setAdapter(this.view, localCommentAdapter);
                WeShopCommentListView.getListView(this.view).setAdapter(WeShopCommentListView.getAdapter(this.view));
            }
        }
        WeShopCommentListView.setLoading(this.view, false);
    }
}
