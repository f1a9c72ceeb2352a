/*
 * Exercises the digital clock editor, its display settings screen and its wallpaper settings
 * screen under Robolectric. The tests check both what the preview views show and what each control
 * writes to the default shared preferences. setUp swaps the AsyncTask executor for Runnable::run,
 * so background work finishes inside the click that starts it. Helpers open the editor, pick from
 * the background strip, press set-as-wallpaper and read the next started intent, idling the looper
 * for a few hundred milliseconds where effects are posted. The timer tests pair a real
 * Thread.sleep with Handler.hasCallbacks to see whether a periodic runnable is still queued.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import quavoza.my.photo.clock.live.wall.MyPhotoDigital_Clock_Service;
import quavoza.my.photo.clock.live.wall.MyPhotoMainActivity;
import quavoza.my.photo.clock.live.wall.R;
import quavoza.my.photo.clock.live.wall.autofit_text.ColorPickerSeekBar;
import quavoza.my.photo.clock.live.wall.cropping.CropImage;

@RunWith(RobolectricTestRunner.class)
public class DigitalEditorTest {
    /**
     * The same default preferences the activities write to, so every assertion reads what the
     * screens saved.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // BackgroundSetTask runs at once on the main thread
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle(long millis) {
        // idleFor advances the main looper's clock by millis and runs every task that falls due in
        // that span, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static MyPhotoDigitalImageActivity editor() {
        // The 100 ms idle after create, start and resume lets startup work posted with a delay run
        // before the test continues.
        MyPhotoDigitalImageActivity editor = Robolectric.setupActivity(MyPhotoDigitalImageActivity.class);
        idle(100);
        return editor;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int pixel(MyPhotoDigitalImageActivity editor) {
        // One pixel is enough to tell two backgrounds apart. This throws ClassCastException if the
        // drawable is not a BitmapDrawable.
        return ((BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap().getPixel(5, 5);
    }

    private static void chooseBackground(MyPhotoDigitalImageActivity editor, int position) {
        editor.findViewById(R.id.digital_backgrounds).performClick();
        RecyclerView strip = editor.findViewById(R.id.bgs_digital_recycleview);
        // findViewHolderForAdapterPosition can return null for a row that has not been laid out,
        // so the strip is scrolled and the looper idled first.
        strip.scrollToPosition(position);
        idle(100);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Intent setWallpaper(MyPhotoDigitalImageActivity editor) {
        editor.findViewById(R.id.digital_setwall).performClick();
        // The 400 ms idle lets the button's posted work run before the started-for-result intent
        // is read; a missing intent throws here.
        idle(400);
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    /** whether a timer posts tick again within 1.5 s, once what is queued now has run */
    private static boolean ticks(Handler handler, Runnable tick) throws InterruptedException {
        // idle(0) runs only tasks already due, including a tick that reposts itself. The sleep is
        // real time, and hasCallbacks then reports whether a tick is still queued on the handler.
        idle(0);
        Thread.sleep(1500);
        return handler.hasCallbacks(tick);
    }

    private static float sp(float size) {
        // Converts sp to pixels with the app's display metrics, so size checks hold whatever
        // density the test device has.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    @Test
    public void homeScreenOpensTheEditor() {
        MyPhotoMainActivity home = Robolectric.setupActivity(MyPhotoMainActivity.class);
        home.findViewById(R.id.digitalclock).performClick();

        Intent intent = next(home);
        assertEquals(MyPhotoDigitalImageActivity.class.getName(), intent.getComponent().getClassName());
        MyPhotoDigitalImageActivity editor = Robolectric.buildActivity(MyPhotoDigitalImageActivity.class, intent)
                .setup().get();
        assertEquals(Color.WHITE, editor.clockView.getCurrentTextColor());
        // The pattern accepts times like 9:05 or 12:30, with an hour of at most two digits
        // starting with 1, but rejects 21:30.
        assertTrue(editor.clockView.getText().toString().matches("1?[0-9]:[0-5][0-9]"));
    }

    @Test
    public void builtInBackgroundIsShownAndSavedForTheWallpaper() {
        MyPhotoDigitalImageActivity editor = editor();
        int first = pixel(editor);

        chooseBackground(editor, 3);

        assertTrue(pixel(editor) != first);
        // backgroundType 1 marks a built-in background. The chosen picture is expected in
        // .sample.jpg on external storage, with some bytes written.
        assertEquals(1, editor.backgroundType);
        assertEquals(new File(Environment.getExternalStorageDirectory(), ".sample.jpg"), editor.tempImageFile);
        assertTrue(editor.tempImageFile.length() > 0);
    }

    @Test
    public void galleryPictureIsCroppedAndShown() throws Exception {
        // The permission is granted before editor() runs, so the activity sees it from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyPhotoDigitalImageActivity editor = editor();
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // registerInputStream makes opening this URI through the content resolver return the JPEG
        // bytes.
        shadowOf(editor.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));

        // Position 0 of the strip starts an ACTION_PICK instead of changing the background.
        chooseBackground(editor, 0);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Feeding the pick result back makes the editor start the cropper with request code 2.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2, crop.requestCode);
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        cropper.findViewById(R.id.crop_save).performClick();
        // The cropper's result code and intent are delivered to the editor by hand with
        // receiveResult.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(),
                shadowOf(cropper).getResultIntent());

        Bitmap shown = ((BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap();
        // The 200 by 100 green photo comes back 160 wide. The centre pixel only has to be strongly
        // green with little red, which tolerates JPEG colour shifts.
        assertEquals(160, shown.getWidth());
        assertTrue(Color.green(shown.getPixel(80, 40)) > 200 && Color.red(shown.getPixel(80, 40)) < 50);
        setWallpaper(editor);
        // After a gallery crop, set-as-wallpaper saves the crop path as the gallery path and
        // swipevalue_digital 0. The built-in case at the end of this file expects 1 and no gallery
        // path.
        assertEquals(crop.intent.getStringExtra("image-path"), prefs.getString("galimagepath_digital", null));
        assertEquals(0, prefs.getInt("swipevalue_digital", -1));
    }

    @Test
    public void sizeChangesTheClockAndIsSaved() {
        MyPhotoDigitalImageActivity editor = editor();
        editor.findViewById(R.id.clock_options).performClick();
        editor.findViewById(R.id.clocksize).performClick();
        editor.findViewById(R.id.radio_small_digital).performClick();

        // The small size gives 60 sp for the clock and 16 sp for the date, compared as pixels
        // within 0.01, and is saved as index 2.
        assertEquals(sp(60), editor.clockView.getTextSize(), 0.01);
        assertEquals(sp(16), editor.dateView.getTextSize(), 0.01);
        assertEquals(2, prefs.getInt("clock_size_digital", -1));
    }

    @Test
    public void alignmentMovesTheClockAndIsSaved() {
        MyPhotoDigitalImageActivity editor = editor();
        editor.findViewById(R.id.clockalignment).performClick();
        editor.findViewById(R.id.radio_bottom100).performClick();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editor.clockLayout.getLayoutParams();
        // getRules holds a non-zero value for each rule that is set, so a set ALIGN_PARENT_BOTTOM
        // shows the clock moved down; the alignment is saved as 4.
        assertTrue(params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
        assertEquals(4, prefs.getInt("ver_align_digital", -1));
    }

    @Test
    public void dateFormatChangesTheDateAndIsSaved() {
        MyPhotoDigitalImageActivity editor = editor();
        editor.findViewById(R.id.dateformat).performClick();
        editor.findViewById(R.id.format5).performClick();
        editor.clockRunnable.run(); // the next tick

        // format5 yields "dd / MM / yyyy" for today and is saved as the string "4".
        assertEquals(new SimpleDateFormat("dd / MM / yyyy").format(new Date()), editor.dateView.getText().toString());
        assertEquals("4", prefs.getString("Date_style_digital", null));
    }

    @Test
    public void brightnessDimsTheClockDownToThirtyPercentAndIsSaved() {
        MyPhotoDigitalImageActivity editor = editor();
        editor.findViewById(R.id.clockbrightness).performClick();
        SeekBar bar = editor.findViewById(R.id.brightness_seekbar);

        // At 60 the alpha is progress over 100, but 10 gives 0.3, so the alpha does not go below
        // 0.3. Each change is saved as the raw progress.
        bar.setProgress(60);
        assertEquals(0.6f, editor.clockView.getAlpha(), 0.001);
        assertEquals(60, prefs.getInt("seekBar_digital", -1));
        bar.setProgress(10);
        assertEquals(0.3f, editor.dayView.getAlpha(), 0.001);
        assertEquals(10, prefs.getInt("seekBar_digital", -1));
        // and a new editor starts dimmed as saved
        assertEquals(0.3f, editor().clockView.getAlpha(), 0.001);
    }

    @Test
    public void colourIsAppliedOnReleaseAndSaved() {
        MyPhotoDigitalImageActivity editor = editor();
        editor.findViewById(R.id.clockcolor).performClick();
        ColorPickerSeekBar bar = editor.findViewById(R.id.color_seekbar);

        bar.setProgress(1100); // fifth segment: red to magenta
        // The colour is applied only when tracking stops, so onStopTrackingTouch is called by hand
        // after setProgress.
        bar.onStopTrackingTouch(bar);

        // 1100 % 256 is 76, the blue expected with red full and green zero.
        int colour = Color.argb(255, 255, 0, 1100 % 256);
        assertEquals(colour, editor.clockView.getCurrentTextColor());
        assertEquals(colour, editor.dateView.getCurrentTextColor());
        assertEquals(colour, prefs.getInt("mon_text_color_digital", 0));
        assertEquals(1100, prefs.getInt("valueseek_digital", 0));
    }

    @Test
    public void displaySettingsSaveTheSixSwitchesAndThePreviewFollows() {
        // Built with a controller so the editor can be paused while the display screen is in front
        // and resumed afterwards to reread its settings.
        ActivityController<MyPhotoDigitalImageActivity> controller =
                Robolectric.buildActivity(MyPhotoDigitalImageActivity.class).setup();
        MyPhotoDigitalImageActivity editor = controller.get();
        editor.findViewById(R.id.display_options).performClick();
        MyPhotoDisplaySettingsActivity settings =
                Robolectric.buildActivity(MyPhotoDisplaySettingsActivity.class, next(editor)).setup().get();
        controller.pause();

        // After one click on each switch, three booleans read true and three false. The defaults
        // are the opposite values, so a key that was never written fails its assert.
        for (int id : new int[] {R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5, R.id.view6}) {
            settings.findViewById(id).performClick();
        }
        assertTrue(prefs.getBoolean("show_Blinking_digital", false));
        assertTrue(prefs.getBoolean("show_Glow_digital", false));
        assertTrue(prefs.getBoolean("set_Format_digital", false));
        assertFalse(prefs.getBoolean("set_Seconds_digital", true));
        assertFalse(prefs.getBoolean("show_Day_digital", true));
        assertFalse(prefs.getBoolean("show_Daydate_digital", true));
        // With set_Format on, the preview shows a two-digit 24-hour time.
        assertTrue(settings.digitalClock.getText().toString().matches("[0-2][0-9]:[0-5][0-9]"));

        settings.findViewById(R.id.ok_item).performClick();
        assertTrue(settings.isFinishing());
        // Resuming the editor applies the saved switches: glow gives a shadow radius of 15, and
        // the am/pm, seconds, day and date views become INVISIBLE.
        controller.resume();
        assertEquals(15, editor.clockView.getShadowRadius(), 0.001);
        assertEquals(View.INVISIBLE, editor.ampmView.getVisibility());
        assertEquals(View.INVISIBLE, editor.secondsClockView.getVisibility());
        assertEquals(View.INVISIBLE, editor.dayView.getVisibility());
        assertEquals(View.INVISIBLE, editor.dateView.getVisibility());
        // 24-hour, with the colon on every other tick
        editor.clockRunnable.run();
        String first = editor.clockView.getText().toString();
        editor.clockRunnable.run();
        String second = editor.clockView.getText().toString();
        assertTrue((first + second).matches("[0-2][0-9][ :][0-5][0-9][0-2][0-9][ :][0-5][0-9]"));
        // Exactly one of two consecutive ticks shows the colon; the other shows a space, as the
        // pattern above allows.
        assertTrue(first.contains(":") != second.contains(":"));
    }

    @Test
    public void displaySettingsPreviewTimerStopsOnPauseAndRunsAgainOnResume() throws InterruptedException {
        ActivityController<MyPhotoDisplaySettingsActivity> controller =
                Robolectric.buildActivity(MyPhotoDisplaySettingsActivity.class).setup();
        MyPhotoDisplaySettingsActivity settings = controller.get();
        controller.pause();
        assertFalse(ticks(settings.handler, settings.formatRunnable));
        controller.resume();
        assertTrue(ticks(settings.handler, settings.formatRunnable));
    }

    @Test
    public void theClockTimerStopsWithTheEditor() throws InterruptedException {
        ActivityController<MyPhotoDigitalImageActivity> controller =
                Robolectric.buildActivity(MyPhotoDigitalImageActivity.class).setup();
        // After a full teardown down to destroy, no clockRunnable may remain queued on the
        // editor's handler.
        controller.pause().stop().destroy();
        assertFalse(ticks(controller.get().handler, controller.get().clockRunnable));
    }

    @Test
    public void wallpaperSettingsScreenOpensFromTheEditorAndSaves() {
        MyPhotoDigitalImageActivity editor = editor();
        editor.findViewById(R.id.digital_settings).performClick();
        MyPhotoDigital_Clock_SettingsActivity settings =
                Robolectric.buildActivity(MyPhotoDigital_Clock_SettingsActivity.class, next(editor)).setup().get();
        idle(100);
        ListView list = settings.findViewById(android.R.id.list);
        // The wallpaper settings list shows six rows, and clicking row 1 turns glow on.
        assertEquals(6, list.getAdapter().getCount());

        list.performItemClick(null, 1, 0);
        assertTrue(prefs.getBoolean("show_Glow_digital", false));

        settings.findViewById(R.id.bckbtn).performClick();
        // The back button starts the home activity and finishes the settings screen.
        assertEquals(MyPhotoMainActivity.class.getName(), next(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void setAsWallpaperSavesTheBackgroundAndOpensTheLiveWallpaperScreen() {
        MyPhotoDigitalImageActivity editor = editor();

        Intent intent = setWallpaper(editor);

        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
        // The extra names the live wallpaper the system chooser should preview, here
        // MyPhotoDigital_Clock_Service in this app.
        ComponentName service = intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), MyPhotoDigital_Clock_Service.class), service);
        // With a built-in background, the temp file is the saved image path, swipevalue_digital is
        // 1 and no gallery path is stored.
        assertEquals(editor.tempImageFile.getAbsolutePath(), prefs.getString("imagepath_digital", null));
        assertEquals(1, prefs.getInt("swipevalue_digital", -1));
        assertNull(prefs.getString("galimagepath_digital", null));
    }
}
