/*
 * Moves, zooms and turns the photo with touch gestures by editing the activity's shared image
 * matrix. When a finger lands, that matrix is copied into a baseline, and every move rebuilds the
 * result from the baseline, so changes never stack across events. After each event the matrix is
 * pushed to the view, and the masked image is rebuilt if a base bitmap exists.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import quavoza.my.photo.clock.live.wall.sticker.ResizableStickerView;

public class ImageTouchListener implements View.OnTouchListener {

	private final MyPhotoImageActivity activity;

	public ImageTouchListener(MyPhotoImageActivity activity) {
		this.activity = activity;
	}

	/**
	 * Baseline copy of the activity matrix, taken when a finger lands; each move applies its
	 * change to this copy.
	 */
	Matrix matrix = new Matrix();

	// 0 = idle, 1 = drag, 2 = pinch zoom / rotate
	int mode = 0;
	float startAngle = 0f;
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float startDistance = 1f;
	/**
	 * Coordinates of both fingers at the start of a pinch; the shown code only checks whether it
	 * is null, which marks an active pinch.
	 */
	float[] oldValues = null;
	float currentAngle = 0f;
	private void setMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
	private void logEvent(MotionEvent motionEvent) {
		String names[] = {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", 
				          "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
		StringBuilder sb = new StringBuilder();
		int action = motionEvent.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		sb.append("event ACTION_").append(names[actionCode]);
		if (actionCode == MotionEvent.ACTION_POINTER_DOWN || 
			actionCode == MotionEvent.ACTION_POINTER_UP) {
			sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
			sb.append(")");
		}
		sb.append("[");
		for (int i = 0; i < motionEvent.getPointerCount(); i++) {
			sb.append("#").append(i);
			sb.append("(pid ").append(motionEvent.getPointerId(i));
			sb.append(")=").append((int) motionEvent.getX(i));
			sb.append(",").append((int) motionEvent.getY(i));
			if (i + 1 < motionEvent.getPointerCount())
				sb.append(";");
		}
		sb.append("]");
	}
	/**
	 * Angle of the line from the second pointer to the first, in degrees from -180 to 180,
	 * computed with atan2.
	 */
	private float angleOf(MotionEvent event) {
		double delta_y = event.getY(0) - event.getY(1);
		double delta_x = event.getX(0) - event.getX(1);
		return (float) Math.toDegrees(Math.atan2(delta_y, delta_x));
	}
	/**
	 * Distance between the first two pointers; for example, (0,0) and (30,40) give 50.
	 */
	@SuppressLint("FloatMath")
	private float spacingOf(MotionEvent motionEvent) {
		float x = motionEvent.getX(0) - motionEvent.getX(1);
		float y = motionEvent.getY(0) - motionEvent.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		logEvent(event);
		// Any touch on the photo hides the frame of the last selected sticker.
		if(ResizableStickerView.selected != null) {
			ResizableStickerView.selected.hideFrame();
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			matrix.set(activity.imageMatrix);
			startPoint.set(event.getX(), event.getY());
			mode = 1;
			oldValues = null;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = spacingOf(event);
			matrix.set(activity.imageMatrix);
			setMidPoint(midPoint, event);
			mode = 2;
			oldValues = new float[4];
			oldValues[0] = event.getX(0);
			oldValues[1] = event.getX(1);
			oldValues[2] = event.getY(0);
			oldValues[3] = event.getY(1);
			startAngle = angleOf(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = 0;
			oldValues = null;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == 2 && event.getPointerCount() == 2) {
				float d = spacingOf(event);
				activity.imageMatrix.set(matrix);
				// Scaling is skipped while the fingers are 50 px apart or closer; otherwise the
				// factor is relative to the start, so going from 200 px to 300 px scales by 1.5
				// about the first midpoint.
				if (d > 50f) {
					float k = d / startDistance;
					activity.imageMatrix.postScale(k, k, midPoint.x,
							midPoint.y);
				}
				// Rotates about the view centre by the turn since the pinch started, so 30° to 45°
				// rotates by 15°; the break skips the drag code.
				if (oldValues != null) {
					currentAngle = angleOf(event);
					activity.imageMatrix.postRotate(currentAngle - startAngle, 
							view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
					break;
				}
			}
			// Reached for single-finger drag, or for a pinch with fewer than two pointers, which
			// then acts as a drag. Once a finger of a pinch is lifted (mode 0), the remaining one
			// moves nothing, so the zoom and turn stay.
			if (mode == 0) {
				break;
			}
			// The drag offset is measured from the down point, so moving from (100,100) to
			// (130,90) shifts the image by (30,-10).
			activity.imageMatrix.set(matrix);
			activity.imageMatrix.postTranslate(event.getX()- startPoint.x, event.getY()
					- startPoint.y);
			break;
		default:
			break;
		}
		view.setImageMatrix(activity.imageMatrix);
		if (activity.baseBitmap != null) {
			activity.buildMaskedImage();
		}
		// Returning true consumes the event, so the later moves and ups of the gesture keep
		// arriving here.
		return true;
	}
}
