/*
 * Animates one randomly scaled bitmap that drifts slowly up or down and, while falling, sways by
 * rotating about its centre with a matching tilt about the X axis. advance updates position and
 * angle and wraps at the band edges back to the starting column. draw builds a fresh transform
 * from that state and uses the caller's paint. moveAwayFrom pushes the sprite away from a point
 * with a decaying step.
 */
package quavoza.my.photo.clock.live.wall.service_animations;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class SwayingBitmapSprite {
    private Bitmap bitmap;
    private float y;
    private float x;
    private int limitY;
    private float startX;
    private float fallSpeed;
    private float driftSpeed;

    /**
     * Rotation in degrees, raised by one on each downward advance. It drives both the in-plane
     * rotation and the camera tilt.
     */
    private int angle = 0;

    private float moveStep;
    private boolean settled;

    public SwayingBitmapSprite(Bitmap bitmap, int limitY, int limitX) {
        Random r = new Random();

        // Fall speed lies in [1, 3) pixels per advance, slower than the other sprites.
        fallSpeed = 1 + r.nextFloat() * 2;

        int w;
        int h;
        // Raw scale lies in [0, 0.3). Values at or below 0.1 jump to 0.3, so the copy is more than
        // a tenth and at most three tenths of the source.
        float scale = r.nextFloat() * 0.3f;
        if (scale <= 0.1) {
            scale = 0.3f;
        }

        w = (int) (bitmap.getWidth() * scale);
        h = (int) (bitmap.getHeight() * scale);

        // A side that rounds down to zero falls back to half the source size.
        if (w == 0 || h == 0) {
            w = bitmap.getWidth() / 2;
            h = bitmap.getHeight() / 2;
        }

        this.bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);

        startX = r.nextFloat() * limitX;

        x = startX;
        y = -this.bitmap.getHeight();
        this.limitY = limitY + this.bitmap.getHeight();

        moveStep = 8;
        settled = false;

        // Drift lies in [0, 3). Below 1.5 it stays positive; otherwise subtracting 3 gives [-1.5,
        // 0), so 2.4 becomes -0.6.
        driftSpeed = r.nextFloat() * 3;

        //subtract the max horiz/2 so we drift both left and right
        if (driftSpeed >= 1.5) {
            driftSpeed -= 3;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Steps away from the point on each axis, judged against the sprite centre. The step decays
     * 10% per call and resets to 8, clearing settled, once it drops below 1.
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

    /**
     * The transform centres the bitmap on the origin, rotates it in-plane by angle, and applies
     * the camera's X tilt by the same angle. It then moves the centre to (x + w/2, y + h/2).
     * Centring first keeps the rotation about the sprite's middle.
     */
    public void draw(Canvas canvas, Paint paint) {
        Matrix matrix = new Matrix();
        Camera camera = new Camera();

        camera.save();

        //this handles the rotating
        matrix.reset();
        matrix.postTranslate(-this.bitmap.getWidth()/2, -this.bitmap.getHeight()/2);
        matrix.postRotate(angle);
        camera.rotateX(angle);
        camera.rotateY(0);
        Matrix cameraMatrix = new Matrix();
        camera.getMatrix(cameraMatrix);
        matrix.postConcat(cameraMatrix);
        matrix.postTranslate((this.x + (this.bitmap.getWidth() / 2)), (this.y + (this.bitmap.getHeight()/2)));

        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * Angle grows only while moving down; a rising sprite keeps its last angle. Both directions
     * wrap back to startX.
     */
    public void advance(boolean slidedown) {
        if (slidedown) {
            this.y += fallSpeed;
            this.x += driftSpeed;

            //angle increases in degrees
            angle++;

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

    public void setSettled(boolean settled) {
        this.settled = settled;
    }

    public float getY() {
        return y;
    }

    public boolean isSettled() {
        return settled;
    }
}
