/*
 * Drives the splash ad: decides whether it is due, waits on the load latch until its image has
 * loaded or been skipped, waits on the close latch until it is dismissed, then posts the page
 * load. The steps that release both latches run via phoneGap.handler, so run() must not execute on
 * that handler's thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3389335.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 开屏广告检测线程
 */
public final class AdvCheckRunnable implements Runnable {
	final PhoneGap phoneGap;
	
	public AdvCheckRunnable(PhoneGap phoneGap) {
		this.phoneGap = phoneGap;
	}
	
	/*
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	Date now = new Date();
		
    	// 初始化选项存储对象
		SharedPreferences sp = phoneGap.getSharedPreferences("login", Context.MODE_PRIVATE);
   		PhoneGap.setPreferences(phoneGap, new PreferenceHelper(sp));
   		
    	try {
    		// 开屏广告检测
    		if (phoneGap.advInfo != null) {
    			String dateStr = PhoneGap.getPreferences(phoneGap).getString("LastAdvPopupDate", "1900-01-01 00:00:00");
    			Date advDate = sdf.parse(dateStr);
    			// Adds the interval in milliseconds: 30 minutes moves the stored time 1,800,000 ms
    			// later, and the ad is due only once that moment has passed.
    			advDate.setTime(advDate.getTime() + phoneGap.advInfo.intervalMinutes * 1000 * 60);
    			
    			if (advDate.before(now)) {
    				// 显示开屏广告
    				phoneGap.handler.post(new AdvShowRunnable(this));
    			} else {
    				PhoneGap.getLoadLatch().countDown();
    			}
    		} else {
    			PhoneGap.getLoadLatch().countDown();
    		}

			PhoneGap.getLoadLatch().await();
			if (PhoneGap.isAdvShown(phoneGap)) {
				// 自动关闭
		    	phoneGap.handler.post(new AdvHideRunnable(this));
				// Recorded only when the ad was shown, so a failed image load leaves the next
				// launch due again.
				PhoneGap.getPreferences(phoneGap).putString("LastAdvPopupDate", sdf.format(now));
			} else {
				PhoneGap.getCloseLatch().countDown();
			}
			phoneGap.handler.post(new AdvLoadRunnable(this));
			
			PhoneGap.getCloseLatch().await();
			phoneGap.handler.post(new AdvUrlRunnable(this));
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}
}
