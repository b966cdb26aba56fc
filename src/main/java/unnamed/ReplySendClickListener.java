package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopDetailPageView;

/**
 * The send button of the detail page's reply box: a logged-in user's text is posted off the UI
 * thread.
 */
public final class ReplySendClickListener implements View.OnClickListener {
	final WeShopDetailPageView view;

	public ReplySendClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Blank or whitespace-only text posts nothing; the login check runs only for non-blank
		// text.
		if (WeShopDetailPageView.getReplyInput(view).getText().toString().trim().length() > 0
				&& AppUtils.checkLogin(WeShopDetailPageView.getActivity(view))) {
			// One new thread per click; posting stays off the UI thread.
			new Thread(new ShopDetailRunnableHost(this)).start();
		}
	}
}
