/*
 * Runnable that calls the activity's updateClock; ClockTickTask posts it to the activity's handler
 * on each tick.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

class ClockRunnable implements Runnable {

	final MyPhotoDigitalImageActivity activity;

	ClockRunnable(
			MyPhotoDigitalImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateClock();
	}
}
