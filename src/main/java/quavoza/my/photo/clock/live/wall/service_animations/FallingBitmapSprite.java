/*
 * Moves one randomly scaled bitmap up or down with a constant sideways drift, and returns it to
 * its starting column whenever it wraps past an edge of the band. advance steps it each frame in
 * the given direction. moveAwayFrom pushes it away from a point with a decaying step. draw paints
 * it, offset by half its size, with no paint.
 */
package quavoza.my.photo.clock.live.wall.service_animations;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

import quavoza.my.photo.clock.live.wall.photo_on_clock.PhotoOnClockSettings;

public class FallingBitmapSprite {
    private Bitmap bitmap;
    private float y;
    private float x;
    private int limitY;
    private float startX;
    private float fallSpeed;
    private float driftSpeed;

    private float moveStep;
    private boolean settled;

    private float setting;

    /**
     * Takes the height limit before the width limit, the reverse of FadingBitmapSprite's
     * constructor.
     */
    public FallingBitmapSprite(Bitmap bitmap, int limitY, int limitX) {
        Random r = new Random();
        // Fall speed lies in [1, 21) pixels per advance.
        fallSpeed = 1 + r.nextFloat() * 20;

        int w;
        int h;
        // Raw scale lies in [0, 0.2). Only values at or below 0.01 are raised, and they jump to
        // 0.1.
        float scale = r.nextFloat() * 0.2f;
        if (scale <= 0.01) {
            scale = 0.1f;
        }

        w = (int) (bitmap.getWidth() * scale);
        h = (int) (bitmap.getHeight() * scale);

        if (w == 0 || h == 0) {
            w = bitmap.getWidth() / 4;
            h = bitmap.getHeight() / 4;
        }

        this.bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);

        startX = r.nextFloat() * limitX;

        x = startX;
        y = -this.bitmap.getHeight();
        this.limitY = limitY + this.bitmap.getHeight();

        moveStep = 8;
        settled = false;

        // Raw drift lies in [0, 8). Values from 1.5 up are lowered by 3 into [-1.5, 5), so 6.0
        // becomes 3.0 while 1.0 stays 1.0.
        driftSpeed = r.nextFloat() * 8;

        //shift larger drift values down so we drift both left and right
        if (driftSpeed >= 1.5) {
            driftSpeed -= 3;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Steps away from the point on each axis, judged against the sprite centre. The step decays
     * 10% per call and resets to 8, clearing settled, once it drops below 1 (after 20 calls from
     * 8).
     */
    public void moveAwayFrom(float x, float y) {
        float compare;
        compare = this.y + (this.bitmap.getHeight() / 2.0f);

        if (this.x + (this.bitmap.getWidth() / 2.0f) <= x)
        {
            this.x -= moveStep; //moves x to the left
            if (compare <= y)
                this.y -= moveStep;
            else
                this.y += moveStep;
        } else
        {
            this.x += moveStep; //moves x to the right
            if (compare <= y)
                this.y -= moveStep;
            else
                this.y += moveStep;
        }
        moveStep *= 0.9;

        if (moveStep < 1) {
            moveStep = 8;
            settled = false;
        }
    }

    public void draw(Canvas canvas) {
        // Integer halves of the sprite size are added, so the image's top-left lands half a sprite
        // right of and below (x, y).
        canvas.drawBitmap(bitmap, x + (this.bitmap.getWidth()/2), y + (this.bitmap.getHeight()/2), null);

    }

    /**
     * Drift applies in both directions. Resetting x to startX on each wrap stops drift from
     * accumulating across cycles.
     */
    public void advance(boolean slidedown) {
        if (slidedown) {
            this.y += fallSpeed;
            this.x += driftSpeed;

            if (y >= limitY) {
                y = -bitmap.getHeight();
                x = startX;
            }
        } else {
            this.y -= fallSpeed;
            this.x += driftSpeed;

            if (y <= -bitmap.getHeight()) {
                y = limitY;
                x = startX;
            }
        }
    }

    public float getX() {
        return x;
    }

    /**
     * Lets callers mark the sprite; moveAwayFrom clears the flag when its step resets.
     */
    public void setSettled(boolean settled) {
        this.settled = settled;
    }

    public float getY() {
        return y;
    }

    public boolean isSettled() {
        return settled;
    }

    /**
     * Copies the current global animation setting into this sprite.
     */
    public void applySettings() {
        setting = PhotoOnClockSettings.animationSetting;
    }
}
