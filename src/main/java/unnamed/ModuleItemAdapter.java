/*
 * Adapts a module's items for a list or a grid, building each cell in code: icon over title for a
 * grid, side by side for a list. The icon's image is loaded through the activity's ImageLoader at
 * 48 dp square.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client3389335.BaseActivity;

/**
 * The items of a list or grid module: icon and title.
 */
public final class ModuleItemAdapter extends BaseAdapter {
	private final BaseActivity activity;
	private final List<PersonalCenterItem> items;
	private final boolean grid;

	public ModuleItemAdapter(BaseActivity activity, List<PersonalCenterItem> items, boolean grid) {
		this.activity = activity;
		this.items = items;
		this.grid = grid;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a fresh cell rather than reusing a
		// scrolled-off one.
		LinearLayout cell = new LinearLayout(activity);
		cell.setOrientation(grid ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		cell.setGravity(grid ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
		cell.setPadding(8, 8, 8, 8);
		int size = AppUtils.dpToPx(activity, 48);
		ImageView icon = new ImageView(activity);
		cell.addView(icon, new LinearLayout.LayoutParams(size, size));
		TextView title = new TextView(activity);
		title.setPadding(8, 4, 8, 4);
		title.setText(items.get(position).title);
		cell.addView(title);
		// Only the item's first image is shown; an empty string skips the load and leaves the icon
		// blank.
		String image = items.get(position).images.get(0);
		if (image.length() > 0) {
			activity.imageLoader.loadImage(activity, image, icon, activity.defaultImage, size, size, null, 0);
		}
		return cell;
	}
}
