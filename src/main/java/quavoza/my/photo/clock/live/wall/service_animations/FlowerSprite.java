/*
 * Models one flower image that rises across the surface with a sideways drift and wraps back to
 * the bottom at its starting column after passing the top. Each frame the caller calls move and
 * draw. update pushes the flower away from a point with a shrinking step and clears active once
 * the step runs out. Every move or update step also fades the alpha. The Paint is static, so the
 * alpha set by one sprite applies to every FlowerSprite drawn after it.
 */
package quavoza.my.photo.clock.live.wall.service_animations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

import quavoza.my.photo.clock.live.wall.photo_on_clock.PhotoOnClockSettings;

public class FlowerSprite {
	
	private int alpha;
	private boolean active;
	private float drift;
	private float moveStep;
	private float speed;
	private Bitmap bitmap;
	private float startX;
	private float x, y;
	private int endY;
	private static Paint paint;
	
	static {
		paint = new Paint();
	}
	
	public FlowerSprite(Bitmap bitmap, int h, int w) {
		alpha = 255;
		Random random = new Random();
		
		speed = 1 + random.nextFloat() * 4;
		float scale = random.nextFloat() * 0.4f;
		
		// A scale at or below 0.01 becomes 0.1, so the sprite is roughly 0.01 to 0.4 times the
		// source size.
		if (scale <= 0.01) scale = 0.1f;
		int fw = (int) (bitmap.getWidth() * scale);
		int fh = (int) (bitmap.getHeight() * scale);
		this.bitmap = Bitmap.createScaledBitmap(bitmap, fw, fh, true);
		// The starting column can be anywhere across the full width.
		startX = random.nextFloat() * w;
		x = startX;
		y = -this.bitmap.getHeight();
		endY = h + this.bitmap.getHeight();
		moveStep = 8;
		active = false;
		drift = random.nextFloat() * 4;
	    // A drift from 1 up to 4 is shifted down by 3, so drift lies between -2 and 1 and leans
	    // left.
	    if (drift >= 1) drift -= 3;
		
		paint.setAlpha(255);
	}
	
	/**
	 * Applies the current alpha, then lowers it by 15. After 17 calls it reaches 0 and resets to
	 * 255, so the values drawn cycle from 255 down to 15.
	 */
	private void fadeAlpha() {
		if (x <= endY) {
			paint.setAlpha(alpha);
			alpha -= 15;
			if (alpha <= 0) {
				alpha = 255;
			}
		} else {
			paint.setAlpha(alpha);
			alpha -= 15;
			
			if (alpha <= 0) {
				alpha = 255;
			}
		}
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
				fadeAlpha();
			} else {
				y += moveStep;
				fadeAlpha();
			}
		} else {
			x += moveStep;
			if (dy <= yy) {
				y -= moveStep;
				fadeAlpha();
			} else {
				y += moveStep;
				fadeAlpha();
			}
		}
		
		// Decays 8, 7.2, 6.48 and so on, so the 20th call after a reset clears active.
		moveStep *= 0.9;
		
		if (moveStep < 1) {
			moveStep = 8;
			active = false;
		}
	}
	
	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, x, y, paint);
	}

	public void setActive(boolean active) {
		this.active = active;
	}
	
	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/** Moves the sprite up with a sideways drift, fading it, and wraps it back to the bottom once it leaves the top. */
	public void move() {
		y -= speed;
		x += drift;
		fadeAlpha();
		// Fully above the top, the sprite restarts just below the bottom at its starting column.
		if (y <= -bitmap.getHeight()) {
				y = endY;
				x = startX;
		}
	}

	public boolean isActive() {
		return active;
	}
	
	public void readSettings() {
		float setting = PhotoOnClockSettings.animationSetting;
	}
}
