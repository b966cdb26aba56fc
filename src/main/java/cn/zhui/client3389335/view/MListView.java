package cn.zhui.client3389335.view;

import android.content.Context;
import android.os.Handler;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3389335.BaseActivity;
import unnamed.ActionItem;
import unnamed.CommentAdapterConfig;
import unnamed.CouponListResult2;
import unnamed.ItemListAdapter;
import unnamed.MListLoadTask;
import unnamed.MListRefreshTask;
import unnamed.MListReloadTask;
import unnamed.MListUpdateTask;

/**
 * A paged list of actions, 20 rows a page: the next page loads when the last row shows.
 */
public class MListView extends RelativeLayout {
	/** The list, which knows whether it shows the last page. */
	public static class PagedListView extends ListView {
		/**
		 * Set from the paging of the first page; while true no further page is fetched.
		 */
		public boolean isLastPage;

		public PagedListView(Context context) {
			super(context);
		}
	}

	private BaseActivity activity;
	private ActionItem action;
	private CouponListResult2 result;
	private int currentPage = 1;
	private int pageCount = 1;
	private boolean loading;
	private List items = new ArrayList();
	private ItemListAdapter adapter;
	private final PagedListView listView;
	private final Handler handler = new Handler();
	private final CommentAdapterConfig adapterConfig = new CommentAdapterConfig(new Runnable() {
		public void run() {
			// Skips while a page loads, after the last page, and before any adapter exists.
			if (!loading && !listView.isLastPage && adapter != null) {
				// Raised before the load, which reads it to fetch that page.
				currentPage++;
				loadData(MListView.this);
			}
		}
	});

	public MListView(Context context) {
		super(context);
		listView = new PagedListView(context);
		listView.setOnScrollListener(adapterConfig);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the action's list: the given first page, or page 1 loaded now. */
	public void setData(BaseActivity activity, ActionItem action, CouponListResult2 firstPage) {
		this.activity = activity;
		this.action = action;
		if (firstPage != null) {
			result = firstPage;
			// Without paging, pageCount stays at 1 and isLastPage keeps its value.
			if (firstPage.paging != null) {
				pageCount = firstPage.paging.pageCount;
				// Page 3 of 3 is the last; >= also covers a page past the count.
				listView.isLastPage = firstPage.paging.currentPage >= pageCount;
			}
			// A page handed in is shown at once; otherwise page 1 is fetched.
			new MListUpdateTask(this).run();
		} else {
			new MListReloadTask(this).run();
		}
	}

	/** Loads page 1 again, after the user came back from a screen that may have changed it. */
	public static void refresh(MListView v) {
		v.currentPage = 1;
		v.handler.post(new MListRefreshTask(v));
	}

	/**
	 * Loads the current page on a worker thread. The next page can load once this one is in: the
	 * flag clears after the update that the worker posts.
	 */
	public static void loadData(final MListView v) {
		// Set before the thread starts, so a second trigger while it runs is skipped.
		v.loading = true;
		new Thread(new Runnable() {
			public void run() {
				try {
					new MListLoadTask(v).run();
				} finally {
					// In finally, so a load that throws still clears the flag and paging does not
					// stay stuck.
					v.handler.post(new Runnable() {
						public void run() {
							v.loading = false;
						}
					});
				}
			}
		}).start();
	}

	public static BaseActivity getActivity(MListView v) {
		return v.activity;
	}

	public static ActionItem getAction(MListView v) {
		return v.action;
	}

	public static CouponListResult2 getResult(MListView v) {
		return v.result;
	}

	public static void setResult(MListView v, CouponListResult2 result) {
		v.result = result;
	}

	public static int getCurrentPage(MListView v) {
		return v.currentPage;
	}

	public static void setCurrentPage(MListView v, int page) {
		v.currentPage = page;
	}

	public static int getPageCount(MListView v) {
		return v.pageCount;
	}

	public static void setPageCount(MListView v, int count) {
		v.pageCount = count;
	}

	public static PagedListView getListView(MListView v) {
		return v.listView;
	}

	public static Handler getHandler(MListView v) {
		return v.handler;
	}

	public static void postUpdate(MListView v) {
		v.handler.post(new MListUpdateTask(v));
	}

	public static List getItems(MListView v) {
		return v.items;
	}

	public static void setItems(MListView v, List items) {
		v.items = items;
	}

	public static ItemListAdapter getAdapter(MListView v) {
		return v.adapter;
	}

	public static void setAdapter(MListView v, ItemListAdapter adapter) {
		v.adapter = adapter;
	}

	public static CommentAdapterConfig getAdapterConfig(MListView v) {
		return v.adapterConfig;
	}
}
