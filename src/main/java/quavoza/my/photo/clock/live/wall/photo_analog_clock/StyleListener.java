/*
 * Responds when the style radio group changes. It picks normal style (gradientMode 0) or gradient
 * style (gradientMode 1), then rebuilds the hour, minute and second hand bitmaps from their base
 * bitmaps. It publishes the results as AnalogClockView's static drawables and saves the mode under
 * set_Gradient.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.graphics.drawable.BitmapDrawable;
import android.widget.RadioGroup;

class StyleListener implements RadioGroup.OnCheckedChangeListener {
	StyleListener(MyPhotoAnalogImageActivity mainActivity) {
		activity = mainActivity;
	}

	@SuppressWarnings("deprecation")
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads both radio buttons instead of checkedId. If neither is checked, no bitmap is
		// rebuilt, but the drawables are still replaced and the current mode is saved again.
		boolean isChecked1 = activity.radioNormal.isChecked();
		boolean isChecked2 = activity.radioGradient.isChecked();
		if (isChecked1) {
			activity.radioNormal.setChecked(true);
			activity.gradientMode = 0;
			activity.applyDialTint(activity.outerBitmap);
			activity.hourHandBitmap = activity.makeHandsTint(activity.hourBaseBitmap);
			activity.minuteHandBitmap = activity.makeHandsTint(activity.minuteBaseBitmap);
			activity.secondsBitmap = activity.makeSecondsTint(activity.secondsBaseBitmap);
		} else if (isChecked2) {
			activity.radioGradient.setChecked(true);
			activity.gradientMode = 1;
			// In gradient mode, a colour of -1 picks the alternative builder. dialColor decides
			// the outer glow, secondsColor the seconds hand, and handsColor the hour and minute
			// hands.
			if (activity.dialColor == -1) {
				activity.applyGreyGlow(activity.outerBitmap);
			} else {
				activity.applyDialGlow(activity.outerBitmap);
			}
			if (activity.secondsColor == -1) {
				activity.secondsBitmap = activity.makeGreyRingGradient(activity.secondsBaseBitmap);
			} else {
				activity.secondsBitmap = activity.makeSecondsRingGradient(activity.secondsBaseBitmap);
			}
			if (activity.handsColor == -1) {
				activity.hourHandBitmap = activity.makeGreyRingGradient(activity.hourBaseBitmap);
				activity.minuteHandBitmap = activity.makeGreyRingGradient(activity.minuteBaseBitmap);
			} else {
				activity.hourHandBitmap = activity.makeHandsRingGradient(activity.hourBaseBitmap);
				activity.minuteHandBitmap = activity.makeHandsRingGradient(activity.minuteBaseBitmap);
			}
		}
		// These static fields are shared with AnalogClockView, so every style change replaces all
		// three drawables with new objects.
		AnalogClockView.hourHand = new BitmapDrawable(activity.getResources(), activity.hourHandBitmap);
		AnalogClockView.minuteHand = new BitmapDrawable(activity.getResources(), activity.minuteHandBitmap);
		AnalogClockView.secondHand = new BitmapDrawable(activity.getResources(), activity.secondsBitmap);
		activity.editor.putInt("set_Gradient", activity.gradientMode).apply();
	}

	final MyPhotoAnalogImageActivity activity;
}
