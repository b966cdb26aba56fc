package cn.zhui.client3389335;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import unnamed.AlarmDismissListener;
import unnamed.AlarmInfo;
import unnamed.AlarmOpenListener;

/**
 * Tells of new content (extra "AlarmInfo") over whatever is on screen: Open shows it in the app,
 * Dismiss closes.
 */
public class AlarmAlert extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The starter must put an AlarmInfo under "AlarmInfo": it is used without a null check,
		// and its newContent is the message.
		AlarmInfo info = (AlarmInfo) getIntent().getSerializableExtra("AlarmInfo");
		// Not cancelable, so Back does not close the dialog; only Open or Dismiss ends it.
		new AlertDialog.Builder(this).setIcon(R.drawable.logo).setTitle(R.string.app_name)
				.setMessage(info.newContent).setCancelable(false)
				.setPositiveButton(R.string.alarm_open, new AlarmOpenListener(this, info))
				.setNegativeButton(R.string.alarm_dismiss, new AlarmDismissListener(this)).show();
	}
}
