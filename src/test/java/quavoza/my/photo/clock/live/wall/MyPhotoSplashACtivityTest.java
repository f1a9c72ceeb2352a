/*
 * Tests of the splash screen. It asks for three permissions with request code 201. Once they are
 * granted, it opens the home screen three seconds later and finishes. If one is refused, it shows
 * a toast and finishes. A back press cancels the pending launch and stops the progress dots.
 */
package quavoza.my.photo.clock.live.wall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPhotoSplashACtivityTest {
    /**
     * The order matters, because assertArrayEquals compares it with the requested order.
     */
    private static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /** The screen the splash opened, passing over the permission request it starts too. */
    private static String opened(MyPhotoSplashACtivity splash) {
        // Takes started intents off the queue until one names a component, and returns null once
        // the queue is empty.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next.getComponent().getClassName();
            }
        }
        return null;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void opensTheHomeScreenThreeSecondsAfterThePermissionsAreGranted() {
        MyPhotoSplashACtivity splash = Robolectric.setupActivity(MyPhotoSplashACtivity.class);
        PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(201, asked.requestCode);
        assertArrayEquals(ASKED, asked.requestedPermissions);

        // Granting in the application shadow makes later permission checks pass as well.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        // 0 is PackageManager.PERMISSION_GRANTED.
        splash.onRequestPermissionsResult(201, ASKED, new int[]{0, 0, 0});
        // After 2900 ms nothing has opened; the next 100 ms reaches 3000 and opens the home
        // screen.
        idle(2900);
        assertNull(opened(splash));
        idle(100);

        assertEquals(MyPhotoMainActivity.class.getName(), opened(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void closesWithItsToastWhenOneIsRefused() {
        MyPhotoSplashACtivity splash = Robolectric.setupActivity(MyPhotoSplashACtivity.class);

        // The third result alone is refused, which is enough to close the screen.
        splash.onRequestPermissionsResult(201, ASKED, new int[]{0, 0, PackageManager.PERMISSION_DENIED});
        idle(3000);

        assertEquals("Premission not granted", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(opened(splash));
    }

    @Test
    public void backStopsTheHomeScreenFromOpening() {
        // With the permissions granted before creation, the splash does not ask, as the next
        // assert checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        ActivityController<MyPhotoSplashACtivity> controller =
                Robolectric.buildActivity(MyPhotoSplashACtivity.class).setup();
        MyPhotoSplashACtivity splash = controller.get();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // The dots are the first child of the first child of the content view, so this lookup
        // depends on the layout's nesting.
        DotsProgressBar dots = (DotsProgressBar) ((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);

        splash.onBackPressed();
        // The destroy comes before the three seconds pass, so the delayed launch would fall due
        // after the screen is gone.
        controller.destroy();
        idle(3000);

        assertTrue(splash.isFinishing());
        assertNull(opened(splash));
        // nor do the progress dots go on running for the closed screen
        assertFalse(dots.handler.hasCallbacks(dots.animationRunnable));
    }
}
