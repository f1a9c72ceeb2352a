/*
 * Drives the AnalogDialSettings screen. Tapping each of five option rows must flip its checkbox
 * and store the new value under its preference key. After the screen is destroyed, its preview
 * refresh task must no longer be queued on its handler.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import quavoza.my.photo.clock.live.wall.R;

@RunWith(RobolectricTestRunner.class)
public class AnalogDialSettingsTest {

    @Test
    public void eachOfTheFiveSwitchesFlipsAndSavesItsSetting() {
        AnalogDialSettings settings = Robolectric.setupActivity(AnalogDialSettings.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        int[] rows = {R.id.view1_analog, R.id.view2_analog, R.id.view3_analog, R.id.view4_analog, R.id.view5_analog};
        int[] boxes = {R.id.showseconds_ckb, R.id.setformat_ckb, R.id.showdigital_ckb, R.id.showday_ckb, R.id.showmonth_ckb};
        String[] keys = {"set_Seconds", "set_Format_analog", "digital_Time", "show_Day", "set_Month"};
        // Assumed default of each setting. It is also the fallback passed to getBoolean, so a key
        // that was never written reads as unchanged and fails the check.
        boolean[] before = {true, false, true, true, true};

        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // The key serves as the failure message, naming which of the five rows broke.
            assertEquals(keys[i], !before[i], ((CheckBox) settings.findViewById(boxes[i])).isChecked());
            assertEquals(keys[i], !before[i], prefs.getBoolean(keys[i], before[i]));
        }
    }

    @Test
    public void thePreviewTimerStopsWithTheScreen() throws InterruptedException {
        ActivityController<AnalogDialSettings> controller = Robolectric.buildActivity(AnalogDialSettings.class).setup();
        AnalogDialSettings settings = controller.get();
        controller.pause().stop().destroy();
        // Runs whatever the teardown left queued on the paused main looper before the wall-clock
        // wait and the final check.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1500);
        assertFalse(settings.handler.hasCallbacks(settings.refreshTask));
    }
}
