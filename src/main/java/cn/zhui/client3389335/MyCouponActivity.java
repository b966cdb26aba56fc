/*
 * Lists the user's coupons in one of two modes, chosen by "ft=-2" in the action's parameter. In
 * held mode the list loads page by page, starting the next page when the user scrolls to the end.
 * In available mode the whole list loads at once, and tapping an offer opens accept and reject
 * choices. Loads run on worker threads through the coupon runnables and tasks. These read and
 * write the lists, pages and views through the static accessors and report back through
 * CouponHandler, which in turn calls updateList or showCoupon. Redeeming a code shows a progress
 * dialog, and the coupon it yields is shown in a dialog whose OK button reloads the list.
 */
package cn.zhui.client3389335;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3389335.component.LastPageListView;
import unnamed.AcceptCouponTask;
import unnamed.ActionItem;
import unnamed.CouponAdapter;
import unnamed.CouponDialogDismissListener;
import unnamed.CouponDrawRunnable;
import unnamed.CouponHandler;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResult;
import unnamed.CouponLoadRunnable;
import unnamed.CouponPageLoadRunnable;
import unnamed.CouponRedeemClickListener;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponReloadRunnable;
import unnamed.DialogDismissListener2;
import unnamed.InnerItem;
import unnamed.RejectCouponTask;

/**
 * The user's coupons: the coupons held, 20 a page (the action's parameter without "ft=-2"), or the
 * coupons available, with the offers the user may accept or reject ("ft=-2"). A bar above the list
 * redeems a code and reloads.
 */
public class MyCouponActivity extends BaseActivity {
	/**
	 * Runnables posted here, and the results that background work sends here, are handled on the
	 * UI thread.
	 */
	private final Handler handler = new CouponHandler(this);
	private LastPageListView listView;
	private View emptyView;
	private ProgressDialog progressDialog;
	/**
	 * Set once in showContent and read by the loaders to pick the mode.
	 */
	private boolean available;
	/**
	 * Guards the scroll listener so that at most one page load runs at a time.
	 */
	private boolean loading;
	/**
	 * Pages count from 1. Page 1 means the list is rebuilt rather than extended.
	 */
	private int currentPage = 1;
	private int pageCount = 1;
	private CouponListResult listResult;
	private ArrayList coupons = new ArrayList();
	private ArrayList availableCoupons = new ArrayList();
	private CouponAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no action there is no parameter, so the screen opens in held mode.
		if (actionItem == null) {
			showContent(new ActionItem(), null);
		}
	}

	@Override
	protected void showContent(ActionItem item, InnerItem inner) {
		// For example "id=5&ft=-2" gives available mode, while a null or an "ft=1" parameter gives
		// held mode.
		available = item.actionParam != null && item.actionParam.contains("ft=-2");
		View view = getLayoutInflater().inflate(R.layout.mycoupon, content, false);
		content.addView(view);
		listView = (LastPageListView) view.findViewById(R.id.coupon_list);
		emptyView = view.findViewById(R.id.coupon_empty);
		emptyView.setOnClickListener(v -> handler.post(new CouponReloadRunnable(this)));
		view.findViewById(R.id.coupon_redeem).setOnClickListener(v -> showRedeemDialog());
		view.findViewById(R.id.coupon_reload).setOnClickListener(
				v -> handler.post(new CouponRefreshRunnable(this)));
		TextView header = new TextView(this);
		header.setText(available ? R.string.coupon_header_available : R.string.coupon_header);
		header.setPadding(16, 8, 16, 8);
		// The header is not selectable, but it does count as a row in the scroll listener's total.
		listView.addHeaderView(header, null, false);
		// Only held mode pages its list and opens a coupon on tap.
		if (!available) {
			listView.setOnItemClickListener(new CouponItemClickListener(this));
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				public void onScrollStateChanged(AbsListView view, int state) {
				}

				public void onScroll(AbsListView view, int first, int visible, int total) {
					// Because of the header, total > 1 needs at least one coupon row. For example,
					// with 21 rows and rows 12 to 20 on screen, 12 + 9 >= 21 and the next page
					// loads, unless a load is running or the list is marked as on its last page.
					if (first + visible >= total && total > 1 && !loading && !listView.lastPage) {
						// The page number moves forward before the load, so the loader asks for
						// the new page.
						currentPage++;
						loadPage();
					}
				}
			});
		}
		refreshCoupons(this);
	}

	/** Loads the list again from its first page. */
	public static void refreshCoupons(MyCouponActivity a) {
		// Available mode has no paging and loads everything in one request.
		if (a.available) {
			new Thread(new CouponLoadRunnable(a)).start();
		} else {
			// Resetting to page 1 makes updateList replace the adapter instead of extending it.
			a.currentPage = 1;
			a.loadPage();
		}
	}

	private void loadPage() {
		// The flag is set before the thread starts, so a scroll event that arrives in between
		// cannot start a second load.
		loading = true;
		new Thread(() -> {
			try {
				new CouponPageLoadRunnable(this).run();
			} finally {
				// Cleared even if the load throws, or paging would stop for good.
				loading = false;
			}
		}).start();
	}

	/** Shows the coupons held: a new adapter for page 1, more rows for later pages. */
	public static void updateList(MyCouponActivity a) {
		a.listView.setVisibility(View.VISIBLE);
		a.emptyView.setVisibility(View.GONE);
		// A new adapter for page 1 also puts the list back at its top. Later pages only refresh
		// the adapter that exists.
		if (a.adapter == null || a.currentPage == 1) {
			a.adapter = new CouponAdapter(a, a, a.coupons);
			a.listView.setAdapter(a.adapter);
		} else {
			a.adapter.notifyDataSetChanged();
		}
	}

	private void showRedeemDialog() {
		EditText input = new EditText(this);
		input.setId(R.id.coupon_code);
		input.setHint(R.string.coupon_code_hint);
		Dialog dialog = dialog(R.string.coupon_redeem, input);
		// The OK button gets the input field itself, so it can read the code the user typed.
		dialog.findViewById(R.id.coupon_ok).setOnClickListener(new CouponRedeemClickListener(this, input, dialog));
		dialog.findViewById(R.id.coupon_cancel).setOnClickListener(new DialogDismissListener2(this, dialog));
		dialog.show();
	}

	/** Redeems a code on a worker thread while a progress dialog shows. */
	public static void drawCoupon(MyCouponActivity a, String code) {
		// Kept in a field so that the redeem result can dismiss it through getProgressDialog.
		a.progressDialog = ProgressDialog.show(a, "", a.getString(R.string.loading));
		new Thread(new CouponDrawRunnable(a, code)).start();
	}

	/** Shows the coupon drawn; its button reloads the list. */
	public static void showCoupon(MyCouponActivity a, CouponItem coupon) {
		ArrayList one = new ArrayList();
		one.add(coupon);
		// Builds the single coupon row by itself, without a list, and uses it as the dialog's
		// body.
		Dialog dialog = a.dialog(R.string.coupon_drawn, new CouponAdapter(a, a, one).getView(0, null, null));
		dialog.findViewById(R.id.coupon_ok).setOnClickListener(new CouponDialogDismissListener(a, dialog));
		// Only OK is left. Through its listener it closes the dialog and reloads.
		dialog.findViewById(R.id.coupon_cancel).setVisibility(View.GONE);
		dialog.show();
	}

	/** A dialog of the given title and body with an OK and a cancel button. */
	private Dialog dialog(int title, View body) {
		Dialog dialog = new Dialog(this);
		dialog.setTitle(title);
		// The mycoupon_dialog layout must hold coupon_body, coupon_ok and coupon_cancel, because
		// both dialog builders look them up.
		dialog.setContentView(R.layout.mycoupon_dialog);
		((FrameLayout) dialog.findViewById(R.id.coupon_body)).addView(body);
		return dialog;
	}

	/** Accepts the coupon offered under this id. */
	public static void useCoupon(MyCouponActivity a, int id) {
		// Starts the same accept task as the detail dialog's accept button.
		new Thread(new AcceptCouponTask(a, id)).start();
	}

	/** Shows the offered coupon's note and dates, to accept or reject it. */
	public static void showCouponDetail(MyCouponActivity a, int id) {
		// A linear search by id. If no offer has the id, nothing is shown.
		for (Object o : a.availableCoupons) {
			CouponItem coupon = (CouponItem) o;
			if (coupon.id == id) {
				new AlertDialog.Builder(a).setTitle(coupon.title)
						.setMessage(coupon.note + "\n" + (coupon.hasValidity
								? coupon.startDate + " - " + coupon.endDate : a.getString(2131165668)))
						.setPositiveButton(R.string.coupon_accept,
								(d, w) -> new Thread(new AcceptCouponTask(a, id)).start())
						.setNegativeButton(R.string.coupon_reject,
								(d, w) -> new Thread(new RejectCouponTask(a, id)).start())
						.show();
				// Stops at the first match, so only one dialog opens even if ids repeat.
				return;
			}
		}
	}

	public static Context getContext(MyCouponActivity a) {
		return a;
	}

	public static Handler getHandler(MyCouponActivity a) {
		return a.handler;
	}

	public static ProgressDialog getProgressDialog(MyCouponActivity a) {
		return a.progressDialog;
	}

	public static LastPageListView getListView(MyCouponActivity a) {
		return a.listView;
	}

	public static View getEmptyView(MyCouponActivity a) {
		return a.emptyView;
	}

	public static ArrayList getAvailableCoupons(MyCouponActivity a) {
		return a.availableCoupons;
	}

	public static void setAvailableCoupons(MyCouponActivity a, ArrayList coupons) {
		a.availableCoupons = coupons;
	}

	public static ArrayList getCoupons(MyCouponActivity a) {
		return a.coupons;
	}

	public static void setCoupons(MyCouponActivity a, ArrayList coupons) {
		a.coupons = coupons;
	}

	public static int getCurrentPage(MyCouponActivity a) {
		return a.currentPage;
	}

	public static void setCurrentPage(MyCouponActivity a, int page) {
		a.currentPage = page;
	}

	public static int getPageCount(MyCouponActivity a) {
		return a.pageCount;
	}

	public static void setPageCount(MyCouponActivity a, int count) {
		a.pageCount = count;
	}

	public static CouponListResult getListResult(MyCouponActivity a) {
		return a.listResult;
	}

	public static void setListResult(MyCouponActivity a, CouponListResult result) {
		a.listResult = result;
	}
}
