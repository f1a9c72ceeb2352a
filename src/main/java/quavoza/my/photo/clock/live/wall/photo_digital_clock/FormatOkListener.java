/*
 * Click listener that closes the date format panel: it hides formatLayout, plays the slide-out
 * animation on it and clears dateFormatButton's color filter.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import android.view.View;

class FormatOkListener implements View.OnClickListener {

	final MyPhotoDigitalImageActivity activity;

	FormatOkListener(
			MyPhotoDigitalImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.formatLayout.setVisibility(View.INVISIBLE);
		activity.formatLayout.startAnimation(activity.slideRightOutAnim);
		activity.dateFormatButton.clearColorFilter();
	}
}
