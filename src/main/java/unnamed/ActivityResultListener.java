package unnamed;

import android.content.Intent;

/**
 * Told of the results that come back to a screen's activity.
 */
public interface ActivityResultListener {
	/**
	 * Gets the same codes the activity got; data may be null.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
