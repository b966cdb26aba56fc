package unnamed;

import cn.zhui.client3389335.view.WeShopMyOrderView;

/**
 * Passes order data to the WeShopMyOrderView fixed at construction, which displays it.
 */
public class WeShopOrderForwarder {
    public final WeShopMyOrderView view;

    public WeShopOrderForwarder(WeShopMyOrderView view) {
        this.view = view;
    }

    public void showOrder(OrderData orderData) {
        this.view.displayOrder(orderData);
    }
}
