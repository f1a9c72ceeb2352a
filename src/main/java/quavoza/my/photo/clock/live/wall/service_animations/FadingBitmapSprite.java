/*
 * Animates one randomly sized bitmap that scrolls up or down through a band, wraps from one edge
 * to the other, and fades as it nears the far edge. advance moves it one frame and records the
 * direction. updateAlpha reads that direction and sets an opacity on the shared static paint, and
 * draw paints with that paint, so alpha must be updated before drawing. moveAwayFrom nudges the
 * sprite away from a point with a shrinking step.
 */
package quavoza.my.photo.clock.live.wall.service_animations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

import quavoza.my.photo.clock.live.wall.photo_on_clock.PhotoOnClockSettings;

public class FadingBitmapSprite {
    private Bitmap bitmap;
    private float y;
    private float x;
    private int limit;
    private float speed;

    private float moveStep;
    private boolean settled;

    /**
     * Static, so every instance writes and draws with the same alpha. The value in effect at draw
     * time is whichever sprite updated it last, and each new sprite resets it to 255.
     */
    private static Paint paint = new Paint();
    private float setting;

    private boolean slidingDown;

    public FadingBitmapSprite(Bitmap bitmap, int limitX, int limitY) {
        Random r = new Random();

        // nextInt(91) gives 0 to 90, so speed is 61 to 151 pixels per advance.
        speed = 1 + r.nextInt(91) + 60;

        int w;
        int h;
        // Raw scale lies in [0, 0.5). Anything at or below 0.1 is raised to 0.1, so the copy is
        // between a tenth and half the source size.
        float scale = r.nextFloat() * 0.5f;
        if (scale <= 0.1) {
            scale = 0.1f;
        }

        w = (int) (bitmap.getWidth() * scale);
        h = (int) (bitmap.getHeight() * scale);

        // A tiny source can round a side down to zero, and then a quarter of the source size is
        // used instead.
        if (w == 0 || h == 0) {
            w = bitmap.getWidth() / 4;
            h = bitmap.getHeight() / 4;
        }

        this.bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);

        // Horizontal start lies in [1, limitX + 1).
        this.x = 1 + r.nextFloat() * limitX;
        // Starting one sprite height above the top lets it slide in from off screen.
        this.y = -this.bitmap.getHeight();
        // Extending the limit by the sprite height lets it fully leave the bottom before wrapping.
        this.limit = limitY + this.bitmap.getHeight();

        moveStep = 8;
        settled = false;

        float driftSpeed = r.nextFloat() * 3;
        if (driftSpeed >= 1.5) {
            driftSpeed -= 3;
        }

        paint.setAlpha(255);
    }

    /**
     * Picks a stepped alpha from y using integer fractions of limit. Sliding down with limit 900,
     * y up to 450 is opaque, 450 to 600 is 190, and so on down to 25 between 787 and 800, with 0
     * past 800. Sliding up mirrors this toward the top: opaque from 450, 190 from 300 down to 25
     * between 90 and 100, with 0 below 90.
     */
    private void updateAlpha() {
        if (slidingDown) {
            if (y <= limit / 2)
                paint.setAlpha(255);
            else if (y > limit / 2 && y <= limit * 2 / 3)
                paint.setAlpha(190);
            else if (y > limit * 2 / 3 && y <= limit * 3 / 4)
                paint.setAlpha(150);
            else if (y > limit * 3 / 4 && y <= limit * 4 / 5)
                paint.setAlpha(125);
            else if (y > limit * 4 / 5 && y <= limit * 5 / 6)
                paint.setAlpha(100);
            else if (y > limit * 5 / 6 && y <= limit * 6 / 7)
                paint.setAlpha(75);
            else if (y > limit * 6 / 7 && y <= limit * 7 / 8)
                paint.setAlpha(50);
            else if (y <= limit * 7 / 8 || y > limit * 8 / 9)
                paint.setAlpha(0);
            else
                paint.setAlpha(25);

        }
        else {
            if (y >= limit / 2)
                paint.setAlpha(255);
            else if (y < limit / 2 && y >= limit / 3)
                paint.setAlpha(190);
            else if (y < limit / 3 && y >= limit / 4)
                paint.setAlpha(170);
            else if (y < limit / 4 && y >= limit / 5)
                paint.setAlpha(150);
            else if (y < limit / 5 && y >= limit / 6)
                paint.setAlpha(125);
            else if (y < limit / 6 && y >= limit / 7)
                paint.setAlpha(100);
            else if (y < limit / 7 && y >= limit / 8)
                paint.setAlpha(75);
            else if (y < limit / 8 && y >= limit / 9)
                paint.setAlpha(50);
            else if (y >= limit / 9 || y < limit / 10)
                paint.setAlpha(0);
            else
                paint.setAlpha(25);
        }
    }

    /**
     * Compares the sprite centre with the point and steps away on both axes by moveStep,
     * refreshing alpha after the vertical step. The step shrinks 10% per call: 8, 7.2, 6.48 and so
     * on. After the 20th call it is about 0.97, below 1, so it resets to 8 and clears settled.
     */
    public void moveAwayFrom(float x, float y) {
        float compare;
        compare = this.y + (this.bitmap.getHeight() / 2.0f);

        if (this.x + (this.bitmap.getWidth() / 2.0f) <= x)
        {
            this.x -= moveStep; //moves x to the left
            if (compare <= y) {
                this.y -= moveStep;
                updateAlpha();
            } else {
                this.y += moveStep;
                updateAlpha();
            }
        } else
        {
            this.x += moveStep; //moves x to the right
            if (compare <= y) {
                this.y -= moveStep;
                updateAlpha();
            } else {
                this.y += moveStep;
                updateAlpha();
            }
        }
        moveStep *= 0.9;

        if (moveStep < 1) {
            moveStep = 8;
            settled = false;
        }
    }

    /**
     * Draws with the static paint, so the alpha set by the last move shows.
     */
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, x, y, paint);
    }

    /**
     * Stores the direction for updateAlpha, then moves by speed. Passing limit going down wraps to
     * just above the top, and passing above the top going up wraps to limit, so the sprite cycles
     * indefinitely.
     */
    public void advance(boolean slidedown) {
        this.slidingDown = slidedown;

        if (this.slidingDown) {
          y += speed;
          updateAlpha();

          if (y >= limit) {
            y = -bitmap.getHeight();
          }
        } else {
          y -= speed;
          updateAlpha();

          if (y <= -bitmap.getHeight()) {
            y = limit;
          }
        }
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
