/*
 * Builds a photo picker with a count bar, a grid of chosen photos and a grid of the device's
 * images. photos ends with a placeholder entry, so new photos go in at size minus 1, and a size
 * below 10 allows nine. Gallery taps and the camera result both add there, and showCount then
 * refreshes the count text and both grids. The view registers for activity results, and the camera
 * path must be set through setCameraPath before the camera returns.
 */
package cn.zhui.client3389335.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.AlbumAdapter2;
import unnamed.AlbumPhoto;
import unnamed.AlbumViewOwner;
import unnamed.ActivityResultListener;

/**
 * Picks up to nine photos for a post: from the device's gallery (a tap checks one) or from the
 * camera. The chosen photos are listed above the gallery; a tap on one removes it.
 */
public class WeShopAlbumView extends LinearLayout implements ActivityResultListener {
	/** The request code of the camera. */
	public static final int CAMERA = 50001;

	/** The device's photos (media ids) and which of them are chosen. */
	public static final class Gallery {
		/**
		 * Media ids as strings, newest first; each index matches the same index in checked.
		 */
		public final List<String> paths = new ArrayList<String>();
		/**
		 * Parallel to paths: whether that gallery item is currently in photos.
		 */
		public final List<Boolean> checked = new ArrayList<Boolean>();
	}

	private final BaseActivity activity;
	/** The chosen photos, then one closing entry that is never shown. */
	private final List<AlbumPhoto> photos = new ArrayList<AlbumPhoto>();
	private final Gallery gallery = new Gallery();
	private final BaseAdapter galleryAdapter;
	private final AlbumAdapter2 photoAdapter;
	private final TextView countText;
	private final TextView limitView;
	private final Animation limitAnimation;
	/**
	 * Taken from the photo adapter's count on each showCount.
	 */
	private int photoCount;
	/**
	 * Where the camera photo is expected; onActivityResult adds it with source 2.
	 */
	private String cameraPath;

	public WeShopAlbumView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		// The placeholder that stays last; every insert goes before it.
		photos.add(new AlbumPhoto(0, ""));
		// Camera results reach onActivityResult through this registration.
		activity.addActivityResultListener(this);
		LinearLayout bar = new LinearLayout(activity);
		countText = new TextView(activity);
		countText.setText("0/9");
		countText.setPadding(16, 0, 16, 0);
		bar.addView(countText);
		limitView = new TextView(activity);
		limitView.setText(R.string.photo_limit);
		bar.addView(limitView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		Button camera = new Button(activity);
		camera.setText(R.string.camera);
		new AlbumViewOwner(this).bindCameraButton(camera);
		bar.addView(camera);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Slides 12 px right and back three times over 500 ms, a short shake that draws the eye to
		// the limit text.
		limitAnimation = new TranslateAnimation(0, 12, 0, 0);
		limitAnimation.setDuration(500);
		limitAnimation.setInterpolator(new CycleInterpolator(3));
		photoAdapter = new AlbumAdapter2(this);
		// Weight 1 here and weight 2 for the gallery give the gallery two thirds of the remaining
		// height.
		addView(grid(photoAdapter), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		// Only the _ID column is read, newest images first; a null cursor leaves the gallery
		// empty.
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		while (cursor != null && cursor.moveToNext()) {
			gallery.paths.add(cursor.getString(0));
			gallery.checked.add(false);
		}
		if (cursor != null) {
			cursor.close();
		}
		galleryAdapter = new GalleryAdapter();
		GridView grid = grid(galleryAdapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				check(position);
			}
		});
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 2f));
	}

	private GridView grid(BaseAdapter adapter) {
		GridView grid = new GridView(activity);
		grid.setNumColumns(4);
		grid.setAdapter(adapter);
		return grid;
	}

	/** Chooses the gallery's photo, or lets it go when it was chosen. */
	void check(int position) {
		String path = gallery.paths.get(position);
		if (gallery.checked.get(position)) {
			gallery.checked.set(position, false);
			// Walks backwards from the last real photo, skipping the placeholder, so removals
			// don't shift entries still to be checked; only gallery photos (source 1) with this id
			// are removed.
			for (int i = photos.size() - 2; i >= 0; i--) {
				if (photos.get(i).source == 1 && photos.get(i).path.equals(path)) {
					photos.remove(i);
				}
			}
		} else if (photos.size() < 10) {
			gallery.checked.set(position, true);
			photos.add(photos.size() - 1, new AlbumPhoto(1, path));
		} else {
			// At the limit nothing changes; the limit text shakes and the count stays as it was.
			limitView.startAnimation(limitAnimation);
			return;
		}
		showCount();
	}

	/** Takes the camera's photo into the list. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A camera photo is added only on success and while fewer than nine are chosen; otherwise
		// it is dropped.
		if (requestCode == CAMERA && resultCode == Activity.RESULT_OK && photos.size() < 10) {
			photos.add(photos.size() - 1, new AlbumPhoto(2, cameraPath));
			showCount();
		}
	}

	private void showCount() {
		// The count comes from the photo adapter, so it follows what that grid shows.
		photoCount = photoAdapter.getCount();
		countText.setText(photoCount + "/9");
		photoAdapter.notifyDataSetChanged();
		galleryAdapter.notifyDataSetChanged();
	}

	/** The device's photos; a chosen one is dimmed. */
	private final class GalleryAdapter extends BaseAdapter {
		public int getCount() {
			return gallery.paths.size();
		}

		public Object getItem(int position) {
			return gallery.paths.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled ImageView when the grid offers one.
			ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
			// 72 dp in pixels: a density of 2 gives 144 px squares.
			int size = (int) (getResources().getDisplayMetrics().density * 72);
			image.setLayoutParams(new GridView.LayoutParams(size, size));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			activity.imageLoader.loadImage(activity, gallery.paths.get(position), image, 0, 0, 0, null, 5);
			// Chosen photos show at 40% opacity.
			image.setAlpha(gallery.checked.get(position) ? 0.4f : 1f);
			return image;
		}
	}

	public static List<AlbumPhoto> getPhotos(WeShopAlbumView v) {
		return v.photos;
	}

	public static BaseActivity getActivity(WeShopAlbumView v) {
		return v.activity;
	}

	public static Gallery getGallery(WeShopAlbumView v) {
		return v.gallery;
	}

	public static BaseAdapter getGalleryAdapter(WeShopAlbumView v) {
		return v.galleryAdapter;
	}

	public static BaseAdapter getPhotoAdapter(WeShopAlbumView v) {
		return v.photoAdapter;
	}

	public static void setPhotoCount(WeShopAlbumView v, int count) {
		v.photoCount = count;
	}

	public static TextView getCountText(WeShopAlbumView v) {
		return v.countText;
	}

	public static void setCameraPath(WeShopAlbumView v, String path) {
		v.cameraPath = path;
	}

	public static String getCameraPath(WeShopAlbumView v) {
		return v.cameraPath;
	}

	public static View getLimitView(WeShopAlbumView v) {
		return v.limitView;
	}

	public static Animation getLimitAnimation(WeShopAlbumView v) {
		return v.limitAnimation;
	}
}
