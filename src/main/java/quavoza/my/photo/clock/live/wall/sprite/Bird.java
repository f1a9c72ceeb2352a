/*
 * Animated eight-frame sprite that starts at the right edge, rises 5 px and moves 4 px left per
 * advance call, and wraps back to the bottom right once it passes above the top. advance moves it
 * and steps the frame, moveAwayFrom nudges it away from a point with a shrinking step, and draw
 * decodes and scales the current frame each time. The scaled first frame held in bitmap supplies
 * the size used for wrapping and centring.
 */
package quavoza.my.photo.clock.live.wall.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import quavoza.my.photo.clock.live.wall.R;

public class Bird {

    private Resources resources;
    private int[] frameIds;
    private int frameCounter = 0;
    private Bitmap bitmap;

    private float startX;
    private float x; // x coordinate of the bird
    private float fallSpeed;
    private float y; // y coordinate of the bird
    private int resetY;
    private float scale;
    private float drift;
    private int frameIndex = 0;
    private boolean flagged;
    private float swayStep;
    private int width;
    private int height;

    public Bird(Resources res, int screenW, int screenH) {
        resources = res;
        frameIds = new int[8];
        frameIds[0] = R.drawable.bl1;
        frameIds[1] = R.drawable.bl2;
        frameIds[2] = R.drawable.bl3;
        frameIds[3] = R.drawable.bl4;
        frameIds[4] = R.drawable.bl5;
        frameIds[5] = R.drawable.bl6;
        frameIds[6] = R.drawable.bl7;
        frameIds[7] = R.drawable.bl8;
        Bitmap bitmap = BitmapFactory.decodeResource(res,
                frameIds[firstFrame()]);
        this.fallSpeed = 5.0f;
        // scale is not assigned, so it stays 0.0 and both products are 0; the branch below then
        // sets the size to half the decoded frame.
        this.width = (int) (bitmap.getWidth() * this.scale);
        this.height = (int) (bitmap.getHeight() * this.scale);
        // a trick to make sure the width/height isn't 0 (because no bitmap is
        // actually displayed if so)
        if (width == 0 || height == 0) {
            this.width = bitmap.getWidth() / 2;
            this.height = bitmap.getHeight() / 2;
        }
        this.bitmap = Bitmap.createScaledBitmap(bitmap, this.width,
                this.height, true);
        this.startX = screenW;
        this.x = this.startX;
        // The sprite starts just above the top, so the first advance takes y below -height and
        // moves it to resetY, just below the bottom.
        this.y = -1 * this.bitmap.getHeight();
        this.resetY = screenH + this.bitmap.getHeight();
        this.swayStep = 8.0f;
        this.flagged = false;
        this.drift = 6;
        // With drift 6 this always yields 6 - (6 - 4) = 4 px of leftward movement per advance.
        if (drift >= 1)
            drift = drift - (drift - 4.0f);
    }

    private int firstFrame() {
        return 0;
    }

    public void advance() {
        this.y = this.y - this.fallSpeed;
        this.x = this.x - this.drift;
        if (this.y <= -1 * this.bitmap.getHeight()) {
            this.y = this.resetY;
            this.x = this.startX;
        }
        frameCounter++;
        // this will animate every frame
        if (frameCounter > 0) {
            frameIndex++;
            if (frameIndex >= frameIds.length) {
                frameIndex = firstFrame();
            }

        }
    }

    /**
     * Moves one swayStep along each axis away from the point, measured from the sprite's centre.
     * The step shrinks by 10% per call and drops below 1 after 20 calls (8 * 0.9^20 ≈ 0.97), then
     * resets to 8 and clears flagged.
     */
    public void moveAwayFrom(float eventX, float eventY) {
        float centerY = this.y + (this.bitmap.getHeight() / 2.0f);
        float centerX = this.x + (this.bitmap.getWidth() / 2.0f);
        if (centerX <= eventX) {
            this.x = this.x - swayStep;
            if (centerY <= eventY) {
                this.y = this.y - swayStep;

            } else {
                this.y = this.y + swayStep;

            }
        } else {
            this.x = this.x + swayStep;
            if (centerY <= eventY) {
                this.y = this.y - swayStep;

            } else {
                this.y = this.y + swayStep;

            }
        }
        swayStep *= 0.90;
        if (swayStep < 1.0) {
            swayStep = 8.0f;
            flagged = false;
        }
    }

    public void draw(Canvas canvas) {
        Bitmap bm = BitmapFactory.decodeResource(resources,
                frameIds[frameIndex]);
        // Drawn 100 px up and to the left of (x, y), while wrapping and moveAwayFrom use the
        // unshifted position.
        canvas.drawBitmap(Bitmap.createScaledBitmap(bm, this.width, this.height,
                true), this.x - 100, this.y - 100, null);
    }

    public boolean isFlagged() {
        return flagged;
    }

}
