/*
 * Builds a comment list screen in code: a filter bar with a refresh button, a paged list, and an
 * input box with a send button. setData stores the activity and action, keeps the action's
 * parameters as baseUrl, attaches the adapter and two activity-result listeners, and starts
 * loading page 1 on a worker thread. Loads run on threads started here or by the scroll callback.
 * Their results come back through showResult, which posts the append and then the paging update to
 * a main-looper handler. Paging, the loading and refreshing flags, the filter choice and the reply
 * target live here. Static accessors expose them to the tasks and listeners this view is handed
 * to.
 */
package cn.zhui.client3389335.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AppUtils;
import unnamed.CommentActivityResultListener;
import unnamed.CommentAdapter;
import unnamed.CommentAdapterConfig;
import unnamed.CommentItem;
import unnamed.CommentListAppendRunnable;
import unnamed.CommentListLoader;
import unnamed.CommentListRefreshRunnable;
import unnamed.CommentListResult;
import unnamed.CommentLoadTask;
import unnamed.CommentRefreshTask;
import unnamed.CommentReloadTask;
import unnamed.CommentSubmitTask;
import unnamed.DialogDismissListener3;
import unnamed.LoadingDialog;

/**
 * A list of comments, 20 a page (item comments with approvals for action 222): a filter between
 * all and the user's own, a refresh, and an input that posts a comment or a reply.
 */
public class WeShopCommentListView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	/** The action's parameters as opened, without the "mine" filter. */
	private String baseUrl;
	private CommentListResult result;
	private final ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
	private CommentAdapter adapter;
	/**
	 * Starts at 1 and follows the page being loaded or last shown; pageCount stays 0 until a
	 * result reports one.
	 */
	private long pageIndex = 1;
	private long pageCount;
	private boolean loading;
	private boolean refreshing;
	/**
	 * Starts true, and each filter tap flips it before reloading.
	 */
	private boolean showAll = true;
	private boolean selfOnly;
	private String replyPrefix;
	private long replyToId;
	private long replyCommentId;
	private LoadingDialog loadingDialog;
	/**
	 * Bound to the main looper explicitly, so it can be created on any thread and its posts still
	 * run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final MListView.PagedListView listView;
	private final ImageView filterIcon;
	private final EditText input;
	private final CommentAdapterConfig adapterConfig = new CommentAdapterConfig(new Runnable() {
		public void run() {
			// Skips while a load runs, once the last page is shown, or before any comments have
			// loaded. Otherwise the page number goes up first, e.g. from 2 to 3, and then a loader
			// thread starts.
			if (!loading && !listView.isLastPage && comments.size() > 0) {
				pageIndex++;
				new Thread(new CommentListLoader(WeShopCommentListView.this)).start();
			}
		}
	});

	public WeShopCommentListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(android.view.Gravity.CENTER_VERTICAL);
		filterIcon = new ImageView(context);
		filterIcon.setImageResource(R.drawable.comment_filter_all);
		bar.addView(filterIcon, new LayoutParams(AppUtils.dpToPx(context, 24), AppUtils.dpToPx(context, 24)));
		TextView filter = new TextView(context);
		filter.setText(R.string.comment_filter);
		filter.setPadding(8, 16, 8, 16);
		bar.addView(filter, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		OnClickListener toggle = new OnClickListener() {
			public void onClick(View v) {
				// The flag flips before the loading dialog shows and the load thread starts; the
				// dialog needs setData to have stored the activity.
				showAll = !showAll;
				getLoadingDialog(WeShopCommentListView.this).show();
				new Thread(new CommentLoadTask(WeShopCommentListView.this)).start();
			}
		};
		filterIcon.setOnClickListener(toggle);
		filter.setOnClickListener(toggle);
		Button refresh = new Button(context);
		refresh.setText(R.string.comment_refresh);
		refresh.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// post queues the refresh on the UI thread instead of running it inside the click.
				post(new CommentRefreshTask(WeShopCommentListView.this));
			}
		});
		bar.addView(refresh, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Its isLastPage flag is shared by the load-more check and showResult.
		listView = new MListView.PagedListView(context);
		listView.setOnScrollListener(adapterConfig);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		LinearLayout box = new LinearLayout(context);
		input = new EditText(context);
		input.setHint(R.string.comment_hint);
		input.setBackgroundResource(R.drawable.comment_input);
		box.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		Button send = new Button(context);
		send.setText(R.string.comment_send);
		send.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Blank or whitespace-only input sends nothing, and so does a failed login check.
				if (input.getText().toString().trim().length() > 0 && AppUtils.checkLogin(activity)) {
					new Thread(new CommentSubmitTask(WeShopCommentListView.this)).start();
				}
			}
		});
		box.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Shows the comments of the action and loads its first page. */
	public void setData(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.actionItem = item;
		this.baseUrl = item.actionParam;
		adapter = new CommentAdapter(this, activity, adapterConfig, comments);
		listView.setAdapter(adapter);
		// Each setData call adds two result listeners to the activity without removing any added
		// before.
		activity.addActivityResultListener(new CommentActivityResultListener(this));
		final CommentReloadTask reload = new CommentReloadTask(this);
		activity.addActivityResultListener((requestCode, resultCode, data) -> {
			// Back from the login screen: the user's own comments may now be deleted.
			if (requestCode == ActionDispatcher.REQUEST && resultCode == BaseActivity.RESULT_OK) {
				// Posted rather than run, so the reload happens after the result callback has
				// returned.
				post(reload);
			}
		});
		new Thread(new CommentListLoader(this)).start();
	}

	/** Loads page 1 again and shows it in place of the list. */
	public static void refreshComments(WeShopCommentListView v) {
		// Page and last-page flag reset first, so the load starts from page 1 and scrolling may
		// load more again.
		v.pageIndex = 1;
		v.listView.isLastPage = false;
		// Item comments use their own refresh runnable; any other action sets refreshing and
		// reuses the normal loader, and showResult clears the flag afterwards.
		if (v.actionItem.actionType == ActionDispatcher.ITEM_COMMENTS) {
			new Thread(new CommentListRefreshRunnable(v)).start();
		} else {
			v.refreshing = true;
			new Thread(new CommentListLoader(v)).start();
		}
	}

	/** Shows the result of a load: called on worker threads, it shows it on the UI thread. */
	public static void showResult(final WeShopCommentListView v) {
		// Both runnables go to the same main-looper handler, so the append always runs before the
		// paging update.
		v.handler.post(new CommentListAppendRunnable(v));
		v.handler.post(new Runnable() {
			public void run() {
				// Cleared whether or not the result carries paging.
				v.refreshing = false;
				// Paging is kept only when the result reports pages: pageIndex 3 of pageCount 3
				// marks the last page and stops load-more, while a pageCount of 0 leaves
				// pageIndex, pageCount and isLastPage as they were.
				if (v.result.paging.pageCount > 0) {
					v.pageIndex = v.result.paging.pageIndex;
					v.pageCount = v.result.paging.pageCount;
					v.listView.isLastPage = v.pageIndex == v.pageCount;
				}
			}
		});
	}

	/** Shows a message in a dialog with an OK button. */
	public static void showMessage(WeShopCommentListView v, Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(R.string.app_ok, new DialogDismissListener3(v)).show();
	}

	public static ActionItem getActionItem(WeShopCommentListView v) {
		return v.actionItem;
	}

	public static BaseActivity getActivity(WeShopCommentListView v) {
		return v.activity;
	}

	public static CommentAdapter getAdapter(WeShopCommentListView v) {
		return v.adapter;
	}

	public static void setAdapter(WeShopCommentListView v, CommentAdapter adapter) {
		v.adapter = adapter;
	}

	public static CommentAdapterConfig getAdapterConfig(WeShopCommentListView v) {
		return v.adapterConfig;
	}

	public static ArrayList<CommentItem> getComments(WeShopCommentListView v) {
		return v.comments;
	}

	public static CommentListResult getResult(WeShopCommentListView v) {
		return v.result;
	}

	public static void setResult(WeShopCommentListView v, CommentListResult result) {
		v.result = result;
	}

	public static long getPageIndex(WeShopCommentListView v) {
		return v.pageIndex;
	}

	public static void setPageIndex(WeShopCommentListView v, long pageIndex) {
		v.pageIndex = pageIndex;
	}

	public static long getPageCount(WeShopCommentListView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopCommentListView v, long pageCount) {
		v.pageCount = pageCount;
	}

	public static void setLoading(WeShopCommentListView v, boolean loading) {
		v.loading = loading;
	}

	public static boolean isRefreshing(WeShopCommentListView v) {
		return v.refreshing;
	}

	public static void setRefreshing(WeShopCommentListView v, boolean refreshing) {
		v.refreshing = refreshing;
	}

	public static MListView.PagedListView getListView(WeShopCommentListView v) {
		return v.listView;
	}

	public static Handler getUiHandler(WeShopCommentListView v) {
		return v.handler;
	}

	public static View getContentView(WeShopCommentListView v) {
		return v;
	}

	public static LoadingDialog getLoadingDialog(WeShopCommentListView v) {
		// Created on first use with the stored activity and reused after that, so setData must
		// come first.
		if (v.loadingDialog == null) {
			v.loadingDialog = LoadingDialog.create(v.activity);
		}
		return v.loadingDialog;
	}

	public static boolean isShowAll(WeShopCommentListView v) {
		return v.showAll;
	}

	/** Records whether the list shows the user's own comments only. */
	public static void setSelfOnly(WeShopCommentListView v, boolean selfOnly) {
		v.selfOnly = selfOnly;
	}

	public static ImageView getFilterIcon(WeShopCommentListView v) {
		return v.filterIcon;
	}

	public static String getBaseUrl(WeShopCommentListView v) {
		return v.baseUrl;
	}

	public static EditText getReplyInput(WeShopCommentListView v) {
		return v.input;
	}

	public static InputMethodManager getInputMethodManager(WeShopCommentListView v) {
		// Looked up from the context on each call, not cached.
		return (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static String getReplyPrefix(WeShopCommentListView v) {
		return v.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView v, String prefix) {
		v.replyPrefix = prefix;
	}

	public static void setReplyToId(WeShopCommentListView v, long id) {
		v.replyToId = id;
	}

	public static void setReplyCommentId(WeShopCommentListView v, long id) {
		v.replyCommentId = id;
	}

	/** The user the comment being written answers; 0 for none. */
	public static long getReplyToId(WeShopCommentListView v) {
		return v.replyToId;
	}

	/** The comment the comment being written answers; 0 for none. */
	public static long getReplyCommentId(WeShopCommentListView v) {
		return v.replyCommentId;
	}
}
