/*
 * Fills the shop detail view's widgets from the shop record it holds, and does nothing when no
 * shop is set. An empty string means "no value": most fields then leave their widget as it is. The
 * exceptions are the name, which falls back to a title resource, the hours, which get a
 * placeholder, and the phone, which gets a fixed resource. Discount type 1 shows a labelled,
 * coloured badge; any other type hides it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.WeShopAroundDetailView;

public final class DetailRefreshTask implements Runnable {
	private WeShopAroundDetailView view;
	
	public DetailRefreshTask(WeShopAroundDetailView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Each string field is read with equals, so once a shop is set, every field read below
		// must be non-null.
		if (WeShopAroundDetailView.getShop(this.view) != null) {
			// A non-empty name fills both the name label and the activity title; an empty one sets
			// only the title resource and leaves the label untouched.
			if (!WeShopAroundDetailView.getShop(this.view).name.equals("")) {
				WeShopAroundDetailView.getNameText(this.view).setText(
						WeShopAroundDetailView.getShop(this.view).name);
				WeShopAroundDetailView.getActivity(this.view).setTitleText(
						WeShopAroundDetailView.getShop(this.view).name);
			} else {
				WeShopAroundDetailView.getActivity(this.view).setTitle(
						R.string.titlePlaceDetail);
			}

			if (!WeShopAroundDetailView.getShop(this.view).imageUrl.equals("")) {
				// The image is loaded at 70 by 70, with the activity's default image as the
				// placeholder.
				WeShopAroundDetailView.getActivity(this.view).imageLoader.loadImage(WeShopAroundDetailView.getActivity(this.view),
						WeShopAroundDetailView.getShop(this.view).imageUrl, WeShopAroundDetailView.getImageView(this.view), WeShopAroundDetailView.getActivity(this.view).defaultImage, 70,
						70, "", 0);
			}

			if (!WeShopAroundDetailView.getShop(this.view).openHours.equals("")) {
				// The label "营业时间" means business hours; empty hours show "暂无", meaning not
				// available.
				WeShopAroundDetailView.getHoursText(this.view).setText("营业时间: "
						+ WeShopAroundDetailView.getShop(this.view).openHours);
			} else {
				WeShopAroundDetailView.getHoursText(this.view).setText("营业时间: 暂无");
			}

			if (!WeShopAroundDetailView.getShop(this.view).address.equals("")) {
				WeShopAroundDetailView.getAddressText(this.view).setText(
						WeShopAroundDetailView.getShop(this.view).address);
			}

			if (!WeShopAroundDetailView.getShop(this.view).summary.equals("")) {
				WeShopAroundDetailView.getSummaryText(this.view).setText(
						WeShopAroundDetailView.getShop(this.view).summary);
			}

			if (!WeShopAroundDetailView.getShop(this.view).phone.equals("")) {
				WeShopAroundDetailView.getPhoneText(this.view).setText(
						WeShopAroundDetailView.getShop(this.view).phone);
			} else {
				// This int overload treats the number as a string resource id.
				WeShopAroundDetailView.getPhoneText(this.view).setText(2131165705);
			}

			if (!WeShopAroundDetailView.getShop(this.view).pageUrl.equals("")) {
				// The embedded web view loads the shop page only when a URL is present.
				WeShopAroundDetailView.getWebView(this.view).loadUrl(WeShopAroundDetailView.getShop(this.view).pageUrl);
			}

			if (!WeShopAroundDetailView.getShop(this.view).note.equals("")) {
				WeShopAroundDetailView.getNoteText(this.view).setText(
						WeShopAroundDetailView.getShop(this.view).note);
			}

			switch (WeShopAroundDetailView.getShop(this.view).discountType) {
			// Type 1 labels the badge "折" (discount) and sets its colour; this branch leaves
			// visibility as it is.
			case 1:
				WeShopAroundDetailView.getDiscountBadge(this.view).setText("折");
				WeShopAroundDetailView.getDiscountBadge(this.view).setBackgroundColor(
						this.view.getResources().getColor(
								R.color.discountcolor));
				break;
			default:
				// Hidden but not gone, so the badge keeps its space in the layout.
				WeShopAroundDetailView.getDiscountBadge(this.view).setVisibility(View.INVISIBLE);
			}
		}
	}
}
