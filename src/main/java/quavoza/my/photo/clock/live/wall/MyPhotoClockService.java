/*
 * Wallpaper service that builds a new PhotoClockEngine on each engine request and keeps a
 * reference to the latest one only.
 */
package quavoza.my.photo.clock.live.wall;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.service.wallpaper.WallpaperService;

/**
 * Live wallpaper service that runs PhotoClockEngine; the engine keeps its own state, and nothing
 * reads these fields.
 */
public class MyPhotoClockService extends WallpaperService {
    /**
     * The only public field here, so code in other packages can reach it.
     */
    public Bitmap photoBitmap;
    Bitmap frameBitmap;
    Bitmap hourBitmap;
    Bitmap tickBitmap;
    Bitmap backgroundBitmap;
    SharedPreferences preferences;
    Matrix hourMatrix = new Matrix();
    Matrix minuteMatrix = new Matrix();
    Canvas drawCanvas;
    String imagePath;
    int frameIndex;
    boolean isRunning;
    Bitmap scaledBitmap;
    Bitmap rotatedBitmap;
    private PhotoClockEngine engine;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The reference is cleared before the superclass teardown, so the destroyed service no
        // longer holds the engine.
        engine = null;
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        engine = new PhotoClockEngine(this);
        return engine;
    }
}
