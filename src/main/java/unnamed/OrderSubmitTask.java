/*
 * Background task that asks the server to confirm an order built from the action parameter.
 * Depending on mode, it then either opens BaseActivity with the reply under the WsOrderInfo extra,
 * or adds a WeShopOrderSubmitView to a container. The constructor shows a loading dialog.
 * doInBackground sends the request and wraps the response, and onPostExecute handles success,
 * server error or a null result before dismissing the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.component.LayoutRelative;
import cn.zhui.client3389335.view.WeShopOrderSubmitView;

final public class OrderSubmitTask extends AsyncTask{

    private LoadingDialog progressDialog;
    private OrderSubmitResult submitInfo;
    private ActionItem actionItem;
    private InnerItem innerItem;
    private Context context;
    private Intent intent;
    /**
     * Zero starts BaseActivity, one starts it for a result, and a negative value adds a
     * WeShopOrderSubmitView to the container instead; other positive values build the intent but
     * start nothing.
     */
    private int mode;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected final Object doInBackground(Object... params) {
        return loadOrderSubmit();
    }

    @Override
    protected final void onPostExecute(Object result) {
        OrderSubmitResult data = (OrderSubmitResult) result;
        if (result != null) {
            if (data.status.success) {
                if (mode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("WsOrderInfo", submitInfo);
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
                    WeShopOrderSubmitView view = new WeShopOrderSubmitView(context);
                    view.setLayoutParams(layoutParams);
                    view.setData((BaseActivity)context, submitInfo);
                    container.addView(view);
                }
            }
            else {
                // The server's own message and status are shown here; the null-result branch below
                // falls back to a generic string resource.
                ActionDispatcher.showError((Activity)context, data.status.message, data.status);
            }
        }
        else {
            ActionDispatcher.showError((Activity) context, context.getString(2131165199), null);
        }
        // The dialog is dismissed on every path, whether the request succeeded or failed.
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    public OrderSubmitTask(Context context, ActionItem actionItem, int mode,
                           InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    private OrderSubmitResult loadOrderSubmit() {
        try {
            // The action parameter comes right after the question mark, and the common parameters
            // are appended straight after it with nothing added between them. If the request or
            // the wrapping throws, submitInfo stays null.
            submitInfo = new OrderSubmitResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "")+"/weshop/order/WsOrderConfirm."+AppConfig.pageExtension+"?"+actionItem.actionParam+AppConfig.getCommonParams(context), 0, true, false));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return submitInfo;
    }

}
