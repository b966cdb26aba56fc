/*
 * A BaseAdapter whose getView forwards its arguments unchanged to getItemView, so each subclass
 * decides whether to reuse convertView. The constructor keeps the activity and config for
 * subclasses. The count and item methods of BaseAdapter are left for subclasses to implement.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.zhui.client3389335.BaseActivity;

/**
 * A list adapter whose rows are built by getItemView.
 */
public abstract class AbstractListAdapter extends BaseAdapter {
	protected final BaseActivity activity;
	protected final CommentAdapterConfig config;

	public AbstractListAdapter(BaseActivity activity, CommentAdapterConfig config, List items) {
		this.activity = activity;
		this.config = config;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
