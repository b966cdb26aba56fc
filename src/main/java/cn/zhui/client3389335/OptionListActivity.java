package cn.zhui.client3389335;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The options menu: settings, log out (when logged in), update check, home, reload, about and
 * quit. Its result (10099 after a log-out) carries "isFromUserInfo" back to the screen that
 * opened it.
 */
public class OptionListActivity extends Activity {
	public ListView listView;
	/** The log-out row (icon_menu1) is left out, so the rows after the first skip its icon. */
	public boolean shiftMenuIcons;
	public final Handler handler = new Handler();
	/** Whether the user-info screen opened the menu. */
	public boolean fromUserInfo;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		// When logged out there is no log-out row.
		shiftMenuIcons = !MyApplication.isLoggedIn;
		// Not cancelable: the user cannot dismiss it, so the code must.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setCancelable(false);
		setContentView(new OptionListLayout(this, this));
	}

	public static Dialog getProgressDialog(OptionListActivity activity) {
		return activity.progressDialog;
	}

	/** Shows the menu's rows: each row's type picks what a tap does. */
	public static void initListView(OptionListActivity activity) {
		String[] names = activity.getResources().getStringArray(R.array.option_names);
		ArrayList<OptionItem> items = new ArrayList<OptionItem>();
		for (int i = 0; i < names.length; i++) {
			// Skips the second name (log-out) when logged out. Types stay i + 1, so the third name
			// keeps type 3 and type 2 is absent.
			if (i != 1 || !activity.shiftMenuIcons) {
				items.add(new OptionItem(activity, names[i], i + 1));
			}
		}
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}
}
