/*
 * Links a seek bar to the colour of the date, time, month and day texts in
 * MyPhotoAnalogImageActivity, using the progress as an ARGB colour. During the drag it keeps
 * innerTextPicker's progress equal to innerSeekValue; when the drag stops it colours all four
 * texts and the date text's background, then stores the colour and picker position under
 * inner_text_color and valueseekinnertext.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.SeekBar;

import quavoza.my.photo.clock.live.wall.autofit_text.SeekBarListener;

class InnerTextColorSeekListener implements SeekBarListener {
	final MyPhotoAnalogImageActivity activity;
	InnerTextColorSeekListener (MyPhotoAnalogImageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Kept on the activity so onStopTracking can read the last progress after the drag
		// ends.
		activity.selectedInnerTextColor = progress;	
		activity.innerTextSeekBar = seekBar;	
		// these two colour values are never applied
		if (activity.selectedInnerTextColor == Color.BLACK || activity.selectedInnerTextColor == -16777116)
		{
			
		}
		else
			activity.innerSeekValue = activity.innerTextPicker.getProgress();
		
		// setProgress runs only when the picker differs from the stored value, so matching values
		// cause no extra progress change.
		if(activity.innerSeekValue != activity.innerTextSeekBar.getProgress())
			activity.innerTextPicker.setProgress(activity.innerSeekValue);		
	}

	@Override
	public void onStartTracking(SeekBar seekBar) {
				
	}

	@Override
	public void onStopTracking(SeekBar seekBar) {	
		if (activity.selectedInnerTextColor == Color.BLACK || activity.selectedInnerTextColor == -16777116)
		{
			
		}
		else
		{
			activity.innerTextColor = activity.selectedInnerTextColor;
			activity.innerSeekValue = activity.innerTextPicker.getProgress();
			activity.dateText.setTextColor(activity.selectedInnerTextColor);
			activity.timeText.setTextColor(activity.selectedInnerTextColor);
			activity.monthText.setTextColor(activity.selectedInnerTextColor);
			activity.dayText.setTextColor(activity.selectedInnerTextColor);
			// SRC_ATOP colours the date background only over its opaque pixels.
			activity.dateText.getBackground().setColorFilter(activity.selectedInnerTextColor,PorterDuff.Mode.SRC_ATOP);
			activity.editor.putInt("inner_text_color", activity.innerTextColor).apply();		
			activity.editor.putInt("valueseekinnertext", activity.innerSeekValue).apply();
		}
	}	
}
