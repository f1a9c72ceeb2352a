/*
 * Drives the ClockView second hand: each 1 s tick sets secondAngle to second times 6 (45 s gives
 * 270), flags tickPending and invalidates, and onFinish restarts the clock's timer.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.os.CountDownTimer;

public class TickTimer extends CountDownTimer {

    @Override
    public void onFinish() {
        clock.timer.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        clock.time.setToNow();

        clock.secondAngle = clock.time.second * 6.0f;
        clock.tickPending = true;
        clock.invalidate();

    }

    TickTimer(ClockView _clock, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        clock = _clock;
    }

    final ClockView clock;
}
