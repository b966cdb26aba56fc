package cn.zhui.client3389335;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.zhui.client3389335.component.LayoutRelative;
import unnamed.HeaderLayout;

/**
 * The host of an action's screen: a title bar over the content container.
 */
public class BaseActivity extends Activity {
	public HeaderLayout header;
	public LayoutRelative content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.activityManager.add(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		header = new HeaderLayout(this, this);
		header.titleView.setText(getTitle());
		root.addView(header, new LinearLayout.LayoutParams(-1, -2));
		content = new LayoutRelative(this);
		root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1f));
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.currentActivity = this;
	}

	@Override
	protected void onDestroy() {
		MyApplication.activityManager.remove(this);
		super.onDestroy();
	}
}
