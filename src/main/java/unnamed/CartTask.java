/*
 * Background task that loads the shopping cart. Depending on mode, it then either opens
 * BaseActivity with the cart data and the action's fields as extras, or adds a cart view to a
 * given container. The constructor shows a loading dialog, and onPostExecute dismisses it once it
 * has handled success, server error or a null result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.component.LayoutRelative;
import cn.zhui.client3389335.view.WeShopCartView;

final public class CartTask extends AsyncTask{

    private LoadingDialog progressDialog;
    private ActionItem actionItem;
    private CartResult cartInfo;
    private InnerItem innerItem;
    private Context context;
    private Intent intent;
    /**
     * Zero starts BaseActivity, one starts it for a result, and a negative value adds a
     * WeShopCartView to the container instead; other positive values build the intent but start
     * nothing.
     */
    private int mode;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected final Object doInBackground(Object... params) {
        return loadCart();
    }

    @Override
    protected final void onPostExecute(Object result) {
        CartResult data = (CartResult) result;
        if (result != null) {
            if (data.status.success) {
                if (mode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ShopCartListInfo", cartInfo);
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
                    WeShopCartView view = new WeShopCartView(context);
                    view.setLayoutParams(layoutParams);
                    view.setData((BaseActivity)context, cartInfo);
                    container.addView(view);
                }
            }
            else {
                ActionDispatcher.showError((Activity) context, data.status.message, data.status);
            }
        }
        else {
            // A null result means loadCart caught an exception, so a generic string resource is
            // shown.
            ActionDispatcher.showError((Activity) context, context.getString(2131165199), null);
        }
        // The dialog is dismissed on every path, whether the load succeeded or failed.
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    public CartTask(Context context, ActionItem actionItem, int mode,
                    InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // The dialog appears as soon as the task is built, before execute is called.
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private CartResult loadCart() {
        try {
            cartInfo = ApiClient.fetchCart(context);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return cartInfo;
    }

}
