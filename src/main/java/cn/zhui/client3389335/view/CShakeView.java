/*
 * Runs a shake-to-draw screen. A ShakeDetector started in the constructor hands each shake to a
 * new ShakeViewController, which reaches this view's state through the static accessors below.
 * startShake rotates the picture and asks ApiClient for a result on a worker thread, then posts
 * showResult back to the UI thread. showResult clears the shaking flag and either reports a
 * failure through ActionDispatcher or shows the title in one of four result rows, with a tap bound
 * to dispatch the result's action. resume starts the detector again when the screen returns.
 */
package cn.zhui.client3389335.view;

import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ShakeDetector;
import unnamed.ShakeResult;
import unnamed.ShakeViewController;
import unnamed.SoundPlayer;

/**
 * Shake the phone: the picture shakes with a sound, then the server's result shows (a result of
 * type 11, 12, 18 or 19), which a tap opens. A shake while one runs is skipped.
 */
public class CShakeView extends LinearLayout {
	private final BaseActivity activity;
	private final ActionItem item;
	private final ShakeDetector shakeDetector;
	private final SoundPlayer soundPlayer;
	private final TextView hintView;
	private final ImageView image;
	private final LinearLayout resultLayout;
	/**
	 * One row per result kind, picked by getTypeView: 11, 12, 18, then every other type.
	 */
	private final TextView[] typeViews = new TextView[4];
	/**
	 * A 300 ms fade-out, set up in the constructor and handed out through getOutAnimation; nothing
	 * in this class starts it.
	 */
	private final Animation outAnimation = new AlphaAnimation(1f, 0f);
	/**
	 * True from startShake until showResult runs, whether the request succeeded or not.
	 */
	private boolean shaking;
	private int resultType;

	public CShakeView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		image = new ImageView(activity);
		image.setImageResource(R.drawable.logo);
		addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		hintView = new TextView(activity);
		hintView.setText(R.string.shake_hint);
		addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		resultLayout = new LinearLayout(activity);
		resultLayout.setOrientation(VERTICAL);
		// Stays hidden until a successful result fills one of its rows.
		resultLayout.setVisibility(GONE);
		for (int i = 0; i < typeViews.length; i++) {
			typeViews[i] = new TextView(activity);
			typeViews[i].setTextSize(18);
			typeViews[i].setPadding(16, 16, 16, 16);
			resultLayout.addView(typeViews[i]);
		}
		addView(resultLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		outAnimation.setDuration(300);
		soundPlayer = new SoundPlayer(activity, R.raw.shake);
		// Each detected shake builds a fresh controller around this view; the detector starts
		// listening at once.
		shakeDetector = new ShakeDetector(activity, new Runnable() {
			public void run() {
				new ShakeViewController(CShakeView.this).playShakeEffect();
			}
		});
		shakeDetector.start();
	}

	/** Shakes the picture and asks the server for a result. */
	public void startShake() {
		shaking = true;
		// Swings between -20 and 20 degrees around the picture's centre; the pivot uses the
		// current size, so before layout it is the top-left corner.
		RotateAnimation rotate = new RotateAnimation(-20, 20, image.getWidth() / 2f, image.getHeight() / 2f);
		rotate.setDuration(150);
		// Five repeats in reverse mode give six 150 ms swings, about 900 ms of shaking.
		rotate.setRepeatCount(5);
		rotate.setRepeatMode(Animation.REVERSE);
		image.startAnimation(rotate);
		new Thread(new Runnable() {
			public void run() {
				ShakeResult result = null;
				// Any exception leaves result null, which showResult reports as a network error.
				try {
					result = ApiClient.shake(activity, item.actionParam);
				} catch (Exception e) {
					ApiClient.logError("CShakeView", "shake", e);
				}
				final ShakeResult answer = result;
				// The worker may not touch views, so the result goes back to the UI thread through
				// the view's message queue.
				post(new Runnable() {
					public void run() {
						showResult(answer);
					}
				});
			}
		}).start();
	}

	/** Hides the last result, then shakes again. */
	public void restartShake() {
		// Hides the previous result so only the new one shows; if the new request fails, the
		// layout stays hidden.
		resultLayout.setVisibility(GONE);
		startShake();
	}

	void showResult(ShakeResult result) {
		shaking = false;
		hintView.setVisibility(VISIBLE);
		// A null result means the request threw; a result whose status is not successful shows the
		// server's message and passes that status along.
		if (result == null || !result.status.success) {
			ActionDispatcher.showError(activity, result == null ? activity.getString(R.string.network_error)
					: result.status.message, result == null ? null : result.status);
			return;
		}
		final ActionItem action = result.action;
		resultType = result.type;
		// Every row is hidden first so that only the row for this type is visible.
		for (int i = 0; i < typeViews.length; i++) {
			typeViews[i].setVisibility(GONE);
		}
		TextView view = getTypeView(this, resultType);
		view.setText(result.title);
		view.setVisibility(VISIBLE);
		// The action is captured here; a later result shown in the same row replaces this
		// listener.
		view.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ActionDispatcher.dispatch(activity, action, null);
			}
		});
		resultLayout.setVisibility(VISIBLE);
	}

	/** Listens for shakes again, after the screen came back. */
	public void resume() {
		shakeDetector.start();
	}

	private static TextView getTypeView(CShakeView v, int type) {
		// Maps type to row: 11 to 0, 12 to 1, 18 to 2, and any other value, 19 included, to row 3;
		// a type 7 result and getType19View share row 3.
		return v.typeViews[type == 11 ? 0 : type == 12 ? 1 : type == 18 ? 2 : 3];
	}

	public static ShakeDetector getShakeDetector(CShakeView v) {
		return v.shakeDetector;
	}

	public static boolean isShaking(CShakeView v) {
		return v.shaking;
	}

	public static View getResultLayout(CShakeView v) {
		return v.resultLayout;
	}

	public static int getResultType(CShakeView v) {
		return v.resultType;
	}

	public static View getType11View(CShakeView v) {
		return getTypeView(v, 11);
	}

	public static View getType12View(CShakeView v) {
		return getTypeView(v, 12);
	}

	public static View getType18View(CShakeView v) {
		return getTypeView(v, 18);
	}

	public static View getType19View(CShakeView v) {
		return getTypeView(v, 19);
	}

	public static Animation getOutAnimation(CShakeView v) {
		return v.outAnimation;
	}

	public static View getHintView(CShakeView v) {
		return v.hintView;
	}

	public static SoundPlayer getSoundPlayer(CShakeView v) {
		return v.soundPlayer;
	}
}
