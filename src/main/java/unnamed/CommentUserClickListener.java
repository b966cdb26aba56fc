/*
 * Opens a user's profile when a comment avatar is tapped, by dispatching a PERSON action whose
 * parameter is "&hpUid=" followed by the comment's user ID. Nothing happens for a user ID of 0 or
 * less, or when the list shows item comments.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopCommentListView;

final class CommentUserClickListener
  implements View.OnClickListener
{
    private CommentAdapter adapter;
    private CommentItem comment;

    CommentUserClickListener(CommentAdapter paramCommentAdapter, CommentItem paramCommentItem)
    {
      this.adapter = paramCommentAdapter;
      this.comment = paramCommentItem;
    }

    public final void onClick(View paramView)
    {
        if ((this.comment.userId > 0L) && (WeShopCommentListView.getActionItem(this.adapter.view).actionType != ActionDispatcher.ITEM_COMMENTS))
        {
            ActionItem localActionItem = new ActionItem();
            localActionItem.actionType = ActionDispatcher.PERSON;
            // E.g. a userId of 42 gives "&hpUid=42".
            localActionItem.actionParam = ("&hpUid=" + this.comment.userId);
            ActionDispatcher.dispatch(this.adapter.activity, localActionItem, null);
        }
    }
}
