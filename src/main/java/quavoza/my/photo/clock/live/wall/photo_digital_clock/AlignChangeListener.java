/*
 * Radio group listener that positions clockLayout inside its RelativeLayout parent at one of five
 * vertical places. It stores the index 0 to 4 under "ver_align_digital". Each branch builds fresh
 * LayoutParams of clockWidth by clockHeight, so rules from an earlier choice never carry over. The
 * two in-between top positions and the bottom one take their margins from clockBitmap's size.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import android.widget.RadioGroup;
import android.widget.RelativeLayout;

class AlignChangeListener implements RadioGroup.OnCheckedChangeListener {

	final MyPhotoDigitalImageActivity activity;

	AlignChangeListener(
			MyPhotoDigitalImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Buttons are tested in the order top100, top50, middle, bottom50, bottom100, so the
		// first checked one wins.
		boolean top50 = activity.radioTop50.isChecked();
		boolean top100 = activity.radioTop100.isChecked();
		boolean middle = activity.radioMiddle.isChecked();
		boolean bottom50 = activity.radioBottom50.isChecked();
		boolean bottom100 = activity.radioBottom100.isChecked();

		if (top100) {
			activity.alignValue = 0;
			activity.radioTop100.setChecked(true);
			activity.clockLayoutParams = new RelativeLayout.LayoutParams(
					activity.clockWidth, activity.clockHeight);
			// Zero margins, so the layout sits flush against the parent's top edge.
			activity.clockLayoutParams.setMargins(0, 0, 0, 0);
			activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			activity.clockLayout.setLayoutParams(activity.clockLayoutParams);

		} else if (top50) {
			activity.alignValue = 1;
			activity.radioTop50.setChecked(true);

			activity.clockLayoutParams = new RelativeLayout.LayoutParams(
					activity.clockWidth, activity.clockHeight);
			// Top margin is a quarter of the bitmap height and right margin a quarter of its
			// width. A 1080 by 1920 bitmap gives a top margin of 480 and a right margin of 270.
			activity.clockLayoutParams.setMargins(0,
					activity.clockBitmap.getHeight() / 4, activity.clockBitmap
							.getWidth() / 4, 0);
			activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			activity.clockLayout.setLayoutParams(activity.clockLayoutParams);
		} else if (middle) {
			activity.alignValue = 2;
			activity.radioMiddle.setChecked(true);
			activity.clockLayoutParams = new RelativeLayout.LayoutParams(
					activity.clockWidth, activity.clockHeight);

			// Sixth-based margins: the same 1080 by 1920 bitmap gives a top margin of 320 and a
			// right margin of 180.
			activity.clockLayoutParams.setMargins(0,
					activity.clockBitmap.getHeight() / 6, activity.clockBitmap
							.getWidth() / 6, 0);
			// Only CENTER_IN_PARENT applies, so the layout is centered and then shifted by the
			// margins above.
			activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			activity.clockLayout.setLayoutParams(activity.clockLayoutParams);
		} else if (bottom50) {
			activity.alignValue = 3;
			activity.radioBottom50.setChecked(true);

			activity.clockLayoutParams = new RelativeLayout.LayoutParams(
					activity.clockWidth, activity.clockHeight);

			// Mirrors the middle case at the bottom: right margin is width/6 and bottom margin is
			// height/6.
			activity.clockLayoutParams.setMargins(0, 0, activity.clockBitmap
					.getWidth() / 6, activity.clockBitmap.getHeight() / 6);
			activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			activity.clockLayoutParams
					.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			activity.clockLayout.setLayoutParams(activity.clockLayoutParams);
		} else if (bottom100) {

			activity.alignValue = 4;
			activity.radioBottom100.setChecked(true);

			activity.clockLayoutParams = new RelativeLayout.LayoutParams(
					activity.clockWidth, activity.clockHeight);
			// Zero margins, for placement flush with the parent's bottom edge.
			activity.clockLayoutParams.setMargins(0, 0, 0, 0);
			activity.clockLayout.setLayoutParams(activity.clockLayoutParams);
			activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			activity.clockLayoutParams
					.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}

		// If no button is checked, the previous alignValue is stored again.
		activity.prefsEditor.putInt("ver_align_digital", activity.alignValue)
				.apply();
	}
}
