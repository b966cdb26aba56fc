/*
 * Runs on the UI thread after a reply is submitted from the shop detail page and puts the new
 * comment at the front of the detail's reply list. First the reply input is cleared, the keyboard
 * hidden, the field's background reset and its focus removed. When the list already has entries,
 * the comment is inserted at index 0, with one entry dropped if needed. When the list is null or
 * empty, a new list and ReplyListAdapter are created and the list view is made visible. Finally
 * the page switches to tab 0.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopDetailPageView;

import java.util.ArrayList;

final class SearchHistoryUpdater implements Runnable
{
	private ShopDetailRunnableHost parent;
	private CommentSubmitResult data;

	SearchHistoryUpdater(ShopDetailRunnableHost parent, CommentSubmitResult paramCommentSubmitResult)
	{
		this.parent = parent;
		this.data = paramCommentSubmitResult;
	}

	@Override
	public final void run()
	{
		WeShopDetailPageView.getReplyInput(this.parent.parent.view).setText("");

        WeShopDetailPageView.getInputMethodManager(this.parent.parent.view).hideSoftInputFromWindow(WeShopDetailPageView.getReplyInput(this.parent.parent.view).getWindowToken(), 0);

        WeShopDetailPageView.getReplyInput(this.parent.parent.view).setBackgroundResource(2130837522);
        WeShopDetailPageView.getReplyInput(this.parent.parent.view).clearFocus();

        // Newest reply goes first; once the list holds more than two, the third entry is dropped
        if ((WeShopDetailPageView.getDetail(this.parent.parent.view).replies.list != null) && (WeShopDetailPageView.getDetail(this.parent.parent.view).replies.list.size() > 0)) {
        	// With 1 or 2 entries the new one is just prepended, e.g. 2 entries become 3.
        	if ((WeShopDetailPageView.getDetail(this.parent.parent.view).replies.list.size() > 0) && (WeShopDetailPageView.getDetail(this.parent.parent.view).replies.list.size() <= 2)) {
            	WeShopDetailPageView.getDetail(this.parent.parent.view).replies.list.add(0, data.comment);
                WeShopDetailPageView.getReplyAdapter(this.parent.parent.view).notifyDataSetChanged();
        	} else {
        		// E.g. [a, b, c] plus n gives [n, a, b]; a list of 4 stays at 4, since only one
        		// entry is removed.
        		WeShopDetailPageView.getDetail(this.parent.parent.view).replies.list.remove(2);
        		WeShopDetailPageView.getDetail(this.parent.parent.view).replies.list.add(0, data.comment);
	            WeShopDetailPageView.getReplyAdapter(this.parent.parent.view).notifyDataSetChanged();
        	}
        } else {
            WeShopDetailPageView.getDetail(this.parent.parent.view).replies.list = new ArrayList<>();
            // The reply list is shown once it has its first entry.
            WeShopDetailPageView.getReplyListView(this.parent.parent.view).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getDetail(this.parent.parent.view).replies.list.add(data.comment);
            // The adapter is built over the new list object, so later prepends reach it through
            // notifyDataSetChanged.
            WeShopDetailPageView.setReplyAdapter(this.parent.parent.view, new ReplyListAdapter(this.parent.parent.view, WeShopDetailPageView.getDetail(this.parent.parent.view).replies.list));
            WeShopDetailPageView.getReplyListView(this.parent.parent.view).setAdapter(WeShopDetailPageView.getReplyAdapter(this.parent.parent.view));
        }
        this.parent.parent.view.setTab(0);
	}
}
