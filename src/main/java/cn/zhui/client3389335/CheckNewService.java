/*
 * Runs a repeating check as a started service. Each start command replaces any pending check with
 * one that runs at once and calls poll on a new thread. poll asks the server for content newer
 * than the stored last ID, but only within the preferred hours. It then schedules the next check
 * on the handler, and the START_STICKY return lets the system restart the service.
 */
package cn.zhui.client3389335;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;

import java.util.Calendar;

import unnamed.AlarmInfo;
import unnamed.ApiClient;

/**
 * Checks the server for new content at the chosen interval, within the chosen hours, and tells of
 * it with AlarmAlert (vibrating when set).
 */
public class CheckNewService extends Service {
	/**
	 * Created on the thread that builds the service, so posted checks start there and each one
	 * moves the network call to a new thread.
	 */
	private final Handler handler = new Handler();
	private final Runnable check = new Runnable() {
		public void run() {
			new Thread(new Runnable() {
				public void run() {
					poll();
				}
			}).start();
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing first keeps repeated start commands from running two chains of checks.
		handler.removeCallbacks(check);
		handler.post(check);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(check);
		super.onDestroy();
	}

	/** One check; then the next is due after the interval (minutes). */
	void poll() {
		SharedPreferences preferences = getSharedPreferences("cn.zhui.client3389335_preferences", MODE_PRIVATE);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Both bounds are inclusive: with 8 and 22, checks run from 8:00 through 22:59.
		if (hour >= Integer.parseInt(preferences.getString("starttime", "8"))
				&& hour <= Integer.parseInt(preferences.getString("endtime", "22"))) {
			try {
				AlarmInfo info = ApiClient.checkNew(this, preferences.getLong("LastID", 0));
				if (info != null) {
					preferences.edit().putLong("LastID", info.newLastId).commit();
					if (preferences.getBoolean("vibrate", true)) {
						((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
					}
					startActivity(new Intent(this, AlarmAlert.class).putExtra("AlarmInfo", info)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Converts minutes to milliseconds, so the default 10 gives 600000. This runs even when
		// the check failed or was outside the hours.
		handler.postDelayed(check, Long.parseLong(preferences.getString("interval", "10")) * 60000);
	}
}
