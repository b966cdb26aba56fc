/*
 * Downloads the payment plugin APK from AppConfig.getPluginUrl into downloadDir/umspay.apk on its
 * own thread. It keeps fileSize and downloadedSize on the activity and sends codes 0 (start), 1
 * (after each chunk), 2 (complete) or -1 (failure), which PayProgressHandler turns into progress
 * and installation.
 */
package unnamed;

import cn.zhui.client3389335.WeShopPayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloadThread extends Thread {
	private PayDownloadStarter listener;
	
	ApkDownloadThread(PayDownloadStarter listener) {
		super();
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		HttpURLConnection conn = null;
		FileOutputStream fos = null;
		try {
			conn = (HttpURLConnection) new URL(AppConfig.getPluginUrl(listener.activity)).openConnection();
			InputStream is = conn.getInputStream();
			// getContentLength returns -1 when the server sends no length.
			listener.activity.fileSize = conn.getContentLength();
			File file = new File(listener.activity.downloadDir + "/umspay.apk");
			fos = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int ch = 0;
			listener.activity.downloadedSize = 0;
			WeShopPayActivity.sendHandlerMessage(listener.activity, 0);
			// Each pass writes exactly the bytes read, which can be fewer than 1024, and sends one
			// progress message.
			while ((ch = is.read(buf)) != -1) {
				fos.write(buf, 0, ch);
				listener.activity.downloadedSize += ch;
				WeShopPayActivity.sendHandlerMessage(listener.activity, 1);
			}
			is.close();
			fos.close();
			WeShopPayActivity.sendHandlerMessage(listener.activity, 2);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed download releases the file and the connection (and with it the response).
			try {
				if (fos != null) fos.close();
			} catch (Exception closeError) {
			}
			if (conn != null) conn.disconnect();
			WeShopPayActivity.sendHandlerMessage(listener.activity, -1);
		}
	}
}
