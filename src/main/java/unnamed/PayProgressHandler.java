/*
 * Turns the download thread's codes into changes on the activity's download dialog, on the looper
 * it is built with: 0 sets the maximum, 1 sets the percentage, 2 reports completion and installs
 * the APK, -1 shows the error. Messages are skipped when the handling thread is interrupted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.WeShopPayActivity;

public final class PayProgressHandler extends Handler {
	private WeShopPayActivity activity;
	
	public PayProgressHandler(WeShopPayActivity activity, Looper looper) {
		super(looper);
		
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted()) {
			Log.i("msg what", String.valueOf(msg.what));
			switch (msg.what) {
			case 0:
				// 设置进度条最大值
				WeShopPayActivity.getDownloadDialog(activity).setMax(100);
				break;
			case 1:
				// 更新进度
				int d = (int) (activity.downloadedSize * 100L / activity.fileSize);
				WeShopPayActivity.getDownloadDialog(activity).setProgress(d);
				break;
			case 2:
				// 下载完毕后更新提示并安装
				WeShopPayActivity.getDownloadDialog(activity).setMessage(activity.getResources().getString(R.string.weshoppay_message_download_complete));
				WeShopPayActivity.installApk(activity, activity.downloadDir + "/umspay.apk");
				break;
			case -1:
				// 显示错误信息
				String error = msg.getData().getString("error");
				WeShopPayActivity.getDownloadDialog(activity).setMessage(error);
				// The dialog has no button: Back closes it once the download has failed.
				WeShopPayActivity.getDownloadDialog(activity).setCancelable(true);
				break;
			}
		}
		super.handleMessage(msg);
	}
}
