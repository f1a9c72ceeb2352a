/*
 * Shows a bitmap scaled to fit and centred, with a shaded crop rectangle the user adjusts by
 * touch, and cuts that rectangle out on request. setImageBitmap resets the rectangle to the middle
 * of the bitmap, and updateMatrix builds toView (bitmap to view) and its inverse toBitmap;
 * onSizeChanged rebuilds both once the view has a size. onTouchEvent maps each touch into bitmap
 * pixels, so pick, drag and crop all share one coordinate space, and onDraw maps crop back through
 * toView to draw it. getCroppedBitmap reads bitmap without a null check, so setImageBitmap must
 * come first.
 */
package quavoza.my.photo.clock.live.wall.cropping;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted to the view with a crop rectangle: a drag inside the rectangle moves it, a
 * drag near a corner moves that corner. The rectangle is kept in bitmap pixels.
 */
public class CropImageView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /**
     * Bitmap-to-view transform; it stays identity until both a bitmap and a non-zero view size are
     * known.
     */
    private final Matrix toView = new Matrix();
    /**
     * Inverse of toView, used to turn touch coordinates and the touch radius into bitmap pixels.
     */
    private final Matrix toBitmap = new Matrix();
    /**
     * Crop rectangle in bitmap pixels, read both for drawing and for cutting the result.
     */
    private final RectF crop = new RectF();
    /**
     * Scratch rectangle for crop in view coordinates, refilled on each draw so onDraw allocates
     * nothing.
     */
    private final RectF shown = new RectF();
    private Bitmap bitmap;
    /** What the current drag moves: -1 nothing, 0..3 a corner (left-top, right-top, right-bottom, left-bottom), 4 the whole rectangle. */
    private int dragging = -1;
    /**
     * Previous touch point in bitmap pixels; each move drags by the difference from it.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x88000000);
    }

    public void setImageBitmap(Bitmap image) {
        bitmap = image;
        float w = image.getWidth();
        float h = image.getHeight();
        // Starts with a 10% margin on each side: a 1000x500 bitmap gets (100, 50, 900, 450).
        crop.set(w / 10, h / 10, w * 9 / 10, h * 9 / 10);
        // onSizeChanged may have run before any bitmap existed, so the matrices are built here
        // too; whichever of the two calls comes last builds them.
        updateMatrix();
        invalidate();
    }

    /** The part of the bitmap inside the crop rectangle. */
    public Bitmap getCroppedBitmap() {
        int left = Math.round(crop.left);
        int top = Math.round(crop.top);
        // Right and bottom are capped at the bitmap size because rounding a float edge can pass
        // it; drag keeps left and top at or above 0.
        int right = Math.min(bitmap.getWidth(), Math.round(crop.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(crop.bottom));
        // Width and height stay at least 1, since createBitmap rejects a zero size.
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateMatrix();
    }

    private void updateMatrix() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER scales uniformly and centres: a 1000x500 bitmap in a 500x500 view gets scale 0.5
        // and a 125-pixel top offset.
        toView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        toView.invert(toBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, toView, null);
        toView.mapRect(shown, crop);
        canvas.save();
        // Clipping out the crop area lets drawPaint shade everything else, letterbox bars
        // included; restore removes the clip before the frame is drawn.
        canvas.clipRect(shown, Region.Op.DIFFERENCE);
        canvas.drawPaint(shadePaint);
        canvas.restore();
        canvas.drawRect(shown, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        float x = point[0];
        float y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN that hits neither a corner nor the inside gives -1, so the moves of that
                // gesture change nothing.
                dragging = pick(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Steps are measured from the previous event rather than from DOWN, because drag
                // clamps each step on its own.
                drag(x - lastX, y - lastY);
                invalidate();
                break;
            default:
                // UP, CANCEL and any other action end the drag.
                dragging = -1;
                break;
        }
        // Updated on every action, so the first MOVE measures from the DOWN point.
        lastX = x;
        lastY = y;
        return true;
    }

    private int pick(float x, float y) {
        // A 24dp reach converted to bitmap pixels: at density 2 and a view scale of 0.5, 48 view
        // pixels become 96 bitmap pixels.
        float reach = toBitmap.mapRadius(24 * getResources().getDisplayMetrics().density);
        float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.right, crop.bottom}, {crop.left, crop.bottom}};
        // Corners are tested before the inside and in index order, so on a small rectangle where
        // zones overlap the lower index wins, and a corner beats moving the whole rectangle.
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= reach && Math.abs(y - corners[i][1]) <= reach) {
                return i;
            }
        }
        return crop.contains(x, y) ? 4 : -1;
    }

    private void drag(float dx, float dy) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // Smallest allowed side, a tenth of the shorter bitmap side, which keeps a corner from
        // crossing the opposite edges.
        float least = Math.min(w, h) / 10;
        switch (dragging) {
            case 0:
                // With right at 900 and least at 50, left can go no further right than 850, and no
                // further left than 0.
                crop.left = clamp(crop.left + dx, 0, crop.right - least);
                crop.top = clamp(crop.top + dy, 0, crop.bottom - least);
                break;
            case 1:
                crop.right = clamp(crop.right + dx, crop.left + least, w);
                crop.top = clamp(crop.top + dy, 0, crop.bottom - least);
                break;
            case 2:
                crop.right = clamp(crop.right + dx, crop.left + least, w);
                crop.bottom = clamp(crop.bottom + dy, crop.top + least, h);
                break;
            case 3:
                crop.left = clamp(crop.left + dx, 0, crop.right - least);
                crop.bottom = clamp(crop.bottom + dy, crop.top + least, h);
                break;
            case 4:
                // The offset is clamped, not the edges, so the rectangle keeps its size inside the
                // bitmap: with left at 100, a dx of -150 becomes -100.
                crop.offset(clamp(dx, -crop.left, w - crop.right), clamp(dy, -crop.top, h - crop.bottom));
                break;
            default:
                break;
        }
    }

    private static float clamp(float value, float min, float max) {
        // When min exceeds max, the result is min.
        return Math.max(min, Math.min(max, value));
    }
}
