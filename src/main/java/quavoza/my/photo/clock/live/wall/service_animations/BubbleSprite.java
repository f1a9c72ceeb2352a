/*
 * Models one bubble image that moves vertically across a surface of the given height with a small
 * sideways drift, wrapping back to its starting column when it passes the far edge. Each frame the
 * caller calls move and draw. update instead pushes the bubble away from a given point by a step
 * that shrinks on every call, and clears the active flag once that step falls below one.
 */
package quavoza.my.photo.clock.live.wall.service_animations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

import quavoza.my.photo.clock.live.wall.photo_on_clock.PhotoOnClockSettings;

public class BubbleSprite {
    private float moveStep;
    private float speed;
    private Bitmap bitmap;
    private float startX;
    private float x, y;
	private int endY;
	
	private boolean active;
	private float drift;
	private static Paint paint;	
	
	static {
		paint = new Paint();	
	}
	
	public BubbleSprite(Bitmap bitmap, int h, int w) {
		Random random = new Random();
		// Gives a vertical speed from 1 up to 6 pixels per move call.
		speed = 1 + random.nextFloat() * 5;
		float scale = random.nextFloat() * 0.4f;
		
		if (scale <= 0.3) scale = 0.2f;
		int fw = (int) (bitmap.getWidth() * scale);
		int fh = (int) (bitmap.getHeight() * scale);
		if (fw == 0 || fh ==0) {
			fw = bitmap.getWidth() / 4;
			fh = bitmap.getHeight() / 4;
		}
		
		this.bitmap = Bitmap.createScaledBitmap(bitmap, fw / 2, fh / 2, true);
		// With w = 900, startX falls between 300 and 600, the middle third of the width.
		startX = w / 3 + random.nextFloat() * w / 3;
		x = startX;
		y = -this.bitmap.getHeight();
		endY = h + this.bitmap.getHeight();
		moveStep = 8;
		active = false;
		// A drift of 1.5 or more is shifted down by 3, so drift ends up in the range -1.5 to 1.5.
		drift = random.nextFloat() * 3;
		if (drift >= 1.5) drift -= 3;
		
		paint.setAlpha(255);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public void update(float xx, float yy) {
		float dx = x + bitmap.getWidth() / 2.0f;
		float dy = y + bitmap.getHeight() / 2.0f;
		
		if (dx <= xx) {
			x -= moveStep;
			if (dy <= yy) {
				y -= moveStep;
			} else {
				y += moveStep;
			}
		} else {
			x += moveStep;
			if (dy <= yy) {
				y -= moveStep;
			} else {
				y += moveStep;
			}
		}
		
		// The step decays 8, 7.2, 6.48 and so on, so the 20th call after a reset drops it below 1
		// and clears active.
		moveStep *= 0.9;
		
		if (moveStep < 1) {
			moveStep = 8;
			active = false;
		}
	}
	
	public void draw(Canvas canvas) {
		// The bitmap is drawn 50 pixels left of x, so getX is not the drawn left edge.
		canvas.drawBitmap(bitmap, x - 50, y, paint);
	}
	
	public void move(boolean slidedown) {	
		if (slidedown) {
			y += speed;
			x += drift;
			
			// Passing endY puts the bubble fully hidden above the top again, at its starting
			// column.
			if (y >= endY) {
				y = -bitmap.getHeight();
				x = startX;
			} 
		} else {
			y -= speed;
			x += drift;
			
			if (y <= -bitmap.getHeight()) {
				y = endY;
				x = startX;
			}
		}
	}
	
	public float getX() {
		return x;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public float getY() {
		return y;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public void readSettings() {
		float setting = PhotoOnClockSettings.animationSetting;
	}
}
