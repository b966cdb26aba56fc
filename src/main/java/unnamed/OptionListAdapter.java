/*
 * Binds OptionItem entries to the rows of the OptionListActivity list. Each row gets an icon found
 * by name through AppUtils.getDrawableId from its position, and a click listener chosen by the
 * item's actionType. The activity's shiftMenuIcons flag changes how a position maps to an icon
 * name. Every bind also attaches a touch listener that knows the row position and sets the list's
 * background.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3389335.OptionListActivity;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {

	ArrayList items = new ArrayList();

	final OptionListActivity activity;

	private LayoutInflater inflater;

	public OptionListAdapter(OptionListActivity activity, Context context,
			ArrayList items) {
		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item's actionType is returned as its id, so rows with the same action share an id.
		return (long) ((OptionItem) items.get(position)).actionType;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OptionItem item = (OptionItem) items.get(position);
		// A null entry returns the recycled view without binding it, and that view may itself be
		// null.
		if (item != null) {
			OptionViewHolder holder;
			// Any tagged recycled view is taken as an OptionViewHolder; this adapter only tags
			// rows with that class.
			if (convertView == null || convertView.getTag() == null) {
				holder = new OptionViewHolder(this);
				convertView = inflater.inflate(2130903148, null);
				holder.text = ((TextView) convertView
						.findViewById(2131361877));
				holder.icon = ((ImageView) convertView
						.findViewById(2131361868));
				convertView.setTag(holder);
			} else
				holder = (OptionViewHolder) convertView.getTag();
			holder.text.setText(item.text);
			// when set, rows after the first skip icon_menu1
			if (activity.shiftMenuIcons)
				switch (position) {
				default:
					break;
				case 0:
					holder.icon.setImageResource(AppUtils.getDrawableId(activity,
							(new StringBuilder("icon_menu")).append(
									position).toString()));
					break;
				case 1:
					holder.icon.setImageResource(AppUtils.getDrawableId(activity,
							(new StringBuilder("icon_menu")).append(
									position + 1).toString()));
					break;
				case 2:
					holder.icon.setImageResource(AppUtils.getDrawableId(activity,
							(new StringBuilder("icon_menu")).append(
									position + 1).toString()));
					break;
				case 3:
					holder.icon.setImageResource(AppUtils.getDrawableId(activity,
							(new StringBuilder("icon_menu")).append(
									position + 1).toString()));
					break;
				case 4:
					holder.icon.setImageResource(AppUtils.getDrawableId(activity,
							(new StringBuilder("icon_menu")).append(
									position + 1).toString()));
					break;
				case 5:
					holder.icon.setImageResource(AppUtils.getDrawableId(activity,
							(new StringBuilder("icon_menu")).append(
									position + 1).toString()));
					break;
				}
			else
				holder.icon.setImageResource(AppUtils.getDrawableId(activity,
						(new StringBuilder("icon_menu")).append(position)
								.toString()));
			// Action types outside 1 to 7 set no click listener, so a recycled row keeps the
			// listener it had before.
			switch (item.actionType) {
			default:
				break;
			case 1:
				convertView.setOnClickListener(new OptionType1ClickListener(this));
				break;
			case 2:
				convertView.setOnClickListener(new OptionType2ClickListener(this));
				break;
			case 3:
				convertView.setOnClickListener(new OptionType3ClickListener(this));
				break;
			case 4:
				convertView.setOnClickListener(new OptionType4ClickListener(this));
				break;
			case 5:
				convertView.setOnClickListener(new OptionType5ClickListener(this));
				break;
			case 6:
				convertView.setOnClickListener(new OptionType6ClickListener(this));
				break;
			case 7:
				convertView.setOnClickListener(new OptionType7ClickListener(this));
				break;
			}
			// A new touch listener is set on every bind so that it carries the row's current
			// position.
			convertView.setOnTouchListener(new OptionTouchListener(this, position));
			// The list background is set again each time a row is bound.
			activity.listView.setBackgroundResource(2130837825);
		}
		return convertView;
	}

}
