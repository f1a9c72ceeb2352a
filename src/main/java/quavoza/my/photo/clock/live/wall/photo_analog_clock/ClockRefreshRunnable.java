/*
 * Runnable that calls updateClockFormat on the activity it was built with.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

class ClockRefreshRunnable implements Runnable {
	ClockRefreshRunnable(AnalogDialSettings settings) {
		this.activity = settings;
	}

	public void run() {
		this.activity.updateClockFormat();
	}

	final AnalogDialSettings activity;
}
