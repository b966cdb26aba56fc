/*
 * Builds the full-screen ad overlay on the handler thread and starts loading its image; the load
 * task, not this runnable, later counts down the load latch.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3389335.PhoneGap;

/**
 * 开屏广告显示线程
 */
final class AdvShowRunnable implements Runnable {
	final AdvCheckRunnable parent;
	
	AdvShowRunnable(AdvCheckRunnable parent) {
		this.parent = parent;
	}
	
	/*
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		parent.phoneGap.setContentView(PhoneGap.getMainLayout(parent.phoneGap));
		
    	parent.phoneGap.advLayout = new LinearLayout(parent.phoneGap);
    	parent.phoneGap.advLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    	parent.phoneGap.advLayout.setGravity(Gravity.CENTER);
    	parent.phoneGap.advLayout.setOrientation(LinearLayout.VERTICAL);
    	parent.phoneGap.advLayout.setBackgroundColor(parent.phoneGap.advInfo.backgroundColor);
    	// With closeOnTouch set, any touch on the overlay dismisses it.
    	if (parent.phoneGap.advInfo.closeOnTouch)
    		parent.phoneGap.advLayout.setOnTouchListener(new AdvTouchListener(this));
		
		// Only display types 0 and 1 build an image view, and the overlay is added to the
		// container only in that branch.
		switch (parent.phoneGap.advInfo.displayType) {
		case 0:
		case 1:
			parent.phoneGap.advImage = new ImageView(parent.phoneGap);
			parent.phoneGap.advImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    	parent.phoneGap.advLayout.addView(parent.phoneGap.advImage);
	    	PhoneGap.getContainer(parent.phoneGap).addView(parent.phoneGap.advLayout);
	    	// The ad's actions go with the task so that a click on a type 0 image can dispatch the
	    	// first one.
	    	new AdvImageLoadTask(parent.phoneGap, parent.phoneGap, parent.phoneGap.advImage, parent.phoneGap.advInfo.actions).execute(new String[]{parent.phoneGap.advInfo.imageUrl});
			break;
		}
	}
}
