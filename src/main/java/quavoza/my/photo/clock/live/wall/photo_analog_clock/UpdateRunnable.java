/*
 * Calls the activity's updateTimeFormat; RedrawTimerTask posts it to the activity's handler each
 * time the timer fires.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

class UpdateRunnable implements Runnable{
	final MyPhotoAnalogImageActivity activity;
	UpdateRunnable ( MyPhotoAnalogImageActivity activity )
	{
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.updateTimeFormat();
	}
}
