/*
 * Sends the reply box's text as a comment on the item. Only when a reply prefix is set and appears
 * in the text are the reply target and reply id sent; otherwise both are 0. The parsed result goes
 * to the UI handler for success or refusal. An exception is only logged, so the user sees nothing.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopDetailPageView;

/**
 * Posts the detail page's reply box as a reply on the item, then shows it or the server's refusal.
 */
final class ShopDetailRunnableHost implements Runnable {
	final ReplySendClickListener parent;

	ShopDetailRunnableHost(ReplySendClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		WeShopDetailPageView view = parent.view;
		try {
			String text = WeShopDetailPageView.getReplyInput(view).getText().toString();
			boolean reply = WeShopDetailPageView.getReplyPrefix(view) != null
					&& text.indexOf(WeShopDetailPageView.getReplyPrefix(view)) >= 0;
			CommentSubmitResult result = ApiClient.submitComment(WeShopDetailPageView.getActivity(view),
					WeShopDetailPageView.getDetail(view).itemId, text,
					reply ? WeShopDetailPageView.getReplyTarget(view) : 0,
					reply ? WeShopDetailPageView.getReplyId(view) : 0, 0, "", "");
			if (result.status.success) {
				WeShopDetailPageView.getUiHandler(view).post(new SearchHistoryUpdater(this, result));
			} else {
				WeShopDetailPageView.getUiHandler(view).post(new ShopDetailRefresher(this, result));
			}
		} catch (Exception e) {
			ApiClient.logError("ShopDetail", "reply", e);
		}
	}
}
