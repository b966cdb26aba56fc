/*
 * Builds a shop detail screen by inflating one layout into this LinearLayout, keeping its child
 * views in final fields, and setting up an embedded WebView with JavaScript on and its own client,
 * chrome client and download handlers. setData must run after construction: it stores the activity
 * and shop, makes the phone view dial that shop, then runs DetailRefreshTask on the caller's
 * thread. The static getters give the tasks and listeners that receive this view access to each
 * field. That code only sees an activity and shop once setData has stored them.
 */
package cn.zhui.client3389335.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.AroundDownloadListener;
import unnamed.AroundWebViewClient;
import unnamed.DetailRefreshTask;
import unnamed.DialClickListener2;
import unnamed.JsAlertChromeClient;
import unnamed.ShopItem;

/**
 * A nearby shop's detail: name, hours, address, phone (a tap dials it), summary, note, discount
 * badge, and the shop's own page in a WebView.
 */
public class WeShopAroundDetailView extends LinearLayout {
	private BaseActivity activity;
	private ShopItem shop;
	private final View contentView;
	private final ImageView imageView;
	private final TextView nameText, hoursText, addressText, summaryText, phoneText, noteText, discountBadge;
	private final WebView webView;

	public WeShopAroundDetailView(Context context) {
		super(context);
		// Inflating without attaching lets the next line add the content with explicit full-size
		// LinearLayout params.
		contentView = LayoutInflater.from(context).inflate(R.layout.around_detail, this, false);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The lookups come after addView because findViewById searches this view's descendants;
		// before that the inflated views are not children yet and every lookup would return null.
		imageView = (ImageView) findViewById(R.id.around_detail_image);
		nameText = (TextView) findViewById(R.id.around_detail_name);
		hoursText = (TextView) findViewById(R.id.around_detail_hours);
		addressText = (TextView) findViewById(R.id.around_detail_address);
		summaryText = (TextView) findViewById(R.id.around_detail_summary);
		phoneText = (TextView) findViewById(R.id.around_detail_phone);
		noteText = (TextView) findViewById(R.id.around_detail_note);
		discountBadge = (TextView) findViewById(R.id.around_detail_discount);
		webView = (WebView) findViewById(R.id.around_detail_web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AroundWebViewClient(this));
		// Alerts from page scripts go through JsAlertChromeClient, which is given this view and a
		// plain WebChromeClient.
		webView.setWebChromeClient(new JsAlertChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new AroundDownloadListener(this));
	}

	/** Shows the shop. */
	public void setData(BaseActivity activity, ShopItem shop) {
		this.activity = activity;
		this.shop = shop;
		// The listener is bound to this shop object, so a later setData with another shop installs
		// a new listener rather than changing the old one.
		phoneText.setOnClickListener(new DialClickListener2(this, shop));
		// run() is called directly, not on a thread, so the refresh happens on the caller's thread
		// after both fields are set.
		new DetailRefreshTask(this).run();
	}

	public static BaseActivity getActivity(WeShopAroundDetailView v) {
		return v.activity;
	}

	public static View getContentView(WeShopAroundDetailView v) {
		return v.contentView;
	}

	public static ShopItem getShop(WeShopAroundDetailView v) {
		return v.shop;
	}

	public static ImageView getImageView(WeShopAroundDetailView v) {
		return v.imageView;
	}

	public static TextView getNameText(WeShopAroundDetailView v) {
		return v.nameText;
	}

	public static TextView getHoursText(WeShopAroundDetailView v) {
		return v.hoursText;
	}

	public static TextView getAddressText(WeShopAroundDetailView v) {
		return v.addressText;
	}

	public static TextView getSummaryText(WeShopAroundDetailView v) {
		return v.summaryText;
	}

	public static TextView getPhoneText(WeShopAroundDetailView v) {
		return v.phoneText;
	}

	public static TextView getNoteText(WeShopAroundDetailView v) {
		return v.noteText;
	}

	public static TextView getDiscountBadge(WeShopAroundDetailView v) {
		return v.discountBadge;
	}

	public static WebView getWebView(WeShopAroundDetailView v) {
		return v.webView;
	}
}
