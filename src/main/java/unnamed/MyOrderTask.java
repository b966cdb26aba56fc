/*
 * Background task that loads the order list for the action parameter, along with a hint text
 * picked from that parameter. Depending on mode, it then either opens BaseActivity with the orders
 * and hint, or adds a WeShopMyOrderView to a container. The constructor picks the hint and shows a
 * loading dialog. doInBackground fetches through ApiClient, and onPostExecute handles success,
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
import cn.zhui.client3389335.view.WeShopMyOrderView;

final public class MyOrderTask extends AsyncTask{

    private LoadingDialog progressDialog;
    /**
     * Stays null when the action parameter is null or empty; otherwise it holds one of the string
     * resources picked in the constructor.
     */
    private String hintStr = null;
    private ActionItem actionItem;
    private OrderData orderList;
    private InnerItem innerItem;
    private Context context;
    private Intent intent;
    /**
     * Zero starts BaseActivity, one starts it for a result, and a negative value adds a
     * WeShopMyOrderView to the container instead; other positive values build the intent but start
     * nothing.
     */
    private int mode;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected final Object doInBackground(Object... params) {
        return loadMyOrders();
    }

    @Override
    protected final void onPostExecute(Object result) {
        OrderData data = (OrderData) result;
        if (result != null) {
            if (data.status.success) {
                if (mode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("Order", orderList);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // The hint travels with the intent so the opened screen gets the same text
                    // that the container view would.
                    intent.putExtra("hintStr", hintStr);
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
                    WeShopMyOrderView view = new WeShopMyOrderView(context);
                    view.setLayoutParams(layoutParams);
                    // The view also gets the raw action parameter, besides the orders and the
                    // hint.
                    view.setData((BaseActivity)context, orderList, hintStr, actionItem.actionParam);
                    container.addView(view);
                }
            }
            else {
                // The error reads orderList, which loadMyOrders set to the same object as result.
                ActionDispatcher.showError((BaseActivity)context, orderList.status.message, orderList.status);
            }
        }
        else {
            ActionDispatcher.showError((Activity) context, context.getString(2131165199), null);
        }
        // The dialog is dismissed on every path, whether the load succeeded or failed.
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    public MyOrderTask(Context context, ActionItem actionItem, int mode,
                       InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // The last character must be a digit, because Integer.parseInt reads it. For example, a
        // parameter ending in 5 selects the third case, and one ending in 7 falls to the default
        // hint.
        if (actionItem.actionParam != null && !actionItem.actionParam.equals("")) {
            // The hint text is chosen by the last digit of the action parameter
            switch (Integer.parseInt(actionItem.actionParam.substring(
                    actionItem.actionParam.length()-1, actionItem.actionParam.length()))) {
                case 3:
                    hintStr = context.getResources().getString(2131165388);
                    break;
                case 4:
                    hintStr = context.getResources().getString(2131165390);
                    break;
                case 5:
                    hintStr = context.getResources().getString(2131165389);
                    break;
                case 6:
                    hintStr = context.getResources().getString(2131165391);
                    break;
                case 8:
                    hintStr = context.getResources().getString(2131165392);
                    break;
                default:
                    hintStr = context.getResources().getString(2131165417);
                    break;    
            }
        }
        // The dialog is shown only after the hint is chosen, so a parse failure above throws
        // before any dialog appears.
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private OrderData loadMyOrders() {
        try {
            // The action parameter is passed on with the fixed arguments 20 and 1; if the call
            // throws, orderList stays null.
            orderList = ApiClient.fetchOrderList(context, actionItem.actionParam, 20, 1);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return orderList;
    }

}
