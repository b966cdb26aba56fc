/*
 * Builds the loading dialog through create, which sets the loading message and lets the user
 * cancel it; the private constructor leaves create as the only way in.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.zhui.client3389335.R;

/**
 * The dialog shown while a screen's data loads.
 */
public class LoadingDialog extends ProgressDialog {
	private LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		dialog.setCancelable(true);
		return dialog;
	}
}
