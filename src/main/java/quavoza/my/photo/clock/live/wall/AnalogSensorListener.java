/*
 * Sensor listener held by MyPhotoAnalogClockService; both callbacks ignore every event, and the
 * service unregisters it in onDestroy.
 */
package quavoza.my.photo.clock.live.wall;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class AnalogSensorListener implements SensorEventListener {
    final MyPhotoAnalogClockService service;

    AnalogSensorListener(MyPhotoAnalogClockService analogClockService) {
        this.service = analogClockService;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }
}
