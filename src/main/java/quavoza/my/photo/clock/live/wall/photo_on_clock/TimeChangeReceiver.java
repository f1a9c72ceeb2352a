package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;

/**
 * Receives the time broadcasts that ClockView registers for: brings the clock's time up to date,
 * in the new zone after a zone change, and redraws it.
 */
class TimeChangeReceiver extends BroadcastReceiver {
    final ClockView clock;

    TimeChangeReceiver(ClockView clock) {
        this.clock = clock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
            clock.time = new Time(intent.getStringExtra("time-zone"));
        }
        clock.updateTime();
        clock.invalidate();
    }
}
