/*
 * Radio group listener that picks one of seven SimpleDateFormat patterns for the activity's
 * dateFormat field. It persists the choice as a string "0" to "6" under "Date_style_digital". Only
 * the field is replaced here; no view is redrawn by this listener.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import android.widget.RadioGroup;

import java.text.SimpleDateFormat;
import java.util.Locale;

class DateStyleChangeListener implements RadioGroup.OnCheckedChangeListener {

	final MyPhotoDigitalImageActivity activity;

	DateStyleChangeListener(
			MyPhotoDigitalImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The state of every button is read, and the first checked one in order 1 to 7 decides the
		// style.
		boolean dateStyle1 = activity.dateStyle1Radio.isChecked();
		boolean dateStyle2 = activity.dateStyle2Radio.isChecked();
		boolean dateStyle3 = activity.dateStyle3Radio.isChecked();
		boolean dateStyle4 = activity.dateStyle4Radio.isChecked();
		boolean dateStyle5 = activity.dateStyle5Radio.isChecked();
		boolean dateStyle6 = activity.dateStyle6Radio.isChecked();
		boolean dateStyle7 = activity.dateStyle7Radio.isChecked();

		String style;

		if (dateStyle1) {
			style = "0";
			activity.dateStyle1Radio.setChecked(true);
			// The concatenation gives "dd   MMMM   yyyy", with three spaces on each side of the
			// full month name. Month names follow the default locale.
			activity.dateFormat = new SimpleDateFormat("dd  " + " MMMM  "
					+ " yyyy", Locale.getDefault());
		} else if (dateStyle2) {
			style = "1";
			activity.dateStyle2Radio.setChecked(true);
			activity.dateFormat = new SimpleDateFormat("MMMM dd, yyyy",
					Locale.getDefault());
		} else if (dateStyle3) {
			style = "2";
			activity.dateStyle3Radio.setChecked(true);
			activity.dateFormat = new SimpleDateFormat("dd  " + " MMM  "
					+ " yyyy", Locale.getDefault());
		} else if (dateStyle4) {
			style = "3";
			activity.dateStyle4Radio.setChecked(true);
			// Abbreviated month, then three spaces before the day of month.
			activity.dateFormat = new SimpleDateFormat("MMM   dd, yyyy",
					Locale.getDefault());
		} else if (dateStyle5) {
			style = "4";
			activity.dateStyle5Radio.setChecked(true);
			activity.dateFormat = new SimpleDateFormat("dd / MM / yyyy",
					Locale.getDefault());
		} else if (dateStyle6) {
			style = "5";
			activity.dateStyle6Radio.setChecked(true);
			activity.dateFormat = new SimpleDateFormat("MM / dd / yyyy",
					Locale.getDefault());
		} else if (dateStyle7) {
			style = "6";
			activity.dateStyle7Radio.setChecked(true);
			// Month, day and year separated by " -" with no space after the dash.
			activity.dateFormat = new SimpleDateFormat("MM -dd -yyyy",
					Locale.getDefault());
		} else
			style = String.valueOf(checkedId);

		activity.prefsEditor.putString("Date_style_digital", style).apply();
	}
}
