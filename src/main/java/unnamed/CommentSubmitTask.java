package unnamed;

import cn.zhui.client3389335.view.WeShopCommentListView;

/**
 * Posts the text in the input box as a comment. Runs off the UI thread and reports back through
 * tasks posted to the content view.
 */
public final class CommentSubmitTask
    implements Runnable
{
    final WeShopCommentListView listView;

    public CommentSubmitTask(WeShopCommentListView listView)
    {
        this.listView = listView;
    }

    @Override
    public final void run()
    {
        try
        {
            // The second and third url parameters carry the target and comment ids
            String[] params = WeShopCommentListView.getActionItem(listView).actionParam.split("&");
            // Throws if the url has fewer than three "&" parts or a value is not a number. The
            // catch then shows the exception's message.
            long targetId = Long.parseLong(params[1].split("=")[1]);
            long commentId = Long.parseLong(params[2].split("=")[1]);
            // Without a reply prefix in the text, the comment answers nobody.
            if ((WeShopCommentListView.getReplyPrefix(listView) == null) || (WeShopCommentListView.getReplyInput(listView).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(listView)) == -1))
            {
                WeShopCommentListView.setReplyToId(listView, 0L);
                WeShopCommentListView.setReplyCommentId(listView, 0L);
            }
            // Pass the same text read from the box, so a reply keeps its prefix.
            CommentSubmitResult result = ApiClient.submitComment(WeShopCommentListView.getActivity(listView), targetId, WeShopCommentListView.getReplyInput(listView).getText().toString(), WeShopCommentListView.getReplyToId(listView), WeShopCommentListView.getReplyCommentId(listView), commentId, "", "");
            if (result.status.success)
            {
                WeShopCommentListView.getContentView(listView).post(new CommentSubmitSuccessTask(this, result));
            }
            else
            {
                WeShopCommentListView.getContentView(listView).post(new CommentSubmitFailureTask(this, result));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            WeShopCommentListView.getContentView(listView).post(() -> WeShopCommentListView.showMessage(listView, WeShopCommentListView.getActivity(listView), e.getMessage()));
        }
    }
}
