package quavoza.my.photo.clock.live.wall.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A frame-animated sprite moving right 5 pixels per advance near the top, starting one bitmap
 * width off the left edge.
 */
public class Fish {

    private float speed;
    private float x; // x coordinate of the fish
    private float y; // y coordinate of the fish
    private int resetX; // once x reaches this, the fish restarts at the left edge

    private Resources resources;

    private int[] frameIds;
    private Bitmap bitmap;

    private int frameIndex;

    public Fish(Resources res, int screenX, int screenY, int[] frameIds) {
        resources = res;
        this.speed = 5;
        this.frameIds = frameIds;
        this.bitmap = BitmapFactory.decodeResource(res, this.frameIds[0]);
        // Integer division, e.g. 1920 gives 76.
        this.y = screenY / 25;

        this.resetX = screenX + this.bitmap.getWidth();
        this.x = -this.bitmap.getWidth();

    }

    public void advance() {
        this.x = this.x + this.speed;
        frameIndex++;
        if (frameIndex >= frameIds.length) {
            frameIndex = 0;
        }
        // resetX is one bitmap width past the right edge, so the fish is fully gone before it
        // wraps.
        if (this.x >= this.resetX) {
            // reset the x so the fish reappears at the left edge
            this.x = -bitmap.getWidth();
        }

    }

    /**
     * Decodes the current frame on every draw; frameIds needs at least one entry.
     */
    public void draw(Canvas canvas, Paint paint) {
        bitmap = BitmapFactory.decodeResource(resources, frameIds[frameIndex]);

        // draw the fish at its current position
        canvas.drawBitmap(this.bitmap, this.x, this.y, paint);
    }

}
