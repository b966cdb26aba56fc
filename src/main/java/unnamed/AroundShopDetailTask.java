/*
 * Loads a shop location's details in the background, then either opens them in a new BaseActivity
 * or adds a detail view to a given container. The constructor creates and shows a loading dialog,
 * so the task must be built on a thread that can show UI. doInBackground fetches wslocdetails for
 * locId when AppUtils.checkLogin passes and parses an AroundShopResult. onPostExecute chooses the
 * outcome by launchMode and then dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.component.LayoutRelative;
import cn.zhui.client3389335.view.WeShopAroundDetailView;

public final class AroundShopDetailTask extends AsyncTask {

	private int locId;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog progressDialog;
	private AroundShopResult result;
	private Intent intent;
	private int launchMode;
	private ActionItem actionItem;
	private Context context;
	private InnerItem innerItem;
	private LayoutRelative container;

	@Override
	protected final Object doInBackground(Object... params) {
		return loadShopDetail();
	}

	@Override
	protected final void onPostExecute(Object result) {
		AroundShopResult shopResult = (AroundShopResult) result;

		if ((shopResult != null) && (shopResult.shopDetail != null)) {
			// A launchMode of 0 starts the activity, and 1 starts it for a result with
			// ActionDispatcher.REQUEST. Any other non-negative value builds the intent but starts
			// nothing. A negative value shows the details inline in the container instead.
			if (this.launchMode >= 0) {
				ApiClient.log("ZhuiDebug", "ActionHandle  shopDetail...."
						+ this.actionItem.actionType);
				ApiClient.log("ZhuiDebug", "ActionHandle  shopDetail...."
						+ shopResult);
				this.intent = new Intent(this.context, BaseActivity.class);
				this.intent.putExtra("AroundShopDetail", shopResult.shopDetail);
				this.intent.putExtra("ActionItem", this.actionItem);
				this.intent.putExtra("ZID", this.actionItem.zid);
				this.intent.putExtra("ActionID", this.actionItem.actionId);
				this.intent.putExtra("SourceID", this.actionItem.sourceId);
				this.intent.putExtra("ActionParam", this.actionItem.actionParam);
				this.intent.putExtra("InnerItem", this.innerItem);
				// Unless the action asks for a new task, the intent is flagged so the opened
				// activity is not kept in history.
				if (!this.actionItem.newTask)
					this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				if (this.launchMode == 0)
					this.context.startActivity(this.intent);
				else if (this.launchMode == 1) {
					((Activity) this.context)
							.startActivityForResult(this.intent, ActionDispatcher.REQUEST);
				}
			} else {
				WeShopAroundDetailView detailView = new WeShopAroundDetailView(
						this.context);
				detailView.setLayoutParams(this.layoutParams);
				detailView.setData((BaseActivity) this.context, shopResult.shopDetail);
				this.container.addView(detailView);
			}
		} else {
			// A null result, or one without shop details, shows a generic error instead.
			ActionDispatcher.showError((Activity) this.context,
					this.context.getString(2131165199), null);
		}

		this.progressDialog.dismiss();
		super.onPostExecute(shopResult);
	}

	public AroundShopDetailTask(Context context,
			ActionItem actionItem, int launchMode, int locId,
			InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.actionItem = actionItem;
		this.context = context;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.locId = locId;
		this.progressDialog = LoadingDialog.create(this.context);
		this.progressDialog.show();
	}

	private AroundShopResult loadShopDetail() {

		try {
			if (AppUtils.checkLogin(this.context)) {
				Context requestContext = this.context;
				String param = this.actionItem.actionParam;
				String url = AppConfig.getBaseUrl(requestContext, "");

				url += "/weshop/shoploc/wslocdetails." + AppConfig.pageExtension + "?locId=" + this.locId;
				url += AppConfig.getCommonParams(requestContext);

				String httpResult = HttpClient.request(requestContext, url, 0, true,
						false).toString();
				result = new AroundShopResult(httpResult);

			} else {
				ActionDispatcher.showError((Activity) this.context,
						this.context.getString(2131165639), null);
			}

		} catch (Exception e) {
			e.printStackTrace();
			this.progressDialog.dismiss();
		}

		// Returns the result field, which stays null when the user is not logged in or when the
		// request or parsing throws.
		return result;
	}
}
