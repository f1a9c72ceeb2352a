package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import quavoza.my.photo.clock.live.wall.photo_on_clock.AlarmSettings;

/**
 * Passes the picked date into the shared AlarmSettings instance.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener{
	final MyPhotoAnalog_Clock_SettingsActivity activity;
	DateSetListener (MyPhotoAnalog_Clock_SettingsActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Year, month and day go to setYear, setMonth and setDay as they stand. The month is
		// zero-based, as DatePicker gives it.
		AlarmSettings.instance.setYear(year);
		AlarmSettings.instance.setMonth(monthOfYear);
		AlarmSettings.instance.setDay(dayOfMonth);
		
	}
	
}
