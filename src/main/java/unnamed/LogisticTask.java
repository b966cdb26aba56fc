/*
 * Background task that loads logistics information for the action parameter. Depending on mode, it
 * then either opens BaseActivity with it under the LogisticInfo extra, or adds a
 * WeShopLogisticView to a container. The constructor shows a loading dialog. doInBackground
 * fetches through ApiClient, and onPostExecute handles success, server error or a null result
 * before dismissing the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.component.LayoutRelative;
import cn.zhui.client3389335.view.WeShopLogisticView;

final public class LogisticTask extends AsyncTask{

    private LoadingDialog progressDialog;
    private LogisticResult logisticInfo;
    private ActionItem actionItem;
    private InnerItem innerItem;
    private Context context;
    private Intent intent;
    /**
     * Zero starts BaseActivity, one starts it for a result, and a negative value adds a
     * WeShopLogisticView to the container instead; other positive values build the intent but
     * start nothing.
     */
    private int mode;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected final Object doInBackground(Object... params) {
        return loadLogistic();
    }

    @Override
    protected final void onPostExecute(Object result) {
        LogisticResult data = (LogisticResult) result;
        if (result != null) {
            if (data.status.success) {
                if (mode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("LogisticInfo", logisticInfo);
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
                    // This branch casts the context to BaseActivity, so a negative mode needs a
                    // BaseActivity context.
                    WeShopLogisticView view = new WeShopLogisticView(context);
                    view.setLayoutParams(layoutParams);
                    view.setData((BaseActivity)context, logisticInfo);
                    container.addView(view);
                }
            }
            else {
                // The server's own message and status are shown here; the null-result branch below
                // falls back to a generic string resource.
                ActionDispatcher.showError((BaseActivity)context, data.status.message, data.status);
            }
        }
        else {
            ActionDispatcher.showError((Activity) context, context.getString(2131165199), null);
        }
        // The dialog is dismissed on every path, whether the load succeeded or failed.
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    public LogisticTask(Context context, ActionItem actionItem, int mode,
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

    private LogisticResult loadLogistic() {
        try {
            // If this throws, logisticInfo stays null, and onPostExecute takes the generic error
            // branch.
            logisticInfo = ApiClient.fetchLogistic(context, actionItem.actionParam);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return logisticInfo;
    }

}
