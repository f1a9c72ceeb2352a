package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.SeekBar;

import quavoza.my.photo.clock.live.wall.autofit_text.SeekBarListener;

/**
 * Seek-bar listener for the hour and minute hand colour, built the same way as the seconds
 * listener. Progress goes into selectedHandsColor while dragging. On release, an accepted value
 * becomes handsColor. The hour and minute bitmaps are then rebuilt from hourBaseBitmap and
 * minuteBaseBitmap using the builder for the current gradientMode. Both hands are republished to
 * AnalogClockView, and the colour and seek position are saved.
 */
class HandsColorListener implements SeekBarListener {
	HandsColorListener(MyPhotoAnalogImageActivity mainActivity) {
		activity = mainActivity;
	}

	public void onStartTracking(SeekBar seekBar) {
	}

	public void onStopTracking(SeekBar seekBar) {
		// selectedHandsColor holds the last progress seen; the two excluded values skip the whole
		// commit, including the preference writes.
		if (activity.selectedHandsColor != Color.BLACK && activity.selectedHandsColor != Color.BLACK + 100) {
			activity.handsColor = activity.selectedHandsColor;
			activity.handsSeekValue = activity.handsColorPicker.getProgress();
			// Both hands use the same builder, so they always share one style and colour.
			if (activity.gradientMode == 0) {
				activity.hourHandBitmap = activity.makeHandsTint(activity.hourBaseBitmap);
				activity.minuteHandBitmap = activity.makeHandsTint(activity.minuteBaseBitmap);
			} else if (activity.gradientMode == 1) {
				activity.hourHandBitmap = activity.makeHandsRingGradient(activity.hourBaseBitmap);
				activity.minuteHandBitmap = activity.makeHandsRingGradient(activity.minuteBaseBitmap);
			}
			// The hour hand is made from hourHandBitmap and the minute hand from
			// minuteHandBitmap; the second hand is left untouched.
			AnalogClockView.hourHand = new BitmapDrawable(activity.getResources(), activity.hourHandBitmap);
			AnalogClockView.minuteHand = new BitmapDrawable(activity.getResources(), activity.minuteHandBitmap);
			activity.editor.putInt("hands_color", activity.handsColor).apply();
			activity.editor.putInt("valueseekhandscolor", activity.handsSeekValue).apply();
		}
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The progress is stored even when the guard below rejects it, so onStopTracking tests the
		// last value seen.
		activity.selectedHandsColor = progress;
		activity.handsSeekBar = seekBar;
		if (activity.selectedHandsColor != Color.BLACK && activity.selectedHandsColor != Color.BLACK + 100) {
			activity.handsSeekValue = activity.handsColorPicker.getProgress();
		}
		// If handsSeekValue differs from the firing bar's progress, handsColorPicker is reset to
		// handsSeekValue.
		if (activity.handsSeekValue != activity.handsSeekBar.getProgress())
			activity.handsColorPicker.setProgress(activity.handsSeekValue);
	}

	final MyPhotoAnalogImageActivity activity;
}
