/*
 * A seek bar whose track shows a black-to-white colour gradient and whose position is turned into
 * an opaque ARGB colour. applyGradient paints the track and sets the range to 0..1791.
 * onProgressChanged maps the position through the same seven colour transitions and passes the
 * colour, not the position, to the SeekBarListener. The tracking callbacks are forwarded the same
 * way, and an exception from that listener is logged and swallowed.
 */
package quavoza.my.photo.clock.live.wall.autofit_text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

@SuppressLint("NewApi")
public class ColorPickerSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    /**
     * Static, so one value is shared by every instance; written by setThumb(int).
     */
    public static int thumbValue = 0;
    private SeekBarListener colorListener = null;

    /**
     * Each constructor registers the bar as its own OnSeekBarChangeListener, so outside code must
     * use setOnColorSeekbarChangeListener; another setOnSeekBarChangeListener call would replace
     * this one and stop the colour callbacks.
     */
    public ColorPickerSeekBar(Context context) {
        super(context);
        this.setOnSeekBarChangeListener(this);
    }

    public ColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnSeekBarChangeListener(this);
    }

    public ColorPickerSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOnSeekBarChangeListener(this);
    }

    /**
     * Apply the gradient to the seekbar
     */
    public void applyGradient() {
        // Below API 16 the shader stays null, so the track drawable has no gradient.
        Shader shader = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The gradient ends one thumb width short of the measured width and clamps past it;
            // its eight evenly spaced stops match the segment boundaries 0, 256, ..., 1792 used in
            // onProgressChanged.
            shader = new LinearGradient(0, 0, getMeasuredWidth() - getThumb().getIntrinsicWidth(), 0, new int[] { 0xFF000000, 0xFF0000FF, 0xFF00FF00, 0xFF00FFFF,
                    0xFFFF0000, 0xFFFF00FF, 0xFFFFFF00, 0xFFFFFFFF }, null, Shader.TileMode.CLAMP);
        }
        ShapeDrawable shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setShader(shader);
        this.setProgressDrawable(shape);

        // seven 256-step segments, one per gradient transition
        this.setMax(256 * 7 - 1);
    }

    /*
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar, int, boolean)
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        if (colorListener != null) {
            int r = 0, g = 0, b = 0;

            // Each 256-step segment ramps one or two channels between 0 and 255. For example,
            // progress 600 falls in the third segment (512..767), and 600 % 256 = 88 gives r=0,
            // g=255, b=88.
            if (progress < 256) {
                r = 0;
                g = 0;
                b = progress;
            } else if (progress < (256 * 2)) {
                r = 0;
                g = progress % 256;
                b = 255 - (progress % 256);
            } else if (progress < (256 * 3)) {
                r = 0;
                g = 255;
                b = progress % 256;
            } else if (progress < (256 * 4)) {
                r = progress % 256;
                g = 255 - (progress % 256);
                b = 255 - (progress % 256);
            } else if (progress < (256 * 5)) {
                r = 255;
                g = 0;
                b = progress % 256;
            } else if (progress < (256 * 6)) {
                r = 255;
                g = progress % 256;
                b = 255 - (progress % 256);
            } else if (progress < (256 * 7)) {
                r = 255;
                g = 255;
                b = progress % 256;
            } else {
                // Only reached at 1792 or above, which the maximum of 1791 set by applyGradient
                // excludes once it has run.
                r = 0;
                g = 0;
                b = 0;
            }

            // A failing listener is caught and logged at debug level, so the bar's own event
            // handling continues.
            try {
                colorListener.onProgressChanged(seekBar, Color.argb(0xFF, r, g, b), fromTouch);
            } catch (Throwable e) {
                Log.d("PlusOneDummyView", "Failed to set progress result", e);
            }
        }
    }

    /**
     * @see android.view.View#onSizeChanged(int, int, int, int)
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The gradient depends on getMeasuredWidth, so it is rebuilt after every resize, which
        // also sets the maximum to 1791 again.
        this.applyGradient();
    }

    /*
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (colorListener != null) {
            try {
                colorListener.onStartTracking(seekBar);
            } catch (Throwable e) {
                Log.d("PlusOneDummyView", "Failed to set starttrack result", e);
            }
        }
    }

    /*
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (colorListener != null) {
            try {
                colorListener.onStopTracking(seekBar);
            } catch (Throwable e) {
                Log.d("PlusOneDummyView", "Failed to set stoptrack result", e);
            }
        }
    }

    /**
     * Set the listener for this seekbar
     * 
     * @param listener An object of type {@link SeekBarListener}
     */
    public void setOnColorSeekbarChangeListener(SeekBarListener listener) {
        this.colorListener = listener;
    }

    /**
     * Stores the given thumb value
     * 
     * @param argb
     *            an Integer in ARGB format
     */
    public void setThumb(int argb) {
        // Only stores the value in the shared static field; it does not change the drawn thumb the
        // way setThumb(Drawable) does.
        thumbValue = argb;
    }
}
