package cn.zhui.client3389335;

import android.os.Bundle;
import android.widget.RelativeLayout;

import unnamed.RegView;

/**
 * The registration of a new account: RegView under the title bar.
 */
public class RegActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// RegView is given this activity twice and fills the whole content area below the title
		// bar.
		content.addView(new RegView(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}
}
