/*
 * Receives the map SDK's status callbacks. Each callback logs its code, and a network-state
 * callback always shows a long toast from one string resource.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3389335.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

public final class GeneralListener
        implements MKGeneralListener
{
    public final void onGetNetworkState(int paramInt)
    {
        ApiClient.log("MyGeneralListener", "onGetNetworkState error is " + paramInt);
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(2131165376), Toast.LENGTH_LONG).show();
    }

    public final void onGetPermissionState(int paramInt)
    {
        ApiClient.log("MyGeneralListener", "onGetPermissionState error is " + paramInt);
        // Only a permission state of 0 shows the toast and clears the application's
        // permissionGranted flag; any other code is only logged.
        if (paramInt == 0)
        {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(2131165376), Toast.LENGTH_LONG).show();
            MyApplication.instance.permissionGranted = false;
        }
    }
}
