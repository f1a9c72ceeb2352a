package quavoza.my.photo.clock.live.wall.autofit_text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import quavoza.my.photo.clock.live.wall.R;

/**
 * Shrinks a TextView's text size so it fits the view's width within its line limit, never below a
 * minimum and never above the size the view had when the helper was created.
 */
@SuppressLint("NewApi")
public class AutofitHelper {
    private static final int NO_LINE_LIMIT = -1;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Refits after every edit of the text.
            adjustTextSize();
        }
    };

    private View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop,
                final int oldRight, final int oldBottom) {
            // Refits only when the view's width or height changes; a move without resizing is
            // ignored.
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                adjustTextSize();
            }
        }
    };

    /**
     * Holds OnTextSizeChangeListener entries; created on the first addListener.
     */
    private ArrayList listeners;
    private TextView textView;
    private TextPaint paint;
    private float originalTextSize;
    private int maxLines;
    private float minTextSize, maxTextSize;
    private float precision;
    private boolean enabled;
    private boolean inAutofit;

    private AutofitHelper(final TextView textView) {
        final Context context = textView.getContext();
        final Resources res = context.getResources();
        final float density = res.getDisplayMetrics().scaledDensity;

        this.textView = textView;
        paint = new TextPaint();
        setOriginalTextSize(textView.getTextSize());
        maxLines = maxLinesOf(textView);
        // 8 scaled pixels, so 16 px at a scaled density of 2.
        minTextSize = 8 * density;
        // The view's starting size is the ceiling for fitting.
        maxTextSize = originalTextSize;
        precision = 0.5f;
    }

    /**
     * Searches for the largest font size which can fit within the specified
     * text view given its width.
     */
    private static float searchSize(final CharSequence text, final TextPaint paint, final float availableWidth, final int maxLines, float lo, float hi, final float precision, final DisplayMetrics dm) {
        // Binary search over [lo, hi]. With maxLines 1 no layout is built, the line count stays 1
        // and only the single-line width is compared. Otherwise too many lines shrinks the range,
        // too few grows it, and a matching count compares the widest line with availableWidth.
        // Once the range is narrower than precision, lo is returned.
        float mid = (lo + hi) / 2;
        int linecount = 1;
        StaticLayout layout = null;

        // With COMPLEX_UNIT_PX, applyDimension returns mid unchanged.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, dm));
        if (maxLines != 1) {
            layout = new StaticLayout(text, paint, (int) availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            linecount = layout.getLineCount();
        }

        if (linecount > maxLines) {
            // Too many lines, text too large
            if ((hi - lo) < precision) return lo;
            return searchSize(text, paint, availableWidth, maxLines, lo, mid, precision, dm);
        } else if (linecount < maxLines) {
            // Too few lines, text too small
            return searchSize(text, paint, availableWidth, maxLines, mid, hi, precision, dm);
        } else {
            float maxLineWidth = 0;
            if (maxLines == 1) maxLineWidth = paint.measureText(text, 0, text.length()); else
            for (int i = 0; i < linecount; i++) {
                if (layout.getLineWidth(i) > maxLineWidth) maxLineWidth = layout.getLineWidth(i);
            }

            if ((hi - lo) < precision) return lo;

            if (maxLineWidth > availableWidth) return searchSize(text, paint, availableWidth, maxLines, lo, mid, precision, dm); else
            if (maxLineWidth < availableWidth) return searchSize(text, paint, availableWidth, maxLines, mid, hi, precision, dm); else return mid;
        }
    }

    /**
     * Returns the maximum number of lines of the text view: 1 when it uses a
     * single-line transformation, otherwise its maximum lines on API 16 and
     * up, or {@link #NO_LINE_LIMIT} on older versions.
     * 
     * @param view The TextView instance whose maximum number of lines is to be
     *            returned
     */
    private static int maxLinesOf(final TextView view) {
        final TransformationMethod method = view.getTransformationMethod();

        if (method != null && method instanceof SingleLineTransformationMethod) return 1;

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? view.getMaxLines() : NO_LINE_LIMIT;
    }

    /**
     * Also leaves paint set to the given size.
     */
    private static int lineCountAt(final CharSequence text, final TextPaint paint, final float size, final float availableWidth, final DisplayMetrics dm) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, dm));
        final StaticLayout layout = new StaticLayout(text, paint, (int) availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);

        return layout.getLineCount();
    }

    /**
     * Creates a new {@link AutofitHelper} instance attached to the view {@code view}. {@code set} contains
     * custom attributes to set the minimum text size, and size-change granularity to be used for the
     * attached {@link TextView}. {@code defStyle} is an attribute in the current theme that contains a
     * reference to a style resource that supplies default values for the helper. Can be 0 to not look
     * for defaults.
     * 
     * @param view The {@code TextView} to attach the helper to
     * @param set A collection of custom attributes, or null if none provided
     * @param defStyle An attribute that contains a reference of {@code TextView} helper's default values
     *            style, or 0 for none
     */
    public static AutofitHelper create(final TextView view, final AttributeSet set, final int defStyle) {
        // Fitting defaults to on when no attributes are given.
        boolean autofit = true;
        final AutofitHelper helper = new AutofitHelper(view);

        if (set != null) {
            final Context context = view.getContext();
            // The current minimum, truncated to whole pixels, is the default when the attribute is
            // absent.
            final int minTextSize = (int) helper.getMinTextSize();
            final float precision = helper.getPrecision();
            final TypedArray ta = context.obtainStyledAttributes(set, R.styleable.TextViewAutofit, defStyle, 0);

            autofit = ta.getBoolean(R.styleable.TextViewAutofit_sizeToFit, true);

            final int resolvedMinTextSize = ta.getDimensionPixelSize(R.styleable.TextViewAutofit_minTextSize, minTextSize);
            final float resolvedPrecision = ta.getFloat(R.styleable.TextViewAutofit_precision, precision);

            // All values are read before recycle, since the TypedArray must not be used after it.
            ta.recycle();

            helper.setMinTextSizeDimension(TypedValue.COMPLEX_UNIT_PX, resolvedMinTextSize).setPrecision(resolvedPrecision);
        }

        // enabled starts false, so setEnabled(false) returns early with no listeners attached and
        // no size reset; setEnabled(true) attaches both listeners and fits at once.
        helper.setEnabled(autofit);

        return helper;
    }

    /**
     * Dispatches new text sizes to all attached listeners
     */
    private void notifySizeChanged(final float newSize, final float oldSize) {
        if (listeners == null) return;

        // Listeners are called in the order added; one added twice is called twice.
        for (final Iterator i = listeners.iterator(); i.hasNext();) {
            ((OnTextSizeChangeListener) i.next()).onTextSizeChanged(newSize, oldSize);
        }
    }

    /**
     * Auto resizes the given text size.
     * 
     * @param view The view instance whose text size is to be changed
     * @param paint The paint instance
     * @param minTextSize The minimum text size in pixels
     * @param maxTextSize The maximum text size in pixels
     * @param maxLines The maximum allowed number of lines
     * @param precision The calculation precision in pixels
     */
    private static void autofit(final TextView view, final TextPaint paint, final float minTextSize, float maxTextSize, final int maxLines, final float precision) {
        // Skips a non-positive limit, which includes NO_LINE_LIMIT, and Integer.MAX_VALUE.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) return;

        final int targetWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();

        // Before the first layout the width is 0, so nothing is fitted until the layout listener
        // sees a size.
        if (targetWidth <= 0) return;

        CharSequence text = view.getText();
        TransformationMethod method = view.getTransformationMethod();

        // Measures the text as displayed, after the view's transformation.
        if (method != null) text = method.getTransformation(text, view);

        final Context context = view.getContext();
        Resources r = Resources.getSystem();
        DisplayMetrics dm = null;

        if (context != null) r = context.getResources();

        dm = r.getDisplayMetrics();
        // Copies the view's paint so typeface and style match; the helper's own paint is reused as
        // scratch.
        paint.set(view.getPaint());
        paint.setTextSize(maxTextSize);

        // Searches only when the text overflows at maxTextSize, from 0 up to that size. The result
        // is then raised to minTextSize, so text can still overflow at the minimum.
        if ((maxLines == 1 && paint.measureText(text, 0, text.length()) > targetWidth)
                || lineCountAt(text, paint, maxTextSize, targetWidth, dm) > maxLines) {
            // Text does not fit at the maximum size
            maxTextSize = searchSize(text, paint, targetWidth, maxLines, 0.0f, maxTextSize, precision, dm);
        }

        // Enforce the minimum text size
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize >= minTextSize ? maxTextSize : minTextSize);
    }

    /**
     * Value that this helper will never go below
     */
    private void setMinTextSize(final float minTextSize) {
        // Equal values are ignored; a new minimum refits at once.
        if (minTextSize == this.minTextSize) return;

        this.minTextSize = minTextSize;
        adjustTextSize();
    }

    /**
     * Method to force text sizing manually
     */
    final void adjustTextSize() {
        // While inAutofit is set, setOriginalTextSizeDimension ignores calls, so a size the helper
        // sets itself is not recorded as the original. Listeners hear only of real changes.
        final float oldSize = textView.getTextSize();

        inAutofit = true; // Set re-entrancy flag while the helper changes the size itself
        autofit(textView, paint, minTextSize, maxTextSize, maxLines, precision);
        inAutofit = false; // Unset re-entrancy flag

        final float newSize = textView.getTextSize();

        if (newSize != oldSize) notifySizeChanged(newSize, oldSize);
    }

    /**
     * Original text size
     */
    private void setOriginalTextSize(final float textSize) {
        if (originalTextSize == textSize) return;

        originalTextSize = textSize;
    }

    /**
     * Returns the minimum text size allowable
     */
    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * Sets the precision in pixels at which the size search stops.
     * 
     * @param precision The smallest size range still worth narrowing down
     */
    public AutofitHelper setPrecision(final float precision) {
        // Equal values are ignored; a new precision refits at once, whether or not the helper is
        // enabled.
        if (this.precision == precision) return this;

        this.precision = precision;

        adjustTextSize();

        return this;
    }

    /**
     * Allows setting the maximum number of lines
     */
    public AutofitHelper setMaxLines(final int maxLines) {
        // Equal values are ignored; a new limit refits at once, whether or not the helper is
        // enabled.
        if (this.maxLines == maxLines) return this;

        this.maxLines = maxLines;
        adjustTextSize();

        return this;
    }

    /**
     * Value that this helper will never go below. This works the same way as setTextSize.
     * 
     * @param unit The unit to apply to the specified value {@code minTextSize}
     * @param minTextSize The minimum text size to allow
     */
    public AutofitHelper setMinTextSizeDimension(final int unit, final float minTextSize) {
        // Falls back to system resources when the view has no context.
        final Context context = textView.getContext();
        Resources r = Resources.getSystem();

        if (context != null) r = context.getResources();

        setMinTextSize(TypedValue.applyDimension(unit, minTextSize, r.getDisplayMetrics()));

        return this;
    }

    /**
     * Adds a listener for text size changes
     * 
     * @param listener The text size change listener
     */
    public AutofitHelper addListener(final OnTextSizeChangeListener listener) {
        if (listeners == null) listeners = new ArrayList();

        listeners.add(listener);

        return this;
    }

    /**
     * Disables or enables this helper
     */
    public AutofitHelper setEnabled(final boolean enabled) {
        // The early return keeps the watcher and layout listener from being added twice.
        if (this.enabled == enabled) return this;

        this.enabled = enabled;

        if (enabled) {
            textView.addTextChangedListener(textWatcher);
            textView.addOnLayoutChangeListener(layoutListener);

            adjustTextSize();
        } else {
            textView.removeTextChangedListener(textWatcher);
            textView.removeOnLayoutChangeListener(layoutListener);

            // Disabling restores the original size in pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
        }

        return this;
    }

    /**
     * Getter for the precision
     * 
     * @see AutofitHelper#setPrecision(float)
     */
    public float getPrecision() {
        return precision;
    }

    /**
     * Sets the original text size from a value in the given unit. See
     * {@link TypedValue} for the possible dimension units. Ignored while the
     * helper itself is resizing the text.
     * 
     * @param unit The units to use
     * @param size The size
     */
    public void setOriginalTextSizeDimension(final int unit, final float size) {
        if (inAutofit) return;

        final Context context = textView.getContext();
        Resources r = Resources.getSystem();

        if (context != null) r = context.getResources();

        setOriginalTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
    }
}
