package quavoza.my.photo.clock.live.wall.custom_clock;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A clock text that shows the current time in the pattern last given, whatever the system's
 * 12/24-hour setting, and keeps it current, once a second, while attached.
 */
public class TextClock extends TextView {
    private SimpleDateFormat format = new SimpleDateFormat("h:mm");
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            setText(format.format(new Date()));
            removeCallbacks(this);
            if (ViewCompat.isAttachedToWindow(TextClock.this)) {
                postDelayed(this, 1000 - System.currentTimeMillis() % 1000);
            }
        }
    };

    public TextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormat12Hour(String pattern) {
        format = new SimpleDateFormat(pattern);
        ticker.run();
    }

    /** Shows the seconds, or any other pattern, the same way. */
    public void setSecs(String pattern) {
        setFormat12Hour(pattern);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
