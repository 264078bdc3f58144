/*
 * Tracks whether something is near the device's proximity sensor and sends each change to Unity as
 * a message to the AndroidProximity object. The caller sets a context and then calls init. init
 * finds the default proximity sensor and, when one exists, builds and registers the listener.
 * After that, unregisterListener and registerListener turn updates off and on. Sensor callbacks
 * write the near flag and getProximity reads it; getProximity reports false when there is no
 * sensor.
 */
package com.lannetec.android.plugin;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.unity3d.player.UnityPlayer;

public class Proximity {
    private Context _context;
    boolean _proximityIsNear;
    boolean _proximitySensorIsAvailable;
    private SensorManager sensorManager;
    private SensorEventListener proximitySensorListener;
    private Sensor proximitySensor;

    public static Object instance() {
        try {
            Class<?> cls = Proximity.class;
            return cls.getConstructor().newInstance();
        } catch (Exception e) {
            System.out.println(e.toString());
            return null;
        }
    }
    public boolean getProximity() {
        return _proximitySensorIsAvailable && _proximityIsNear;
    }
    public boolean hasProximitySensor() { return _proximitySensorIsAvailable; }
    public void init() {
        sensorManager = (SensorManager) _context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // Without a sensor the listener is never built, so both register methods check the
        // availability flag before touching it.
        if (proximitySensor == null) {
            _proximitySensorIsAvailable = false;
            return;
        } else {
            _proximitySensorIsAvailable = true;
        }
        proximitySensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Near means the reading is below the sensor's maximum range. For example, with a
                // maximum of 5, a reading of 0 gives true and a reading of 5 gives false.
                _proximityIsNear = (event.values[0] < proximitySensor.getMaximumRange());
                // Unity messages carry a string, so the flag is sent as the text true or false.
                UnityPlayer.UnitySendMessage("AndroidProximity", "OnSensorChanged", _proximityIsNear ? "true" : "false");
            }
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {}
        };
        registerListener();
    }
    public void registerListener() {
        if (_proximitySensorIsAvailable)
            sensorManager.registerListener(proximitySensorListener, proximitySensor, 2 * 1000 * 1000);
    }
    public void setContext(Context context) {
        _context = context;
    }
    public void unregisterListener() {
        if (_proximitySensorIsAvailable)
            sensorManager.unregisterListener(proximitySensorListener);
    }
}
