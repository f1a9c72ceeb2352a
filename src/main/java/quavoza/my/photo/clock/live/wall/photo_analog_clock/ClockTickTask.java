/*
 * Timer task that AnalogDialSettings schedules every second. It never touches views; it only posts
 * the activity's refreshTask to its handler.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import java.util.TimerTask;

class ClockTickTask extends TimerTask {
	ClockTickTask(AnalogDialSettings settings) {
		this.activity = settings;
	}

	// Runs on the timer thread; hands the refresh over to the UI thread
	public void run() {
		this.activity.handler.post(this.activity.refreshTask);
	}

	final AnalogDialSettings activity;
}
