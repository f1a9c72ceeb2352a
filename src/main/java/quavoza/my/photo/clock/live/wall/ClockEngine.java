/*
 * Draws the digital clock live wallpaper: the background chosen in MyPhotoDigitalImageActivity with
 * the time, seconds, AM/PM, day and date laid out as the editor's preview shows them. Each time the
 * wallpaper becomes visible the settings and both background files are read again from the default
 * SharedPreferences; then DigitalEngineHandler calls drawFrame about once a second until the
 * wallpaper is hidden.
 */
package quavoza.my.photo.clock.live.wall;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.SurfaceHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

class ClockEngine extends WallpaperService.Engine {
	/**
	 * Date patterns of Date_style_digital "0" to "6", the editor's seven choices.
	 */
	private static final String[] DATE_PATTERNS = { "dd   MMMM   yyyy", "MMMM dd, yyyy",
			"dd   MMM   yyyy", "MMM   dd, yyyy", "dd / MM / yyyy", "MM / dd / yyyy", "MM -dd -yyyy" };
	/**
	 * Text sizes in sp for clock_size_digital 0 (large), 1 and 2: the time, then the seconds,
	 * AM/PM, day and date.
	 */
	private static final int[] TIME_SIZES = { 75, 70, 60 };
	private static final int[] TEXT_SIZES = { 20, 18, 16 };

	final MyPhotoDigital_Clock_Service service;
	/**
	 * Carries message 0, the redraw message: sent on each visibility gain and by drawFrame for the
	 * next second; removed on loss of visibility and when the engine ends.
	 */
	private final Handler refreshHandler = new DigitalEngineHandler(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private SurfaceHolder holder;
	private int width;
	private int height;
	/**
	 * Launcher scroll fraction from onOffsetsChanged; it slides the gallery background.
	 */
	private float offsetX;
	/**
	 * 0 shows the gallery crop, 1 the built-in sample image that the editor saved. With no gallery
	 * crop to decode, the sample image shows.
	 */
	private int swipeValue;
	private Bitmap galleryBitmap;
	private Bitmap sampleBitmap;
	private int textColor;
	private int brightness;
	private int clockSize;
	private int verticalAlign;
	private String dateStyle;
	private boolean use24Hour;
	private boolean blinking;
	private boolean glow;
	private boolean showSeconds;
	private boolean showDay;
	private boolean showDate;
	/**
	 * Side of the editor's clock box, the pixel size of the clock1 drawable; the editor's
	 * alignments are measured with it.
	 */
	private final int boxSize;

	ClockEngine(final MyPhotoDigital_Clock_Service service) {
		service.super();
		this.service = service;
		this.boxSize = BitmapFactory.decodeResource(service.getResources(), R.drawable.clock1)
				.getHeight();
	}

	@Override
	public void onCreate(final SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		this.holder = surfaceHolder;
	}

	@Override
	public void onDestroy() {
		this.refreshHandler.removeMessages(0);
		super.onDestroy();
	}

	@Override
	public void onSurfaceChanged(final SurfaceHolder holder, final int format, final int width,
			final int height) {
		super.onSurfaceChanged(holder, format, width, height);
		this.width = width;
		this.height = height;
	}

	@Override
	public void onOffsetsChanged(final float xOffset, final float yOffset,
			final float xOffsetStep, final float yOffsetStep, final int xPixelOffset,
			final int yPixelOffset) {
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset,
				yPixelOffset);
		this.offsetX = xOffset;
	}

	@Override
	public void onVisibilityChanged(final boolean visible) {
		super.onVisibilityChanged(visible);
		if (visible) {
			this.loadSettings();
			this.refreshHandler.sendEmptyMessage(0);
		} else {
			this.refreshHandler.removeMessages(0);
		}
	}

	/**
	 * Reads what the editor, its display settings and BackgroundSetTask saved, with the editor's
	 * defaults, and decodes both background files.
	 */
	private void loadSettings() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.service);
		this.swipeValue = prefs.getInt("swipevalue_digital", 1);
		this.galleryBitmap = BitmapFactory.decodeFile(prefs.getString("galimagepath_digital", null));
		this.sampleBitmap = BitmapFactory.decodeFile(prefs.getString("imagepath_digital", null));
		this.textColor = prefs.getInt("mon_text_color_digital", Color.WHITE);
		this.brightness = prefs.getInt("seekBar_digital", 100);
		this.clockSize = prefs.getInt("clock_size_digital", 1);
		this.verticalAlign = prefs.getInt("ver_align_digital", 2);
		this.dateStyle = prefs.getString("Date_style_digital", "0");
		this.use24Hour = prefs.getBoolean("set_Format_digital", false);
		this.blinking = prefs.getBoolean("show_Blinking_digital", false);
		this.glow = prefs.getBoolean("show_Glow_digital", false);
		this.showSeconds = prefs.getBoolean("set_Seconds_digital", true);
		this.showDay = prefs.getBoolean("show_Day_digital", true);
		this.showDate = prefs.getBoolean("show_Daydate_digital", true);
	}

	/**
	 * Asks for the next frame at the next full second, then paints this one. A surface that
	 * cannot be locked gives a NullPointerException, which DigitalEngineHandler drops, so only
	 * this frame is lost.
	 */
	void drawFrame() {
		this.refreshHandler.removeMessages(0);
		this.refreshHandler.sendEmptyMessageDelayed(0, 1000 - System.currentTimeMillis() % 1000);
		final Canvas canvas = this.holder.lockCanvas();
		canvas.drawColor(Color.BLACK);
		if (this.swipeValue == 0 && this.galleryBitmap != null) {
			// As tall as the surface and at least as wide; the part shown follows the home screen
			// page.
			final int w = Math.max(this.width, this.galleryBitmap.getWidth() * this.height
					/ this.galleryBitmap.getHeight());
			final int x = (int) (this.offsetX * (this.width - w));
			canvas.drawBitmap(this.galleryBitmap, null, new Rect(x, 0, x + w, this.height), null);
		} else if (this.sampleBitmap != null) {
			canvas.drawBitmap(this.sampleBitmap, null, new Rect(0, 0, this.width, this.height),
					null);
		}
		this.drawClock(canvas, new Date());
		this.holder.unlockCanvasAndPost(canvas);
	}

	/**
	 * The time row (time, then seconds and AM/PM on its baseline) centred over the day and the date
	 * lines. Hidden parts keep their space, as INVISIBLE views do in the editor.
	 */
	private void drawClock(final Canvas canvas, final Date now) {
		final DisplayMetrics metrics = this.service.getResources().getDisplayMetrics();
		final float timeSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				TIME_SIZES[this.clockSize], metrics);
		final float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				TEXT_SIZES[this.clockSize], metrics);
		String timePattern = this.use24Hour ? "HH:mm" : "h:mm";
		// Blinking hides the colon on even seconds.
		if (this.blinking && now.getTime() / 1000 % 2 == 0) {
			timePattern = timePattern.replace(':', ' ');
		}
		final String time = new SimpleDateFormat(timePattern).format(now);
		final String seconds = " " + new SimpleDateFormat("ss").format(now);
		final String ampm = this.use24Hour ? "" : new SimpleDateFormat(" a").format(now);

		this.paint.setColor(this.textColor);
		this.paint.setAlpha(Color.alpha(this.textColor) * Math.max(this.brightness, 30) / 100);
		if (this.glow) {
			this.paint.setShadowLayer(15, 2, 2, this.paint.getColor());
		}
		this.paint.setTextSize(textSize);
		final float textLine = this.paint.getFontSpacing();
		final float secondsWidth = this.paint.measureText(seconds);
		final float ampmWidth = this.paint.measureText(ampm);
		this.paint.setTextSize(timeSize);
		final float timeLine = this.paint.getFontSpacing();
		final float timeWidth = this.paint.measureText(time);

		final float centerY;
		switch (this.verticalAlign) {
		case 0:
			centerY = this.boxSize / 2f;
			break;
		case 1:
			centerY = this.boxSize * 3 / 4f;
			break;
		case 3:
			centerY = this.height - this.boxSize * 2 / 3f;
			break;
		case 4:
			centerY = this.height - this.boxSize / 2f;
			break;
		default:
			centerY = this.height / 2f;
			break;
		}
		final float top = centerY - (timeLine + 2 * textLine) / 2;
		final float baseline = top + timeLine - this.paint.descent();
		float x = (this.width - timeWidth - secondsWidth - ampmWidth) / 2;
		canvas.drawText(time, x, baseline, this.paint);
		x += timeWidth;
		this.paint.setTextSize(textSize);
		if (this.showSeconds) {
			canvas.drawText(seconds, x, baseline, this.paint);
		}
		canvas.drawText(ampm, x + secondsWidth, baseline, this.paint);

		this.paint.clearShadowLayer();
		this.paint.setTextAlign(Paint.Align.CENTER);
		if (this.showDay) {
			canvas.drawText(new SimpleDateFormat("EEEE").format(now), this.width / 2f,
					top + timeLine + textLine - this.paint.descent(), this.paint);
		}
		if (this.showDate) {
			canvas.drawText(new SimpleDateFormat(DATE_PATTERNS[Integer.parseInt(this.dateStyle)])
					.format(now), this.width / 2f, top + timeLine + 2 * textLine
					- this.paint.descent(), this.paint);
		}
		this.paint.setTextAlign(Paint.Align.LEFT);
	}
}
