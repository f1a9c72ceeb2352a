package quavoza.my.photo.clock.live.wall.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * A frame-animated sprite moving left 5 pixels per advance at a ninth of the screen height,
 * starting just off the right edge.
 */
public class Flower {

    private float speed;
    private float x; // x coordinate of the flower
    private float y; // y coordinate of the flower
    private int resetX; // x the flower restarts from once it leaves the left edge

    private Resources resources;
    private int[] frameIds;
    private Bitmap bitmap;

    private int frameIndex;

    /**
     * frameIds needs at least one entry; entry 0 sets resetX.
     */
    public Flower(Resources res, int screenX, int screenY, int[] frameIds) {
        resources = res;
        this.speed = 5;
        this.frameIds = frameIds;

        this.bitmap = BitmapFactory.decodeResource(res, this.frameIds[0]);

        // Integer division, e.g. 1920 gives 213.
        this.y = screenY / 9;

        this.resetX = screenX + this.bitmap.getWidth();
        this.x = this.resetX;

    }

    public void advance() {

        this.x = this.x - this.speed;
        frameIndex++;
        if (frameIndex >= frameIds.length) {
            frameIndex = 0;
        }
        // The wrap test uses the width of the frame last decoded in draw.
        if (this.x <= -1 * this.bitmap.getWidth()) {
            // reset the x so the flower reappears at the right edge
            this.x = this.resetX;
        }

    }

    public void draw(Canvas canvas) {
        bitmap = BitmapFactory.decodeResource(resources, frameIds[frameIndex]);
        // draw the flower at its current position
        canvas.drawBitmap(this.bitmap, this.x, this.y, null);
    }

}
