/*
 * Custom view that draws a centred row of dotsCount dots, filling the one at activeIndex with the
 * dot colour and the rest with white. DotsProgressRunnable, posted on handler, moves activeIndex
 * every 300 ms and redraws; it reads and writes this view's activeIndex, direction, dotsCount,
 * handler and animationRunnable fields directly. Each constructor sets the defaults and then calls
 * init, which starts the loop, and onDetachedFromWindow stops it.
 */
package quavoza.my.photo.clock.live.wall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {
    /**
     * Bound to the looper of the thread that creates the view; the loop runs on it.
     */
    Handler handler = new Handler();
    /**
     * Index of the filled dot; -1 fills none, and each run moves it by direction, which is +1 or
     * -1.
     */
    int activeIndex;
    int direction;
    Runnable animationRunnable;
    int dotsCount;
    /**
     * Gap between neighbouring dots, used in onDraw directly as pixels.
     */
    private int dotSpacing;
    private float dotRadius;
    private Paint activePaint, inactivePaint;
    private int viewWidth, viewHeight;

    public DotsProgressBar(Context context) {
        super(context);
        activeIndex = 0;
        dotSpacing = 7;
        dotsCount = 4;
        direction = 1;
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animationRunnable = new DotsProgressRunnable(this);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        activeIndex = 0;
        dotSpacing = 7;
        dotsCount = 4;
        direction = 1;
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animationRunnable = new DotsProgressRunnable(this);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activeIndex = 0;
        dotSpacing = 7;
        dotsCount = 4;
        direction = 1;
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animationRunnable = new DotsProgressRunnable(this);
        init(context);
    }

    private void init(Context context) {
        // Radius read from resources, already converted to pixels.
        dotRadius = context.getResources().getDimension(R.dimen.circle_indicator_radius);

        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(getResources().getColor(R.color.dot_color));

        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(Color.parseColor("#ffffff"));

        startAnimation();
    }

    public void startAnimation() {
        // With direction 1 the next run lands on dot 0; if direction was left at -1, the index
        // drops below 0 and the runnable resets it to dot 1.
        activeIndex = -1;
        // Removing first leaves only one pending copy, so repeated calls do not speed up the loop.
        handler.removeCallbacks(animationRunnable);
        handler.post(animationRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The screen is gone, so the loop stops instead of holding it.
        handler.removeCallbacks(animationRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // calculate the starting point
        float startX = (viewWidth - dotsCount * dotRadius * 2 - (dotsCount - 1) * dotSpacing) / 2;
        float startY = viewHeight / 2;

        // draw the indicators

        for (int i = 0; i < dotsCount; i++) {
            if (i == activeIndex) {
                canvas.drawCircle(startX, startY, dotRadius, activePaint);
            } else {
                canvas.drawCircle(startX, startY, dotRadius, inactivePaint);
            }
            // Each next x is one diameter plus the spacing further on: 99.5, 126.5, 153.5, 180.5
            // in the example above.
            startX += (dotRadius * 2 + dotSpacing);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height ignores the height spec: it is one diameter plus vertical padding. The cast
        // applies before doubling, so a radius of 10.6 gives 20, not 21.
        viewHeight = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();

        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setDotsCount(int count) {
        // Only stored here; it shows at the next redraw and the next step.
        dotsCount = count;
    }
}
