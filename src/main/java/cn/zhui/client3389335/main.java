package cn.zhui.client3389335;

import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: the home screen. Other screens bring it back with CLEAR_TOP|SINGLE_TOP, and with
 * the extra RELOAD to load home again.
 */
public class main extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadHome();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		if (intent.getBooleanExtra("RELOAD", false)) {
			loadHome();
		}
	}

	void loadHome() {
		header.titleView.setText(R.string.app_name);
	}
}
