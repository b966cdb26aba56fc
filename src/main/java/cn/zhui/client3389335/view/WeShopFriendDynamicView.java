/*
 * Shows a friends' feed in a full-size ListView. setData fetches the entries for the action's
 * parameter on a new thread and sets a FriendDynamicAdapter over them on the UI thread through
 * runOnUiThread. A failed status or any exception goes to ActionDispatcher.showError and leaves
 * the list as it was.
 */
package cn.zhui.client3389335.view;

import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicResult;

/**
 * The friends' feed: their posts of text and pictures, loaded when the screen opens.
 */
public class WeShopFriendDynamicView extends RelativeLayout {
	private final ListView list;

	public WeShopFriendDynamicView(BaseActivity activity) {
		super(activity);
		list = new ListView(activity);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Loads the posts of the action on a worker thread, then shows them. */
	public void setData(final BaseActivity activity, final ActionItem action) {
		new Thread(new Runnable() {
			public void run() {
				try {
					final FriendDynamicResult result = ApiClient.getFriendDynamic(activity, action.actionParam);
					// An unsuccessful status stops here, before any adapter is set, and passes the
					// server's message with the status.
					if (!result.status.success) {
						ActionDispatcher.showError(activity, result.status.message, result.status);
						return;
					}
					activity.runOnUiThread(new Runnable() {
						public void run() {
							list.setAdapter(new FriendDynamicAdapter(activity, WeShopFriendDynamicView.this, result.items));
						}
					});
				} catch (Exception e) {
					// Every exception, whatever its cause, is reported as the generic network
					// error string.
					ActionDispatcher.showError(activity, activity.getString(R.string.network_error), null);
				}
			}
		}).start();
	}
}
