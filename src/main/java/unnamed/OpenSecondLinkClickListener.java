/*
 * Opens the page whose id is stored globally as the second link, through an action with id 20,
 * type 10 and that source id. Without a stored id it shows a toast with a string resource instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3389335.MyApplication;
import cn.zhui.client3389335.view.WeShopLoginView;

public final class OpenSecondLinkClickListener implements View.OnClickListener {
    private WeShopLoginView loginView;

    public OpenSecondLinkClickListener(WeShopLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(View view) {
        ActionItem actionItem;
        // Both null and the empty string count as no link and fall through to the toast.
        if (MyApplication.secondLinkId != null && !MyApplication.secondLinkId.equals("")) {
            actionItem = new ActionItem();
            actionItem.actionId = 20;
            actionItem.actionType = 10;
            actionItem.sourceId = MyApplication.secondLinkId;
            ActionDispatcher.dispatch(WeShopLoginView.getActivity(this.loginView), actionItem, null);
        } else {
            Toast.makeText(WeShopLoginView.getActivity(this.loginView), WeShopLoginView.getActivity(this.loginView).getResources().getString(2131165387), Toast.LENGTH_SHORT).show();
        }
    }
}
