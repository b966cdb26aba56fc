package cn.zhui.client3389335;

import android.content.Intent;
import android.os.Bundle;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CouponListResult2;

/**
 * The launcher: the home screen, whose root items come from the server. Other screens bring it
 * back with CLEAR_TOP|SINGLE_TOP, and with the extra RELOAD to load home again.
 */
public class main extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadHome();
		openAlarm(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this intent rather than the one that launched the
		// screen.
		setIntent(intent);
		if (intent.getBooleanExtra("RELOAD", false)) {
			loadHome();
		}
		openAlarm(intent);
	}

	/**
	 * Opens the item that a new-content alert's Open brought (extras ZhuiType, ZhuiID): the action of
	 * that type on that id, which for a list is its ListID.
	 */
	void openAlarm(Intent intent) {
		if (intent.hasExtra("ZhuiType")) {
			ActionItem item = new ActionItem();
			item.actionType = intent.getIntExtra("ZhuiType", 0);
			// A missing ZhuiID gives 0; an id of 12 gives the param "&ListID=12".
			item.sourceId = String.valueOf(intent.getIntExtra("ZhuiID", 0));
			item.actionParam = "&ListID=" + item.sourceId;
			item.title = intent.getStringExtra("NewContent");
			ActionDispatcher.dispatch(this, item, null);
		}
	}

	/** Loads the root items from the server on a worker thread, then shows them. */
	void loadHome() {
		header.titleView.setText(R.string.app_name);
		new Thread(new Runnable() {
			public void run() {
				try {
					final CouponListResult2 home = ApiClient.getHome(main.this);
					// Only setting the root items moves to the UI thread; showError is called from
					// the worker thread.
					if (home.status.success) {
						runOnUiThread(new Runnable() {
							public void run() {
								setRootItems(home.items);
							}
						});
					} else {
						ActionDispatcher.showError(main.this, home.status.message, home.status);
					}
				} catch (Exception e) {
					// Any exception, whether from network or parsing, shows one fixed message with
					// no status.
					ActionDispatcher.showError(main.this, getString(2131165199), null);
				}
			}
		}).start();
	}
}
