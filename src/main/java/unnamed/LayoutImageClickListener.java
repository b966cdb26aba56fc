package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3389335.BaseActivity;

import java.util.List;

/**
 * Opens the shared intent for the image item of one of the middle slots (2 to 8) of a picture
 * strip.
 */
public final class LayoutImageClickListener implements View.OnClickListener {
	private final Intent intent;
	private final List items;
	private final BaseActivity activity;
	private final int index;

	public LayoutImageClickListener(Intent intent, List items, BaseActivity activity, int index) {
		this.intent = intent;
		this.items = items;
		this.activity = activity;
		this.index = index;
	}

	/**
	 * The shared intent is changed in place, so the last click's SourceID stays on it.
	 */
	public final void onClick(View view) {
		// index must lie within items, and that element must be an ImageItem, or this throws.
		intent.putExtra("SourceID", ((ImageItem) items.get(index)).sourceId);
		activity.startActivity(intent);
	}
}
