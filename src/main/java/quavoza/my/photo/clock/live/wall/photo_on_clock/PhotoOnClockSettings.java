/*
 * Settings screen of the photo clock wallpaper, loaded from the photo_clock_wallpaper_setting XML.
 * The countdown list gets a TextPreferenceListener, and the back image gets an
 * OpenMainClickListener. Managed dialogs 3 and 4 build a date picker and a time picker, both
 * seeded from one calendar, for the custom countdown's target in AlarmSettings.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.widget.ImageView;

import java.util.Calendar;

import quavoza.my.photo.clock.live.wall.R;

public class PhotoOnClockSettings extends PreferenceActivity {

	/**
	 * Title of the custom countdown; PhotoClockEngine draws it.
	 */
	public static String text = "";

	/**
	 * Read by the sprites in service_animations.
	 */
	public static float animationSetting;

	ListPreference listPreference;

	final Calendar calendar = Calendar.getInstance();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.photo_clock_wallpaper_setting);
		setContentView(R.layout.photo_clock_settings);
		listPreference = (ListPreference) findPreference("countdown_photo");
		listPreference.setOnPreferenceChangeListener(new TextPreferenceListener(this));
		((ImageView) findViewById(R.id.bckbtn)).setOnClickListener(new OpenMainClickListener(this));
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 3:
			return new DatePickerDialog(this, new DateSetListener(this), calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		case 4:
			return new TimePickerDialog(this, new TimeSetListener(this), calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE), false);
		}
		return null;
	}
}
