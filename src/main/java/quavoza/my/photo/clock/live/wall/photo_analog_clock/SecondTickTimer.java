/*
 * Drives the second hand of AnalogClockView: each tick reads the current second into secondAngle,
 * flags the hands for new bounds and invalidates the view; on finish the view's ticker starts
 * again, so the countdown repeats until cancelled.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.os.CountDownTimer;

public class SecondTickTimer extends CountDownTimer{
	final AnalogClockView view;
	SecondTickTimer( AnalogClockView view, long startTime, long interval)
	{
		super( startTime, interval);
		this.view = view;
	}

	@Override
	public void onFinish() {
		
		view.ticker.start();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
		view.time.setToNow();
		// Example: 45 s gives 270°.
		view.secondAngle = view.time.second*6.0f;
		view.tickDirty = true;
		view.invalidate();
	}
	
}
