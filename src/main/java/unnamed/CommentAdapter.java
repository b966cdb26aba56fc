/*
 * Binds CommentItem rows to recycled row views for the comment list view. It hides each widget
 * whose data is empty and sets click listeners for each row. Widgets are looked up once per new
 * row and cached in a CommentViewHolder stored as the view's tag. The constructor keeps the given
 * list itself, not a copy, so other classes that add to or remove from the view's comment list and
 * then call notifyDataSetChanged change what is shown. The view's action type, ITEM_COMMENTS or
 * not, decides between an approval counter and a reply button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.component.LayoutImageView;
import cn.zhui.client3389335.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * Extends AbstractListAdapter, which also gets the activity, config and list, but getCount and
 * getItem here read only this class's comments field.
 */
public final class CommentAdapter extends AbstractListAdapter
{
	final WeShopCommentListView view;
	/**
	 * The same list object the caller passed in; removals by FadeOutAnimationListener and appends
	 * by CommentListAppendRunnable act on it directly.
	 */
	ArrayList comments;
	private LayoutInflater inflater;
	BaseActivity activity;
	/**
	 * Avatar edge in pixels, computed once from 40 dp; used both to request a sized image URL and
	 * as the loader's target width and height.
	 */
	private int avatarSize;

	public CommentAdapter(WeShopCommentListView view, BaseActivity paramBaseActivity, CommentAdapterConfig paramAdapterConfig, ArrayList<CommentItem> paramArrayList)
	{
		super(paramBaseActivity, paramAdapterConfig, paramArrayList);
		this.view = view;
		this.activity = paramBaseActivity;
		this.inflater = LayoutInflater.from(paramBaseActivity);
		this.comments = paramArrayList;
		this.avatarSize = AppUtils.dpToPx(paramBaseActivity, 40.0F);
	}

	@Override
	public final int getCount()
	{
		return comments.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return comments.get(position);
	}

	/**
	 * The position itself serves as the ID, so IDs shift when an earlier comment is removed.
	 */
	@Override
	public final long getItemId(int paramInt)
	{
		return paramInt;
	}

	@Override
	public final View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		final CommentItem localCommentItem = (CommentItem)comments.get(paramInt);
		CommentViewHolder localCommentViewHolder;
		// When the item is null, paramView is returned as is, which may be null.
		if (localCommentItem != null)
		{
			// A recycled view with a holder tag is reused; otherwise a new row is inflated from
			// the layout resource and every widget is found and cached once.
			if ((paramView != null) && (paramView.getTag() != null))
			{
				localCommentViewHolder = (CommentViewHolder)paramView.getTag();
			}
			else
			{
				paramView = this.inflater.inflate(2130903183, null);
				localCommentViewHolder = new CommentViewHolder(view);
				localCommentViewHolder.avatar = ((ImageView)paramView.findViewById(2131361890));
				localCommentViewHolder.userName = ((TextView)paramView.findViewById(2131361826));
				localCommentViewHolder.genderIcon = ((ImageView)paramView.findViewById(2131361976));
				localCommentViewHolder.content = ((TextView)paramView.findViewById(2131361891));
				localCommentViewHolder.time = ((TextView)paramView.findViewById(2131361825));
				localCommentViewHolder.replyButton = ((ImageView)paramView.findViewById(2131361999));
				localCommentViewHolder.deleteButton = ((TextView)paramView.findViewById(2131362394));
				localCommentViewHolder.pictures = ((LayoutImageView)paramView.findViewById(2131361830));
				localCommentViewHolder.approvalCount = ((TextView)paramView.findViewById(2131362396));
				localCommentViewHolder.approvalLayout = ((LinearLayout)paramView.findViewById(2131362395));
				// Storing the holder as the tag is what lets later calls skip the findViewById
				// lookups.
				paramView.setTag(localCommentViewHolder);
			}
			// Rows are recycled, so each branch below sets visibility both ways; leaving one out
			// would let a widget keep a previous comment's state.
			if (WeShopCommentListView.getActionItem(view).actionType == ActionDispatcher.ITEM_COMMENTS)
			{
				localCommentViewHolder.approvalLayout.setVisibility(View.VISIBLE);
				localCommentViewHolder.replyButton.setVisibility(View.GONE);
				// The label is a string resource, a space and the count, e.g. a count of 3 gives
				// the label followed by " 3"; ReportSuccessRunnable rebuilds the same text after
				// an approval.
				localCommentViewHolder.approvalCount.setText(this.activity.getResources().getString(2131165653) + " " + localCommentItem.approvalCount);
			}
			else
			{
				localCommentViewHolder.replyButton.setVisibility(View.VISIBLE);
				localCommentViewHolder.approvalLayout.setVisibility(View.GONE);
			}

			if ((localCommentItem.pictures != null) && (localCommentItem.pictures.size() > 0))
			{
				localCommentViewHolder.pictures.setVisibility(View.VISIBLE);
				localCommentViewHolder.pictures.setImageResource(this.activity, localCommentItem.pictures);
			}
			else
			{
				localCommentViewHolder.pictures.setVisibility(View.GONE);
			}
			// A null or empty avatar URL hides the avatar; otherwise ApiClient builds a URL sized
			// avatarSize by avatarSize and the activity's loader fills the view, with the
			// activity's defaultImage passed along.
			if ((localCommentItem.avatarUrl != null) && !localCommentItem.avatarUrl.equals(""))
			{
				localCommentViewHolder.avatar.setVisibility(View.VISIBLE);
				this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, localCommentItem.avatarUrl, this.avatarSize, this.avatarSize), localCommentViewHolder.avatar, this.activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
			}
			else
			{
				localCommentViewHolder.avatar.setVisibility(View.GONE);
			}
			// userName, content and time are compared with equals, so they must not be null; only
			// an empty string hides the widget.
			if (!localCommentItem.userName.equals(""))
			{
				localCommentViewHolder.userName.setVisibility(View.VISIBLE);
				localCommentViewHolder.userName.setText(localCommentItem.userName);
			}
			else
			{
				localCommentViewHolder.userName.setVisibility(View.GONE);
			}
			// A gender of 0 hides the icon; 1 selects one drawable and any other nonzero value
			// selects the other.
			if (localCommentItem.gender != 0)
			{
				localCommentViewHolder.genderIcon.setVisibility(View.VISIBLE);
				if (localCommentItem.gender == 1)
					localCommentViewHolder.genderIcon.setImageResource(2130837738);
				else
					localCommentViewHolder.genderIcon.setImageResource(2130837680);
			}
			else
			{
				localCommentViewHolder.genderIcon.setVisibility(View.GONE);
			}
			if (!localCommentItem.content.equals(""))
			{
				localCommentViewHolder.content.setVisibility(View.VISIBLE);
				localCommentViewHolder.content.setText(localCommentItem.content);
			}
			else
			{
				localCommentViewHolder.content.setVisibility(View.GONE);
			}
			if (!localCommentItem.time.equals(""))
			{
				localCommentViewHolder.time.setVisibility(View.VISIBLE);
				localCommentViewHolder.time.setText(localCommentItem.time);
			}
			else
			{
				localCommentViewHolder.time.setVisibility(View.GONE);
			}
			if (localCommentItem.deletable)
			{
				localCommentViewHolder.deleteButton.setVisibility(View.VISIBLE);
				// A new listener is set on each bind with the item and position of that bind, so a
				// recycled row never keeps the previous item's handler.
				localCommentViewHolder.deleteButton.setOnClickListener(new CommentDeleteClickListener(this, localCommentItem, paramInt));
			}
			else
			{
				localCommentViewHolder.deleteButton.setVisibility(View.GONE);
			}

			localCommentViewHolder.replyButton.setOnClickListener(new ReplyClickListener(this, localCommentItem, paramInt));
			// The approval area's listener gets the holder so that a successful approval can
			// update this row's count text in place.
			localCommentViewHolder.approvalLayout.setOnClickListener(new ReportClickListener(this, localCommentItem, localCommentViewHolder));

			// Avatar taps open the user's profile, subject to the checks in
			// CommentUserClickListener.
			localCommentViewHolder.avatar.setOnClickListener(new CommentUserClickListener(this, localCommentItem));
		}
		return paramView;
	}
}
