/*
 * Robolectric tests of the privacy page. With a network, it loads a remote address into its web
 * view; with no active network, it loads the page bundled in the assets and shows a toast. Its
 * back button finishes the activity.
 */
package quavoza.my.photo.clock.live.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPhotoPrivacyPolicyActivityTest {

    private static String loadedUrl(MyPhotoPrivacyPolicyActivity activity) {
        // Reads the last URL passed to the web view through its shadow; nothing is fetched.
        return shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    @Test
    public void onlineLoadsTheRemotePage() {
        MyPhotoPrivacyPolicyActivity activity = Robolectric.setupActivity(MyPhotoPrivacyPolicyActivity.class);

        assertEquals("http://policy.example/privacy_policy.html", loadedUrl(activity));
        // Null means no toast was shown at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineLoadsTheBundledPageWithItsToast() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the device looks offline before the activity is created.
        shadowOf(cm).setActiveNetworkInfo(null);

        MyPhotoPrivacyPolicyActivity activity = Robolectric.setupActivity(MyPhotoPrivacyPolicyActivity.class);

        assertEquals("file:///android_asset/Privacypolicy.html", loadedUrl(activity));
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
        // open throws if the bundled page is missing from the assets.
        activity.getAssets().open("Privacypolicy.html").close();
    }

    @Test
    public void backButtonFinishesThePage() {
        MyPhotoPrivacyPolicyActivity activity = Robolectric.setupActivity(MyPhotoPrivacyPolicyActivity.class);

        activity.findViewById(R.id.fback).performClick();

        assertTrue(activity.isFinishing());
    }
}
