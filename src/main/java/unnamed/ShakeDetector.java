/*
 * Watches the accelerometer between start and stop and runs the callback for each reading whose
 * force exceeds 2.5 g. A single shake can produce several such readings, so the callback may run
 * more than once per shake.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells when the phone is shaken: an acceleration well above gravity.
 */
public class ShakeDetector implements SensorEventListener {
	/**
	 * About 24.5 m/s², since GRAVITY_EARTH is about 9.81.
	 */
	private static final float THRESHOLD = 2.5f * SensorManager.GRAVITY_EARTH;
	private final SensorManager sensorManager;
	private final Runnable onShake;
	private boolean listening;

	public ShakeDetector(Context context, Runnable onShake) {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		this.onShake = onShake;
	}

	public void start() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The flag prevents a second registration; if registration fails, the flag stays false.
		if (sensor != null && !listening) {
			listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void stop() {
		sensorManager.unregisterListener(this);
		listening = false;
	}

	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Comparing squares avoids a square root; a reading of (20, 15, 0) gives 625 > about 601,
		// so it fires.
		if (x * x + y * y + z * z > THRESHOLD * THRESHOLD) {
			onShake.run();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
