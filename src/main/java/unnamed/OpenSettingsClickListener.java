/*
 * Opens the local settings screen, starting it from the options adapter's activity when the view
 * is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3389335.LocalSettingsActivity;

final class OpenSettingsClickListener implements View.OnClickListener {
	private OptionListAdapter owner;
	
    OpenSettingsClickListener(OptionListAdapter adapter)
    {
    	owner = adapter;
    }

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner.activity, LocalSettingsActivity.class);
        owner.activity.startActivity(intent);
	}
}
