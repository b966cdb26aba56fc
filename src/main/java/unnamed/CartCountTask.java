/*
 * Background task that fetches the cart item count and stores it in the application-wide count. It
 * then either refreshes a cart list adapter or updates a badge view. The request runs in
 * doInBackground. When the result is null or reports failure, onPostExecute shows an error through
 * ActionDispatcher instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3389335.MyApplication;

final public class CartCountTask extends AsyncTask{

    private TextView badgeView;
    private CartListAdapter adapter;
    private CartCountResult cartCount;
    private Context context;
    /**
     * When true, the badge stays hidden even with a positive count, though its text is still set.
     */
    private boolean hideBadge = false;

    @Override
    protected final Object doInBackground(Object... params) {
        return loadCartCount();
    }

    @Override
    protected final void onPostExecute(Object result) {
        CartCountResult data = (CartCountResult) result;
        if (result != null) {
            if (data.status.success) {
                MyApplication.cartCount = cartCount.count;
                // The badge is only touched when no adapter was given; with an adapter the list is
                // refreshed instead.
                if (badgeView != null && adapter == null) {
                    if (cartCount.count > 0) {
                        if (hideBadge)
                            badgeView.setVisibility(View.GONE);
                        else
                            badgeView.setVisibility(View.VISIBLE);
                        badgeView.setText(cartCount.count+"");
                    }
                    else {
                        // A zero or negative count hides the badge whatever hideBadge says.
                        badgeView.setVisibility(View.GONE);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            else {
                ActionDispatcher.showError((Activity) context, data.status.message, data.status);
            }
        }
        else {
            // A null result means the request threw; loadCartCount has already printed the
            // exception.
            ActionDispatcher.showError((Activity) context, context.getString(2131165199), null);
        }
        super.onPostExecute(result);
    }

    public CartCountTask(Context context, TextView badgeView, CartListAdapter adapter, boolean hideBadge) {
        this.context = context;
        this.badgeView = badgeView;
        this.adapter = adapter;
        this.hideBadge = hideBadge;
    }

    private CartCountResult loadCartCount() {
        try {
            // The URL is the base address plus the cart list path, the page extension and the
            // common query parameters.
            cartCount = new CartCountResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "")+"/weshop/order/WsShopCartListSimple."+AppConfig.pageExtension+"?"+AppConfig.getCommonParams(context), 0, true, false));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return cartCount;
    }

}
