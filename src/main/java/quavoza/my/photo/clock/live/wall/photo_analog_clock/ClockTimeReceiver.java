package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;

/**
 * Receives the time broadcasts that AnalogClockView registers for and moves its hands to the new
 * time; a time-zone change gives the view a clock in the new zone first.
 */
class ClockTimeReceiver extends BroadcastReceiver {
	final AnalogClockView view;
	ClockTimeReceiver(AnalogClockView view)
	{
		this.view = view;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
			view.time = new Time(intent.getStringExtra("time-zone"));
		}
		view.updateTime();
		view.invalidate();
	}
}
