/*
 * Links a seek bar to the clock text colour of MyPhotoAnalogImageActivity, treating the bar's
 * progress directly as an ARGB colour int. While dragging it only records the value and keeps
 * textPicker's progress in step with textSeekValue; when the drag stops it tints the dial numbers
 * image and stores the colour and picker position in the activity's preferences. Two colour values
 * are ignored in both callbacks.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.SeekBar;

import quavoza.my.photo.clock.live.wall.autofit_text.SeekBarListener;

class ClockTextColorSeekListener implements SeekBarListener{
	final MyPhotoAnalogImageActivity activity;
	ClockTextColorSeekListener (MyPhotoAnalogImageActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.selectedClockTextColor = progress;
		activity.clockTextSeekBar = seekBar;
		if (activity.selectedClockTextColor == Color.BLACK || activity.selectedClockTextColor == -16777116)
		{
			
		}
		else
			activity.textSeekValue = activity.textPicker.getProgress();
		// The check avoids calling setProgress when the values already match.
		if(activity.textSeekValue != activity.clockTextSeekBar.getProgress())
			activity.textPicker.setProgress(activity.textSeekValue);			
	}

	@Override
	public void onStartTracking(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTracking(SeekBar seekBar) {
		
		if (activity.selectedClockTextColor == Color.BLACK || activity.selectedClockTextColor == -16777116)
		{
		
		}
		else
		{
			activity.clockTextColor = activity.selectedClockTextColor;
			activity.textSeekValue = activity.textPicker.getProgress();
			// SRC_ATOP paints the colour only over the image's opaque pixels.
			activity.dialNumsImage.setColorFilter(activity.selectedClockTextColor,PorterDuff.Mode.SRC_ATOP);
			activity.editor.putInt("clock_text_color", activity.clockTextColor).apply();
			activity.editor.putInt("valueseektext", activity.textSeekValue).apply();
		}
	}
}
