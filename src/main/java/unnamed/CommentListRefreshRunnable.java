/*
 * Reloads the first page of item comments, 20 per page, on a background thread and shows it in
 * place of the current list. It calls fetchItemComments whatever the view's action type is. On
 * success a UI-thread task empties the shared comment list and notifies the adapter, then the
 * result is stored and showResult is called. A failed status or an exception posts a message to
 * the UI thread instead.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopCommentListView;

public final class CommentListRefreshRunnable
  implements Runnable
{
    private WeShopCommentListView view;

    public CommentListRefreshRunnable(WeShopCommentListView paramWeShopCommentListView)
    {
      this.view = paramWeShopCommentListView;
    }

    public final void run()
    {
        try
        {
            // Page 1 is fixed here; the view's page index is neither read nor updated by this
            // class.
            CommentListResult localCommentListResult = ApiClient.fetchItemComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).actionParam, 1, 20);
            if (localCommentListResult.status.success)
            {
                // Clearing (on the UI thread, ahead of showResult's posts) makes showResult rebuild
                // from an empty list.
                WeShopCommentListView.getUiHandler(this.view).post(() -> {
                    WeShopCommentListView.getComments(this.view).clear();
                    // This needs an adapter already set on the view, as the getter's result is
                    // used without a check.
                    WeShopCommentListView.getAdapter(this.view).notifyDataSetChanged();
                });
                // setResult and showResult run on this background thread, while the clear above
                // has only been posted.
                WeShopCommentListView.setResult(this.view, localCommentListResult);
                WeShopCommentListView.showResult(this.view);
            }
            else
                WeShopCommentListView.getUiHandler(this.view).post(() -> WeShopCommentListView.showMessage(this.view, WeShopCommentListView.getActivity(this.view), localCommentListResult.status.message));
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            WeShopCommentListView.getUiHandler(this.view).post(() -> WeShopCommentListView.showMessage(this.view, WeShopCommentListView.getActivity(this.view), localException.getMessage()));
        }
    }
}
