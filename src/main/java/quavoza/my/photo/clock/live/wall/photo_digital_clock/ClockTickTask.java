/*
 * TimerTask that, from the timer thread, posts clockRunnable to the activity's handler, so
 * updateClock runs on the handler's thread.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import java.util.TimerTask;

class ClockTickTask extends TimerTask {

	final MyPhotoDigitalImageActivity activity;

	ClockTickTask(
			MyPhotoDigitalImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(activity.clockRunnable);
	}
}
