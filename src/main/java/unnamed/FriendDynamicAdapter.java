/*
 * Shows each post of the friends' feed in one of two row layouts, picked by whether the post has
 * pictures. Each layout keeps its own holder in the row's tag. One helper fills the fields both
 * share (avatar, name, time, text, likes), then the picture strip or the comment count is filled
 * by layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import cn.zhui.client3389335.component.LayoutImageView;
import cn.zhui.client3389335.component.RoundImageView;
import cn.zhui.client3389335.view.WeShopFriendDynamicView;

/**
 * The rows of the friends' feed: posts with pictures and posts of text only.
 */
public class FriendDynamicAdapter extends BaseAdapter {
	private final BaseActivity activity;
	private final WeShopFriendDynamicView feedView;
	private final List<FriendDynamicResult.Post> posts;

	public FriendDynamicAdapter(BaseActivity activity, WeShopFriendDynamicView feedView,
			List<FriendDynamicResult.Post> posts) {
		this.activity = activity;
		this.feedView = feedView;
		this.posts = posts;
	}

	public int getCount() {
		return posts.size();
	}

	public Object getItem(int position) {
		return posts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types tell the list to recycle a row only for a post of the same type, which
		// keeps the holder casts in getView valid.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is a post with pictures and type 1 a post without: a post with three pictures
		// gets 0 and the image layout.
		return posts.get(position).pictures.isEmpty() ? 1 : 0;
	}

	public View getView(int position, View view, ViewGroup parent) {
		FriendDynamicResult.Post post = posts.get(position);
		if (getItemViewType(position) == 0) {
			DynamicHolderWithImage holder;
			// A row is inflated and its views looked up only when there is nothing to recycle.
			if (view == null) {
				view = View.inflate(activity, R.layout.friend_dynamic_image, null);
				holder = new DynamicHolderWithImage(feedView);
				holder.avatar = (RoundImageView) view.findViewById(R.id.fd_avatar);
				holder.name = (TextView) view.findViewById(R.id.fd_name);
				holder.time = (TextView) view.findViewById(R.id.fd_time);
				holder.content = (TextView) view.findViewById(R.id.fd_content);
				holder.likeCount = (TextView) view.findViewById(R.id.fd_likes);
				holder.imagesRow = (LinearLayout) view.findViewById(R.id.fd_images_row);
				holder.actionRow = (LinearLayout) view.findViewById(R.id.fd_action_row);
				holder.menuIcon = (ImageView) view.findViewById(R.id.fd_menu);
				holder.images = (LayoutImageView) view.findViewById(R.id.fd_images);
				view.setTag(holder);
			} else {
				holder = (DynamicHolderWithImage) view.getTag();
			}
			bind(post, holder.avatar, holder.name, holder.time, holder.content, holder.likeCount);
			// The picture strip is set to this post's pictures on every bind.
			holder.images.setImageResource(activity, post.pictures);
		} else {
			DynamicHolderWithText holder;
			if (view == null) {
				view = View.inflate(activity, R.layout.friend_dynamic_text, null);
				holder = new DynamicHolderWithText(feedView);
				holder.avatar = (RoundImageView) view.findViewById(R.id.fd_avatar);
				holder.name = (TextView) view.findViewById(R.id.fd_name);
				holder.time = (TextView) view.findViewById(R.id.fd_time);
				holder.content = (TextView) view.findViewById(R.id.fd_content);
				holder.likeCount = (TextView) view.findViewById(R.id.fd_likes);
				holder.imagesRow = (LinearLayout) view.findViewById(R.id.fd_images_row);
				holder.actionRow = (LinearLayout) view.findViewById(R.id.fd_action_row);
				holder.menuIcon = (ImageView) view.findViewById(R.id.fd_menu);
				holder.commentCount = (TextView) view.findViewById(R.id.fd_comments);
				view.setTag(holder);
			} else {
				holder = (DynamicHolderWithText) view.getTag();
			}
			bind(post, holder.avatar, holder.name, holder.time, holder.content, holder.likeCount);
			// The comment count goes through a string resource, with the post's count as its
			// format argument.
			holder.commentCount.setText(activity.getString(R.string.friend_comments, post.comments));
		}
		return view;
	}

	/**
	 * Fills the fields both layouts share; the caller passes the views of whichever holder it has.
	 */
	private void bind(FriendDynamicResult.Post post, ImageView avatar, TextView name, TextView time,
			TextView content, TextView likes) {
		// The default image is set first so a recycled row never keeps the previous post's avatar;
		// it stays when the post has no avatar address.
		avatar.setImageResource(activity.defaultImage);
		if (post.avatar.length() > 0) {
			activity.imageLoader.loadImage(activity, post.avatar, avatar, activity.defaultImage, 0, 0, null, 0);
		}
		name.setText(post.name);
		time.setText(post.time);
		content.setText(post.content);
		likes.setText(activity.getString(R.string.friend_likes, post.likes));
	}
}
