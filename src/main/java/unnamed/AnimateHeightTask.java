/*
 * Grows the SKU panel in steps. The full height is measured on the UI thread, the worker paces
 * steps 15 ms apart, and each progress update sets a height.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client3389335.view.WeShopDetailPageView;

/**
 * Opens the detail page's SKU panel: its height grows from the given start to its full height
 * in the given number of steps.
 */
final class AnimateHeightTask extends AsyncTask<Integer, Integer, Void> {
	private final WeShopDetailPageView view;
	private int start;
	private int steps;
	private int full;

	AnimateHeightTask(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	protected void onPreExecute() {
		View panel = WeShopDetailPageView.getSkuPanel(view);
		// Width is capped at the page's width and height is unlimited, giving the panel's natural
		// height.
		panel.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		full = panel.getMeasuredHeight();
	}

	@Override
	protected Void doInBackground(Integer... params) {
		// Start never exceeds full, and at least one step keeps the division below from dividing
		// by zero.
		start = Math.min(params[0], full);
		steps = Math.max(1, params[1]);
		for (int i = 1; i <= steps; i++) {
			publishProgress(i);
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				break;
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... step) {
		View panel = WeShopDetailPageView.getSkuPanel(view);
		// Start 0, full 300 and 10 steps give 30 at step 1 and exactly 300 at the last step.
		panel.getLayoutParams().height = start + (full - start) * step[0] / steps;
		panel.requestLayout();
	}

	@Override
	protected void onPostExecute(Void result) {
		View panel = WeShopDetailPageView.getSkuPanel(view);
		// WRAP_CONTENT lets later content changes resize the panel.
		panel.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		panel.requestLayout();
	}
}
