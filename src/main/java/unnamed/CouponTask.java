/*
 * Background task that loads a coupon list for the action parameter. Depending on mode, it then
 * either opens BaseActivity with the list under the useCouponList extra, or adds an MListView to a
 * given container. The constructor shows a loading dialog. onPostExecute routes success, server
 * error or a missing list, then dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.component.LayoutRelative;
import cn.zhui.client3389335.view.MListView;

final public class CouponTask extends AsyncTask{

    private LoadingDialog progressDialog;
    private CouponListResult2 couponList;
    private ActionItem actionItem;
    private InnerItem innerItem;
    private Context context;
    private Intent intent;
    /**
     * Zero starts BaseActivity, one starts it for a result, and a negative value adds an MListView
     * to the container instead; other positive values build the intent but start nothing.
     */
    private int mode;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected final Object doInBackground(Object... params) {
        return loadCoupons();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The check reads the couponList field that loadCoupons filled, which holds the same
        // object as result.
        if (couponList != null) {
            if (couponList.status.success) {
                if (mode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("useCouponList", couponList);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // setFlags replaces any earlier flags; when the action is not a new task, the
                    // opened screen is kept out of the history stack.
                    if (!actionItem.newTask)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    if (mode == 0) {
                        context.startActivity(intent);
                    }
                    else if (mode == 1) {
                        ((Activity)context).startActivityForResult(intent, ActionDispatcher.REQUEST);
                    }
                }
                else {
                    // The view gets the action item as well as the list, and the context is cast
                    // to BaseActivity, so a negative mode needs a BaseActivity context.
                    MListView view = new MListView(context);
                    view.setLayoutParams(layoutParams);
                    view.setData((BaseActivity)context, actionItem, couponList);
                    container.addView(view);
                }
            }
            else {
                ActionDispatcher.showError((Activity)context, couponList.status.message, couponList.status);
            }
        }
        else {
            ActionDispatcher.showError((Activity) context, context.getString(2131165199), null);
        }
        // The dialog is dismissed on every path that reaches here.
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    public CouponTask(Context context, ActionItem actionItem, int mode,
                      InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private CouponListResult2 loadCoupons() {
        try {
            // The action parameter is passed on with the fixed arguments 1 and 20.
            couponList = ApiClient.fetchCoupons(context, actionItem.actionParam, 1, 20);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            progressDialog.dismiss();
        }
        // If fetchCoupons threw, couponList stays null, and onPostExecute shows the generic error.
        return couponList;                  
    }

}
