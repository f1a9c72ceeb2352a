/*
 * Robolectric tests with native graphics that run the analog clock wallpaper engine against a
 * 320x480 BitmapSurfaceHolder and check its pixels and fields. create sets up the service, puts
 * the holder into the engine and makes the surface lifecycle calls; start also makes the engine
 * visible and runs the main looper for 100 ms so frames are drawn. Settings go into the default
 * shared preferences, before start or, to test live updates, while the engine runs.
 */
package quavoza.my.photo.clock.live.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The analog wallpaper: its engine draws the saved clock and opens the app on a double tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalogClockEngineTest {

    /**
     * Its size matches the 320x480 given to onSurfaceChanged in create.
     */
    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder(320, 480);
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** The service's engine, shown on the holder's surface and run for a few frames. */
    private AnalogClockEngine start() throws Exception {
        AnalogClockEngine engine = create();
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return engine;
    }

    /** The engine with its surface, not yet shown. */
    private AnalogClockEngine create() throws Exception {
        MyPhotoAnalogClockService service = Robolectric.setupService(MyPhotoAnalogClockService.class);
        AnalogClockEngine engine = (AnalogClockEngine) service.onCreateEngine();
        // Reflection puts the test holder into the engine's private field before the lifecycle
        // calls, so what the engine draws lands in the holder's bitmap.
        Field surface = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        surface.setAccessible(true);
        surface.set(engine, holder);
        // The calls come in the framework's order, so the engine knows its 320x480 size before any
        // frame.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
        return engine;
    }

    @Test
    public void drawsTheClockWithTheSavedSizeAlignmentColoursAndBackground() throws Exception {
        // A 36x64 all-blue image serves as background, so a blue corner pixel shows the saved
        // image was drawn.
        File background = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".sample.jpg");
        Bitmap blue = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(background)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs.edit().putString("imagepath_analog", background.getPath()).putInt("swipevalue_analog", 1)
                .putInt("clock_size_analog", 2).putInt("hor_align", 2).putInt("ver_align_analog", 2)
                .putInt("dial_color", Color.RED).commit();

        AnalogClockEngine engine = start();

        // the small clock, right, in the middle
        assertEquals(320 - 320 / 3.3f, engine.centerX, 0.01f);
        // 240 is half of the 480-pixel height; the expected x works out to 320 - 96.97 = 223.03.
        assertEquals(240, engine.centerY, 0.01f);
        // The centre pixel is expected in the saved dial colour and the corner in the background's
        // blue.
        assertEquals(Color.RED, holder.bitmap.getPixel(Math.round(engine.centerX), 240));
        assertEquals(Color.BLUE, holder.bitmap.getPixel(2, 2));
    }

    @Test
    public void withNoSavedBackgroundItDrawsTheBundledPreview() throws Exception {
        // Nothing is written to the preferences here, so the corner is checked against the colour
        // of the preview bundled with the app.
        start();

        assertEquals(0xFF37474F, holder.bitmap.getPixel(2, 2));
    }

    @Test
    public void framesThatFailBeforeItIsShownArePostedAndTheFramesGoOn() throws Exception {
        // the surface starts the frames, which throw until showing sets the countdown date
        create();
        // The engine is never made visible, yet 100 ms of looper time must give more than two
        // frames, each one also posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(holder.frames > 2);
        assertEquals(holder.frames, holder.posted);
    }

    @Test
    public void showDateAndStyleChangesReachTheRunningEngine() throws Exception {
        AnalogClockEngine engine = start();
        assertTrue(engine.showDate);

        // commit() on the main thread notifies the registered listeners before it returns, so the
        // engine's fields can be checked straight away without idling the looper.
        prefs.edit().putBoolean("show_date", false).putString("style", "1").commit();

        assertFalse(engine.showDate);
        assertEquals(Typeface.SERIF, engine.typeface);
    }

    @Test
    public void aDoubleTapOpensTheHomeScreenWhenSwitchedOn() throws Exception {
        prefs.edit().putBoolean("double", true).commit();
        AnalogClockEngine engine = start();

        // Two downs 150 ms apart at the same point, with an up between them, make the double tap.
        long t = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        engine.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        engine.onTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 100, 100, 0));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyPhotoMainActivity.class.getName(), started.getComponent().getClassName());
        // The activity is started from the service's context, not an activity, which Android
        // allows only with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
