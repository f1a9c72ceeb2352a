/*
 * Robolectric tests of the digital clock wallpaper engine, run the way the system runs it. Each
 * test commits its digital settings to the default preferences, then builds the engine with
 * show(). show() hands the engine the shared BitmapSurfaceHolder, so every frame ends up in
 * holder.bitmap, where the test reads the pixels. image() writes two-coloured PNG backgrounds,
 * idle() moves the main looper's clock forward so posted redraws run, and textRows() finds where
 * the clock text lies in the last frame and how bright it is.
 */
package quavoza.my.photo.clock.live.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas calls fill real pixels, and every getPixel check here depends
 * on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockEngineTest {
    /**
     * Surface size in pixels: textRows scans every pixel of this area, and the bottom-placement
     * test measures against H.
     */
    private static final int W = 360, H = 640;
    /**
     * Tests write here with commit() before show(), so the engine finds the values when it is
     * created.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * holder.bitmap is replaced on every lockCanvas, so pixel reads always see the latest frame
     * only.
     */
    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder(W, H);

    /**
     * Writes a 100x100 image whose columns 0-49 are left and 50-99 are right, and returns its
     * path; for example RED, GREEN gives a red left half and a green right half.
     */
    private static String image(String name, int left, int right) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        Canvas canvas = new Canvas(bitmap);
        // The clip limits drawColor to the right half and leaves the left half as erased.
        canvas.clipRect(50, 0, 100, 100);
        canvas.drawColor(right);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the exact colour comparisons hold
            // even when the file is named .jpg.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The engine as the system runs it: created by the service, given a surface, then shown. */
    private ClockEngine show() {
        // The service is created first because the engine comes from its onCreateEngine; the
        // surface size is set before visibility so the first draw knows W and H.
        MyPhotoDigital_Clock_Service service = Robolectric.setupService(MyPhotoDigital_Clock_Service.class);
        ClockEngine engine = (ClockEngine) service.onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, 0, W, H);
        engine.onVisibilityChanged(true);
        // Lets the first posted draw run.
        idle(10);
        return engine;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** First and last row holding a pixel other than the background, and the highest red among them. */
    private int[] textRows(int background) {
        // -1 in first and last means no pixel differed from the background.
        int first = -1, last = -1, red = 0;
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                int pixel = holder.bitmap.getPixel(x, y);
                if (pixel != background) {
                    if (first < 0) first = y;
                    last = y;
                    // Yellow text at full brightness brings this to 255.
                    red = Math.max(red, Color.red(pixel));
                }
            }
        }
        return new int[] {first, last, red};
    }

    @Test
    public void drawsTheSavedClockOverTheSavedBackgroundOnceASecondWhileVisible() throws Exception {
        // Both halves are blue, so every background pixel the clock leaves uncovered reads blue.
        prefs.edit().putString("imagepath_digital", image(".sample.jpg", Color.BLUE, Color.BLUE))
                .putInt("swipevalue_digital", 1).putInt("mon_text_color_digital", Color.YELLOW)
                .putInt("ver_align_digital", 0).commit();

        ClockEngine engine = show();

        // The bottom-right corner is expected to be background, not text.
        assertEquals(Color.BLUE, holder.bitmap.getPixel(W - 1, H - 1));
        int[] text = textRows(Color.BLUE);
        // All text rows must lie within the first 300 rows.
        assertTrue(text[0] >= 0 && text[1] < 300); // at the top, in the editor's 300 px clock box
        assertEquals(255, text[2]); // yellow at full brightness
        // Three seconds at one frame a second, plus the first frame, gives at least 4.
        idle(3000);
        assertTrue(holder.frames >= 4);

        int frames = holder.frames;
        // Once the engine is hidden, no frames are locked while time advances.
        engine.onVisibilityChanged(false);
        idle(3000);
        assertEquals(frames, holder.frames);
    }

    @Test
    public void galleryCropSlidesWithTheHomeScreenAndTheSampleImageStandsInForAMissingOne() throws Exception {
        // The gallery image is red on the left and green on the right; the sample is all blue.
        prefs.edit().putString("galimagepath_digital", image(".sample", Color.RED, Color.GREEN))
                .putString("imagepath_digital", image(".sample.jpg", Color.BLUE, Color.BLUE))
                .putInt("swipevalue_digital", 0).commit();
        ClockEngine engine = show();
        // Before any swipe, the crop starts at the image's left edge.
        assertEquals(Color.RED, holder.bitmap.getPixel(0, H - 1));

        // An x offset of 1 with a step of 0.25 is the last home page; after the next frame, the
        // right edge of the surface shows green.
        engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
        idle(1000);
        assertEquals(Color.GREEN, holder.bitmap.getPixel(W - 1, H - 1));

        // Deleting the gallery file and then hiding and showing the engine makes it draw again,
        // now from the blue sample.
        new File(prefs.getString("galimagepath_digital", null)).delete();
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        idle(10);
        assertEquals(Color.BLUE, holder.bitmap.getPixel(W - 1, H - 1));
    }

    @Test
    public void bottomPlaceAndBrightnessDownToThirtyPercent() {
        // With no background image saved, the frame is black.
        prefs.edit().putInt("ver_align_digital", 4).putInt("seekBar_digital", 10).commit();

        show();

        int[] text = textRows(Color.BLACK);
        // The text must lie within the bottom 300 rows.
        assertTrue(text[0] > H - 300 && text[1] < H);
        // 255 * 30 / 100 = 76, within 2 to allow for rounding.
        assertEquals(255 * 30 / 100, text[2], 2);
    }
}
