/*
 * Receives the time picked in a TimePickerDialog opened from the settings activity and writes it
 * to the shared AlarmSettings.instance. TimePicker reports hourOfDay on the 24-hour scale, 0 to
 * 23, whichever display mode the dialog uses.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import quavoza.my.photo.clock.live.wall.photo_on_clock.AlarmSettings;

/**
 * Stores the picked hour and minute in AlarmSettings and sets the second to 0.
 */
class TimeSetListener implements TimePickerDialog.OnTimeSetListener{
	final MyPhotoAnalog_Clock_SettingsActivity activity;
	TimeSetListener (MyPhotoAnalog_Clock_SettingsActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		AlarmSettings.instance.setHour(hourOfDay);

		AlarmSettings.instance.setMinute(minute);
		AlarmSettings.instance.setSecond(0);
		
	}
	
}
