/*
 * Redraws itself on every animation frame while shown; the arc's start angle comes from uptime, so
 * no timer or field tracks the spin.
 */
package quavoza.my.photo.clock.live.wall.avl_loading_dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator: an arc that turns once a second while the view is shown.
 */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, and insetting the bounds by that much keeps
        // the whole stroke inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // Uptime modulo 1000, times 0.36, maps each second onto 0 to 360 degrees; for example, 250
        // ms gives 90.
        float angle = SystemClock.uptimeMillis() % 1000 * 0.36f;
        canvas.drawArc(bounds, angle, 270, false, paint);
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
