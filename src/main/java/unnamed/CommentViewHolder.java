package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3389335.component.LayoutImageView;
import cn.zhui.client3389335.view.WeShopCommentListView;

/**
 * The views of one row of the comment list, kept in the row's tag.
 */
final class CommentViewHolder {
	ImageView avatar;
	TextView userName;
	ImageView genderIcon;
	TextView content;
	TextView time;
	ImageView replyButton;
	TextView deleteButton;
	/**
	 * Holds the comment's picture strip.
	 */
	LayoutImageView pictures;
	TextView approvalCount;
	LinearLayout approvalLayout;

	/**
	 * The view is not kept. The adapter fills the fields after inflating a row.
	 */
	CommentViewHolder(WeShopCommentListView view) {
	}
}
