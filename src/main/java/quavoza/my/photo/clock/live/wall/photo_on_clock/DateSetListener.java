package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Passes the chosen date parts into AlarmSettings.instance through setYear, setMonth and setDay,
 * as they stand.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, as DatePicker supplies it.
        AlarmSettings.instance.setYear(year);
        AlarmSettings.instance.setMonth(monthOfYear);
        AlarmSettings.instance.setDay(dayOfMonth);
    }

    DateSetListener(PhotoOnClockSettings _settings) {
        settings = _settings;
    }

    final PhotoOnClockSettings settings;
}
