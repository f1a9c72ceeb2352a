/*
 * Seek bar listener that maps progress to the opacity of the seven clock text views on
 * MyPhotoDigitalImageActivity and stores the raw values in preferences.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import android.widget.SeekBar;

class BrightnessListener implements SeekBar.OnSeekBarChangeListener {

	final MyPhotoDigitalImageActivity activity;

	BrightnessListener(
			MyPhotoDigitalImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		int speed;
		// Same value as progress, read back from the bar.
		speed = seekBar.getProgress();

		// Opacity never drops below 0.3: a progress of 10 gives 0.3, while 75 gives 0.75.
		if (progress < 30) {
			activity.clockView.setAlpha((float) 0.3);
			activity.dotsView.setAlpha((float) 0.3);
			activity.minView.setAlpha((float) 0.3);
			activity.secondsClockView.setAlpha((float) 0.3);
			activity.ampmView.setAlpha((float) 0.3);
			activity.dateView.setAlpha((float) 0.3);
			activity.dayView.setAlpha((float) 0.3);

		} else {
			activity.clockView.setAlpha((progress / (float) 100));
			activity.dotsView.setAlpha((progress / 100f));
			activity.minView.setAlpha((progress / 100f));
			activity.secondsClockView.setAlpha((progress / 100f));
			activity.ampmView.setAlpha((progress / 100f));
			activity.dateView.setAlpha((progress / 100f));
			activity.dayView.setAlpha((progress / 100f));
		}

		// Progress is stored twice: as a float under "speed" and as an int under
		// "seekBar_digital", through the activity's shared editor.
		activity.prefsEditor.putFloat("speed", speed);
		activity.prefsEditor.putInt("seekBar_digital", progress);
		activity.prefsEditor.apply();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
