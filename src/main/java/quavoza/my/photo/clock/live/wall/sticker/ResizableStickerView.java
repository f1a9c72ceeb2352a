package quavoza.my.photo.clock.live.wall.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;

import quavoza.my.photo.clock.live.wall.autofit_text.TextViewAutofit;

/**
 * A text sticker: its text fits the box it is given, and StickerTouchListener moves, scales and
 * turns it. The sticker last touched is marked with a frame until hideFrame() takes the frame away.
 */
public class ResizableStickerView extends TextViewAutofit {
    /**
     * The sticker last touched.
     */
    public static ResizableStickerView selected;

    final StickerHelper helper;
    private final Paint framePaint = new Paint();
    private boolean framed;

    public ResizableStickerView(Context context, StickerHelper helper) {
        super(context);
        this.helper = helper;
        setGravity(Gravity.CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(0xffff4081);
    }

    public void setTectColor(int color) {
        setTextColor(color);
    }

    /**
     * Makes this the sticker last touched and marks it with the frame.
     */
    public void select() {
        if (selected != null) {
            selected.hideFrame();
        }
        selected = this;
        framed = true;
        invalidate();
    }

    /**
     * Takes away the frame, so that a capture of the layout holds none. Callable off the UI
     * thread: the frame goes at once, the redraw is posted.
     */
    public void hideFrame() {
        framed = false;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (framed) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), framePaint);
        }
    }
}
