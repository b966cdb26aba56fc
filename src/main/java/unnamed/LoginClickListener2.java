/*
 * Handles a button of the not-logged-in prompt shown by LogoutClickListener: it opens
 * LoginActivity with the isExtends extra set to true, then finishes the activity that showed the
 * prompt.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3389335.LoginActivity;

final class LoginClickListener2 implements android.content.DialogInterface.OnClickListener {
	private LogoutClickListener parent;

	LoginClickListener2(LogoutClickListener logoutclicklistener) {
		super();
		parent = logoutclicklistener;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(parent.owner.activity,
				LoginActivity.class);
		intent.putExtra("isExtends", true);
		parent.owner.activity.startActivity(intent);
		parent.owner.activity.finish();
    }
}
