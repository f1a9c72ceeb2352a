/*
 * Animated eight-frame sprite that starts at two thirds of the screen width, rises 5 px per
 * advance call with no sideways drift, and wraps back to the bottom once it passes above the top.
 * advance moves it and steps the frame, moveAwayFrom pushes it only when the point is at or right
 * of its reference x, and draw decodes and scales the current frame each time. The scaled first
 * frame in bitmap supplies the size used for wrapping.
 */
package quavoza.my.photo.clock.live.wall.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import quavoza.my.photo.clock.live.wall.R;

public class Bird2 {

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

    public Bird2(Resources res, int screenW, int screenH) {
        resources = res;
        frameIds = new int[8];
        frameIds[0] = R.drawable.butfly1;
        frameIds[1] = R.drawable.butfly2;
        frameIds[2] = R.drawable.butfly3;
        frameIds[3] = R.drawable.butfly4;
        frameIds[4] = R.drawable.butfly5;
        frameIds[5] = R.drawable.butfly6;
        frameIds[6] = R.drawable.butfly7;
        frameIds[7] = R.drawable.butfly8;
        Bitmap bitmap = BitmapFactory.decodeResource(res,
                frameIds[firstFrame()]);
        // scale stays at its default 0.0, so both products are 0 and the branch below halves the
        // decoded frame's size.
        this.width = (int) (bitmap.getWidth() * this.scale);
        this.height = (int) (bitmap.getHeight() * this.scale);
        // a trick to make sure the width/height isn't 0 (because no bitmap is
        // actually displayed if so)
        if (width == 0 || height == 0) {
            this.width = bitmap.getWidth() / 2;
            this.height = bitmap.getHeight() / 2;
        }
        this.fallSpeed = 5.0f;
        this.bitmap = Bitmap.createScaledBitmap(bitmap, this.width,
                this.height, true);
        // Float division, so a 1080 px wide screen gives startX 720.
        this.startX = screenW / (1.5f);
        this.x = this.startX;
        this.y = -1 * this.bitmap.getHeight();
        this.resetY = screenH + this.bitmap.getHeight();
        // -8 * 0.9 = -7.2 is under 1, so the first moveAwayFrom call resets swayStep to 8;
        // only that first push uses -8, moving toward the point instead of away.
        this.swayStep = -8.0f;
        this.flagged = false;
        this.drift = 3;
        // drift 3 is at least 1.5, so it becomes 3 - 3 = 0 and advance never moves the sprite
        // sideways.
        if (drift >= 1.5)
            drift = drift - 3f;
    }

    private int firstFrame() {
        return 0;
    }

    public void advance() {
        this.y = this.y - this.fallSpeed;
        this.x = this.x + this.drift;
        // The sprite starts at y = -height, so the first advance already wraps it to resetY below
        // the bottom.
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

    public void moveAwayFrom(float eventX, float eventY) {
        // The reference point is a third of the way into the bitmap, not half.
        float centerY = this.y + (this.bitmap.getHeight() / 3.0f);
        float centerX = this.x + (this.bitmap.getWidth() / 3.0f);
        // The sprite moves only when the point is at or right of the reference x; otherwise the
        // call just shrinks swayStep, which still counts toward the reset to 8.
        if (centerX <= eventX) {
            this.x = this.x - swayStep;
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
        canvas.drawBitmap(Bitmap.createScaledBitmap(bm, this.width, this.height,
                true), this.x - 100, this.y - 100, null);
    }

    public boolean isFlagged() {
        return flagged;
    }

}
