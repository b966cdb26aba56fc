package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cn.zhui.client3389335.R;

/**
 * Says whether the device is online; when it is not, it tells the user so.
 */
public class NetworkChecker {
	private final Context context;

	public NetworkChecker(Context context) {
		this.context = context;
	}

	/**
	 * Call on the UI thread: the offline case shows a toast.
	 */
	public boolean isAvailable() {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// A network that exists but is not connected counts as offline.
		if (info != null && info.isConnected()) {
			return true;
		}
		Toast.makeText(context, R.string.err_network, Toast.LENGTH_SHORT).show();
		return false;
	}
}
