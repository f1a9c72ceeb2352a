/*
 * Robolectric checks of the home screen: each of its five buttons starts its own screen, and the
 * storage permission request made at launch reports the answer in a toast. Started intents are
 * read from the activity's shadow and are never really launched.
 */
package quavoza.my.photo.clock.live.wall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import quavoza.my.photo.clock.live.wall.creations.MyPhotoCreationsPage;
import quavoza.my.photo.clock.live.wall.photo_analog_clock.MyPhotoAnalogImageActivity;
import quavoza.my.photo.clock.live.wall.photo_digital_clock.MyPhotoDigitalImageActivity;
import quavoza.my.photo.clock.live.wall.photo_on_clock.MyPhotoImageActivity;

@RunWith(RobolectricTestRunner.class)
public class MyPhotoMainActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        MyPhotoMainActivity home = Robolectric.setupActivity(MyPhotoMainActivity.class);
        // buttons and screens are paired by index, so the two arrays must keep the same order.
        int[] buttons = {R.id.analogclock, R.id.digitalclock, R.id.photoclock, R.id.mycreations, R.id.imageView1};
        Class<?>[] screens = {MyPhotoAnalogImageActivity.class, MyPhotoDigitalImageActivity.class,
                MyPhotoImageActivity.class, MyPhotoCreationsPage.class, MyPhotoPrivacyPolicyActivity.class};

        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked only
            // against its own intent.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void asksForStorageAndShowsTheAnswer() {
        MyPhotoMainActivity home = Robolectric.setupActivity(MyPhotoMainActivity.class);
        // Request code 1 is the code the activity asks with when it is created.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // The result handler is called directly, and each answer replaces the latest toast.
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Storage Permission granted.", ShadowToast.getTextOfLatestToast());
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Storage Permission denied.", ShadowToast.getTextOfLatestToast());
    }
}
