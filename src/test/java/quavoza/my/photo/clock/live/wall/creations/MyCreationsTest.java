/*
 * Tests of the creations feature. Creations are 60x40 JPEGs in PhotoClocks on external storage,
 * listed newest first in a grid. The static photoPaths and selectedPaths lists are read across the
 * page, the pager and the slide show. Screens are chained the way the app chains them: a click is
 * made, the started intent is taken from the shadow, and the next activity is built from it.
 * startEmpty clears the folder and the static selection before each test so earlier files and
 * choices do not carry over.
 */
package quavoza.my.photo.clock.live.wall.creations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ActionBarContextView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quavoza.my.photo.clock.live.wall.MyPhotoClockService;
import quavoza.my.photo.clock.live.wall.MyPhotoMainActivity;
import quavoza.my.photo.clock.live.wall.R;
import quavoza.my.photo.clock.live.wall.indicator.CirclePageIndicator;

/** My creations: the grid of saved photo clocks, the pager with its share, delete and set buttons, the slide show. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {
    private final File folder = new File(Environment.getExternalStorageDirectory(), "PhotoClocks");

    @Before
    public void startEmpty() {
        // Granted before each test so the pages' storage permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyPhotoCreationsPage.selectedPaths.clear();
        // listFiles returns null when the folder does not exist yet, and the loop condition allows
        // for that.
        File[] left = folder.listFiles();
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
    }

    /** Saves a creation as the photo editor does, with the given age in minutes. */
    private File save(String name, int color, int minutesAgo) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG changes colours slightly, so no test compares these pixels; only the 60x40 size
            // is checked later.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Sets the file's age for sorting; 30 minutes puts its time 1,800,000 ms before now.
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60000L);
        return file;
    }

    private static GridView grid(MyPhotoCreationsPage page) {
        GridView grid = page.findViewById(R.id.sdcard);
        // Grid children exist only after measure and layout, and getChildAt needs them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 900);
        return grid;
    }

    /** Opens the page from the home screen and the pager from a tap on the given grid item. */
    private ImageViewPager openPager(int position) {
        // Builds the page with the intent the new home screen started first, taps grid item
        // position (its id is the position too), then builds the pager from the intent the page
        // started.
        MyPhotoCreationsPage page = Robolectric.buildActivity(MyPhotoCreationsPage.class,
                shadowOf(Robolectric.setupActivity(MyPhotoMainActivity.class)).getNextStartedActivity())
                .setup().get();
        GridView grid = grid(page);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return Robolectric.buildActivity(ImageViewPager.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @Test
    public void homeOpensTheGridOfSavedCreationsNewestFirst() throws Exception {
        // Saved in a different order from their ages (30, 1 and 10 minutes), so the expected order
        // newest, middle, old can only come from sorting by age.
        File old = save("image_2_11.jpg", 0xff0000ff, 30);
        File newest = save("image_5_22.jpg", 0xffff0000, 1);
        File middle = save("image_0_33.jpg", 0xff00ff00, 10);
        MyPhotoMainActivity home = Robolectric.setupActivity(MyPhotoMainActivity.class);

        home.findViewById(R.id.mycreations).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MyPhotoCreationsPage.class.getName(), opened.getComponent().getClassName());
        MyPhotoCreationsPage page = Robolectric.buildActivity(MyPhotoCreationsPage.class, opened).setup().get();

        GridView grid = grid(page);
        assertEquals(3, grid.getAdapter().getCount());
        assertArrayEquals(new Object[] {newest.getPath(), middle.getPath(), old.getPath()},
                MyPhotoCreationsPage.photoPaths.toArray());
        assertEquals(3, grid.getChildCount());
        // The first cell's thumbnail has been loaded into its image view.
        assertTrue(((ImageView) grid.getChildAt(0).findViewById(R.id.grid_image)).getDrawable() != null);
        // The empty text is hidden when there are creations.
        assertEquals(View.GONE, page.findViewById(R.id.textempty).getVisibility());
    }

    @Test
    public void withNoCreationsTheGridShowsItsEmptyText() {
        MyPhotoCreationsPage page = Robolectric.setupActivity(MyPhotoCreationsPage.class);

        assertEquals(0, grid(page).getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.textempty).getVisibility());
    }

    /** The x of the first white (current page) pixel on the indicator's middle row. */
    private static int currentDot(CirclePageIndicator indicator) {
        // Draws the indicator into a 300x24 bitmap and scans row 12 from the left; returns -1 when
        // no pixel on that row is opaque white.
        indicator.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(24, View.MeasureSpec.EXACTLY));
        indicator.layout(0, 0, 300, 24);
        Bitmap bitmap = Bitmap.createBitmap(300, 24, Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        for (int x = 0; x < 300; x++) {
            if (bitmap.getPixel(x, 12) == 0xffffffff) {
                return x;
            }
        }
        return -1;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the dots for real
    public void tapOpensThePagerOnThatPhotoAndASwipeMovesPageAndDot() throws Exception {
        // Newest first, the grid order is image_3_3, image_2_2, image_1_1, so position 1 is
        // image_2_2.
        save("image_1_1.jpg", 0xff0000ff, 3);
        save("image_2_2.jpg", 0xff00ff00, 2);
        save("image_3_3.jpg", 0xffff0000, 1);

        ImageViewPager pager = openPager(1);
        CirclePageIndicator indicator = pager.findViewById(R.id.indicator);
        assertEquals(1, pager.viewPager.getCurrentItem());
        int dot = currentDot(indicator);
        assertTrue(dot > 0);

        ViewPager viewPager = pager.viewPager;
        viewPager.beginFakeDrag();
        // A drag to the left of 70% of the page width is enough to settle on the next page.
        viewPager.fakeDragBy(-viewPager.getWidth() * 0.7f);
        viewPager.endFakeDrag();

        assertEquals(2, viewPager.getCurrentItem());
        assertTrue(currentDot(indicator) > dot);
    }

    /**
     * Describes one app with a share activity named packageName + ".ShareActivity" and the given
     * label, for registering against the send intent.
     */
    private static ResolveInfo app(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".ShareActivity";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = label;
        return info;
    }

    @Test
    public void shareListsTheImageAppsAndSendsThePhotoToTheOneChosen() throws Exception {
        File photo = save("image_4_4.jpg", 0xff0000ff, 1);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(send, app("com.whatsapp", "WhatsApp"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(send, app("com.example.notes", "Notes"));
        ImageViewPager pager = openPager(0);

        pager.findViewById(R.id.share).performClick();
        assertEquals(View.VISIBLE, pager.findViewById(R.id.pagergridlayout).getVisibility());
        GridView shareGrid = pager.findViewById(R.id.pagergrid);
        // Of the two registered apps, the grid lists only one, labelled as the first.
        assertEquals(1, shareGrid.getAdapter().getCount());
        View item = shareGrid.getAdapter().getView(0, null, shareGrid);
        assertEquals("WhatsApp", ((TextView) item.findViewById(R.id.share_label)).getText().toString());

        // Tapping it sends an explicit ACTION_SEND to that app, with the photo's file Uri as
        // EXTRA_STREAM.
        shareGrid.performItemClick(item, 0, 0);
        Intent sent = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals(new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity"), sent.getComponent());
        assertEquals(Uri.fromFile(photo), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // back first closes the share grid and stays on the photo
        pager.onBackPressed();
        // INVISIBLE rather than GONE is what the share grid is left as.
        assertEquals(View.INVISIBLE, pager.findViewById(R.id.pagergridlayout).getVisibility());
        assertFalse(pager.isFinishing());
    }

    @Test
    public void deleteAsksAndOnYesRemovesThePhotoAndGoesBackToTheGrid() throws Exception {
        // shown is newer, so it is at position 0, and the pager opens on it.
        File kept = save("image_1_1.jpg", 0xff0000ff, 2);
        File shown = save("image_2_2.jpg", 0xff00ff00, 1);
        ImageViewPager pager = openPager(0);

        pager.findViewById(R.id.delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No closes the dialog and deletes nothing.
        dialog.findViewById(R.id.negative_button_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shown.exists());
        assertFalse(pager.isFinishing());

        pager.findViewById(R.id.delete).performClick();
        // Yes deletes the file, finishes the pager and starts the creations page again; building
        // that page rereads the folder.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button_dialog).performClick();
        assertFalse(shown.exists());
        assertTrue(kept.exists());
        assertTrue(pager.isFinishing());
        Intent back = shadowOf(pager).getNextStartedActivity();
        MyPhotoCreationsPage page = Robolectric.buildActivity(MyPhotoCreationsPage.class, back).setup().get();
        // Only the older file is left in the rebuilt list.
        assertArrayEquals(new Object[] {kept.getPath()}, MyPhotoCreationsPage.photoPaths.toArray());
        assertEquals(1, grid(page).getAdapter().getCount());
    }

    /** Saves one creation under the given name, opens it and taps set as wallpaper. */
    private ImageViewPager setAsWallpaper(String name) throws Exception {
        save(name, 0xff00ff00, 1);
        ImageViewPager pager = openPager(0);
        pager.findViewById(R.id.setwall_viewpager).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the bounce ends
        return pager;
    }

    @Test
    public void setAsWallpaperSavesTheCreationAndItsClockAndOpensThePhotoClockWallpaper() throws Exception {
        ImageViewPager pager = setAsWallpaper("image_7_123.jpg");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(pager);
        // The creation is stored as base64 in preferences; decoding back to 60x40 shows it was
        // stored at full size.
        byte[] png = Base64.decode(prefs.getString("imagepath_photo_viewpager", ""), Base64.DEFAULT);
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(60, saved.getWidth());
        assertEquals(40, saved.getHeight());
        // The clock position comes from the number after image_ in the file name: image_7_123
        // gives 7.
        assertEquals(7, prefs.getInt("photo_clock_pos", -1));
        assertFalse(prefs.getBoolean("clock_flag", true));
        Intent wallpaper = shadowOf(pager).getNextStartedActivity();
        // Opens the system live wallpaper chooser with this app's photo clock service preselected.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", wallpaper.getAction());
        assertEquals(new ComponentName(pager, MyPhotoClockService.class),
                wallpaper.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    @Test
    public void aCreationNamedWithoutItsClockIsNotSetAndSaysSo() throws Exception {
        // A name without the image_ number gives no clock position, so a toast is shown and
        // nothing is started.
        ImageViewPager pager = setAsWallpaper("photo.jpg");

        assertEquals("Error setting Wallpaper", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(pager).getNextStartedActivity());
    }

    @Test
    public void multipleChoiceKeepsTheChosenPathsAndCountsThem() throws Exception {
        // Newest first, the grid order is image_3_3, image_2_2, image_1_1.
        save("image_1_1.jpg", 0xff0000ff, 3);
        save("image_2_2.jpg", 0xff00ff00, 2);
        save("image_3_3.jpg", 0xffff0000, 1);
        MyPhotoCreationsPage page = Robolectric.setupActivity(MyPhotoCreationsPage.class);
        GridView grid = grid(page);

        View first = grid.getChildAt(0);
        // The touch points at the centre of the first cell.
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for one second is longer than the long-press timeout, so the grid enters
        // multiple choice on item 0 before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
        // In choice mode a tap adds item 2, and selectedPaths keeps paths in the order they were
        // chosen.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertArrayEquals(new Object[] {MyPhotoCreationsPage.photoPaths.get(0), MyPhotoCreationsPage.photoPaths.get(2)},
                MyPhotoCreationsPage.selectedPaths.toArray());
        // The action mode bar's title shows the count.
        ActionBarContextView bar = page.findViewById(android.support.v7.appcompat.R.id.action_context_bar);
        assertEquals("2 selected", bar.getTitle().toString());

        // Tapping item 0 again unchecks it and drops its path.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertArrayEquals(new Object[] {MyPhotoCreationsPage.photoPaths.get(2)},
                MyPhotoCreationsPage.selectedPaths.toArray());
        assertEquals("1 selected", bar.getTitle().toString());

        // closing the choice unchecks everything
        page.findViewById(android.support.v7.appcompat.R.id.action_mode_close_button).performClick();
        // The static list and the grid's checked state are both cleared.
        assertTrue(MyPhotoCreationsPage.selectedPaths.isEmpty());
        assertEquals(0, grid.getCheckedItemCount());
    }

    @Test
    public void slideShowShowsTheSavedCreationsAndFlipsThem() throws Exception {
        save("image_1_1.jpg", 0xff0000ff, 2);
        save("image_2_2.jpg", 0xff00ff00, 1);
        // The creations page is created first, as in the app, so the static path list holds both
        // files when the slide show starts.
        Robolectric.setupActivity(MyPhotoCreationsPage.class);

        MyPhotoSlide_show show = Robolectric.setupActivity(MyPhotoSlide_show.class);
        ViewFlipper flipper = show.findViewById(R.id.myflipper);
        // One child per saved creation.
        assertEquals(2, flipper.getChildCount());
        assertEquals(0, flipper.getDisplayedChild());
        // Robolectric leaves every window GONE; the system would report it shown
        show.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // After 2.1 s the flipper has moved on to the second child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, flipper.getDisplayedChild());
    }

    @Test
    public void slideShowKeepsACameraSizedPhotoSmaller() throws Exception {
        File photo = save("image_1_1.jpg", 0xff0000ff, 1);
        // Overwrites the creation with a 2400x1800 photo, the size of a camera picture.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupActivity(MyPhotoCreationsPage.class);
        ViewFlipper flipper = Robolectric.setupActivity(MyPhotoSlide_show.class).findViewById(R.id.myflipper);
        // 1200 is half of 2400, so the photo is shown at half its width.
        assertEquals(1200, ((BitmapDrawable) ((ImageView) flipper.getChildAt(0)).getDrawable()).getBitmap().getWidth());
    }
}
