/*
 * Shows the account menu by filling the base screen's content area with a ManageAccountLayout,
 * which gets this activity as both its context and its owner.
 */
package cn.zhui.client3389335;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import unnamed.ManageAccountLayout;

/**
 * The account menu: its four rows open the account screens.
 */
public class ManageAccountActivity extends BaseActivity {
	public ListView accountList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content.addView(new ManageAccountLayout(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}
}
