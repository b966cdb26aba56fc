/*
 * Builds three rows of three fixed-size image slots when the view is constructed. setImageResource
 * then shows one slot for each picture, up to nine, and hides the unused slots and empty rows. It
 * loads each picture through the activity's image loader at the slot's pixel size, and gives each
 * slot a listener that opens ImageViewerActivity for the list; the first and ninth slots get their
 * own listener classes.
 */
package cn.zhui.client3389335.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.ImageViewerActivity;
import unnamed.ApiClient;
import unnamed.ImageItem;
import unnamed.LayoutImageClickListener;
import unnamed.LayoutImageFirstClickListener;
import unnamed.LayoutImageNinthClickListener;

import java.util.List;

/**
 * A strip of up to nine pictures, three a row; a tap on one opens it in the image viewer.
 */
public class LayoutImageView extends LinearLayout {
	private static final int MAX = 9;
	private final ImageView[] slots = new ImageView[MAX];

	public LayoutImageView(Context context) {
		this(context, null);
	}

	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Converts 80 dp to pixels, so at density 2 each slot is a 160 px square.
		int size = (int) (getResources().getDisplayMetrics().density * 80);
		for (int i = 0; i < MAX; i++) {
			// A new row starts at every third slot, so slot i goes into row i / 3.
			if (i % 3 == 0) {
				addView(new LinearLayout(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			slots[i] = new ImageView(context);
			slots[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
			slots[i].setPadding(2, 2, 2, 2);
			((LinearLayout) getChildAt(i / 3)).addView(slots[i], new LayoutParams(size, size));
		}
	}

	/** Shows the first nine pictures of the list. */
	public void setImageResource(BaseActivity activity, List<ImageItem> pictures) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		// All slots share this size, and the image URL requests that exact width and height.
		int size = slots[0].getLayoutParams().width;
		for (int i = 0; i < MAX; i++) {
			ImageView slot = slots[i];
			// With 4 pictures, slots 0 to 3 are shown and rows 0 and 1 stay visible, since row 1
			// starts at i = 3 < 4. Row 2 starts at i = 6 and is hidden.
			slot.setVisibility(i < pictures.size() ? View.VISIBLE : View.GONE);
			if (i % 3 == 0) {
				getChildAt(i / 3).setVisibility(i < pictures.size() ? View.VISIBLE : View.GONE);
			}
			// Pictures after the ninth are never shown.
			if (i >= pictures.size()) {
				continue;
			}
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity,
					pictures.get(i).imageUrl, size, size), slot, activity.defaultImage, size, size, null, 0);
			// The first and last listeners also get this view, while the others get the slot's
			// index.
			if (i == 0) {
				slot.setOnClickListener(new LayoutImageFirstClickListener(this, intent, pictures, activity));
			} else if (i == MAX - 1) {
				slot.setOnClickListener(new LayoutImageNinthClickListener(this, intent, pictures, activity));
			} else {
				slot.setOnClickListener(new LayoutImageClickListener(intent, pictures, activity, i));
			}
		}
	}
}
