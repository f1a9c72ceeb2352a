/*
 * Follows the photo clock editor through its main jobs under Robolectric. These run from opening
 * it on the home screen, through picking a clock face, background and photo and placing and moving
 * text stickers, to saving the design or setting it as a live wallpaper. setUp grants external
 * storage write permission, makes AsyncTask work run inline, and clears the static
 * ResizableStickerView.selected so that a sticker touched in one test is not still selected in the
 * next. Helpers build MotionEvents with several pointers, write solid-colour JPEGs of a given
 * size, and drive the separate text screen that adds a sticker to the editor's static rootLayout.
 * Results are read from the activity's public and static fields, from the default shared
 * preferences and from the files the editor writes.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import quavoza.my.photo.clock.live.wall.MyPhotoClockService;
import quavoza.my.photo.clock.live.wall.MyPhotoMainActivity;
import quavoza.my.photo.clock.live.wall.R;
import quavoza.my.photo.clock.live.wall.autofit_text.ColorPickerSeekBar;
import quavoza.my.photo.clock.live.wall.cropping.CropImage;
import quavoza.my.photo.clock.live.wall.sticker.ResizableStickerView;

/** The photo editor's jobs, from the home screen to save and set as wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class MyPhotoImageActivityTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the tasks run their background part at once, on the main thread
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ResizableStickerView.selected = null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static MyPhotoImageActivity openEditor() {
        // setup() runs create, start, resume and visible, and the 100 ms idle lets delayed startup
        // work run.
        MyPhotoImageActivity editor = Robolectric.buildActivity(MyPhotoImageActivity.class).setup().get();
        idle(100);
        return editor;
    }

    /** Clicks a button whose action runs at the end of its bounce. */
    private static void clickAndBounce(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling 400 ms of looper time lets the bounce finish, so its end action has run when this
        // returns.
        idle(400);
    }

    /**
     * Fills a bitmap with one colour and writes it as JPEG at quality 90. The try-with-resources
     * closes out, so callers pass a fresh stream each time.
     */
    private static void jpeg(OutputStream out, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream stream = out) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
    }

    private static MotionEvent touch(int action, float... xy) {
        // Coordinates come as x, y pairs, one per pointer, with ids 0, 1 and so on; an odd
        // trailing value is dropped by the integer division. The action is passed through as
        // given, so callers encode the pointer index for pointer-down and pointer-up themselves.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Types a text in the text screen opened from the editor, in font 3 and a chosen colour, and confirms it. */
    static MyPhotoText_frame addText(MyPhotoImageActivity editor, String text) {
        editor.findViewById(R.id.addtext).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        MyPhotoText_frame frame = Robolectric.buildActivity(MyPhotoText_frame.class, intent).setup().get();
        idle(100);
        GridView fonts = frame.findViewById(R.id.gridView);
        // The grid's third child is clicked as position 2, and the tests later expect fontStyle 3,
        // one more than the position.
        fonts.performItemClick(fonts.getChildAt(2), 2, 2);
        ((ColorPickerSeekBar) frame.findViewById(R.id.picker123)).setProgress(600);
        ((EditText) frame.findViewById(R.id.text_enter)).setText(text);
        // OK is pressed with a down and then an up touch event rather than performClick, so a
        // touch listener on it sees a full press.
        frame.okButton.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        frame.okButton.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        return frame;
    }

    @Test
    public void homeScreenOpensTheEditorWithTheSavedClockAndLiveHands() {
        // Face position 2 is saved first, and the editor is expected to load clock3, one higher
        // than the stored position.
        prefs.edit().putInt("photo_clock_pos", 2).commit();
        MyPhotoMainActivity home = Robolectric.buildActivity(MyPhotoMainActivity.class).setup().get();
        home.findViewById(R.id.photoclock).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyPhotoImageActivity.class.getName(), next.getComponent().getClassName());

        MyPhotoImageActivity editor = Robolectric.buildActivity(MyPhotoImageActivity.class, next).setup().get();

        // getCreatedFromResId on the shadow tells which drawable resource the face was loaded
        // from.
        assertEquals(R.drawable.clock3, shadowOf(editor.clockImageView.getDrawable()).getCreatedFromResId());
        // The first child of controlsLayout is the live ClockView that draws the hands.
        assertTrue(editor.controlsLayout.getChildAt(0) instanceof ClockView);
        // the bundled photo, masked into the clock's shape
        assertEquals(300, editor.composedBitmap.getWidth());
    }

    @Test
    public void choosingAClockFaceChangesFaceHandsAndMaskAndIsKept() {
        MyPhotoImageActivity editor = openEditor();
        editor.findViewById(R.id.changeclocks).performClick();
        assertEquals(View.VISIBLE, editor.clockLayout.getVisibility());

        // Marking row 4 alone changes nothing; applyclock then loads face clock5 and hour hand
        // c_hr5, saves position 4 and hides the face panel.
        editor.clockIconsRecycler.findViewHolderForAdapterPosition(4).itemView.performClick();
        editor.findViewById(R.id.applyclock).performClick();

        assertEquals(R.drawable.clock5, shadowOf(editor.clockImageView.getDrawable()).getCreatedFromResId());
        // hourHand is static on ClockView, so it is read from the class rather than from an
        // instance.
        assertEquals(R.drawable.c_hr5, shadowOf(ClockView.hourHand).getCreatedFromResId());
        assertEquals(4, prefs.getInt("photo_clock_pos", -1));
        assertEquals(View.INVISIBLE, editor.clockLayout.getVisibility());
    }

    @Test
    public void aBuiltInBackgroundOrAGalleryPhotoCroppedBecomesTheBackground() throws Exception {
        MyPhotoImageActivity editor = openEditor();
        editor.findViewById(R.id.changebg).performClick();
        editor.bgIconsRecycler.findViewHolderForAdapterPosition(3).itemView.performClick();
        Bitmap shown = ((BitmapDrawable) editor.backgroundImageView.getDrawable()).getBitmap();
        Bitmap c_bg3 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.c_bg3);
        // The shown background is compared with the decoded c_bg3 at one pixel. photoSource 1
        // marks a built-in background, and the end of this test expects 0 after a gallery crop.
        assertEquals(c_bg3.getPixel(5, 5), shown.getPixel(5, 5));
        assertEquals(1, editor.photoSource);

        // the gallery icon: pick, then crop
        idle(100);
        editor.bgIconsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        Bitmap blue = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        blue.compress(Bitmap.CompressFormat.JPEG, 90, photo);
        shadowOf(editor.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo.toByteArray()));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        cropper.findViewById(R.id.crop_save).performClick();
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        shown = ((BitmapDrawable) editor.backgroundImageView.getDrawable()).getBitmap();
        // The 200 by 100 blue photo comes back 160 wide. A blue channel above 200 at the centre
        // allows for JPEG loss, and currentImagePath takes the cropper's image-path extra.
        assertEquals(160, shown.getWidth());
        assertTrue(Color.blue(shown.getPixel(80, 40)) > 200);
        assertEquals(0, editor.photoSource);
        assertEquals(crop.intent.getStringExtra("image-path"), editor.currentImagePath);
    }

    @Test
    public void aPhotoFromTheGalleryOrTheCameraGoesIntoTheClock() throws Exception {
        MyPhotoImageActivity editor = openEditor();
        editor.findViewById(R.id.addphoto).performClick();
        // addphoto shows galleryDialog, a view inside the layout. Its gallery, camera and delete
        // buttons act after their bounce.
        assertEquals(View.VISIBLE, editor.galleryDialog.getVisibility());

        clickAndBounce(editor, R.id.gallery);
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Request code 1 marks the gallery pick.
        assertEquals(1, pick.requestCode);
        ContentValues media = new ContentValues();
        media.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
        media.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // A media store row is inserted and the JPEG is written at the path in its DATA column.
        // The editor is expected to turn the returned URI into that file path.
        Uri uri = editor.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media);
        Cursor row = editor.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File picked = new File(row.getString(0));
        picked.getParentFile().mkdirs();
        jpeg(new FileOutputStream(picked), 400, 300, Color.GREEN);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The 400-wide picture is loaded at full width, and its file path, not the URI, is saved
        // under "bitmap".
        assertEquals(400, editor.baseBitmap.getWidth());
        assertEquals(picked.getPath(), prefs.getString("bitmap", null));

        // The device is made to report a camera before the camera button is pressed.
        shadowOf(editor.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        editor.findViewById(R.id.addphoto).performClick();
        clickAndBounce(editor, R.id.camera);
        IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent carries a file URI in EXTRA_OUTPUT, and the test writes the photo
        // there itself. The result arrives with no data intent, so the editor has to read the file
        // it asked for.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        new File(output.getPath()).getParentFile().mkdirs();
        jpeg(new FileOutputStream(output.getPath()), 320, 240, Color.RED);
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(320, editor.baseBitmap.getWidth());
        assertEquals(output.getPath(), prefs.getString("bitmap", null));
        // rebuilt in the clock's mask
        assertEquals(300, editor.composedBitmap.getWidth());
    }

    @Test
    public void aLargeSavedPhotoComesBackDownsampled() throws Exception {
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.jpg");
        // A 2400 by 1800 JPEG saved under "bitmap" is read back 600 wide when the editor opens, a
        // quarter of its width.
        jpeg(new FileOutputStream(saved), 2400, 1800, Color.GREEN);
        prefs.edit().putString("bitmap", saved.getPath()).commit();
        assertEquals(600, openEditor().baseBitmap.getWidth());
    }

    @Test
    public void aCameraThatLeftNoPhotoLeavesTheClockAsItWas() {
        MyPhotoImageActivity editor = openEditor();
        shadowOf(editor.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        editor.findViewById(R.id.addphoto).performClick();
        clickAndBounce(editor, R.id.camera);
        IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        // The output file is deleted before the result arrives, and the editor is expected to keep
        // the baseBitmap it had before.
        new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).delete();
        Bitmap before = editor.baseBitmap;
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(before, editor.baseBitmap);
    }

    @Test
    public void thePhotoMovesScalesAndTurnsUnderTheFingersAndDeleteTakesItAway() {
        MyPhotoImageActivity editor = openEditor();
        View photo = editor.galleryImageView;
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 140));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 140));
        float[] origin = {0, 0};
        editor.imageMatrix.mapPoints(origin);
        // A one-finger drag of 30 right and 40 down maps the origin through imageMatrix to exactly
        // (30, 40).
        assertEquals(30, origin[0], 0.01);
        assertEquals(40, origin[1], 0.01);

        // two fingers from 100 px apart side by side to 200 px apart one above the other
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 100));
        // The second finger goes down as pointer index 1, encoded in the index bits of the action.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50, 100, 150, 100));
        // The pair moves from a horizontal 100 px span to a vertical 200 px span about the same
        // midpoint (100, 100). The unit x vector therefore maps to (0, 2), double size and a
        // quarter turn, and mapVectors ignores the earlier translation.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 0, 100, 200));
        float[] unit = {1, 0};
        editor.imageMatrix.mapVectors(unit);
        assertEquals(0, unit[0], 0.01);
        assertEquals(2, unit[1], 0.01);
        assertNotNull(editor.composedBitmap);

        editor.findViewById(R.id.addphoto).performClick();
        clickAndBounce(editor, R.id.deleteimage);
        // Delete in the photo panel clears composedBitmap and leaves the gallery view holding a
        // null bitmap.
        assertNull(editor.composedBitmap);
        assertNull(((BitmapDrawable) editor.galleryImageView.getDrawable()).getBitmap());
    }

    @Test
    public void liftingOneFingerOfAPinchKeepsTheZoom() {
        View photo = openEditor().galleryImageView;
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50, 100, 150, 100));
        // The fingers spread from 100 to 200 px apart on one line, doubling the scale. After the
        // second finger lifts, a one-finger move must not reset it, so unit x still maps to length
        // 2.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 100, 200, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 100, 200, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 130));
        float[] unit = {1, 0};
        ((MyPhotoImageActivity) photo.getContext()).imageMatrix.mapVectors(unit);
        assertEquals(2, unit[0], 0.01);
    }

    @Test
    public void aTextInAChosenFontAndColourIsPutOnTheEditorAndMoves() {
        MyPhotoImageActivity editor = openEditor();
        // rootLayout is static on the activity, so the child count is noted first and the new
        // sticker is looked up at that index.
        int before = MyPhotoImageActivity.rootLayout.getChildCount();
        MyPhotoText_frame empty = addText(editor, "");
        // Empty text shows a toast, keeps the text screen open and adds no child.
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        assertEquals(before, MyPhotoImageActivity.rootLayout.getChildCount());

        MyPhotoText_frame frame = addText(editor, "Holiday");
        assertTrue(frame.isFinishing());
        ResizableStickerView sticker = (ResizableStickerView) MyPhotoImageActivity.rootLayout.getChildAt(before);
        assertEquals("Holiday", sticker.getText().toString());
        assertEquals(3, frame.fontStyle);
        // The sticker uses the same Typeface object that the text screen chose.
        assertEquals(frame.fontTypeface, sticker.getTypeface());
        // progress 600 of the colour bar: no red, full green, 88 blue
        assertEquals(Color.rgb(0, 255, 88), sticker.getCurrentTextColor());

        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 50));
        // A one-finger drag from (10, 10) to (40, 50) moves the sticker through its translation by
        // (30, 40), not through its layout position.
        assertEquals(30, sticker.getTranslationX(), 0.01);
        assertEquals(40, sticker.getTranslationY(), 0.01);
    }

    @Test
    public void saveWritesTheDesignIntoPhotoClocksAndSaysSo() {
        // Face position 6 is saved so the file name can be checked. Saving writes one JPEG named
        // image_6_ plus up to four digits into PhotoClocks on external storage, shows a toast and
        // finishes the editor.
        prefs.edit().putInt("photo_clock_pos", 6).commit();
        MyPhotoImageActivity editor = openEditor();
        editor.findViewById(R.id.savebutton).performClick();
        idle(100);

        File[] saved = new File(Environment.getExternalStorageDirectory(), "PhotoClocks").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("image_6_[0-9]{1,4}\\.jpg"));
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
        assertEquals("Image Saved into my creations", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void setAsWallpaperSavesTheDesignAndOpensTheLiveWallpaperScreen() {
        MyPhotoImageActivity editor = openEditor();
        // clock_flag is set false after the editor opens so the test can see set-as-wallpaper turn
        // it back on.
        prefs.edit().putBoolean("clock_flag", false).commit();
        clickAndBounce(editor, R.id.setwallbutton);

        IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.intent.getAction());
        android.content.ComponentName service = picker.intent.getParcelableExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(MyPhotoClockService.class.getName(), service.getClassName());
        // With no face chosen, the saved face position is 0. The background and clock image paths
        // must decode as images, the text path must be present and no gallery path is stored.
        assertEquals(0, prefs.getInt("photo_clock_pos", -1));
        assertEquals(1, prefs.getInt("swipevalue_photo", -1));
        assertNotNull(BitmapFactory.decodeFile(prefs.getString("imagepath_photo", null)));
        assertNotNull(BitmapFactory.decodeFile(prefs.getString("clockimg_photo", null)));
        assertNull(prefs.getString("galimagepath_photo", null));
        assertNotNull(prefs.getString("textpath", null));
        assertTrue(prefs.getBoolean("show_text", false));
        // this design is now the wallpaper, not the creation set before
        assertTrue(prefs.getBoolean("clock_flag", false));
    }

    @Test
    public void theFrameOfTheTextLastTouchedStaysOutOfTheWallpaper() {
        MyPhotoImageActivity editor = openEditor();
        addText(editor, "Holiday");
        ResizableStickerView sticker = (ResizableStickerView) MyPhotoImageActivity.rootLayout.getChildAt(
                MyPhotoImageActivity.rootLayout.getChildCount() - 1);
        // Touching the sticker selects it, and a selected sticker draws one frame rectangle. After
        // set-as-wallpaper the same draw paints no rectangle, so the frame stays out of the
        // captured design.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        Canvas framed = new Canvas(Bitmap.createBitmap(320, 100, Bitmap.Config.ARGB_8888));
        sticker.draw(framed);
        assertEquals(1, shadowOf(framed).getRectPaintHistoryCount());

        clickAndBounce(editor, R.id.setwallbutton);
        Canvas captured = new Canvas(Bitmap.createBitmap(320, 100, Bitmap.Config.ARGB_8888));
        sticker.draw(captured);
        assertEquals(0, shadowOf(captured).getRectPaintHistoryCount());
    }

    @Test
    public void aTimeZoneChangeMovesTheLiveHandsToTheNewZone() {
        MyPhotoImageActivity editor = openEditor();
        ClockView clock = (ClockView) editor.controlsLayout.getChildAt(0);
        // The broadcast carries the zone id in the time-zone extra, and after the short idle the
        // ClockView's time field has switched to that zone.
        editor.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Pacific/Kiritimati"));
        idle(10);
        assertEquals("Pacific/Kiritimati", clock.time.timezone);
    }

    @Test
    public void trimmingKeepsTheWholeOfWhatIsNotTransparent() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // Red fills x 2 to 5 and y 3 to 5, and the rest stays transparent. Trimming keeps a 4 by 3
        // block whose pixel (3, 2) is (5, 5) in the source, so the edge pixels survive.
        for (int x = 2; x <= 5; x++) {
            for (int y = 3; y <= 5; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        Bitmap trimmed = MyPhotoImageActivity.trimTransparent(bitmap);
        assertEquals(4, trimmed.getWidth());
        assertEquals(3, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(3, 2));
    }

    @Test
    public void theLoaderHalvesALargePhotoWhileItsSidesStayAtTheSizeAsked() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "large.jpg");
        jpeg(new FileOutputStream(photo), 2000, 1200, Color.GREEN);
        // Sampling by 4 turns 2000 by 1200 into 500 by 300. One more halving would give 250 by
        // 150, leaving the short side below the 250 asked, so the loader stops at 4.
        assertEquals(500, BitmapLoader.decodeSampledBitmap(photo.getPath(), 250).getWidth());
    }
}
