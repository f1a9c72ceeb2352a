/*
 * Robolectric tests that drive two classes through their calls and check what they return. The
 * first two tests use g on the main looper's clock, which advance moves forward, and check the
 * results of a and b as entries age and the two places fill. The last two build f from maps and
 * check the key list from a() and which calls to b() and c() reach a listener.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.util.SimpleArrayMap;

import com.google.android.gms.ads.d.b.f;
import com.google.android.gms.ads.d.b.h;
import com.google.android.gms.c.c.g;
import com.google.android.gms.e.dl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Google Play services SDK classes in src/main: the key tracker g and the native ad f. */
@RunWith(RobolectricTestRunner.class)
public class SdkRemnantsTest {

    /**
     * Idling the paused main looper also moves SystemClock forward, so the ages the tests expect
     * match the times the code reads.
     */
    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void trackerReturnsThePreviousTimeAndDropsKeysOlderThanItsThreshold() {
        // The assertions below treat 2 as the number of keys held and 1000 as an age limit in
        // milliseconds.
        g tracker = new g(2, 1000);
        assertNull(tracker.a("a"));
        advance(600);
        assertNull(tracker.a("b"));
        advance(600);
        // full: "a" (1200 ms old) is past 1000 ms and goes, "b" (600 ms) stays
        assertNull(tracker.a("c"));
        assertFalse(tracker.b("a"));
        assertTrue(tracker.b("b"));
        assertTrue(tracker.b("c"));
        assertFalse(tracker.b("c"));

        long before = android.os.SystemClock.elapsedRealtime();
        tracker.a("d");
        advance(5);
        // A repeated a on "d" is expected to return the time of its previous a, not the current
        // one.
        assertEquals(Long.valueOf(before), tracker.a("d"));
    }

    @Test
    public void fullTrackerHalvesItsThresholdUntilThereIsRoom() throws InterruptedException {
        g tracker = new g(2, 1000);
        tracker.a("a");
        advance(100);
        tracker.a("b");
        advance(300);
        // ages 400 and 300: none past 1000 or 500, both past 250
        tracker.a("c");
        assertFalse(tracker.b("a"));
        assertFalse(tracker.b("b"));
        assertTrue(tracker.b("c"));

        // all added in the same millisecond: the threshold reaches 0 and drops them
        tracker.a("d");
        tracker.a("e");
        // The call runs on its own thread, joined with a one-second limit, so a call that never
        // returns fails on isAlive instead of hanging the run; the daemon flag keeps that thread
        // from holding the JVM open.
        Thread full = new Thread(() -> tracker.a("f"));
        full.setDaemon(true);
        full.start();
        full.join(1000);
        assertFalse(full.isAlive());
        assertFalse(tracker.b("d"));
        assertTrue(tracker.b("f"));
    }

    @Test
    public void nativeAdListsImageKeysBeforeTextKeys() {
        SimpleArrayMap images = new SimpleArrayMap();
        images.put("icon", new dl());
        SimpleArrayMap texts = new SimpleArrayMap();
        texts.put("headline", "Hello");
        texts.put("icon", "also text");
        f ad = new f("7", images, texts, null);

        // "icon" is expected twice because it is in both maps: keys shared by the image and text
        // maps are not merged.
        assertEquals(Arrays.asList("icon", "headline", "icon"), ad.a());
    }

    @Test
    public void nativeAdReportsClicksAndImpressionsOnlyOnceAListenerIsSet() {
        f ad = new f("7", new SimpleArrayMap(), new SimpleArrayMap(), null);
        List<String> calls = new ArrayList<>();
        // These calls come before any listener is set, and the final list shows they are not
        // delivered later.
        ad.b();
        ad.c("headline");

        ad.a(new h() {
            @Override
            public void a() {
                calls.add("impression");
            }

            @Override
            public void a(String assetName, Object view, Object clickPoint, Object extras) {
                calls.add("click " + assetName);
            }
        });
        ad.b();
        ad.c("headline");

        assertEquals(Arrays.asList("impression", "click headline"), calls);
    }
}
