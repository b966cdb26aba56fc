/*
 * Gets the comment list view's reply input ready to answer one comment. The field gets a new
 * background, takes focus, is filled with an "@name:" prefix and opens the soft keyboard. The
 * comment's replyToId and commentId are then stored on the view for the reply that is sent later.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3389335.view.WeShopCommentListView;

final class ReplyClickListener
  implements View.OnClickListener
{
    private CommentAdapter adapter;
    private CommentItem comment;
    private int position;

    ReplyClickListener(CommentAdapter paramCommentAdapter, CommentItem paramCommentItem, int paramInt)
    {
        this.adapter = paramCommentAdapter;
        this.comment = paramCommentItem;
        this.position = paramInt;
    }

    public final void onClick(View paramView)
    {
        WeShopCommentListView.getReplyInput(this.adapter.view).setBackgroundResource(2130837580);
        WeShopCommentListView.getReplyInput(this.adapter.view).requestFocus();
        // The prefix is also kept on the view, apart from the field's text.
        WeShopCommentListView.setReplyPrefix(this.adapter.view, "@" + this.comment.userName + ":");
        WeShopCommentListView.getReplyInput(this.adapter.view).setText(WeShopCommentListView.getReplyPrefix(this.adapter.view));
        // Cursor goes right after "@name:"
        WeShopCommentListView.getReplyInput(this.adapter.view).setSelection(2 + this.comment.userName.length());
        ((InputMethodManager)WeShopCommentListView.getReplyInput(this.adapter.view).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopCommentListView.getReplyInput(this.adapter.view), 0);
        // Both IDs are read from the adapter's list at the position captured when the row was
        // bound, not from the captured comment object.
        WeShopCommentListView.setReplyToId(this.adapter.view, ((CommentItem)this.adapter.comments.get(this.position)).replyToId);
        WeShopCommentListView.setReplyCommentId(this.adapter.view, ((CommentItem)this.adapter.comments.get(this.position)).commentId);
    }
}
