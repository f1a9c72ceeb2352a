/*
 * Seek-bar listener for the seconds-hand colour. onProgressChanged records the latest progress in
 * selectedSecondsColor and keeps secondsColorPicker at secondsSeekValue. On release,
 * onStopTracking commits that progress as secondsColor. It then rebuilds the seconds bitmap for the
 * current gradientMode, replaces AnalogClockView.secondHand and saves both the colour and the seek
 * position.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.SeekBar;

import quavoza.my.photo.clock.live.wall.autofit_text.SeekBarListener;

class SecondsColorListener implements SeekBarListener {
	SecondsColorListener(MyPhotoAnalogImageActivity mainActivity) {
		activity = mainActivity;
	}

	public void onStartTracking(SeekBar seekBar) {
	}

	public void onStopTracking(SeekBar seekBar) {
		// Values equal to Color.BLACK or Color.BLACK + 100 are ignored, leaving colour, bitmap and
		// preferences untouched.
		if (activity.selectedSecondsColor != Color.BLACK && activity.selectedSecondsColor != Color.BLACK + 100) {
			activity.secondsColor = activity.selectedSecondsColor;
			activity.secondsSeekValue = activity.secondsColorPicker.getProgress();
			// If gradientMode is neither 0 nor 1, the previous bitmap is kept but is still wrapped
			// in a new drawable.
			if (activity.gradientMode == 0) {
				activity.secondsBitmap = activity.makeSecondsTint(activity.secondsBaseBitmap);
			} else if (activity.gradientMode == 1) {
				activity.secondsBitmap = activity.makeSecondsRingGradient(activity.secondsBaseBitmap);
			}
			AnalogClockView.secondHand = new BitmapDrawable(activity.getResources(), activity.secondsBitmap);
			activity.editor.putInt("sec_Color", activity.secondsColor).apply();
			activity.editor.putInt("valueseeksecondscolor", activity.secondsSeekValue).apply();
		}
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.selectedSecondsColor = progress;
		// The bar that fired the event is kept in secondsSeekBar and may differ from
		// secondsColorPicker.
		activity.secondsSeekBar = seekBar;
		if (activity.selectedSecondsColor != Color.BLACK && activity.selectedSecondsColor != Color.BLACK + 100) {
			activity.secondsSeekValue = activity.secondsColorPicker.getProgress();
		}
		// When the stored seek value differs from the firing bar's progress, secondsColorPicker is
		// moved back to the stored value.
		if (activity.secondsSeekValue != activity.secondsSeekBar.getProgress())
			activity.secondsColorPicker.setProgress(activity.secondsSeekValue);
	}

	final MyPhotoAnalogImageActivity activity;
}
