/*
 * Runs on a java.util.Timer thread and only posts the activity's updateRunnable to its handler, so
 * the refresh runs on the handler's thread rather than the timer's.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import java.util.TimerTask;

class RedrawTimerTask extends TimerTask {
	final MyPhotoAnalogImageActivity activity;
	RedrawTimerTask ( MyPhotoAnalogImageActivity activity)
	{
		this.activity= activity;
	}
	@Override
	public void run(){
		activity.handler.post(activity.updateRunnable);
	}
};
