/*
 * Draws an HSV color picker. A disc in the center picks hue and saturation. Around it is a ring:
 * its left half is filled with the current color, and its right half is a black-to-color gradient
 * where brightness is picked, marked by a line and a wedge. onSizeChanged computes the radii,
 * paths and cached disc bitmap from the width, so it must run before onDraw. Touches write the
 * shared hsv array and invalidate, and onDraw reads that array on every frame.
 */
package quavoza.my.photo.clock.live.wall.service_animations;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

public class ColorWheelView extends View {
	
	// Public Constructors
	
	public ColorWheelView(Context context) {
		super(context);
		
		initPaints();
	}
	
	// Public Methods
	
	public int getColor() {
		return Color.HSVToColor(hsv);
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		int cx = getWidth() / 2;
		int cy = getHeight() / 2;

        canvas.drawBitmap(wheelBitmap, cx - wheelRadius, cy - wheelRadius, null);

        ringPaint.setColor(Color.HSVToColor(hsv));
        canvas.drawPath(ringPath, ringPaint);
        
        float[] hsv2 = { hsv[0], hsv[1], 1 };

        // After the 270 degree rotation, the sweep starts at the top with black, reaches the
        // full-brightness color at the bottom, and runs on to white. Only the right half of that
        // sweep shows, through innerPath.
        SweepGradient gradient = new SweepGradient(
        		cx, cy,
                new int[] { Color.BLACK, Color.HSVToColor(hsv2), Color.WHITE },
                null);
        gradient.setLocalMatrix(rotationMatrix);
        shaderPaint.setShader(gradient);
        canvas.drawPath(innerPath, shaderPaint);
        
        float hueRadians = (float) Math.toRadians(hsv[0]);
        // The minus signs put hue 180 at the right edge and red at the left, matching both the
        // disc bitmap and the touch mapping.
        int x = cx + (int) (-Math.cos(hueRadians) * hsv[1] * wheelRadius);
        int y = cy + (int) (-Math.sin(hueRadians) * hsv[1] * wheelRadius);
        float size = 0.075f * wheelRadius;
        int left = (int) (x - size / 2);
        int top = (int) (y - size / 2);
        thumbBounds.set(left, top, left + size, top + size);
        canvas.drawOval(thumbBounds, thumbPaint);
        
        // The line is drawn in the inverse gray of the brightness, so it stays visible over the
        // gradient. At brightness 0, which is black at the top, the line is white.
        indicatorPaint.setColor(Color.HSVToColor(new float[] { 0, 0, 1 - hsv[2] }));
        // Brightness 0 maps to -pi/2, the top of the ring, and brightness 1 maps to pi/2, the
        // bottom.
        double radians = (hsv[2] - 0.5f) * Math.PI;
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        canvas.drawLine(cx + cos * innerRadius, cy + sin * innerRadius, cx + cos * outerRadius, cy + sin * outerRadius, indicatorPaint);

        // The wedge width is w * 4 / 100, so for views narrower than 25 pixels it is 0 and no
        // wedge is drawn.
        if (wedgeWidth > 0)
        	drawWedge(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view is square, using the smaller of the two offered sizes.
		int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
		setMeasuredDimension(size, size);
	}
	
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// The saved array replaces hsv outright.
			hsv = bundle.getFloatArray("color");
			super.onRestoreInstanceState(bundle.getParcelable("super"));
		} else {
			super.onRestoreInstanceState(state);
		}
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putFloatArray("color", hsv);
		bundle.putParcelable("super", super.onSaveInstanceState());
		return bundle;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int cx = w / 2;
        int cy = h / 2;
        // With w = 400: margin 8, padding 20, wedge 16 and ring 40, so outerRadius is 176,
        // innerRadius 136, and wheelRadius 116, giving a 232 by 232 disc bitmap.
        int margin = w * 2 / 100;
        int padding = w * 5 / 100;
        wedgeWidth = w * 4 / 100;
        int ringWidth = w * 10 / 100;
        outerRadius = w / 2 - margin - wedgeWidth;
        innerRadius = outerRadius - ringWidth;
        wheelRadius = innerRadius - padding;
        outerRect.set(cx - outerRadius, cy - outerRadius, cx + outerRadius, cy + outerRadius);
        innerRect.set(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius);
        wheelBitmap = createWheelBitmap(wheelRadius * 2, wheelRadius * 2);

        rotationMatrix = new Matrix();
        rotationMatrix.preRotate(270, w / 2, h / 2);

        // ringPath is the left half ring, swept counterclockwise from the top. innerPath is the
        // right half ring, swept clockwise. Both are emptied first, as the size can change again.
        ringPath.reset();
        innerPath.reset();
        ringPath.arcTo(outerRect, 270, -180);
        ringPath.arcTo(innerRect, 90, 180);
        
        innerPath.arcTo(outerRect, 270, 180);
        innerPath.arcTo(innerRect, 90, -180);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			int touchX = (int) event.getX();
			int x = touchX - getWidth() / 2;
			int y = (int) event.getY() - getHeight() / 2;
			double distance = Math.sqrt(x * x + y * y);
			
			// Touches inside the disc set hue from the angle and saturation from the distance. A
			// touch on the left half or inside the ring's hole changes nothing. Any other touch on
			// the right, including beyond the outer radius, sets brightness.
			if (distance <= wheelRadius) {
				// atan2 uses y pointing down, so the angle runs clockwise from the right. Adding
				// 180 gives hue 180 at the right edge, as the bitmap does.
				hsv[0] = (float) (Math.toDegrees(Math.atan2(y, x)) + 180);
				hsv[1] = Math.max(0f, Math.min(1f, (float) (distance / wheelRadius)));
				invalidate();
			} else if (touchX < getWidth() / 2 || distance < innerRadius) {
				// Don't handle anything.
			} else {
				// At the top, atan2 is -pi/2 and brightness is 0. At the bottom it is pi/2 and
				// brightness is 1. Values are clamped to the 0 to 1 range.
				hsv[2] = (float) Math.max(0, Math.min(1, (Math.atan2(y, x) / Math.PI + 0.5)));
				invalidate();
			}
			// Consuming ACTION_DOWN is what lets the following ACTION_MOVE events arrive.
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
	
	public void setColor(int color) {
		// No invalidate here, so the new color shows on the next draw.
		Color.colorToHSV(color, hsv);
	}
	
	// Private Methods
	
	private Bitmap createWheelBitmap(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		
		// Hue colors, starting from the side opposite to red.
		int[] colors = new int[13];
		float[] hsv = { 0, 1, 1 };
		
		for (int i = 0; i < colors.length; ++i) {
				// Thirteen stops, 30 degrees apart, begin at hue 180 on the right edge. The last
				// stop is set equal to the first so the sweep has no seam.
				hsv[0] = (180 + i * 30) % 360;
				colors[i] = Color.HSVToColor(hsv);
		}
		
		colors[12] = colors[0];
		
		// Add a radial gradient of which alpha from opaque to transparent.
		wheelPaint.setShader(new ComposeShader(
				new SweepGradient(width / 2, height / 2, colors, null), 
				new RadialGradient(width / 2, height / 2, wheelRadius, 0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP), 
				PorterDuff.Mode.SRC_OVER));
		
		Canvas canvas = new Canvas(bitmap);
		canvas.drawCircle(width / 2, height / 2, wheelRadius, wheelPaint);
		
		return bitmap;
	}
	
	private void drawWedge(Canvas canvas) {
		// Determine the pointer angle and its sides.
		double radians = (hsv[2] - 0.5f) * Math.PI;
		double diff = 0.032724923474893676; // half-angle of the wedge tip, about pi / 96
		double radians1 = radians + diff;
		double radians2 = radians - diff;
		
		// Get the edges of the wedge.
		int cx = getWidth() / 2;
		int cy = getHeight() / 2;
		double edge1x = Math.cos(radians) * outerRadius;
		double edge1y = Math.sin(radians) * outerRadius;
		// The tip of the wedge sits on the outer radius. Its two base corners sit wedgeWidth
		// further out, on either side of the brightness angle.
		double edge2x = Math.cos(radians1) * (outerRadius + wedgeWidth);
		double edge2y = Math.sin(radians1) * (outerRadius + wedgeWidth);
		double edge3x = Math.cos(radians2) * (outerRadius + wedgeWidth);
		double edge3y = Math.sin(radians2) * (outerRadius + wedgeWidth);
		
		pointerPath.reset();
		pointerPath.moveTo((float) edge1x + cx, (float) edge1y + cy);
		pointerPath.lineTo((float) edge2x + cx, (float) edge2y + cy);
		pointerPath.lineTo((float) edge3x + cx, (float) edge3y + cy);
		pointerPath.lineTo((float) edge1x + cx, (float) edge1y + cy);
		// The wedge is filled with the current color first, then outlined in black with round
		// joins.
		wedgePaint.setColor(Color.HSVToColor(hsv));
		wedgePaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(pointerPath, wedgePaint);
		wedgePaint.setStyle(Paint.Style.STROKE);
		wedgePaint.setStrokeJoin(Paint.Join.ROUND);
		wedgePaint.setColor(Color.BLACK);
		canvas.drawPath(pointerPath, wedgePaint);
	}
	
	private void initPaints() {
		thumbPaint = new Paint();
		thumbPaint.setStyle(Paint.Style.STROKE);
		thumbPaint.setStrokeWidth(2);
		thumbPaint.setARGB(255, 0, 0, 0);
		
		indicatorPaint = new Paint();
		indicatorPaint.setStyle(Paint.Style.STROKE);
		indicatorPaint.setStrokeWidth(2);

        wedgePaint = new Paint();
        
        wheelPaint = new Paint();
        wheelPaint.setAntiAlias(true);
        wheelPaint.setDither(true);

        shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
        shaderPaint.setDither(true);
        
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        
        ringPath = new Path();
        innerPath = new Path();
        pointerPath = new Path();
        
        outerRect = new RectF();
        innerRect = new RectF();
        thumbBounds = new RectF();
	}
	
	// Private Fields
	
    private Bitmap wheelBitmap;

    private Paint wheelPaint;
    private Paint shaderPaint;
    private Paint ringPaint;
    private Paint indicatorPaint;
	private Paint thumbPaint;
	
    private Path ringPath;
    private Path innerPath;
    private Path pointerPath;
	
	private Paint wedgePaint;
	
	private int wedgeWidth;
	private int outerRadius;
	private int innerRadius;
	private int wheelRadius;
	private RectF outerRect;
	private RectF thumbBounds;
	private RectF innerRect;
	private Matrix rotationMatrix;
	/**
	 * Holds hue from 0 to 360, then saturation and value from 0 to 1. The initial value is white.
	 */
	private float[] hsv = { 0, 0, 1 }; // The current color.
}
