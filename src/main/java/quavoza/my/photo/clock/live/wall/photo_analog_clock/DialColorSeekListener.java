/*
 * Links a seek bar to the dial colour of MyPhotoAnalogImageActivity, using the progress value as
 * an ARGB colour. While dragging it records the value and keeps dialColorPicker at dialSeekValue;
 * when the drag stops it tints the centre circle, recolours outerBitmap according to the
 * activity's gradientMode and saves the colour and picker position to preferences. The same two
 * colour values as in the other colour listeners are skipped.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.SeekBar;

import quavoza.my.photo.clock.live.wall.R;
import quavoza.my.photo.clock.live.wall.autofit_text.SeekBarListener;

class DialColorSeekListener implements SeekBarListener {
	final MyPhotoAnalogImageActivity activity;
	DialColorSeekListener ( MyPhotoAnalogImageActivity activity) 
	{
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.selectedDialColor = progress;
		activity.dialSeekBar = seekBar;
		
		if (activity.selectedDialColor == Color.BLACK || activity.selectedDialColor == -16777116)
			
		{
			
		}
		else
			activity.dialSeekValue = activity.dialColorPicker.getProgress();
		
		if(activity.dialSeekValue != activity.dialSeekBar.getProgress())
		{
			activity.dialColorPicker.setProgress(activity.dialSeekValue);	
		}
	}

	@Override
	public void onStartTracking(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTracking(SeekBar seekBar) {
	
		if (activity.selectedDialColor == Color.BLACK || activity.selectedDialColor == -16777116)
		{
			
		}
		else
		{
			activity.dialColor = activity.selectedDialColor;
			// custom_circle is set before the filter so the tint applies to that drawable.
			activity.centerCircleImage.setImageResource(R.drawable.custom_circle);
			activity.centerCircleImage.setColorFilter(activity.selectedDialColor,PorterDuff.Mode.SRC_ATOP);
			activity.dialSeekValue = activity.dialColorPicker.getProgress();
			// gradientMode 0 tints the dial and 1 adds a glow; any other mode leaves outerBitmap
			// as it is.
			if(activity.gradientMode == 0)
			{
				activity.applyDialTint(activity.outerBitmap);
			}
			else if(activity.gradientMode == 1)
			{
				activity.applyDialGlow(activity.outerBitmap);
			}
			activity.editor.putInt("dial_color", activity.dialColor).apply();
			activity.editor.putInt("valueseek", activity.dialSeekValue).apply();
			System.out.println("textcolor progress :" +activity.clockTextColor + " " + activity.dialSeekValue);
		}
	}
}
