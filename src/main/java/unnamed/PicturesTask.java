/*
 * Shows a loading dialog and fetches the pictures named by the action's parameter on a background
 * thread. On the UI thread it turns each returned item into an image URL (its first image) and an
 * ImageItem paired with its action's source id. An ALBUM action opens AlbumActivity with the URL
 * array. Otherwise a negative mode adds a LayoutImageView with the given layout params to the
 * container, and any other mode starts BaseActivity with the ImageItem list through
 * ActionDispatcher.start.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.zhui.client3389335.AlbumActivity;
import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.component.LayoutImageView;
import cn.zhui.client3389335.component.LayoutRelative;

/**
 * Loads an item's pictures, then shows them: as the album, or as the pictures screen (a picture
 * strip) started with the extra "Pictures" or, for a negative mode, shown in the container.
 */
final class PicturesTask extends AsyncTask<Void, Void, CouponListResult2> {
	private final Context context;
	private final ActionItem item;
	private final int mode;
	private final InnerItem inner;
	private final LayoutRelative container;
	private final RelativeLayout.LayoutParams params;
	private final LoadingDialog dialog;

	PicturesTask(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative container,
			RelativeLayout.LayoutParams params) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.inner = inner;
		this.container = container;
		this.params = params;
		this.dialog = LoadingDialog.create(context);
	}

	@Override
	protected void onPreExecute() {
		dialog.show();
	}

	@Override
	protected CouponListResult2 doInBackground(Void... unused) {
		try {
			return ApiClient.getPictures(context, item.actionParam);
		} catch (Exception e) {
			// The exception is logged and turned into null, so onPostExecute can tell a failed
			// request apart from a refusal by the server.
			ApiClient.logError("PicturesTask", "pictures", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(CouponListResult2 result) {
		// The dialog is closed first, so it goes away on every path, including both early returns.
		dialog.dismiss();
		Activity activity = (Activity) context;
		if (result == null) {
			// A null result means the request threw; the error shown is a resource string, not the
			// exception's message.
			ActionDispatcher.showError(activity, activity.getString(2131165199), null);
			return;
		}
		// A reply whose status failed shows the server's message and passes the status itself on
		// to showError.
		if (!result.status.success) {
			ActionDispatcher.showError(activity, result.status.message, result.status);
			return;
		}
		ArrayList<ImageItem> pictures = new ArrayList<ImageItem>();
		String[] urls = new String[result.items.size()];
		for (int i = 0; i < urls.length; i++) {
			urls[i] = result.items.get(i).images.get(0);
			pictures.add(new ImageItem(result.items.get(i).action.sourceId, urls[i]));
		}
		if (item.actionType == ActionDispatcher.ALBUM) {
			activity.startActivity(new Intent(activity, AlbumActivity.class).putExtra("piclist", urls));
		} else if (mode < 0) {
			LayoutImageView view = new LayoutImageView(activity);
			view.setImageResource((BaseActivity) activity, pictures);
			view.setLayoutParams(params);
			container.addView(view);
		} else {
			ActionDispatcher.start(activity, new Intent(activity, BaseActivity.class).putExtra("Pictures", pictures),
					item, inner, mode);
		}
	}
}
