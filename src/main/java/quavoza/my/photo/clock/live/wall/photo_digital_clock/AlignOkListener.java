/*
 * Click listener that closes the alignment panel: it hides alignLayout, animates it out and clears
 * alignButton's color filter.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import android.view.View;

class AlignOkListener implements View.OnClickListener {

	final MyPhotoDigitalImageActivity activity;

	AlignOkListener(
			MyPhotoDigitalImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.alignLayout.setVisibility(View.INVISIBLE);
		activity.alignLayout.startAnimation(activity.slideRightOutAnim);
		activity.alignButton.clearColorFilter();
	}
}
