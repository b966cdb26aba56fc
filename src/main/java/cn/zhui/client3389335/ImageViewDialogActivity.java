/*
 * Previews the picture named by the "SourceID" extra in a square two thirds of the display width,
 * for example 720 pixels on a screen 1080 wide, and asks the server for a picture of that size.
 * The button below goes to ViewImageClickListener, which can read the ID back through getSourceId.
 */
package cn.zhui.client3389335;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.ApiClient;
import unnamed.ImageLoader;
import unnamed.ViewImageClickListener;

/**
 * A dialog that previews one picture (extra "SourceID"), with a button that opens the full
 * viewer and closes the dialog.
 */
public class ImageViewDialogActivity extends Activity {
	private String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the extra is missing; the value is passed to getPictureUrl as it is.
		sourceId = getIntent().getStringExtra("SourceID");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Integer arithmetic: the width is multiplied before dividing, so 1000 gives 666.
		int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
		ImageView image = new ImageView(this);
		layout.addView(image, new LinearLayout.LayoutParams(size, size));
		new ImageLoader(this).loadImage(this, ApiClient.getPictureUrl(this, sourceId, size, size), image,
				R.drawable.image_default, size, size, null, 0);
		Button view = new Button(this);
		view.setText(R.string.view_picture);
		view.setOnClickListener(new ViewImageClickListener(this));
		layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(layout);
	}

	public static String getSourceId(ImageViewDialogActivity v) {
		return v.sourceId;
	}
}
