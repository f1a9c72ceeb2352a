/*
 * Exercises the analog clock editor end to end under Robolectric with native graphics, so decoded
 * resources and drawn bitmaps have real pixels to compare. Helpers open the editor, advance the
 * paused main looper, tap a background in the strip, move a colour bar to a fixed position and
 * read layout rules. The tests then check shared preferences, view state and the static hand
 * drawables of AnalogClockView. Flows that leave the screen are followed through the intents the
 * editor starts, with results fed back by hand: the gallery pick, the cropper and the live
 * wallpaper chooser.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import quavoza.my.photo.clock.live.wall.MyPhotoAnalogClockService;
import quavoza.my.photo.clock.live.wall.MyPhotoMainActivity;
import quavoza.my.photo.clock.live.wall.R;
import quavoza.my.photo.clock.live.wall.autofit_text.ColorPickerSeekBar;
import quavoza.my.photo.clock.live.wall.cropping.CropImage;

/** The analog clock editor: opening, backgrounds, the colour bars, the clock panels, set as wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPhotoAnalogImageActivityTest {

    /** what ColorPickerSeekBar reports at position 1100: red 255, green 0, blue 1100 % 256 */
    private static final int PICKED = 0xFFFF004C;

    private static MyPhotoAnalogImageActivity open() {
        return Robolectric.setupActivity(MyPhotoAnalogImageActivity.class);
    }

    /**
     * Robolectric's paused looper runs posted work only when asked; this advances its clock by
     * millis and runs everything that comes due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static SharedPreferences prefs(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable throws ClassCastException.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static int handPixel(Drawable hand) {
        Bitmap bitmap = ((BitmapDrawable) hand).getBitmap();
        // Samples the centre column 120 pixels down, which needs a hand bitmap taller than 120
        // pixels.
        return bitmap.getPixel(bitmap.getWidth() / 2, 120);
    }

    private static void tapBackground(MyPhotoAnalogImageActivity editor, int position) {
        editor.findViewById(R.id.analog_backgrounds).performClick();
        // Gives the strip time to lay out. findViewHolderForAdapterPosition returns null for a
        // position with no bound view, and the click would then throw.
        idle(500);
        RecyclerView strip = editor.findViewById(R.id.bgs_analog_recycleview);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void slide(MyPhotoAnalogImageActivity editor, int button, int bar) {
        editor.findViewById(button).performClick();
        ColorPickerSeekBar picker = editor.findViewById(bar);
        // setProgress alone does not reach onStopTrackingTouch, which a real drag ends with, so
        // the test calls it directly after moving to 1100.
        picker.setProgress(1100);
        picker.onStopTrackingTouch(picker);
    }

    private static RelativeLayout.LayoutParams clockParams(MyPhotoAnalogImageActivity editor) {
        return (RelativeLayout.LayoutParams) editor.findViewById(R.id.clockview).getLayoutParams();
    }

    private static int[] textRules(MyPhotoAnalogImageActivity editor) {
        // getRules is indexed by the RelativeLayout verb constants; an entry holds
        // RelativeLayout.TRUE when that rule is set.
        return ((RelativeLayout.LayoutParams) editor.findViewById(R.id.textlayout).getLayoutParams()).getRules();
    }

    @Test
    public void theHomeScreenOpensTheEditorWithTheClockPreview() {
        MyPhotoMainActivity home = Robolectric.setupActivity(MyPhotoMainActivity.class);
        home.findViewById(R.id.analogclock).performClick();
        // The click only records the intent; the editor is then built from that same intent so its
        // extras reach it.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MyPhotoAnalogImageActivity.class.getName(), started.getComponent().getClassName());

        MyPhotoAnalogImageActivity editor =
                Robolectric.buildActivity(MyPhotoAnalogImageActivity.class, started).setup().get();
        RelativeLayout controls = editor.findViewById(R.id.controls_analog);
        assertTrue(controls.getChildAt(0) instanceof AnalogClockView);
        // the large clock by default: the size of the dial numerals image
        assertEquals(320, clockParams(editor).width);
    }

    @Test
    public void thePreviewClockFollowsTheTimeBroadcasts() {
        MyPhotoAnalogImageActivity editor = open();
        AnalogClockView clock = (AnalogClockView) ((RelativeLayout) editor.findViewById(R.id.controls_analog)).getChildAt(0);

        // Resetting to the epoch makes the tick's effect visible: afterwards the time must be
        // within a minute of now.
        clock.time.set(0L);
        editor.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle(10);
        Time now = new Time();
        now.setToNow();
        assertTrue(Math.abs(clock.time.toMillis(false) - now.toMillis(false)) < 60_000);

        editor.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Asia/Tokyo"));
        // Broadcasts are delivered through the main looper, so a short idle is needed before the
        // clock's state changes.
        idle(10);
        assertEquals("Asia/Tokyo", clock.time.timezone);
    }

    @Test
    public void aBuiltInBackgroundIsShown() {
        MyPhotoAnalogImageActivity editor = open();

        // Position 0 of the strip opens the gallery; built-in position 2 maps to c_bg2 and sets
        // backgroundMode 1.
        tapBackground(editor, 2);

        assertEquals(1, editor.backgroundMode);
        int expected = BitmapFactory.decodeResource(editor.getResources(), R.drawable.c_bg2).getPixel(0, 0);
        // Compares only the top-left pixel of the shown bitmap with that of the decoded resource.
        assertEquals(expected, shown(editor.findViewById(R.id.backgroundimage_analog)).getPixel(0, 0));
    }

    @Test
    public void aGalleryPhotoIsPickedCroppedAndShown() throws Exception {
        MyPhotoAnalogImageActivity editor = open();
        // Storage permission is granted before the tap, and the gallery pick is then expected as
        // the next activity started for a result.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(editor.getCacheDir(), "photo.png");
        Bitmap green = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG keeps the green exact in the source file.
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        tapBackground(editor, 0);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result is handed back by hand, in the shape of a gallery reply, with the photo
        // file's Uri as its data.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        // The cropper is run for real from the intent the editor built, and its own result code
        // and intent are passed back to the editor.
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        cropper.findViewById(R.id.crop_save).performClick();
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        assertEquals(0, editor.backgroundMode);
        assertEquals(crop.intent.getStringExtra("image-path"), editor.imagePath);
        Bitmap background = shown(editor.findViewById(R.id.backgroundimage_analog));
        // 160 is 80% of the 200-pixel photo, the default frame the cropper saves.
        assertEquals(160, background.getWidth());
        int middle = background.getPixel(80, 40);
        // Colour bands rather than exact values allow for small shifts in the saved crop.
        assertTrue(Color.green(middle) > 240 && Color.red(middle) < 16 && Color.blue(middle) < 16);
    }

    @Test
    public void aCancelledGalleryPickLeavesTheShownBackgroundToBeSet() {
        // Runs AsyncTask work inline on the calling thread, so background work the editor starts
        // finishes within the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MyPhotoAnalogImageActivity editor = open();
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the editor opens on the first built-in background
        tapBackground(editor, 0);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // A null data intent with RESULT_CANCELED is the reply of a gallery the user backed out
        // of.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);

        editor.findViewById(R.id.analog_setwall).performClick();
        idle(1000);

        // The wallpaper still records background mode 1, and the first built-in picture stays on
        // screen.
        assertEquals(1, prefs(editor).getInt("swipevalue_analog", -1));
        int expected = BitmapFactory.decodeResource(editor.getResources(), R.drawable.c_bg1).getPixel(0, 0);
        assertEquals(expected, shown(editor.findViewById(R.id.backgroundimage_analog)).getPixel(0, 0));
    }

    @Test
    public void eachColourBarSavesItsColourAndRepaintsThePreview() {
        MyPhotoAnalogImageActivity editor = open();
        SharedPreferences prefs = prefs(editor);
        editor.findViewById(R.id.analog_color_options).performClick();
        // The colour filter the image views are expected to carry: PICKED applied with SRC_ATOP.
        PorterDuffColorFilter tint = new PorterDuffColorFilter(PICKED, PorterDuff.Mode.SRC_ATOP);

        slide(editor, R.id.dial_color, R.id.dialcolor_seekbar);
        assertEquals(PICKED, prefs.getInt("dial_color", 0));
        // The raw bar position is stored alongside the colour, under a separate key.
        assertEquals(1100, prefs.getInt("valueseek", 0));
        assertEquals(tint, ((ImageView) editor.findViewById(R.id.centercircle)).getColorFilter());
        // the dial ring, tinted
        assertEquals(PICKED, shown(editor.findViewById(R.id.dialimage)).getPixel(8, 160));

        slide(editor, R.id.clock_text_color, R.id.textcolor_seekbar);
        assertEquals(PICKED, prefs.getInt("clock_text_color", 0));
        assertEquals(tint, ((ImageView) editor.findViewById(R.id.dialnums)).getColorFilter());

        slide(editor, R.id.inner_text_color, R.id.innertext_seekbar);
        assertEquals(PICKED, prefs.getInt("inner_text_color", 0));
        assertEquals(PICKED, ((TextView) editor.findViewById(R.id.text_date)).getCurrentTextColor());
        assertEquals(PICKED, ((TextView) editor.findViewById(R.id.text_time)).getCurrentTextColor());

        slide(editor, R.id.hands_color, R.id.handscolor_seekbar);
        assertEquals(PICKED, prefs.getInt("hands_color", 0));
        // Hand drawables are static on AnalogClockView, so they are read from the class rather
        // than from a view.
        assertEquals(PICKED, handPixel(AnalogClockView.hourHand));
        assertEquals(PICKED, handPixel(AnalogClockView.minuteHand));

        slide(editor, R.id.seconds_color, R.id.secondscolor_seekbar);
        assertEquals(PICKED, prefs.getInt("sec_Color", 0));
        assertEquals(1100, prefs.getInt("valueseeksecondscolor", 0));
        assertEquals(PICKED, handPixel(AnalogClockView.secondHand));
    }

    @Test
    public void sizeStyleAndAlignmentAreSavedAndLaidOut() {
        MyPhotoAnalogImageActivity editor = open();
        SharedPreferences prefs = prefs(editor);
        editor.findViewById(R.id.analog_clock_options).performClick();

        editor.findViewById(R.id.analog_clock_size).performClick();
        editor.findViewById(R.id.radio_small).performClick();
        assertEquals(2, prefs.getInt("clock_size_analog", -1));
        // Small is 160, half of the 320 default, and the text block is given the same width.
        assertEquals(160, clockParams(editor).width);
        assertEquals(160, editor.findViewById(R.id.textlayout).getLayoutParams().width);

        editor.findViewById(R.id.analog_clock_style).performClick();
        editor.findViewById(R.id.radio_gradient).performClick();
        assertEquals(1, prefs.getInt("set_Gradient", -1));
        // white hands fade to grey in the gradient style
        assertNotEquals(Color.WHITE, handPixel(AnalogClockView.hourHand));

        editor.findViewById(R.id.analog_hor_align).performClick();
        editor.findViewById(R.id.radio_right).performClick();
        assertEquals(2, prefs.getInt("hor_align", -1));
        assertEquals(RelativeLayout.TRUE, clockParams(editor).getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);

        editor.findViewById(R.id.analog_ver_align).performClick();
        editor.findViewById(R.id.radio_bottom).performClick();
        // Vertical bottom is value 3. The checks below show that the earlier right alignment and
        // small size survive this change.
        assertEquals(3, prefs.getInt("ver_align_analog", -1));
        RelativeLayout.LayoutParams clock = clockParams(editor);
        assertEquals(RelativeLayout.TRUE, clock.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, clock.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(160, clock.width);
    }

    @Test
    public void leftAndTheMiddleRowCentreTheTextVerticallyWithTheClock() {
        MyPhotoAnalogImageActivity editor = open();
        editor.findViewById(R.id.analog_clock_options).performClick();
        editor.findViewById(R.id.analog_ver_align).performClick();
        editor.findViewById(R.id.radio_middle).performClick();
        editor.findViewById(R.id.analog_hor_align).performClick();

        editor.findViewById(R.id.radio_left).performClick();
        // Left combined with the middle row centres the text vertically.
        assertEquals(RelativeLayout.TRUE, textRules(editor)[RelativeLayout.CENTER_VERTICAL]);
        // and the middle row picked again while left is set
        editor.findViewById(R.id.radio_top).performClick();
        // Picking top and then middle again must restore centring without dropping the left rule.
        editor.findViewById(R.id.radio_middle).performClick();
        assertEquals(RelativeLayout.TRUE, textRules(editor)[RelativeLayout.CENTER_VERTICAL]);
        assertEquals(RelativeLayout.TRUE, textRules(editor)[RelativeLayout.ALIGN_PARENT_LEFT]);
    }

    @Test
    public void theRedrawTimerStopsWithTheEditor() throws InterruptedException {
        ActivityController<MyPhotoAnalogImageActivity> controller =
                Robolectric.buildActivity(MyPhotoAnalogImageActivity.class).setup();
        MyPhotoAnalogImageActivity editor = controller.get();
        // Runs the full teardown. After the looper idles and 1.5 s of wall time passes,
        // updateRunnable must not be queued on the handler.
        controller.pause().stop().destroy();
        idle(0);
        Thread.sleep(1500);
        assertFalse(editor.handler.hasCallbacks(editor.updateRunnable));
    }

    @Test
    public void setAsWallpaperSavesTheBackgroundAndOpensTheLiveWallpaperScreen() {
        // As in the cancelled pick test, AsyncTask work runs inline so the wallpaper save
        // completes during the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MyPhotoAnalogImageActivity editor = open();
        tapBackground(editor, 3);
        // Position 3 selects c_bg3, and applybg_analog is tapped before setting the wallpaper.
        editor.findViewById(R.id.applybg_analog).performClick();

        editor.findViewById(R.id.analog_setwall).performClick();
        // A second of looper time lets the save and any posted follow-up run before the checks.
        idle(1000);

        SharedPreferences prefs = prefs(editor);
        assertEquals(1, prefs.getInt("swipevalue_analog", -1));
        assertEquals(editor.sampleJpg.getAbsolutePath(), prefs.getString("imagepath_analog", null));
        int expected = BitmapFactory.decodeResource(editor.getResources(), R.drawable.c_bg3).getPixel(0, 0);
        int saved = BitmapFactory.decodeFile(editor.sampleJpg.getPath()).getPixel(10, 10);
        // Red and blue are compared with a tolerance of 8 against the resource's top-left pixel;
        // green is not checked.
        assertTrue(Math.abs(Color.red(expected) - Color.red(saved)) < 8);
        assertTrue(Math.abs(Color.blue(expected) - Color.blue(saved)) < 8);
        // The chooser is started for a result, with the extra naming MyPhotoAnalogClockService as
        // the wallpaper to preview.
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(editor, MyPhotoAnalogClockService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
