/*
 * Builds a full-screen picture album. onCreate sets up the image loader, reads the display size,
 * wraps a close button in a popup window and hands itself to AlbumLayout as the content. showAlbum
 * sets the title when one is given and shows the close popup once the window is ready. onDestroy
 * dismisses the popup. The static setters and getters let classes that take the activity as an
 * argument store and read the paths, gallery, counter view and adapter it holds.
 */
package cn.zhui.client3389335;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.AlbumAdapter;
import unnamed.AlbumLayout;
import unnamed.ImageLoader;

/**
 * Shows the pictures of the extra "piclist" (their URLs) as a full-screen gallery with an "i/N"
 * counter and a close button over it.
 */
public class AlbumActivity extends Activity {
	public int imageWidth;
	public int imageHeight;
	public ImageLoader imageLoader;
	public int defaultImage = R.drawable.image_default;
	public PopupWindow popupWindow;
	private String[] paths;
	private Gallery gallery;
	private TextView counterView;
	private AlbumAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ImageLoader(this);
		// The display size in pixels is read once here, so it reflects the screen as it was when
		// the activity was created.
		imageWidth = getResources().getDisplayMetrics().widthPixels;
		imageHeight = getResources().getDisplayMetrics().heightPixels;
		Button close = new Button(this);
		close.setText(R.string.viewer_close);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// The close button lives in its own popup window rather than in the layout, so it can
		// float above the gallery; it stays hidden until showAlbum shows it.
		popupWindow = new PopupWindow(close, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(new AlbumLayout(this, this));
	}

	/** Shows the close button over the album, and the title when there is one. */
	public void showAlbum(String title, ArrayList actions) {
		if (title != null) {
			setTitle(title);
		}
		final View root = getWindow().getDecorView();
		// A popup needs an attached window, so showing it is posted to the decor view's queue to
		// run after layout, and it is skipped once the activity is finishing.
		root.post(new Runnable() {
			public void run() {
				if (!isFinishing()) {
					popupWindow.showAtLocation(root, Gravity.TOP | Gravity.RIGHT, 0, 0);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The popup is dismissed before the activity goes, so its window does not outlive the
		// activity's.
		popupWindow.dismiss();
		super.onDestroy();
	}

	/**
	 * Static accessors for the private state, used by the classes that build and drive the album.
	 */
	public static void setPaths(AlbumActivity v, String[] paths) {
		v.paths = paths;
	}

	public static String[] getPaths(AlbumActivity v) {
		return v.paths;
	}

	public static void setGallery(AlbumActivity v, Gallery gallery) {
		v.gallery = gallery;
	}

	public static Gallery getGallery(AlbumActivity v) {
		return v.gallery;
	}

	public static void setCounterView(AlbumActivity v, TextView counterView) {
		v.counterView = counterView;
	}

	public static TextView getCounterView(AlbumActivity v) {
		return v.counterView;
	}

	public static void setAdapter(AlbumActivity v, AlbumAdapter adapter) {
		v.adapter = adapter;
	}

	public static AlbumAdapter getAdapter(AlbumActivity v) {
		return v.adapter;
	}
}
