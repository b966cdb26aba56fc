/*
 * Handles the album view's camera button. Below the list limit, it makes sure a fixed file exists
 * under the app's external files folder, stores its path on the album view, and starts the system
 * camera with that file as the output. The result comes back under request code CAMERA. With no
 * mounted storage it shows a dialog instead, and at the limit it plays the limit animation.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraButtonListener implements View.OnClickListener {
	private AlbumViewOwner owner;

	CameraButtonListener(AlbumViewOwner owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View arg0) {
		// With the adapter showing size minus one rows, 10 stored entries mean "9/9", and from
		// then on only the limit animation plays.
		if (WeShopAlbumView.getPhotos(this.owner.albumView).size() < 10) {
			String str = Environment.getExternalStorageState();
			if (str.equals(Environment.MEDIA_MOUNTED)) {
				// The path is the same on every tap, so each new capture overwrites the previous
				// camera.jpg.
				WeShopAlbumView.setCameraPath(this.owner.albumView, Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ File.separatorChar + "Android/data/"
						+ WeShopAlbumView.getActivity(this.owner.albumView).getPackageName()
						+ "/files/camera.jpg");

				File file = new File(WeShopAlbumView.getCameraPath(this.owner.albumView));
				try {
					// The parent folders and an empty file are created so the camera has a file to
					// write to; an IOException is only logged, and the intent is still sent.
					if (!file.exists()) {
						file.getParentFile().mkdirs();
						file.createNewFile();
					}
				} catch (IOException e) {
					ApiClient.logError("ZhuiDebug", "Could not create file.", e);
				}
				
				ApiClient.log("ZhuiDebug", WeShopAlbumView.getCameraPath(this.owner.albumView));
				Uri localUri = Uri.fromFile(file);
				Intent localIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				localIntent.putExtra(MediaStore.EXTRA_OUTPUT, localUri);
				// The request code lets the activity's result callback tell the camera's return
				// apart from other results.
				WeShopAlbumView.getActivity(this.owner.albumView).startActivityForResult(localIntent, WeShopAlbumView.CAMERA);
			} else {
				// The raw storage state string is added to the end of the localized message.
				new AlertDialog.Builder(WeShopAlbumView.getActivity(this.owner.albumView)).setMessage(
						WeShopAlbumView.getActivity(this.owner.albumView).getString(
								R.string.externalstoragenotavailable)
								+ str).setCancelable(true).create().show();
			}
		} else {
			WeShopAlbumView.getLimitView(this.owner.albumView).startAnimation(
					WeShopAlbumView.getLimitAnimation(this.owner.albumView));
		}
	}
}
