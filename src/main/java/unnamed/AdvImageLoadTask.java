/*
 * Loads the splash-ad image off the UI thread, from a private-file cache keyed by the URL's MD5 or
 * else from the network, then installs it in the ad view on the UI thread. Whatever the outcome,
 * onPostExecute counts down the load latch that AdvCheckRunnable waits on; only a non-null bitmap
 * marks the ad as shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import cn.zhui.client3389335.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 开屏广告图像异步加载器
 */
public final class AdvImageLoadTask extends AsyncTask {
	final PhoneGap phoneGap;
	private Context context;
	private ImageView imageView;
	ArrayList options;
	
	/**
	 * 初始化广告图像加载器
	 */
	public AdvImageLoadTask(PhoneGap phoneGap, Context context, ImageView imageView, ArrayList options) {
		super();
		
		this.phoneGap = phoneGap;
		this.context = context;
		this.imageView = imageView;
		this.options = options;
	}
	
	/* (非 Javadoc)
	 * @see android.os.AsyncTask#doInBackground(java.lang.Object[])
	 */
	@Override
	protected final Object doInBackground(Object[] params) {
		return this.loadIcon((String[]) params);
	}
	
	/* (非 Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			// Only display type 0 makes the image clickable; type 1 shows it without an action.
			if (phoneGap.advInfo.displayType == 0) {
				imageView.setOnClickListener(new AdvClickListener(this));
			}
			PhoneGap.setAdvShown(phoneGap, true);
		} else {
			phoneGap.advLayout.setVisibility(View.GONE);
		}
		PhoneGap.getLoadLatch().countDown();
	}
	
	/**
	 * 加载广告图像，优先读取本地缓存
	 */
	private Bitmap loadIcon(String... param) {
		Bitmap bitmap = null;
		try {
			String url = param[0];
			String fileName = "ZHUI_ICONCACHE_" + AppUtils.md5(url) + ".png";
			if (phoneGap.getFileStreamPath(fileName).exists()) {
				bitmap = BitmapFactory.decodeFile(phoneGap.getFileStreamPath(fileName).getAbsolutePath());
			} else {
				Bitmap brmp = HttpClient.loadBitmap(context, url);
				int height = brmp.getHeight();
				int width = brmp.getWidth();
				// Scales to 60% of the screen width and keeps the aspect ratio: a 720-pixel screen
				// gives 432, so a 600x400 image becomes 432x288.
				int iWidth = phoneGap.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				bitmap = Bitmap.createScaledBitmap(brmp, iWidth, height * iWidth / width, true);
				brmp.recycle();
				FileOutputStream fos = phoneGap.openFileOutput(fileName, Context.MODE_PRIVATE);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
