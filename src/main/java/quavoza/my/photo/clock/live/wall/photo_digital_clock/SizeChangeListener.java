/*
 * Radio group listener that applies one of three text size presets to the clock views and stores
 * the preset index under "clock_size_digital".
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import android.widget.RadioGroup;

class SizeChangeListener implements RadioGroup.OnCheckedChangeListener {

	final MyPhotoDigitalImageActivity activity;

	SizeChangeListener(
			MyPhotoDigitalImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the buttons directly instead of using checkedId. If more than one reports checked,
		// large wins over medium, and medium over small.
		boolean large = activity.radioLarge.isChecked();
		boolean medium = activity.radioMedium.isChecked();
		boolean small = activity.radioSmall.isChecked();

		if (large) {
			// Index 0 is large. The time views get 75 and the seconds, AM/PM, date and day views
			// get 20; medium uses 70 and 18, small uses 60 and 16.
			activity.clockSize = 0;
			activity.radioLarge.setChecked(true);
			activity.clockView.setTextSize(75);
			activity.dotsView.setTextSize(75);
			activity.minView.setTextSize(75);
			activity.secondsClockView.setTextSize(20);
			activity.ampmView.setTextSize(20);
			activity.dateView.setTextSize(20);
			activity.dayView.setTextSize(20);

		} else if (medium) {
			activity.clockSize = 1;
			activity.radioMedium.setChecked(true);
			activity.clockView.setTextSize(70);
			activity.dotsView.setTextSize(70);
			activity.minView.setTextSize(70);
			activity.secondsClockView.setTextSize(18);
			activity.ampmView.setTextSize(18);
			activity.dateView.setTextSize(18);
			activity.dayView.setTextSize(18);
		} else if (small) {
			activity.clockSize = 2;
			activity.radioSmall.setChecked(true);
			activity.clockView.setTextSize(60);
			activity.dotsView.setTextSize(60);
			activity.minView.setTextSize(60);
			activity.secondsClockView.setTextSize(16);
			activity.ampmView.setTextSize(16);
			activity.dateView.setTextSize(16);
			activity.dayView.setTextSize(16);
		}
		// If no button is checked, clockSize keeps its previous value and that value is stored
		// again.
		activity.prefsEditor.putInt("clock_size_digital", activity.clockSize)
				.apply();
	}
}
