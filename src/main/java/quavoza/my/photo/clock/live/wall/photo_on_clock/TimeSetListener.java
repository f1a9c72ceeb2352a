package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final PhotoOnClockSettings photoOnClockSettings;

	TimeSetListener(PhotoOnClockSettings photoOnClockSettings) {
		this.photoOnClockSettings = photoOnClockSettings;
	}

	/**
	 * Writes the picked time into the shared singleton and sets the second to 0 each time a time is
	 * chosen.
	 */
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		AlarmSettings.instance.setHour(hourOfDay);
		AlarmSettings.instance.setMinute(minute);
		AlarmSettings.instance.setSecond(0);
	}
}
