package quavoza.my.photo.clock.live.wall.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

/**
 * A sprite that scrolls vertically between just above the top and just below the bottom of the
 * screen, with a random speed and a sideways drift.
 */
public class Bubble {
    private Bitmap bitmap;
    private float speed;
    private float x; // x coordinate of the Bubble
    private float y; // y coordinate of the Bubble
    private float startX;
    private int resetY; // at what y should the Bubble be reset to the top of
                        // the frame?
    private boolean flagged;
    private float step;
    private float drift;

    public Bubble(Bitmap bitmap, int screenH, int screenW) {

        Random random = new Random();

        // Speed falls in [1, 9) pixels per advance.
        this.speed = 1 + random.nextFloat() * 8;
        float scale = random.nextFloat() * .3f;
        // nextFloat() * .3f is always below .3, so this test always passes and every bubble ends
        // up at 0.3 scale; a 200x100 bitmap becomes 60x30.
        if(scale <= .3)
        scale = .3f;
        // create a new bitmap scaled to the desired size
        int width = (int) (bitmap.getWidth() * scale);
        int height = (int) (bitmap.getHeight() * scale);
        // a trick to make sure the width/height isn't 0 (because no bitmap is
        // actually displayed if so)
        if (width == 0 || height == 0) {
            width = bitmap.getWidth() / 4;
            height = bitmap.getHeight() / 4;
        }
        this.bitmap = Bitmap.createScaledBitmap(bitmap, width, height,
                true);
        this.startX = random.nextFloat() * screenW;
        this.x = startX;
        // Starts one bitmap height above the top edge, fully out of view.
        this.y = -1 * this.bitmap.getHeight();
        this.resetY = screenH + this.bitmap.getHeight();
        this.step = 8.0f;
        this.flagged = false;
        // Drift starts in [0, 3); values of 1.5 and up are shifted down by 3, giving [-1.5, 1.5)
        // so bubbles drift either way, e.g. 2.1 becomes -0.9.
        drift = random.nextFloat() * 3;
        if (drift >= 1.5)
            drift = drift - 3f;

    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Pushes the bubble one step away from (eventX, eventY) on each axis. The step shrinks 10% per call (8,
     * 7.2, 6.48...) and after 20 calls falls below 1, then resets to 8 and clears flagged.
     */
    public void moveAwayFrom(float eventX, float eventY) {
        float centerY = y + (this.bitmap.getHeight() / 2.0f);
        float centerX = x + (this.bitmap.getWidth() / 2.0f);
        if (centerX <= eventX) {
            this.x = this.x - step;
            if (centerY <= eventY) {
                this.y = this.y - step;

            } else {
                this.y = this.y + step;

            }
        } else {
            this.x = this.x + step;
            if (centerY <= eventY) {
                this.y = this.y - step;

            } else {
                this.y = this.y + step;

            }
        }
        step *= 0.90;
        if (step < 1.0) {
            step = 8.0f;
            flagged = false;
        }
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, this.x, this.y, null);
    }

    /**
     * true adds speed to y, moving down the canvas, and wraps to just above the top once y reaches
     * resetY; false moves up and wraps to resetY. Each wrap puts x back at startX so drift does
     * not accumulate.
     */
    public void advance(boolean slidedown) {
        if (slidedown) {
            this.y = this.y + this.speed;
            this.x = this.x + this.drift;
            if (this.y >= this.resetY) {
                this.y = -1 * this.bitmap.getHeight();
                this.x = startX;
            }
        } else {
            this.y = this.y - this.speed;
            this.x = this.x + this.drift;
            if (this.y <= -1 * this.bitmap.getHeight()) {
                this.y = this.resetY;
                this.x = startX;
            }
        }

    }

    public float getX() {
        return x;
    }

    public void setFlagged(boolean b) {
        flagged = b;
    }

    public float getY() {

        return y;
    }

    public boolean isFlagged() {
        return flagged;
    }

}
