/*
 * Loads the first page of twenty comments: all of them, or only the user's own when &self=1 is
 * appended to the base url. It records which mode is shown. On success it stores paging, sets the
 * list view's last-page flag, and posts to the content view a refill of the comment list followed
 * by CommentLoadSuccessTask. Empty results, a failed status and exceptions each post work that
 * dismisses the loading dialog.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3389335.view.WeShopCommentListView;

public final class CommentLoadTask
    implements Runnable
{
    final WeShopCommentListView listView;

    public CommentLoadTask(WeShopCommentListView listView)
    {
        this.listView = listView;
    }

    @Override
    public final void run()
    {
        try
        {
            CommentListResult result;
            if (WeShopCommentListView.isShowAll(listView))
            {
                // The url is stored in the action item, where CommentSubmitTask later splits it
                // into its parameters.
                WeShopCommentListView.getActionItem(listView).actionParam = WeShopCommentListView.getBaseUrl(listView);
                result = ApiClient.fetchComments(WeShopCommentListView.getActivity(listView), WeShopCommentListView.getActionItem(listView).actionParam, 1, 20);
                WeShopCommentListView.setSelfOnly(listView, false);
            }
            else
            {
                WeShopCommentListView.getActionItem(listView).actionParam = WeShopCommentListView.getBaseUrl(listView) + "&self=1";
                result = ApiClient.fetchComments(WeShopCommentListView.getActivity(listView), WeShopCommentListView.getActionItem(listView).actionParam, 1, 20);
                WeShopCommentListView.setSelfOnly(listView, true);
            }
            if (result.status.success)
            {
                WeShopCommentListView.setPageCount(listView, result.paging.pageCount);
                WeShopCommentListView.setPageIndex(listView, result.paging.pageIndex);
                // When the index equals the count, for example page 1 of 1, the list view is told
                // no further page exists.
                if (WeShopCommentListView.getPageIndex(listView) == WeShopCommentListView.getPageCount(listView))
                {
                    WeShopCommentListView.getListView(listView).isLastPage = true;
                }
                else
                {
                    WeShopCommentListView.getListView(listView).isLastPage = false;
                }
                if (result.comments.size() > 0)
                {
                    // The list is refilled on the UI thread, where the adapter reads it.
                    WeShopCommentListView.getContentView(listView).post(() -> {
                        WeShopCommentListView.getComments(listView).clear();
                        for (CommentItem item : result.comments)
                        {
                            WeShopCommentListView.getComments(listView).add(item);
                        }
                    });
                    // Both runnables go to the same queue, so the refill runs before
                    // CommentLoadSuccessTask refreshes the adapter. With no adapter yet, the
                    // dialog and icon are not touched here.
                    if (WeShopCommentListView.getAdapter(listView) != null)
                        WeShopCommentListView.getContentView(listView).post(new CommentLoadSuccessTask(this));
                }
                else
                {
                    // With no comments, the url reverts to the unfiltered base and the shown list
                    // keeps its old contents. The dialog is dismissed and a string resource is
                    // toasted.
                    WeShopCommentListView.getActionItem(listView).actionParam = WeShopCommentListView.getBaseUrl(listView);
                    WeShopCommentListView.getContentView(listView).post(() -> {
                        WeShopCommentListView.getLoadingDialog(listView).dismiss();
                        Toast.makeText(WeShopCommentListView.getActivity(listView), WeShopCommentListView.getActivity(listView).getResources().getString(2131165563), Toast.LENGTH_SHORT).show();
                    });
                }
            }
            else
            {
                WeShopCommentListView.getContentView(listView).post(new CommentLoadFailureTask(this));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            WeShopCommentListView.getContentView(listView).post(new CommentLoadFailureTask(this));
        }
    }
}
