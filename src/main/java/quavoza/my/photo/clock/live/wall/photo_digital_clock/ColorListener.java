/*
 * Color seek bar listener for MyPhotoDigitalImageActivity, built on the project's SeekBarListener
 * interface. While dragging, the raw progress is kept as a color int in selectedColor, and
 * colorSeekValue tracks the last accepted bar position. On release, unless the value is one of two
 * skipped ones, the color goes to all seven clock views, glow shadows are set or cleared, and both
 * the position and the color are persisted.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import android.graphics.Color;
import android.widget.SeekBar;

import quavoza.my.photo.clock.live.wall.autofit_text.SeekBarListener;

class ColorListener implements SeekBarListener {

	final MyPhotoDigitalImageActivity activity;

	ColorListener(
			MyPhotoDigitalImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStartTracking(SeekBar seekBar) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// The progress itself is used as the color value.
		activity.selectedColor = progress;

		// For Color.BLACK or Color.BLACK + 100, colorSeekValue keeps its last accepted position,
		// and the check below moves the bar back to it.
		if (activity.selectedColor == Color.BLACK
				|| activity.selectedColor == Color.BLACK + 100) {
		} else {
			activity.colorSeekValue = activity.colorSeekBar.getProgress();
		}
		// When seekBar is colorSeekBar, the accepted branch makes both values equal, so only the
		// skipped values trigger a reset.
		if (activity.colorSeekValue != seekBar.getProgress()) {
			activity.colorSeekBar.setProgress(activity.colorSeekValue);
		}
	}

	@Override
	public void onStopTracking(SeekBar seekBar) {

		// Same two values are excluded on release, so nothing is applied or saved for them.
		if (activity.selectedColor == Color.BLACK
				|| activity.selectedColor == Color.BLACK + 100) {
		} else {
			activity.textColor = activity.selectedColor;
			activity.colorSeekValue = activity.colorSeekBar.getProgress();
			activity.clockView.setTextColor(activity.selectedColor);
			activity.dotsView.setTextColor(activity.selectedColor);
			activity.minView.setTextColor(activity.selectedColor);
			activity.secondsClockView.setTextColor(activity.selectedColor);
			activity.ampmView.setTextColor(activity.selectedColor);
			activity.dateView.setTextColor(activity.selectedColor);
			activity.dayView.setTextColor(activity.selectedColor);

			// Glow uses shadow radius 15 at offset (2, 2) in the chosen color on the five time
			// views; the date and day views get no shadow here.
			if (activity.glow) {
				activity.clockView.setShadowLayer(15, 2, 2,
						activity.selectedColor);
				activity.dotsView.setShadowLayer(15, 2, 2,
						activity.selectedColor);
				activity.minView.setShadowLayer(15, 2, 2,
						activity.selectedColor);
				activity.secondsClockView.setShadowLayer(15, 2, 2,
						activity.selectedColor);
				activity.ampmView.setShadowLayer(15, 2, 2,
						activity.selectedColor);
			} else {
				activity.clockView.setShadowLayer(0, 0, 0, 0);
				activity.dotsView.setShadowLayer(0, 0, 0, 0);
				activity.minView.setShadowLayer(0, 0, 0, 0);
				activity.secondsClockView.setShadowLayer(0, 0, 0, 0);
				activity.ampmView.setShadowLayer(0, 0, 0, 0);
			}

			// Position and color are saved with two separate apply() calls on the shared editor.
			activity.prefsEditor.putInt("valueseek_digital",
					activity.colorSeekValue).apply();
			activity.prefsEditor.putInt("mon_text_color_digital",
					activity.textColor).apply();
		}
	}
}
