/*
 * Inflates the option list layout into itself and stores its ListView in the activity. It then
 * sets a one-pixel divider and calls OptionListActivity.initListView, after the listView field has
 * been set.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3389335.OptionListActivity;

public final class OptionListLayout extends RelativeLayout {
	public OptionListLayout(OptionListActivity activity, Context context) {
		super(context);
		inflate(context, 2130903147, this);
		activity.listView = (ListView) findViewById(2131362149);
		activity.listView.setDividerHeight(1);
		OptionListActivity.initListView(activity);
	}
}
