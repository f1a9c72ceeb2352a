/*
 * Drives the analog wallpaper's settings activity under Robolectric and checks that each choice
 * lands where the test expects it. Depending on the setting, that is the default shared
 * preferences, the colour wheel's drawing, or AlarmSettings.instance together with the activity's
 * static pendingValue. Each test starts the activity with open(), taps a preference row with tap()
 * and answers the dialog that opens, either with choose() or by finding a widget in the dialog's
 * view tree with find(). After clicks the tests idle the main looper, so dialog callbacks and
 * posted work have run before the next assertion.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import quavoza.my.photo.clock.live.wall.photo_on_clock.AlarmSettings;
import quavoza.my.photo.clock.live.wall.service_animations.ColorWheelView;

/** The analog wallpaper's settings screen. */
@RunWith(RobolectricTestRunner.class)
public class MyPhotoAnalog_Clock_SettingsActivityTest {

    private static MyPhotoAnalog_Clock_SettingsActivity open() {
        // setupActivity takes the activity through create, start and resume, and idling the looper
        // then runs whatever it posted while starting, before any tap happens.
        MyPhotoAnalog_Clock_SettingsActivity settings = Robolectric.setupActivity(MyPhotoAnalog_Clock_SettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** Taps the setting with this key in the screen's list. */
    private static void tap(MyPhotoAnalog_Clock_SettingsActivity settings, String key) {
        ListView list = settings.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The row is found by comparing the adapter item with the Preference object by
            // reference. A key whose preference is not in this list therefore falls through to the
            // AssertionError that carries the key.
            if (adapter.getItem(i) == settings.findPreference(key)) {
                // No row view is passed, and the position doubles as the row id.
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(key);
    }

    /** Picks an entry in the list dialog that the last tap opened. */
    private static void choose(int position) {
        // getLatestDialog is the most recently shown dialog, so choose() has to follow the tap
        // that opened a list dialog; the cast throws if that dialog is not an AlertDialog.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The clicked view is built fresh from the adapter instead of being taken from the list's
        // children.
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of a view tree in child order, the root itself included, returning the
     * first view of the given type. It returns null when nothing matches, so callers that use the
     * result directly assume the widget is there.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theScreenSavesTheSettingsTheWallpaperReads() {
        MyPhotoAnalog_Clock_SettingsActivity settings = open();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);

        tap(settings, "smoothp");
        // The list preference stores the entry value at the chosen index, so position 1 is saved
        // as "0" here, while position 4 of style is saved as "4".
        choose(1);
        assertEquals("0", prefs.getString("smoothp", null));

        tap(settings, "style");
        choose(4);
        assertEquals("4", prefs.getString("style", null));

        tap(settings, "text_color");
        AlertDialog colour = (AlertDialog) ShadowDialog.getLatestDialog();
        // The wheel's colour is set directly rather than dragged, and the positive button then
        // saves it as an int preference.
        find(colour.getWindow().getDecorView(), ColorWheelView.class).setColor(Color.GREEN);
        colour.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.GREEN, prefs.getInt("text_color", 0));

        // Tapping a checkbox row toggles it. The defaults given to getBoolean are the opposite of
        // the expected values, so an unwritten key fails the assert.
        tap(settings, "show_date");
        tap(settings, "double");
        assertFalse(prefs.getBoolean("show_date", true));
        assertTrue(prefs.getBoolean("double", false));
    }

    /**
     * Native graphics mode makes the Canvas rasterize for real, so pixels read back from the
     * bitmap are what the wheel drew.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theColourWheelMarksThePickedColour() {
        tap(open(), "text_color");
        ColorWheelView wheel = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ColorWheelView.class);
        wheel.setColor(Color.WHITE);
        // Laying out at 500 by 500 gives the wheel its size without a parent, and the bitmap has
        // the same size, so the probed pixel uses the wheel's own coordinates.
        wheel.layout(0, 0, 500, 500);
        Bitmap drawn = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(drawn));

        // white lies at the wheel's light centre, ringed by the black thumb
        assertEquals(Color.BLACK, drawn.getPixel(244, 249));
    }

    @Test
    public void theCustomCountdownTakesADateATimeAndAText() {
        MyPhotoAnalog_Clock_SettingsActivity settings = open();

        tap(settings, "countdown");
        // The test expects entry 4 to bring up date, time and text dialogs, which the loop below
        // answers by their type.
        choose(4);

        assertEquals("4", PreferenceManager.getDefaultSharedPreferences(settings).getString("countdown", null));
        // getShownDialogs lists every dialog shown so far. The last branch therefore requires the
        // dialog to still be showing and to hold an EditText before it is cast to AlertDialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DatePickerDialog) {
                ((DatePickerDialog) dialog).updateDate(2031, 11, 24);
                ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else if (dialog instanceof TimePickerDialog) {
                ((TimePickerDialog) dialog).updateTime(20, 15);
                ((TimePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), EditText.class) != null) {
                find(dialog.getWindow().getDecorView(), EditText.class).setText("Exams");
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2031, AlarmSettings.instance.getYear());
        // The DatePicker month is zero-based, and the 11 passed to updateDate is read back
        // unchanged from getMonth.
        assertEquals(11, AlarmSettings.instance.getMonth());
        assertEquals(24, AlarmSettings.instance.getDay());
        assertEquals(20, AlarmSettings.instance.getHour());
        assertEquals(15, AlarmSettings.instance.getMinute());
        // The entered text is read from the activity's static pendingValue rather than from
        // preferences.
        assertEquals("Exams", MyPhotoAnalog_Clock_SettingsActivity.pendingValue);
    }
}
