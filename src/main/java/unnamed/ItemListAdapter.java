/*
 * List adapter that binds personal-center items into rows of a single action-item layout. Rows are
 * recycled through a holder kept in the row's tag. Each bind shows or hides the icon, title and
 * detail according to the item and always hides the footer, badge, badge icon and extra views. A
 * click on a row dispatches that item's action.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.MListView;

import java.util.List;

public final class ItemListAdapter extends AbstractListAdapter {

	private BaseActivity activity;

	private LayoutInflater inflater;
	/**
	 * Package-visible so the update task can swap in a new list before it notifies the adapter.
	 */
	List items;
	/**
	 * Read by the row click listeners to find the activity used for dispatching actions.
	 */
	final MListView listView;
	
	public ItemListAdapter(MListView listView, BaseActivity activity,
			CommentAdapterConfig adapterConfig, List items) {
		super(activity, adapterConfig, items);
		this.listView = listView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Every element must be a PersonalCenterItem with at least one image entry; the first entry is
	 * the icon address, and an empty string means no icon. The click listener is replaced on each
	 * bind, so a recycled row always dispatches the item it now shows.
	 */
	@Override
	protected final View getItemView(int position, View convertView,
			ViewGroup parent) {
		PersonalCenterItem item = (PersonalCenterItem) items
				.get(position);

		ListItemHolder holder;
		if (convertView == null) {
			holder = new ListItemHolder(listView);
			convertView = inflater.inflate(
					R.layout.mlistview_default_item_action, null);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.mListItem_Icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.mlistitem_title);
			holder.footer = (TextView) convertView
					.findViewById(R.id.mlistitem_summary);
			holder.detail = (TextView) convertView
					.findViewById(R.id.mlistitem_detail);
			holder.badge = (TextView) convertView
					.findViewById(R.id.mlistitem_badge);
			holder.badgeIcon = (ImageView) convertView
					.findViewById(R.id.mlistitem_badge_icon);
			holder.extra = (TextView) convertView
					.findViewById(R.id.mlistitem_extra);

			// Storing the holder in the tag lets a recycled row skip the inflate and the view
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView
					.getTag();
		}

		// Icon
		String iconUrl = item.images.get(0);
		if (!iconUrl.equals("")) {
			holder.icon.setVisibility(View.VISIBLE);

			// The icon is square at 95 dp converted to pixels, and the same width and height go
			// into both the image URL and the loader call.
			int defaultSize = AppUtils.dpToPx(activity, 95);
			int imageWidth = defaultSize;
			int imageHeight = defaultSize;

			iconUrl = ApiClient.buildImageUrl(activity, iconUrl,
					imageWidth, imageHeight);
			activity.imageLoader.loadImage(activity, iconUrl,
					holder.icon, activity.defaultImage,
					imageWidth, imageHeight, null, 0);
		} else {
			holder.icon.setVisibility(View.GONE);
		}

		// Title
		if (!item.title.equals("")) {
			holder.title.setVisibility(View.VISIBLE);
			// The title is parsed as HTML, so markup in it is rendered rather than shown
			// literally.
			holder.title.setText(Html.fromHtml(item.title));
		} else {
			holder.title.setVisibility(View.GONE);
		}

		// detail
		if (item.detail != null) {
			holder.detail.setVisibility(View.VISIBLE);
			holder.detail.setText(item.detail.getText());
		} else {
			holder.detail.setVisibility(View.GONE);
		}
		// footer
		holder.footer.setVisibility(View.GONE);

		// badge_icon
		holder.badge.setVisibility(View.GONE);
		holder.badgeIcon.setVisibility(View.GONE);

		// extra
		holder.extra.setVisibility(View.GONE);

		// ClickEvent
		convertView.setOnClickListener(new ActionItemClickListener(
				this, item));

		return convertView;
	}

}
