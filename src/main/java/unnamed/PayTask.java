/*
 * Task that reads a TID or toUID value from the action parameters. It opens WeShopPayActivity for
 * a result with that value, the action's pay type list and a result code. A loading dialog is
 * shown at construction and dismissed in onPostExecute, which always receives null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.WeShopPayActivity;

final public class PayTask extends AsyncTask{

    private LoadingDialog progressDialog;
    private ActionItem actionItem;
    private Context context;

    @Override
    protected final Object doInBackground(Object... params) {
        // Both ids default to 0, and whichever one is not found is sent as 0.
        long tid = 0;
        long toUid = 0;
        // Only the first TID or toUID entry of the action parameters is read
        String[] _params = actionItem.actionParam.split("&");
        for (int i=0; i<_params.length; i++) {
            if (_params[i].indexOf("TID") >= 0) {
                // Each matching pair is split at the equals sign and its second piece parsed as a
                // long. For example, toUID=7&TID=3 gives toUid 7 and leaves tid at 0, because the
                // loop stops at the first match.
                tid = Long.parseLong(_params[i].split("=")[1]);
                break;
            }
            if (_params[i].indexOf("toUID") >= 0) {
                toUid = Long.parseLong(_params[i].split("=")[1]);
                break;
            }
        }
        Intent intent = new Intent(context, WeShopPayActivity.class);
        intent.putExtra("TID", tid);
        intent.putExtra("toUID", toUid);
        intent.putExtra("PayTypeList", actionItem.payTypeList);
        intent.putExtra("ResultCode", 60235);
        ((BaseActivity)context).startActivityForResult(intent, ActionDispatcher.REQUEST);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    public PayTask(Context context, ActionItem actionItem) {
        this.context = context;
        this.actionItem = actionItem;
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

}
