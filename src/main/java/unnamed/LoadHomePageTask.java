/*
 * Fetches page 1 with 20 entries of a home page for an action item in the background, then acts on
 * the result on the UI thread. A successful result is either handed to a new activity through
 * intent extras or, for a negative target, bound into a personal-center view added to the given
 * container. A failed or missing result shows an error. The loading dialog is created and shown in
 * the constructor, so it appears as soon as the task is built, before execute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.component.LayoutRelative;
import cn.zhui.client3389335.view.WeShopPersonalCenterView;

public final class LoadHomePageTask extends AsyncTask {
    private ActionItem actionItem;
    private Context context;
    private Intent intent;
    private InnerItem innerItem;
    private LoadingDialog dialog;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private int target;
    private HomePageData result;

    public LoadHomePageTask(Context context, ActionItem actionItem, int target, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.target = target;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.dialog = LoadingDialog.create(context);
        this.dialog.show();
    }

    /**
     * Stores the response in the field as well as returning it, because onPostExecute reads the
     * field. A thrown exception leaves it null, and that later shows the generic error string.
     */
    private HomePageData loadHomePage() {
        try {
            this.result = ApiClient.getHomePage(this.context, this.actionItem.actionParam, 1, 20);
        } catch (Exception e) {
            e.printStackTrace();
            this.dialog.dismiss();
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        return this.loadHomePage();
    }

    @Override
    protected final void onPostExecute(Object result) {
        HomePageData homePage = (HomePageData) result;
        if (this.result != null) {
            if (this.result.status.success) {
                // target picks the outcome: 0 starts the activity, 1 starts it for a result with
                // ActionDispatcher.REQUEST, and any other non-negative value builds the intent but
                // starts nothing. A negative value embeds the view inline.
                if (this.target >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("HomePage", this.result);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Unless the item asks for a new task, the started activity is not kept in
                    // history, so it is finished once the user navigates away from it.
                    if (!this.actionItem.newTask) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (this.target == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.target == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, ActionDispatcher.REQUEST);
                    }
                } else {
                    WeShopPersonalCenterView personalView = new WeShopPersonalCenterView(this.context);
                    personalView.setLayoutParams(this.layoutParams);
                    personalView.bind((BaseActivity) this.context, this.actionItem, this.result);
                    this.container.addView(personalView);
                }
            } else {
                ActionDispatcher.showError((Activity) this.context, this.result.status.message, this.result.status);
            }
        } else {
            ActionDispatcher.showError((Activity) this.context, this.context.getString(2131165199), null);
        }
        this.dialog.dismiss();
        super.onPostExecute(homePage);
    }
}
