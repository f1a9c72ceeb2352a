package quavoza.my.photo.clock.live.wall;

import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;

/**
 * Live wallpaper showing a digital clock through ClockEngine; the engine keeps its own state, and
 * nothing reads these fields.
 */
public class MyPhotoDigital_Clock_Service extends WallpaperService {
    public static int instanceCount = 1;
    String fontName = null;
    float digitSize;
    int digitCount;
    float offsetX = 0.0F;
    float offsetY = 0.0F;
    Bitmap digitBitmap;
    Bitmap colonBitmap;
    int colorIndex = 0;
    int styleIndex = 0;
    String timeText;
    private ClockEngine engine;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        engine = null;
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        this.engine = new ClockEngine(this);
        return this.engine;
    }
}
