/*
 * Tests of the photo clock wallpaper engine that read its frames through ShadowCanvas, which
 * records each draw as a line of text. Each test commits the settings the editor, the creations
 * page or the settings screen would save, then calls showEngine(), which builds the engine from
 * its service and draws onto a 320x480 BitmapSurfaceHolder. drawn() and hand() build the exact
 * lines expected in ShadowCanvas.visualize of the last frame. png() makes base64 PNG strings as
 * they are stored in preferences, and file() writes such an image to disk.
 */
package quavoza.my.photo.clock.live.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import quavoza.my.photo.clock.live.wall.photo_on_clock.PhotoOnClockSettings;

/** The photo wallpaper draws what the editor or the creations page saved. */
@RunWith(RobolectricTestRunner.class)
public class PhotoClockEngineTest {
    private SharedPreferences prefs;
    /**
     * Surface size 320x480; the positions in hand() are worked out from it.
     */
    private final BitmapSurfaceHolder surface = new BitmapSurfaceHolder(320, 480);

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Same order as the system uses: create, give the surface and its size, show, then let the
     * first frame draw.
     */
    private WallpaperService.Engine showEngine() {
        MyPhotoClockService service = Robolectric.setupService(MyPhotoClockService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(surface);
        engine.onSurfaceChanged(surface, 0, 320, 480);
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return engine;
    }

    /**
     * Returns a width x height image filled with color, PNG-encoded and then base64-encoded.
     */
    private static String png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * The file holds PNG bytes whatever its name, so names such as sample.jpg still decode.
     */
    private static String file(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(png(width, height, 0xff336699), Base64.DEFAULT));
        }
        return file.getPath();
    }

    /**
     * Matches ShadowCanvas's text for a bitmap drawn into a rectangle, with height before width;
     * drawn("X", 40, 120, 240, 240) gives "X at (40,120) with height=240 and width=240".
     */
    private static String drawn(String what, int left, int top, int width, int height) {
        return what + " at (" + left + "," + top + ") with height=" + height + " and width=" + width;
    }

    private static String hand(String name) {
        // A 240 px dial centred on the surface: (320 - 240) / 2 = 40 across and (480 - 240) / 2 =
        // 120 down.
        return drawn("Bitmap for resource:quavoza.my.photo.clock.live.wall:drawable/" + name, 40, 120, 240, 240);
    }

    @Test
    public void theServiceEngineDrawsTheSavedDesignWithTurningHands() throws Exception {
        String background = file("sample.jpg", 320, 480);
        String photo = file("clock.png", 300, 300);
        // The text overlay is stored as a base64 string rather than a path.
        String text = png(320, 480, 0x80ff0000);
        // as the editor's set as wallpaper saves them
        prefs.edit().putString("imagepath_photo", background).putString("clockimg_photo", photo)
                .putInt("swipevalue_photo", 1).putInt("photo_clock_pos", 4).putString("textpath", text)
                .putBoolean("show_text", true).putBoolean("clock_flag", true).commit();

        showEngine();

        // Joining with newlines requires these draws to be consecutive and in this order:
        // background, photo, dial, hour, minute and second hands, then the text. Clock position 4
        // selects the resources ending in 5.
        assertTrue(ShadowCanvas.visualize(surface.last).contains(String.join("\n",
                drawn("Bitmap for file:" + background, 0, 0, 320, 480),
                drawn("Bitmap for file:" + photo, 40, 120, 240, 240),
                hand("clock5"), hand("c_hr5"), hand("c_min5"), hand("c_sec5"),
                drawn("Bitmap for " + Base64.decode(text, Base64.DEFAULT).length + " bytes", 0, 0, 320, 480))));
    }

    @Test
    public void aCreationSetFromTheGalleryIsDrawnWithTheHandsOfItsClock() {
        // The creations page stores the image itself as base64, not as a path.
        String creation = png(320, 480, 0xff00ff00);
        // as the creations page saves them
        prefs.edit().putString("imagepath_photo_viewpager", creation).putInt("photo_clock_pos", 2)
                .putBoolean("clock_flag", false).commit();

        showEngine();

        String frame = ShadowCanvas.visualize(surface.last);
        assertTrue(frame.contains(String.join("\n",
                drawn("Bitmap for " + Base64.decode(creation, Base64.DEFAULT).length + " bytes", 0, 0, 320, 480),
                hand("c_hr3"), hand("c_min3"), hand("c_sec3"))));
        // With clock_flag false the hands are drawn but the dial (clock3 for position 2) is not.
        assertTrue(!frame.contains("clock3"));
    }

    @Test
    public void aGalleryBackgroundFillsTheHeightAndScrollsWithTheHomeScreen() throws Exception {
        // At 640x480 the image is twice the surface width, so it fills the height and overflows
        // the width.
        String gallery = file("gallery.png", 640, 480);
        prefs.edit().putInt("swipevalue_photo", 0).putString("galimagepath_photo", gallery).commit();
        WallpaperService.Engine engine = showEngine();
        // The leading newline anchors the match to a line that starts with Bitmap followed
        // directly by its position.
        assertTrue(ShadowCanvas.visualize(surface.last).contains(drawn("\nBitmap", 0, 0, 640, 480)));

        // An x pixel offset of -320 moves the image left by a full surface width, showing its
        // right half.
        engine.onOffsetsChanged(1, 0, 0.5f, 0, -320, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowCanvas.visualize(surface.last).contains(drawn("\nBitmap", -320, 0, 640, 480)));
    }

    @Test
    public void aboutOneFrameASecondWhileVisibleAndNoneWhileHidden() {
        WallpaperService.Engine engine = showEngine();
        // Frames at about 0, 1000 and 2000 ms fall within the 2510 ms since showEngine, which
        // gives 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(3, surface.frames);

        engine.onVisibilityChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3, surface.frames);
    }

    @Test
    public void theSettingsCustomCountdownIsDrawnWithItsTitleAndTheTimeLeft() {
        // Clicking the first preference opens a list dialog; choosing its first entry stores "0"
        // in countdown_photo.
        PhotoOnClockSettings settings = Robolectric.buildActivity(PhotoOnClockSettings.class).setup().get();
        ListView list = settings.getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // the list's first entry, the custom count down
        ListView entries = ShadowAlertDialog.getLatestAlertDialog().getListView();
        entries.performItemClick(entries.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", prefs.getString("countdown_photo", null));

        // Next comes a title dialog whose EditText is the first child of its view; confirming it
        // opens date and time pickers.
        AlertDialog title = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(title).getView()).getChildAt(0)).setText("Trip");
        title.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The loop sets the target to two days ahead at 12:00. From 10:00 that leaves 2 days and 2
        // hours, shown as 2Days; from 14:00 it leaves 1 day and 22 hours, shown as 1 Day. The
        // regex accepts both.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 2);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DatePickerDialog) {
                ((DatePickerDialog) dialog).updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH),
                        later.get(Calendar.DAY_OF_MONTH));
                ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else if (dialog instanceof TimePickerDialog) {
                ((TimePickerDialog) dialog).updateTime(12, 0);
                ((TimePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }

        showEngine();

        ShadowCanvas frame = shadowOf(surface.last);
        // Exactly two text draws: the title first, then the time left.
        assertEquals(2, frame.getTextHistoryCount());
        assertEquals("Trip", frame.getDrawnTextEvent(0).text);
        assertTrue(frame.getDrawnTextEvent(1).text, frame.getDrawnTextEvent(1).text.matches("(1 Day|2Days) +[0-9]+H:[0-9]+M:[0-9]+S"));
    }
}
