package cn.zhui.client3389335;

import android.os.Bundle;
import android.widget.RelativeLayout;

import unnamed.ChangeUsernameLayout;

/**
 * The user-name change of the logged-in account: ChangeUsernameLayout under the title bar.
 */
public class ChangeUsernameActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first: it creates content.
		super.onCreate(savedInstanceState);
		content.addView(new ChangeUsernameLayout(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}
}
