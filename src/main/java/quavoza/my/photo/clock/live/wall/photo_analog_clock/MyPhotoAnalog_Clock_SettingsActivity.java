/*
 * Preference screen for the analog clock wallpaper, loaded from the analog_clock_wallpaper_setting
 * XML. The activity registers itself as a shared-preference listener in onCreate and unregisters
 * in onDestroy; its change callback does nothing. The countdown list gets a
 * CustomTextPreferenceListener, and the back image gets an OpenMainClickListener. Managed dialogs
 * 3 and 4 build a date picker and a time picker, both seeded from one calendar.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import java.util.Calendar;

import quavoza.my.photo.clock.live.wall.R;

@SuppressLint("InlinedApi")
public class MyPhotoAnalog_Clock_SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	public static String pendingValue = "";

	ListPreference countdownPref;

	Preference timePrefA;

	Preference timePrefB;

	Preference editTextPref;

	/**
	 * Captured once when the activity is constructed, so both pickers open at that moment rather
	 * than at the time they are shown.
	 */
	final Calendar calendar = Calendar.getInstance();

	ImageView backButton;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.analog_clock_wallpaper_setting);
		setContentView(R.layout.preference_main_clock);
		backButton = (ImageView) findViewById(R.id.bckbtn);
		// Registered here and removed in onDestroy, so the listener is active only while the
		// activity lives.
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
		countdownPref = (ListPreference) findPreference("countdown");
		timePrefA = findPreference("timePrefA_Key");
		timePrefB = findPreference("timePrefB_Key");
		editTextPref = findPreference("editText");
		countdownPref.setOnPreferenceChangeListener(new CustomTextPreferenceListener(this));
		backButton.setOnClickListener(new OpenMainClickListener(this));
	}

	@Override
	protected void onDestroy() {
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;

		// Only ids 3 and 4 produce a dialog; any other id returns null.
		switch (id) {
		case 3:
			dialog = new DatePickerDialog(this, new DateSetListener(this), this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH),
					this.calendar.get(Calendar.DAY_OF_MONTH));
			break;
		case 4:
			// The picker takes the hour of the day; the false argument selects the 12-hour picker
			// view.
			dialog = new TimePickerDialog(this, new TimeSetListener(this), this.calendar.get(Calendar.HOUR_OF_DAY), this.calendar.get(Calendar.MINUTE), false);
		}
		return dialog;
	}
}
