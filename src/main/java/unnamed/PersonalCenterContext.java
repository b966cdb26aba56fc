/*
 * Adapts the personal centre's HomePageData to a list. Row 0 is the profile, built from the user
 * state, and each later row shows two entries from data.items. Views are recycled per view type,
 * and their holders are kept in the view tags, so each bind has to reset everything it changes.
 * Taps on the left entry go to PersonalCenterActionListener and taps on the right entry go to
 * PersonalCenterActionListener2.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import cn.zhui.client3389335.component.RoundImageView;
import cn.zhui.client3389335.view.WeShopPersonalCenterView;

/**
 * The rows of the personal centre: the profile first, then the entries two by two.
 */
public class PersonalCenterContext extends BaseAdapter {
	final Context context;
	final WeShopPersonalCenterView centerView;
	private final BaseActivity activity;
	private final HomePageData data;

	public PersonalCenterContext(BaseActivity activity, WeShopPersonalCenterView centerView, HomePageData data) {
		this.context = activity;
		this.activity = activity;
		this.centerView = centerView;
		this.data = data;
	}

	public int getCount() {
		// One profile row plus the entries in pairs, rounded up: 5 entries give 1 + 3 = 4 rows,
		// and 0 entries give 1.
		return 1 + (data.items.size() + 1) / 2;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Two view types keep a recycled profile view from being handed to getRowView, and a
		// recycled entry row from being handed to getProfileView.
		return position == 0 ? 0 : 1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return position == 0 ? getProfileView(convertView) : getRowView(position, convertView);
	}

	private View getProfileView(View view) {
		PersonalCenterProfileHolder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.personal_center_profile, null);
			holder = new PersonalCenterProfileHolder(centerView);
			holder.avatar = (RoundImageView) view.findViewById(R.id.pc_avatar);
			holder.nameText = (TextView) view.findViewById(R.id.pc_name);
			holder.phoneText = (TextView) view.findViewById(R.id.pc_phone);
			holder.infoRow = (LinearLayout) view.findViewById(R.id.pc_info);
			holder.divider = view.findViewById(R.id.pc_divider);
			holder.levelText = (TextView) view.findViewById(R.id.pc_level);
			holder.pointsText = (TextView) view.findViewById(R.id.pc_points);
			holder.badgeIcon = (ImageView) view.findViewById(R.id.pc_badge);
			view.setTag(holder);
		} else {
			holder = (PersonalCenterProfileHolder) view.getTag();
		}
		UserState.User user = data.userState.user;
		// The default image is set first so that a recycled view whose new avatar URL is empty
		// does not keep the previous picture.
		holder.avatar.setImageResource(activity.defaultImage);
		// Visibility of the info row and the badge is set on every bind, because a recycled view
		// may have shown a different user state.
		holder.infoRow.setVisibility(user == null ? View.GONE : View.VISIBLE);
		holder.badgeIcon.setVisibility(user != null && user.vip ? View.VISIBLE : View.GONE);
		// With no user the row shows the guest name and clears the phone; level and points keep
		// their old text but stay hidden with the info row.
		if (user == null) {
			holder.nameText.setText(R.string.guest);
			holder.phoneText.setText("");
			return view;
		}
		if (user.avatar.length() > 0) {
			activity.imageLoader.loadImage(activity, user.avatar, holder.avatar, activity.defaultImage, 0, 0, null, 0);
		}
		holder.nameText.setText(user.name);
		holder.phoneText.setText(user.phone);
		holder.levelText.setText(user.level);
		holder.pointsText.setText(String.valueOf(user.points));
		return view;
	}

	private View getRowView(int position, View view) {
		PersonalCenterRowHolder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.personal_center_row, null);
			holder = new PersonalCenterRowHolder(centerView);
			holder.entry1 = (LinearLayout) view.findViewById(R.id.pc_entry1);
			holder.icon1 = (ImageView) view.findViewById(R.id.pc_entry1_icon);
			holder.title1 = (TextView) view.findViewById(R.id.pc_entry1_title);
			holder.detail1 = (TextView) view.findViewById(R.id.pc_entry1_detail);
			holder.entry2 = (LinearLayout) view.findViewById(R.id.pc_entry2);
			holder.icon2 = (ImageView) view.findViewById(R.id.pc_entry2_icon);
			holder.title2 = (TextView) view.findViewById(R.id.pc_entry2_title);
			holder.detail2 = (TextView) view.findViewById(R.id.pc_entry2_detail);
			view.setTag(holder);
		} else {
			holder = (PersonalCenterRowHolder) view.getTag();
		}
		// Row position p starts at entry (p - 1) * 2, so position 1 shows entries 0 and 1, and
		// position 3 shows entries 4 and 5.
		int first = (position - 1) * 2;
		PersonalCenterItem item = data.items.get(first);
		bindEntry(item, holder.icon1, holder.title1, holder.detail1);
		holder.entry1.setOnClickListener(new PersonalCenterActionListener(this, item));
		if (first + 1 < data.items.size()) {
			item = data.items.get(first + 1);
			bindEntry(item, holder.icon2, holder.title2, holder.detail2);
			holder.entry2.setOnClickListener(new PersonalCenterActionListener2(this, item));
			holder.entry2.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE, unlike GONE, keeps the second slot's space in the layout when the last
			// row has a single entry.
			holder.entry2.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	private void bindEntry(PersonalCenterItem item, ImageView icon, TextView title, TextView detail) {
		// Set before any load for the same reason as the avatar: an entry with an empty first
		// image must not keep a recycled icon.
		icon.setImageResource(activity.defaultImage);
		if (item.images.get(0).length() > 0) {
			activity.imageLoader.loadImage(activity, item.images.get(0), icon, activity.defaultImage, 0, 0, null, 0);
		}
		title.setText(item.title);
		// An item whose node had no Detail key has a null detail, which is shown as empty text.
		detail.setText(item.detail == null ? "" : item.detail.getText());
	}
}
