/*
 * Runnable that calls updateTimeFormat on the settings activity; FormatTickTask posts it through
 * the activity's handler every second.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

class FormatUpdateRunnable implements Runnable {

	final MyPhotoDisplaySettingsActivity activity;

	FormatUpdateRunnable(
			MyPhotoDisplaySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateTimeFormat();
	}
}
