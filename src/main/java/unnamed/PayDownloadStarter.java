/*
 * Handles a dialog button click by building and showing a horizontal progress dialog on the
 * activity, starting ApkDownloadThread, then closing the clicked dialog. The thread reaches the
 * activity through this listener's activity field, and PayProgressHandler later updates the same
 * dialog through getDownloadDialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.WeShopPayActivity;

public final class PayDownloadStarter implements DialogInterface.OnClickListener {
	final WeShopPayActivity activity;
	
	public PayDownloadStarter(WeShopPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
        //设置进度条风格，风格为长形，有刻度的
		WeShopPayActivity.setDownloadDialog(activity, new ProgressDialog(activity));
        WeShopPayActivity.getDownloadDialog(activity).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        WeShopPayActivity.getDownloadDialog(activity).setTitle(activity.getResources().getString(R.string.info_notice));
        WeShopPayActivity.getDownloadDialog(activity).setMessage(activity.getResources().getString(R.string.weshoppay_message_downloading));
        WeShopPayActivity.getDownloadDialog(activity).setIndeterminate(false);
        // Not cancelable while downloading; PayProgressHandler makes it cancelable only after a
        // failure.
        WeShopPayActivity.getDownloadDialog(activity).setCancelable(false);
        WeShopPayActivity.getDownloadDialog(activity).setCanceledOnTouchOutside(false);
        WeShopPayActivity.getDownloadDialog(activity).setProgress(0);
        // Starts the bar at 1 before any data arrives.
        WeShopPayActivity.getDownloadDialog(activity).incrementProgressBy(1);
        WeShopPayActivity.getDownloadDialog(activity).show();
        // 调用线程进行下载
        new ApkDownloadThread(this).start();
        dialogInterface.dismiss();
	}
}
