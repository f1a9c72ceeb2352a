/*
 * TimerTask run on the Timer thread once a second. It only posts formatRunnable to the activity's
 * handler, which moves the view update onto the main thread.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import java.util.TimerTask;

class FormatTickTask extends TimerTask {

	final MyPhotoDisplaySettingsActivity activity;

	FormatTickTask(
			MyPhotoDisplaySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(activity.formatRunnable);
	}
}
