/*
 * Turns touches on a sticker view into changes of its translation, scale and rotation. Each event
 * is copied and transformed by the view's matrix into parent coordinates, so positions hold still
 * while the view moves and turns under the fingers. The first finger records the start values for
 * a drag; a second records the finger spacing and angle together with the view's scale and
 * rotation, and moves apply the spacing ratio and angle difference to those. Lifting any finger
 * ends the gesture until the next first finger.
 */
package quavoza.my.photo.clock.live.wall.listener;

import android.view.MotionEvent;
import android.view.View;

import quavoza.my.photo.clock.live.wall.sticker.ResizableStickerView;

/**
 * Moves a text sticker with one finger, and scales and turns it with two. Points are taken in
 * the parent's coordinates, as the sticker itself moves under the fingers.
 */
public class StickerTouchListener implements View.OnTouchListener {
    final ResizableStickerView sticker;

    // 0 = idle, 1 = drag, 2 = pinch / turn
    private int mode = 0;
    private float startX, startY, startTranslationX, startTranslationY;
    private float startDistance, startAngle, startScale, startRotation;

    public StickerTouchListener(ResizableStickerView sticker) {
        this.sticker = sticker;
    }

    private static float spacingOf(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private static float angleOf(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1),
                event.getX(0) - event.getX(1)));
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // The copy is transformed and later recycled, so the original event passed in stays
        // unchanged.
        MotionEvent event = MotionEvent.obtain(motionEvent);
        event.transform(v.getMatrix());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                sticker.select();
                mode = 1;
                startX = event.getX();
                startY = event.getY();
                startTranslationX = v.getTranslationX();
                startTranslationY = v.getTranslationY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = 2;
                startDistance = spacingOf(event);
                startAngle = angleOf(event);
                startScale = v.getScaleX();
                startRotation = v.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    v.setTranslationX(startTranslationX + event.getX() - startX);
                    v.setTranslationY(startTranslationY + event.getY() - startY);
                } else if (mode == 2 && event.getPointerCount() >= 2) {
                    // Scale follows the spacing ratio since the second finger went down: fingers
                    // going from 100 to 150 pixels apart turn a start scale of 2 into 3.
                    float scale = startScale * spacingOf(event) / startDistance;
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                    v.setRotation(startRotation + angleOf(event) - startAngle);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                break;
        }
        event.recycle();
        return true;
    }
}
