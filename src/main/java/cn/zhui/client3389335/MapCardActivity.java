/*
 * Loads a place card on a worker thread and shows it. MapCardLayout builds the views and registers
 * each one through the static setters. loadCard fetches a MapCardInfo with ApiClient. On success
 * it posts MapCardRunnable to the UI handler, which reads the card and the views back through the
 * static getters. On failure it shows an error through ActionDispatcher.
 */
package cn.zhui.client3389335;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.InnerItem;
import unnamed.MapCardInfo;
import unnamed.MapCardLayout;
import unnamed.MapCardRunnable;

/**
 * The card of a place (the action's parameters name it), loaded from the server: photo, title,
 * summary, address, and a panel that dials its phone.
 */
public class MapCardActivity extends BaseActivity {
	/**
	 * The handler is created with the activity, on the UI thread, so MapCardRunnable runs there
	 * even though the load finishes on a worker thread.
	 */
	public final Handler handler = new Handler();
	private MapCardInfo cardInfo;
	private ImageView photoView;
	private TextView titleView;
	private TextView distanceView;
	private TextView categoryView;
	private TextView summaryView;
	private TextView addressView;
	private TextView phoneView;
	private RelativeLayout dialPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content.addView(new MapCardLayout(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** The card is this screen's content, so the action opens nothing more. */
	@Override
	protected void showContent(ActionItem item, InnerItem inner) {
	}

	/** Loads the card on a worker thread, then shows it. */
	public static void loadCard(final MapCardActivity v) {
		// Without an action the query is empty, so the server is asked for a card with no
		// parameters.
		final String params = v.actionItem == null ? "" : v.actionItem.actionParam;
		new Thread(new Runnable() {
			public void run() {
				try {
					// The network call runs off the UI thread. cardInfo is stored on the activity
					// so that MapCardRunnable can read it back through getCardInfo.
					v.cardInfo = ApiClient.getMapCard(v, params);
					if (v.cardInfo.status.success) {
						v.handler.post(new MapCardRunnable(v));
					} else {
						// The server answered but refused, so its own message is shown together
						// with the status.
						ActionDispatcher.showError(v, v.cardInfo.status.message, v.cardInfo.status);
					}
				} catch (Exception e) {
					// Any thrown exception, including a failed request, ends here and shows the
					// generic network error instead of the server's message.
					ActionDispatcher.showError(v, v.getString(R.string.network_error), null);
				}
			}
		}).start();
	}

	public void setHeaderTitle(String title, View right) {
		header.titleView.setText(title);
	}

	public static MapCardInfo getCardInfo(MapCardActivity v) {
		return v.cardInfo;
	}

	public static int getImageWidth(MapCardActivity v) {
		// The photo spans the full screen width.
		return v.screenWidth;
	}

	public static int getImageHeight(MapCardActivity v) {
		// The photo is half as tall as it is wide, e.g. a 720 px screen gives a 720 by 360 photo.
		return v.screenWidth / 2;
	}

	public static void setPhotoView(MapCardActivity v, ImageView view) {
		v.photoView = view;
	}

	public static ImageView getPhotoView(MapCardActivity v) {
		return v.photoView;
	}

	public static void setTitleView(MapCardActivity v, TextView view) {
		v.titleView = view;
	}

	public static TextView getTitleView(MapCardActivity v) {
		return v.titleView;
	}

	public static void setDistanceView(MapCardActivity v, TextView view) {
		v.distanceView = view;
	}

	public static void setCategoryView(MapCardActivity v, TextView view) {
		v.categoryView = view;
	}

	public static void setSummaryView(MapCardActivity v, TextView view) {
		v.summaryView = view;
	}

	public static TextView getSummaryView(MapCardActivity v) {
		return v.summaryView;
	}

	public static void setAddressView(MapCardActivity v, TextView view) {
		v.addressView = view;
	}

	public static TextView getAddressView(MapCardActivity v) {
		return v.addressView;
	}

	public static void setPhoneView(MapCardActivity v, TextView view) {
		v.phoneView = view;
	}

	public static TextView getPhoneView(MapCardActivity v) {
		return v.phoneView;
	}

	public static void setDialPanel(MapCardActivity v, RelativeLayout panel) {
		v.dialPanel = panel;
	}

	public static View getDialPanel(MapCardActivity v) {
		return v.dialPanel;
	}
}
