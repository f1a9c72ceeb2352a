/*
 * Runs the CropImage activity under Robolectric on a solid red JPEG written to app storage, and
 * checks how it exits. Saving overwrites the same file with the crop and returns that path with
 * RESULT_OK. Cancelling returns RESULT_CANCELED and leaves the bytes untouched. A second save test
 * drags the frame's corner out of the view, and expects the saved crop to stop at the picture's
 * edge. Each test writes the file first, then starts the activity with the path in its extras.
 */
package quavoza.my.photo.clock.live.wall.cropping;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import quavoza.my.photo.clock.live.wall.R;

@RunWith(RobolectricTestRunner.class)
public class CropImageTest {

    private static File image(int width, int height) throws Exception {
        // Every call writes to the same hidden file in the app's files directory, replacing what
        // an earlier call left there.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".sample");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy, so the tests here compare only sizes or whole bytes, never pixel
            // colours.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static CropImage start(File file) {
        // the extras every editor sends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImage.class)
                .putExtra("image-path", file.getPath()).putExtra("scale", true)
                .putExtra("aspectX", 0).putExtra("aspectY", 0)
                .putExtra("outputX", file.getAbsolutePath()).putExtra("outputY", file.getAbsolutePath());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and have real sizes before a test clicks or touches them.
        return Robolectric.buildActivity(CropImage.class, intent).setup().get();
    }

    @Test
    public void saveWritesTheCropOverTheFileAndReturnsItsPath() throws Exception {
        File file = image(200, 100);
        CropImage crop = start(file);

        crop.findViewById(R.id.crop_save).performClick();

        ShadowActivity shadow = shadowOf(crop);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned path is the input path, because the crop replaces the source file rather
        // than going to a new one.
        assertEquals(file.getPath(), shadow.getResultIntent().getStringExtra("image-path"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds only the header is read: decodeFile fills outWidth and outHeight
        // without building a bitmap.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        // 160 x 80 out of 200 x 100 means the untouched frame covers 80% of each side.
        assertEquals(160, bounds.outWidth);
        assertEquals(80, bounds.outHeight);
    }

    @Test
    public void aFramePushedToTheImageEdgeIsSaved() throws Exception {
        File file = image(405, 305);
        CropImage crop = start(file);
        View view = crop.findViewById(R.id.crop_view);
        // the view fits the image centred; drag the frame's right-top corner past the right edge
        float scale = Math.min(view.getWidth() / 405f, view.getHeight() / 305f);
        // 364.5 and 30.5 are 90% of 405 and 10% of 305, the top-right corner of that 80% frame.
        // They are mapped from image to view pixels through the centring offset and the fit scale.
        float x = (view.getWidth() - 405 * scale) / 2 + 364.5f * scale;
        float y = (view.getHeight() - 305 * scale) / 2 + 30.5f * scale;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move lands 50 pixels beyond the view's right side, well outside the picture.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, view.getWidth() + 50, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, view.getWidth() + 50, y, 0));

        crop.findViewById(R.id.crop_save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        // The frame's left edge stays at 40.5, so a right edge stopped at the image edge of 405
        // leaves a saved width of 364, written as 405 - 41.
        assertEquals(405 - 41, bounds.outWidth);
    }

    @Test
    public void cancelLeavesTheFileAsItWas() throws Exception {
        File file = image(200, 100);
        byte[] before = Files.readAllBytes(file.toPath());
        CropImage crop = start(file);

        crop.findViewById(R.id.crop_cancel).performClick();

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        // Byte-for-byte equality, not just equal size, so any rewrite of the file fails the test.
        assertArrayEquals(before, Files.readAllBytes(file.toPath()));
    }
}
