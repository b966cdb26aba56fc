/*
 * Builds a screen from the intent's "Title" with two buttons under it, one for a chat and one for
 * the timeline. Each button starts a WeChat share task with the item's image, the "Url" extra, the
 * app name and the title, then closes the screen.
 */
package cn.zhui.client3389335;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.WeChatShareTask;

/**
 * Shares a content page (extras "ActionItem", "Title" and its address "Url") to a WeChat chat or to the timeline.
 */
public class ShareActivity extends Activity {
	private ActionItem item;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra must be present, because the click handler later reads item.image from it.
		item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		title = getIntent().getStringExtra("Title");
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(24, 24, 24, 24);
		TextView text = new TextView(this);
		text.setText(title);
		text.setTextSize(18);
		root.addView(text);
		root.addView(button(R.string.share_chat, false));
		root.addView(button(R.string.share_timeline, true));
		setContentView(root);
	}

	/**
	 * timeline is final so the anonymous listener can capture it: the chat button passes false,
	 * the timeline button true.
	 */
	private Button button(int label, final boolean timeline) {
		Button button = new Button(this);
		button.setText(label);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// "Url" is read from the intent at click time rather than being stored in
				// onCreate.
				new WeChatShareTask(item.image, getIntent().getStringExtra("Url"), getString(R.string.app_name), title, timeline).execute();
				finish();
			}
		});
		return button;
	}
}
