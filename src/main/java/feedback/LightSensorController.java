/*
 * Watches the ambient light sensor and passes readings to a single listener, at most one per
 * debounce interval. Each reading is flagged when it falls to the low threshold or reaches the
 * high one. start() and stop() register and unregister this object with the sensor service.
 * Readings are dropped while the controller is disabled, and readings between the two thresholds
 * reach only onLightChanged.
 */
package feedback;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class LightSensorController implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor lightSensor;
    private boolean enabled;
    /**
     * Wall-clock time of the last reading passed on; it starts at zero, so the first reading is
     * never debounced.
     */
    private long lastEventTime;
    private static final int DEBOUNCE_MS = 200;
    private LightListener listener;

    /**
     * Thresholds in lux. With 45 and 100, a reading of 30 is low light, 120 is bright, and 70
     * triggers neither.
     */
    private float lowThreshold = 45f;
    private float highThreshold = 100f;
    protected static final float DEFAULT_LOW_THRESHOLD = 45f;
    protected static final float DEFAULT_HIGH_THRESHOLD = 100f;

    public LightSensorController(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void start() {

        // getDefaultSensor yields null on devices without a light sensor, which makes start a
        // no-op there.
        if (sensorManager != null && lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void setHighThreshold(float highThreshold) {

        this.highThreshold = highThreshold;
    }

    public void setLowThreshold(float lowThreshold) {
        this.lowThreshold = lowThreshold;
    }

    public void setEnabled(boolean enabled) {

        this.enabled = enabled;
    }

    public void setListener(LightListener listener) {
        this.listener = listener;
    }

    public void stop() {

        if (sensorManager != null && lightSensor != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled) {
            return;
        }
        // Drop readings that arrive within the debounce interval
        long now = System.currentTimeMillis();
        // A reading 150 ms after the last accepted one is discarded; one at 200 ms or later passes
        // and resets the timer.
        if (now - lastEventTime < DEBOUNCE_MS) {
            return;
        }
        lastEventTime = now;

        if (listener != null) {
            float lux = event.values[0];
            listener.onLightChanged(lux);
            // The low check runs first. If the setters make low exceed high, a value in both
            // ranges is reported as low light.
            if (lux <= lowThreshold) {

                listener.onThresholdCrossed(true, lux);
            } else if (lux >= highThreshold) {

                listener.onThresholdCrossed(false, lux);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface LightListener {
        void onThresholdCrossed(boolean isLowLight, float currentLux);

        /**
         * Optional hook that receives every accepted reading before any threshold callback.
         */
        default void onLightChanged(float lux) {

        }
    }
}
