/*
 * Plays a video from a URL on a SurfaceView and builds its whole screen in code: a title bar, the
 * video surface, a loading spinner, and a control bar with play/pause, a seek bar and a time
 * label. The player is prepared asynchronously, and PreparedListener takes over once it is ready.
 * The surface callbacks attach the player's display and detach it again. Control listeners and
 * timed updates reach the player, the views, the scheduler and the UI handler through the static
 * getters, and onDestroy stops the scheduler and then releases the player.
 */
package cn.zhui.client3389335;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.FinishClickListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;
import unnamed.PreparedListener;

/**
 * Plays the video of the extra "url": loading until it is prepared, then play/pause, the time
 * and a bar that shows and seeks the position.
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback {
	/**
	 * There is one player per screen. It is released in onDestroy and must not be used after that.
	 */
	private final MediaPlayer player = new MediaPlayer();
	/**
	 * A single-thread scheduler, so timed tasks given to it through getScheduler run one at a time
	 * and never overlap.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	/**
	 * Created on the UI thread, so work posted from the scheduler's thread runs on the UI thread.
	 */
	private final Handler handler = new Handler();
	private TextView titleText;
	private TextView timeText;
	private View loadingView;
	private SeekBar progressBar;
	private ImageView playPauseButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.BLACK);
		LinearLayout top = new LinearLayout(this);
		Button back = new Button(this);
		back.setText(R.string.media_back);
		back.setOnClickListener(new FinishClickListener(this));
		top.addView(back);
		titleText = new TextView(this);
		titleText.setTextColor(Color.WHITE);
		titleText.setGravity(Gravity.CENTER);
		// The title takes all the width that is left after the back button.
		top.addView(titleText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		layout.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		SurfaceView video = new SurfaceView(this);
		video.getHolder().addCallback(this);
		// The video gets all the height left over by the bars, because of the zero height and
		// weight 1.
		layout.addView(video, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		loadingView = new ProgressBar(this);
		layout.addView(loadingView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout bar = new LinearLayout(this);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		playPauseButton = new ImageView(this);
		playPauseButton.setImageResource(2130837973);
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		bar.addView(playPauseButton);
		progressBar = new SeekBar(this);
		// The bar's range is 0 to 1000 whatever the video's length.
		progressBar.setMax(1000);
		progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		bar.addView(progressBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		timeText = new TextView(this);
		timeText.setTextColor(Color.WHITE);
		// The time label is hidden at first and takes no space in the bar.
		timeText.setVisibility(View.GONE);
		bar.addView(timeText);
		layout.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(layout);
		// The listener must be set before prepareAsync, or the end of preparation could go
		// unreported.
		player.setOnPreparedListener(new PreparedListener(this));
		try {
			player.setDataSource(getIntent().getStringExtra("url"));
			// prepareAsync returns at once, and the spinner stays until the prepared listener
			// runs.
			player.prepareAsync();
		} catch (Exception e) {
			// A missing or bad URL, or a player that refuses it, shows the network error. The
			// player then stays unprepared and the screen stays open.
			Toast.makeText(this, R.string.network_error, Toast.LENGTH_LONG).show();
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// The video only appears once the surface exists. Until then the player has no display.
		player.setDisplay(holder);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Detaches the display so that the player does not draw to a surface that is gone.
		player.setDisplay(null);
	}

	@Override
	protected void onDestroy() {
		// The scheduler is stopped before the player is released, so that no task still queued on
		// it runs against a released player.
		scheduler.shutdownNow();
		player.release();
		super.onDestroy();
	}

	/** A time of the video as minutes and seconds, e.g. 83000 ms as "01:23". */
	public static String formatTime(int ms) {
		return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity v) {
		return v.player;
	}

	public static ImageView getPlayPauseButton(MediaPlayerActivity v) {
		return v.playPauseButton;
	}

	public static View getLoadingView(MediaPlayerActivity v) {
		return v.loadingView;
	}

	public static TextView getTimeText(MediaPlayerActivity v) {
		return v.timeText;
	}

	public static TextView getTitleText(MediaPlayerActivity v) {
		return v.titleText;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity v) {
		return v.scheduler;
	}

	public static Handler getHandler(MediaPlayerActivity v) {
		return v.handler;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity v) {
		return v.progressBar;
	}
}
