package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopAlbumView;

/**
 * The photo picker as the camera button sees it.
 */
public class AlbumViewOwner {
	final WeShopAlbumView albumView;

	public AlbumViewOwner(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	/** The camera button starts the camera for the picker. */
	public void bindCameraButton(View button) {
		// The listener gets this owner, and albumView is final, so it always reaches the picker
		// given at construction.
		button.setOnClickListener(new CameraButtonListener(this));
	}
}
