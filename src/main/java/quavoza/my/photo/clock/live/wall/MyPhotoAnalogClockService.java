/*
 * Wallpaper service that builds an AnalogClockEngine each time the system asks for an engine and
 * keeps a reference to the latest one. It owns sensorListener and unregisters it from
 * sensorManager in onDestroy.
 */
package quavoza.my.photo.clock.live.wall;

import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;

public class MyPhotoAnalogClockService extends WallpaperService {
    Bitmap sampleBitmap, galleryBitmap;
    SensorManager sensorManager = null;
    String galleryPath;
    int backgroundMode;
    private AnalogClockEngine engine;
    public final SensorEventListener sensorListener = new AnalogSensorListener(this);


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        engine = null;
        super.onDestroy();
        sensorManager.unregisterListener(this.sensorListener);
    }

    @Override
    public Engine onCreateEngine() {
        // Each call overwrites the field, so only the most recent engine is referenced.
        this.engine = new AnalogClockEngine(this);
        return this.engine;
    }
}
