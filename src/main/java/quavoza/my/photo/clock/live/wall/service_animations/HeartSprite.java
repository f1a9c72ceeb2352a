/*
 * Models one heart image that rises with a sideways drift and wraps back to the bottom at its
 * starting column after passing the top. The type argument picks its size. The caller passes the
 * Paint to draw, so the sprite holds no paint of its own. update pushes it away from a point with
 * a shrinking step and clears active once the step drops below one. readSettings copies the global
 * animation setting into a field.
 */
package quavoza.my.photo.clock.live.wall.service_animations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

import quavoza.my.photo.clock.live.wall.photo_on_clock.PhotoOnClockSettings;

public class HeartSprite  {
	private boolean active;
	private float drift;
	private float moveStep;
	private float fallSpeed;
	private Bitmap bitmap;
	private float startX;
	private float x, y;
	private int endY;
	private float scale;
 		
	public HeartSprite(Bitmap bitmap, int h, int w, int type) {
		Random random = new Random();
		
		// Rise speed is from 1 up to 7 pixels per move call.
		fallSpeed = 1 + random.nextFloat() * 6;
		
		// Type 0 is random up to 0.4, with values at or below 0.01 raised to 0.2. Types 1 to 3 are
		// fixed scales. Any other type leaves scale at 0, so the quarter-size fallback below
		// applies.
		switch (type) {
		case 0:
			scale = random.nextFloat() * 0.4f;
			if (scale <= 0.01) scale = 0.2f;
			break;
			
		case 1:
			scale = 0.1f;
			break;
			
		case 2:
			scale = 0.2f;
			break;
			
		case 3:
			scale = 0.3f;
			break;
			
		default:
			break;
		}
		int fw = (int) (bitmap.getWidth() * scale);
		int fh = (int) (bitmap.getHeight() * scale);
		if (fw == 0 || fh ==0) {
			fw = bitmap.getWidth() / 4;
			fh = bitmap.getHeight() / 4;
		}
		this.bitmap = Bitmap.createScaledBitmap(bitmap, fw, fh, true);
		// The starting column falls in the middle third of the width.
		startX = w / 3 + random.nextFloat() * w / 3;
		x = startX;
		y = -this.bitmap.getHeight();
		endY = h + this.bitmap.getHeight();
		moveStep = 8;
		active = false;
		// A drift of 1.5 or more is shifted down by 3, giving -1.5 to 1.5.
		drift = random.nextFloat() * 3;
	    if (drift >= 1.5) drift -= 3;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bitmap, x, y, paint);
	}

	public void setActive(boolean active) {
		this.active = active;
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
		
		// Decays 8, 7.2, 6.48 and so on, so the 20th call after a reset clears active.
		moveStep *= 0.9;
		
		if (moveStep < 1) {
			moveStep = 8;
			active = false;
		}
	}

	
	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/** Moves the sprite up with a sideways drift and wraps it back to the bottom once it leaves the top. */
	public void move() {
		y -= fallSpeed;
		x += drift;
		if (y <= -bitmap.getHeight()) {
			y = endY;
			x = startX;
		}		
	}

	public boolean isActive() {
		return active;
	}
	
	private float setting;
	public void readSettings() {
		setting = PhotoOnClockSettings.animationSetting;
	}

}
