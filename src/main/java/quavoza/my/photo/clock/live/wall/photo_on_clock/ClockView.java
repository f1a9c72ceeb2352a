/*
 * Draws an analog clock from a face drawable and hour, minute and second hand drawables, each
 * centred and rotated about the view's centre. While the view is attached, a receiver is
 * registered for time tick, time change and time zone change broadcasts. A TickTimer sets
 * secondAngle and tickPending each second and invalidates. updateTime sets the hour and minute
 * angles and needsBounds; onDraw consumes needsBounds to place the face and tickPending to place
 * the hands. The face's intrinsic size drives both measuring and the scale-down in onDraw.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.format.Time;
import android.view.View;

import quavoza.my.photo.clock.live.wall.R;

public class ClockView extends View {

    TickTimer timer;

    /**
     * Set by TickTimer and cleared by the next onDraw, which is the only draw that sets the hands'
     * bounds.
     */
    boolean tickPending = false;
    /**
     * Degrees set by TickTimer as second times 6, e.g. 45 s gives 270.
     */
    @SuppressWarnings({"FieldCanBeLocal"})
    float secondAngle = 0;

    public ClockView(Context context) {
        super(context);

        Resources r = context.getResources();
        this.context = context;
        faceDrawable = r.getDrawable(R.drawable.mask_c2);
        // Alpha 0 keeps the face invisible, while its intrinsic size still sets the measured size
        // and the draw scale.
        faceDrawable.setAlpha(0);
        hourHand = r.getDrawable(R.drawable.c_hr1);
        minuteHand = r.getDrawable(R.drawable.c_min1);
        secondHand = r.getDrawable(R.drawable.c_sec1);

        // Counts 10 s in 1 s ticks; TickTimer.onFinish restarts it, so ticks go on until
        // onDetachedFromWindow cancels it.
        timer = new TickTimer(this, 10000, 1000);


        time = new Time();

        faceWidth = faceDrawable.getIntrinsicWidth();
        faceHeight = faceDrawable.getIntrinsicHeight();
    }

    @SuppressWarnings({"FieldCanBeLocal"})
    private final Handler handler = new Handler();
    private boolean needsBounds;
    private boolean attached;
    Time time;
    private float minuteAngle;
    private float hourAngle;

    /**
     * Static, so all ClockViews share these hands and each new instance replaces them.
     */
    public static Drawable hourHand;
    public static Drawable minuteHand;
    public static Drawable secondHand;
    private Drawable faceDrawable;
    private int faceWidth;
    private int faceHeight;
    Context context;

    /**
     * Example: 14:30:30 gives minuteAngle 30.5 and hourAngle 14.508; hourAngle is 0 to under 24
     * since time.hour is 0 to 23.
     */
    final void updateTime() {
        time.setToNow();

        int hour = time.hour;

        minuteAngle = time.minute + time.second / 60.0f;
        hourAngle = hour + minuteAngle / 60.0f;

        needsBounds = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attached) {
            attached = true;
            IntentFilter filter = new IntentFilter();

            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

            getContext().registerReceiver(receiver, filter, null, handler);
        }

        time = new Time();
        updateTime();

        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attached) {
            timer.cancel();
            getContext().unregisterReceiver(receiver);
            attached = false;
        }
    }

    private final BroadcastReceiver receiver = new TimeChangeReceiver(this);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each flag is read once and cleared, so bounds are set only on the draw after a change or
        // tick.
        boolean changed = needsBounds;
        if (changed) {
            needsBounds = false;
        }

        boolean ticked = tickPending;
        if (ticked) {
            tickPending = false;
        }

        int availableWidth = getWidth();
        int availableHeight = getHeight();

        int x = availableWidth / 2;
        int y = availableHeight / 2;

        final Drawable dial = faceDrawable;
        int w = dial.getIntrinsicWidth();
        int h = dial.getIntrinsicHeight();

        boolean scaled = false;

        // Scales down around the centre when the face does not fit, and never scales up. The
        // matching restore is at the end of onDraw.
        if (availableWidth < w || availableHeight < h) {
            scaled = true;
            float scale = Math.min(availableWidth / (float) w, availableHeight / (float) h);
            canvas.save();
            canvas.scale(scale, scale, x, y);
        }

        if (changed) {
            // Centres a w by h box on (x, y); odd sizes lose a pixel, e.g. width 101 gives 100.
            dial.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
        }
        dial.draw(canvas);

        canvas.save();
        // Dividing by 12 maps 12 hours to 360 degrees; hourAngle 14.508 rotates 435.25, the same
        // as 75.25.
        canvas.rotate(hourAngle / 12.0f * 360.0f, x, y);
        final Drawable hand = hourHand;
        if (ticked) {
            w = hand.getIntrinsicWidth();
            h = hand.getIntrinsicHeight();
            hand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
        }
        hand.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.rotate(minuteAngle / 60.0f * 360.0f, x, y);

        final Drawable minute = minuteHand;
        if (ticked) {
            w = minute.getIntrinsicWidth();
            h = minute.getIntrinsicHeight();
            minute.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
        }
        minute.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.rotate(secondAngle, x, y);

        if (ticked) {
            w = secondHand.getIntrinsicWidth();
            h = secondHand.getIntrinsicHeight();
            secondHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
        }
        secondHand.draw(canvas);
        canvas.restore();
        if (scaled) {
            canvas.restore();
        }
    }

    /**
     * Shrinks the face size to fit any bounded width or height, keeping its aspect, and never
     * enlarges it. A 400 by 400 face with width at most 200 and height 600 gets scale min(0.5, 1)
     * and requests 200 by 200.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        float widthScale = 1.0f;
        if (widthMode != MeasureSpec.UNSPECIFIED && widthSize < faceWidth) {
            widthScale = widthSize / (float) faceWidth;
        }

        float heightScale = 1.0f;
        if (heightMode != MeasureSpec.UNSPECIFIED && heightSize < faceHeight) {
            heightScale = heightSize / (float) faceHeight;
        }

        float scale = Math.min(widthScale, heightScale);

        setMeasuredDimension(resolveSize((int) (faceWidth * scale), widthMeasureSpec),
                resolveSize((int) (faceHeight * scale), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size moves the centre, so the face's bounds must be set again on the next draw.
        needsBounds = true;
    }


}
