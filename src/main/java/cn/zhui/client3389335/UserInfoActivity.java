package cn.zhui.client3389335;

import android.os.Bundle;
import android.widget.RelativeLayout;

import unnamed.ActionItem;
import unnamed.InnerItem;
import unnamed.UserInfoHolder;

/**
 * The account info: the logged-in account with its menu and log-out, or the offer to log in.
 */
public class UserInfoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is set from this screen's own resource, not from the action that opened it.
		header.titleView.setText(R.string.useraccountinfo_title);
		// Only the holder's view is kept; it fills the whole content area.
		content.addView(new UserInfoHolder(this).view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** Its own view is its content: the action that opened it is not dispatched again. */
	@Override
	protected void showContent(ActionItem item, InnerItem inner) {
	}
}
