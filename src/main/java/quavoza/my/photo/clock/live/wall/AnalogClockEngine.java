/*
 * Draws an analog clock live wallpaper and redraws it each time a Handler message fires. Lifecycle
 * callbacks load settings from the default SharedPreferences into fields, decode background
 * bitmaps into fields of the owning MyPhotoAnalogClockService, and send or remove the redraw
 * message. drawFrame then rebuilds every Paint from those fields and paints the background, dial,
 * hands, date text and an optional countdown in one pass. Preference changes only update fields,
 * so they show on the next frame. onSurfaceCreated must supply the surface size and
 * onVisibilityChanged(true) the countdown target before drawFrame runs, because drawFrame reads
 * both without checks.
 */
package quavoza.my.photo.clock.live.wall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import quavoza.my.photo.clock.live.wall.photo_analog_clock.MyPhotoAnalog_Clock_SettingsActivity;
import quavoza.my.photo.clock.live.wall.photo_on_clock.AlarmSettings;
import quavoza.my.photo.clock.live.wall.photo_on_clock.BitmapLoader;
import quavoza.my.photo.clock.live.wall.photo_on_clock.DrawableIds;

/**
 * The engine passes itself to GestureDetector through the gesture listener interfaces, but only
 * onDoubleTap does anything. onCreate registers it as the SharedPreferences listener and onDestroy
 * removes it. The Preference click callback always returns false.
 */
class AnalogClockEngine extends WallpaperService.Engine implements
		SharedPreferences.OnSharedPreferenceChangeListener,
		Preference.OnPreferenceClickListener, GestureDetector.OnDoubleTapListener,
		GestureDetector.OnGestureListener {
	/**
	 * Hand lengths as a percentage of the shorter canvas side. drawFrame sets them from clockSize
	 * on every frame: 25/35/42 for size 0, 20/30/35.5 for size 1 and 12/20/25.5 for size 2. It
	 * also divides them by fixed constants to get the hand stroke widths.
	 */
	float hourSizeFactor;
	float minuteSizeFactor;
	float secondSizeFactor;
	float secondHandLength;
	float minorTickLength;
	LinearGradient gradient1;
	LinearGradient gradient2;
	LinearGradient gradient3;
	LinearGradient gradient4;
	/**
	 * Last horizontal launcher offset from onOffsetsChanged; drawing uses the pixel offset in
	 * offsetPxX.
	 */
	float pageOffset;
	String[] months;
	Paint dotPaint;
	Paint numberPaint2;
	Paint textPaint3;
	Paint textPaint2;
	Paint textPaint;
	Paint numberPaint;
	Paint outlinePaint;
	Paint clockhandPaint2;
	Paint clockhandPaint;
	Paint clockhandPaint3;
	Paint clockhandPaint4;
	Paint typePaint;
	Paint bigTextPaint;
	Calendar pongalDate;
	/**
	 * Captured once per frame in drawFrame. It supplies the weekday, month, digital time and day
	 * number, and the year used to build the festival dates.
	 */
	Calendar cal;
	/**
	 * 0, 1 or 2 selects the left, centred or right layout column. Any other value matches no
	 * branch in drawFrame, so the clock centre and all text placed relative to it keep the values
	 * computed earlier.
	 */
	private int horizontalAlign;
	private int surfaceHeight;
	/**
	 * Milliseconds between redraw messages. onCreate sets it to 30, which allows at most about 33
	 * frames a second.
	 */
	private int refreshDelay;
	private Paint basePaint;
	/**
	 * Packed colour of the second hand and its tail. The paints use only its RGB bits, while the
	 * gradients use the whole int.
	 */
	private int secondColor;
	/**
	 * When false, neither the second hand nor its tail is drawn.
	 */
	private boolean showSeconds;
	private boolean showMonth;
	/**
	 * 0 to 3 moves the clock from near the top (0) towards the lower part (3) of the canvas.
	 * Together with horizontalAlign and clockSize it selects one of 36 hand-tuned centre
	 * positions.
	 */
	private int verticalAlign;
	/**
	 * Width and height read from a locked canvas in onSurfaceCreated. onSurfaceChanged does not
	 * update them, so background scaling, the touch region and the fixed-text-size checks all use
	 * the size seen at creation.
	 */
	private int surfaceWidth;
	/**
	 * Half the shorter canvas side; drawFrame recomputes it on every frame.
	 */
	float faceRadius;
	/**
	 * The value 1 attaches white-fading LinearGradient shaders to the ticks and hands; any other
	 * value keeps flat colours.
	 */
	int gradientMode;
	/**
	 * The string "1" makes the second hand jump once a second. Any other value makes it sweep,
	 * using milliseconds since midnight local time.
	 */
	String smoothMode;
	float dialStrokeWidth;
	float hourHandThickness;
	float minuteHandThickness;
	float secondHandThickness;
	/**
	 * Last "style" preference value; the start and each change pass it to setFontStyle.
	 */
	String styleName;
	String title;
	/**
	 * Only textPaint3, which draws the countdown, uses this typeface. setFontStyle sets it from
	 * the "style" preference at the start and on each change.
	 */
	Typeface typeface;
	/**
	 * Surface size from onSurfaceChanged. Stretched backgrounds use it as the destination
	 * rectangle.
	 */
	int width;
	private int dialColor;
	private int textColor;
	private int clockTextColor;
	private int innerTextColor;
	/**
	 * Half-size copy of the bundled preview drawable, built in loadBackgroundBitmap. drawFrame
	 * stretches it over the whole frame whenever service.sampleBitmap is null.
	 */
	private Bitmap scaledBackground;
	private String imagePath;
	private Bitmap rawBackground;
	/**
	 * Selects the countdown drawn near the top: "0" New Year, "1" Christmas, "2" Pongal, "3"
	 * Valentine, "4" the target in startDate. Any other value, including the default "5", draws no
	 * countdown.
	 */
	private String countdownType;
	/**
	 * Counter advanced by refresh. onCreate starts it at -1, so the first refresh makes it 0; it
	 * wraps back to 0 on reaching 10000.
	 */
	private int frameCount;
	private boolean showDay;
	/**
	 * Created in onCreate with this engine as listener; onTouchEvent feeds it every touch event.
	 */
	private GestureDetector gestureDetector;
	private boolean showDigitalTime;
	Calendar christmasDate;
	/**
	 * Calendar built from the AlarmSettings values in onVisibilityChanged; startDate is its time.
	 */
	Calendar setupDate;
	Calendar newYearDate;
	Calendar valentineDate;
	float centerX;
	float centerY;
	/**
	 * 0, 1 or 2, from the largest clock to the smallest. It drives the hand factors, dial radius,
	 * text sizes and every layout table in drawFrame.
	 */
	int clockSize;
	boolean showDate;
	String[] daysOfTheWeek;
	/**
	 * Rebuilt on every frame from use24HourFormat.
	 */
	SimpleDateFormat timeFormat;
	SimpleDateFormat dayFormat;
	LinearGradient gradient;
	/**
	 * Parts of startDate minus now. drawFrame fills them on every frame and only countdown type
	 * "4" displays them.
	 */
	long daysLeft;
	long hoursLeft;
	long minutesLeft;
	long secondsLeft;
	/**
	 * Boxed value read from the "double" preference and unboxed in onDoubleTap.
	 */
	Boolean doubleTapEnabled;
	/**
	 * Chooses between the "HH:mm:ss" and "hh:mm a" patterns for the digital time.
	 */
	public boolean use24HourFormat;
	int height;
	float hourHandLength;
	/**
	 * Outer radius of the tick ring, derived from clockSize in drawFrame.
	 */
	float dialRadius;
	float majorTickLength;
	float minuteHandLength;
	/**
	 * Owning wallpaper service. The background bitmaps, the swipe choice, the gallery path and the
	 * sensor objects live on it rather than on this engine.
	 */
	final MyPhotoAnalogClockService service;
	/**
	 * Packed colour for the hour and minute hands. The paints receive only its low 24 bits, while
	 * gradient1 and gradient2 take the whole int, alpha included.
	 */
	private int handsColor = 16777215;
	/**
	 * Set on the first touch-down in the top half of the surface.
	 */
	boolean touched = false;
	/**
	 * Multiplies the sweeping seconds value. At 1.0 the second hand makes one turn per minute.
	 */
	private Float smoothFactor = 1.0f;
	/**
	 * Milliseconds in a day. In sweep mode it is the modulus that reduces epoch time to time of
	 * day.
	 */
	private long dayMillis = 86400000L;
	/**
	 * Display size from the default Display, filled in the constructor.
	 */
	Point screenSize = new Point();
	Date now = null;
	/**
	 * Target instant for countdown type "4", set on each visibility gain. drawFrame calls getTime
	 * on it, so it must be set before the first frame.
	 */
	Date startDate = null;
	/**
	 * File path of the gallery background; updateBackground decodes it.
	 */
	private String backgroundPath = null;
	/**
	 * Launcher scroll fractions from onOffsetsChanged, normally 0 to 1.
	 */
	private float offsetX = 0.0f;
	private float offsetY = 0.0f;
	/**
	 * Pixel position of the gallery background: the fraction times (surface size minus bitmap
	 * size). That product is zero or negative when the bitmap is larger than the surface, so the
	 * image slides left as the home screen scrolls right.
	 */
	private int offsetPxX = 0;
	private int offsetPxY = 0;
	/**
	 * Carries message 0, the redraw message. refresh, onSurfaceCreated and onVisibilityChanged
	 * send it; onSurfaceDestroyed, onDestroy and loss of visibility remove it.
	 */
	private Handler refreshHandler = new AnalogEngineHandler(this);
	/**
	 * Set from DisplayMetrics in the constructor. onSurfaceChanged later overwrites them with the
	 * shorter and longer surface sides.
	 */
	private int screenWidth;
	private int screenHeight;

	/**
	 * Reads the display size twice: once from the resources' DisplayMetrics into screenWidth and
	 * screenHeight, and once from the default Display into screenSize.
	 */
	AnalogClockEngine(final MyPhotoAnalogClockService service) {
		// Engine is an inner class of WallpaperService, so its constructor must be called on the
		// enclosing service instance with this qualified super call.
		service.super();
		this.service = service;
		final DisplayMetrics metrics = service.getResources()
				.getDisplayMetrics();
		this.screenWidth = metrics.widthPixels;
		this.screenHeight = metrics.heightPixels;
		final WindowManager windowManager = (WindowManager) service
				.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		final Display display = windowManager.getDefaultDisplay();
		this.screenSize.x = display.getWidth();
		this.screenSize.y = display.getHeight();
	}

	/**
	 * Picks the factor that makes a drawable as tall as the screen. If that would leave it
	 * narrower than twice the screen width, it picks the factor that makes it exactly twice the
	 * screen width instead. Example with a 1080x1920 screen and a 540x960 image: 1920/960 gives 2,
	 * and 540*2 = 1080 is below 2160, so the factor becomes 2160/540 = 4.
	 */
	private float computeScale(final BitmapFactory.Options options,
			final int width, final int height) {
		float scale = (float) this.screenHeight / height;
		if (width * scale < 2 * this.screenWidth) {
			scale = 2f * this.screenWidth / width;
		}
		return scale;
	}

	// Scales the bitmap to the surface height, keeping at least the surface width
	private Bitmap scaleToSurface(final Bitmap b) {
		// Width that keeps the aspect ratio at surface height. A 3000x2000 photo on a 1080x1920
		// surface gives 3000*0.96 = 2880.
		final int oW = (int) (b.getWidth() * ((float) this.surfaceHeight / b.getHeight()));
		// Images narrower than the surface are stretched to its width without keeping the ratio. A
		// 500x2000 image gives 480, which is raised to 1080.
		final int nW = (oW < this.surfaceWidth) ? this.surfaceWidth : oW;
		final int nH = this.surfaceHeight;
		// With the filter flag false, the bitmap is scaled without bilinear filtering.
		return Bitmap.createScaledBitmap(b, nW, nH, false);
	}

	/**
	 * Paints one complete frame from back to front: background, ticks and numerals, hour and
	 * minute hands, second hand, month, weekday, digital time, countdown, date box and finally the
	 * centre dot. Paints, gradients, sizes and the clock centre are rebuilt from the preference
	 * fields on every call, which is why onSharedPreferenceChanged only stores values. It needs
	 * smoothMode, countdownType and startDate to be non-null.
	 */
	private void drawFrame(final Canvas canvas) {
		// With no photo decoded from imagepath_analog, the bundled preview is shown, stretched to
		// width by height.
		if (this.service.sampleBitmap == null) {
			canvas.save();
			canvas.drawBitmap(this.scaledBackground, new Rect(0, 0,
					this.scaledBackground.getWidth(),
					this.scaledBackground.getHeight()), new Rect(0, 0,
					this.width, this.height), null);
			canvas.restore();
		} else if (this.service.backgroundMode == 0) {
			canvas.drawBitmap(this.service.galleryBitmap, this.offsetPxX,
					this.offsetPxY, null);
		} else if (this.service.backgroundMode == 1) {
			canvas.drawBitmap(this.service.sampleBitmap, new Rect(0, 0,
					this.service.sampleBitmap.getWidth(),
					this.service.sampleBitmap.getHeight()), new Rect(0, 0,
					this.width, this.height), null);
		}
		this.faceRadius = Math.min(canvas.getWidth(), canvas.getHeight());
		this.faceRadius *= 0.5f;
		// Any clockSize outside 0 to 2 leaves all size-dependent fields at their previous values.
		if (this.clockSize == 2) {
			this.hourSizeFactor = 12.0f;
			this.minuteSizeFactor = 20.0f;
			this.secondSizeFactor = 25.5f;
		} else if (this.clockSize == 1) {
			this.hourSizeFactor = 20.0f;
			this.minuteSizeFactor = 30.0f;
			this.secondSizeFactor = 35.5f;
		} else if (this.clockSize == 0) {
			this.hourSizeFactor = 25.0f;
			this.minuteSizeFactor = 35.0f;
			this.secondSizeFactor = 42.0f;
		}
		// All clock geometry scales from the shorter canvas side, so the clock keeps its
		// proportions in portrait and landscape.
		final int wellProportion = Math.min(canvas.getWidth(),
				canvas.getHeight());
		if (this.clockSize == 2) {
			// On a 1080-pixel short side the tick stroke is 4.5 px. For clockSize 2 the hour,
			// minute and second strokes are 1080*12/1500 = 8.64, 1080*20/2500 = 8.64 and
			// 1080*25.5/6000 = 4.59 px.
			this.dialStrokeWidth = wellProportion * 5.0f / 1200.0f;
			this.hourHandThickness = wellProportion * this.hourSizeFactor
					/ 1500.0f;
			this.minuteHandThickness = wellProportion
					* this.minuteSizeFactor / 2500.0f;
			this.secondHandThickness = wellProportion
					* this.secondSizeFactor / 6000.0f;
		} else if (this.clockSize == 1) {
			this.dialStrokeWidth = wellProportion * 5.0f / 1200.0f;
			this.hourHandThickness = wellProportion * this.hourSizeFactor
					/ 1500.0f;
			this.minuteHandThickness = wellProportion
					* this.minuteSizeFactor / 2500.0f;
			this.secondHandThickness = wellProportion
					* this.secondSizeFactor / 6000.0f;
		} else if (this.clockSize == 0) {
			// Only this size divides the minute factor by 2000. On 1080 px that gives 1080*35/2000
			// = 18.9 px, against 1080*25/1500 = 18 px for the hour hand.
			this.dialStrokeWidth = wellProportion * 5.0f / 1200.0f;
			this.hourHandThickness = wellProportion * this.hourSizeFactor
					/ 1500.0f;
			this.minuteHandThickness = wellProportion
					* this.minuteSizeFactor / 2000.0f;
			this.secondHandThickness = wellProportion
					* this.secondSizeFactor / 6000.0f;
		}
		// Two snapshots of the current time: calendar supplies field values, and offsetCalendar
		// supplies epoch milliseconds and the zone offset.
		final Calendar calendar = Calendar.getInstance();
		final Calendar offsetCalendar = Calendar.getInstance();
		// ZONE_OFFSET plus DST_OFFSET is the local offset from UTC
		// in milliseconds, daylight saving included.
		final long utcOffset = offsetCalendar.get(Calendar.ZONE_OFFSET) + offsetCalendar.get(Calendar.DST_OFFSET);
		final long nowMillis = offsetCalendar.getTimeInMillis();
		float progressHours;
		int progressMinutes;
		float progressSeconds;
		// HOUR runs 0 to 11 and MINUTE 0 to 59, so at 10:15 the hour progress is 10 +
		// 15/60 = 10.25. Mode "1" takes SECOND as a whole number, so the hand ticks. The
		// minute hand always moves in whole-minute steps.
		if (this.smoothMode.equals("1")) {
			progressHours = calendar.get(Calendar.MINUTE) / 60.0f + calendar.get(Calendar.HOUR);
			progressMinutes = calendar.get(Calendar.MINUTE);
			progressSeconds = calendar.get(Calendar.SECOND);
		} else {
			// Sweep mode turns local milliseconds of the day into seconds, modulo 60. At
			// 10:15:30.250 local time the day holds 36930250 ms, which gives 36930.25 s, then
			// 30.25 after the modulo, times smoothFactor.
			progressSeconds = (nowMillis + utcOffset) % this.dayMillis / 1000.0f % 60.0f * this.smoothFactor;
			progressHours = calendar.get(Calendar.HOUR) + calendar.get(Calendar.MINUTE) / 60.0f;
			progressMinutes = calendar.get(Calendar.MINUTE);
		}
		// Every element gets a new Paint on every frame. dotPaint draws the 60 ticks and the
		// centre dot.
		this.dotPaint = new Paint();
		this.dotPaint.setAntiAlias(true);
		this.dotPaint.setAlpha(255);
		// Text sizes are fractions of the canvas width; 0.07037037 of 1080 px is 76 px.
		this.dotPaint.setTextSize(canvas.getWidth() * 0.07037037f);
		this.dotPaint.setTextAlign(Paint.Align.CENTER);
		// When the surface size matches the recorded screen size, the width-based size is replaced
		// by a fixed pixel size for each clockSize.
		if (this.screenWidth == this.surfaceWidth
				&& this.screenHeight == this.surfaceHeight) {
			if (this.clockSize == 1) {
				this.dotPaint.setTextSize(22.0f);
			} else if (this.clockSize == 2) {
				this.dotPaint.setTextSize(18.0f);
			} else if (this.clockSize == 0) {
				this.dotPaint.setTextSize(24.0f);
			}
		}
		// Stroke paint in the dial colour; in gradient mode it receives gradient3.
		this.outlinePaint = new Paint();
		this.outlinePaint.setAntiAlias(true);
		this.outlinePaint.setStrokeWidth(this.secondHandThickness);
		this.outlinePaint.setARGB(255, 255, 255, 255);
		this.outlinePaint.setStyle(Paint.Style.STROKE);
		this.outlinePaint.setFakeBoldText(true);
		// This paint draws the hour hand with round caps at
		// hourHandThickness.
		this.clockhandPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.clockhandPaint2.setStrokeWidth(this.hourHandThickness);
		this.clockhandPaint2.setAntiAlias(true);
		this.clockhandPaint2.setDither(true);
		this.clockhandPaint2.setTextSize(canvas.getWidth() * 0.03888889f);
		this.clockhandPaint2.setStrokeCap(Paint.Cap.ROUND);
		this.clockhandPaint2.setARGB(255, 255, 255, 255);
		this.clockhandPaint2.setStrokeMiter(10.0f);
		// Draws the minute hand. Its cyan ARGB is replaced further down by handsColor.
		this.clockhandPaint = new Paint();
		this.clockhandPaint.setStrokeWidth(this.minuteHandThickness);
		this.clockhandPaint.setAntiAlias(true);
		this.clockhandPaint.setDither(true);
		this.clockhandPaint.setStrokeCap(Paint.Cap.ROUND);
		this.clockhandPaint.setARGB(255, 0, 255, 255);
		this.clockhandPaint.setStrokeMiter(10.0f);
		// Draws the second hand itself. clockhandPaint4 below draws the short tail on the opposite
		// side.
		this.clockhandPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.clockhandPaint3.setStrokeWidth(this.secondHandThickness);
		this.clockhandPaint3.setAntiAlias(true);
		this.clockhandPaint3.setStrokeCap(Paint.Cap.ROUND);
		this.clockhandPaint3.setStrokeMiter(10.0f);
		this.clockhandPaint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The tail is a fixed 8 px wider than the second hand at every clock size.
		this.clockhandPaint4.setStrokeWidth(this.secondHandThickness + 8.0f);
		this.clockhandPaint4.setAntiAlias(true);
		this.clockhandPaint4.setStrokeMiter(11.0f);
		this.clockhandPaint4.setStrokeCap(Paint.Cap.ROUND);
		this.bigTextPaint = new Paint();
		this.bigTextPaint.setAntiAlias(true);
		this.bigTextPaint.setARGB(255, 255, 255, 255);
		this.bigTextPaint.setTextSize(canvas.getWidth() * 0.08148148f);
		this.textPaint = new Paint();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setARGB(255, 255, 255, 255);
		this.bigTextPaint.setFakeBoldText(true);
		this.textPaint2 = new Paint();
		this.textPaint2.setAntiAlias(true);
		this.textPaint2.setARGB(255, 255, 255, 255);
		this.textPaint2.setStyle(Paint.Style.STROKE);
		this.textPaint2.setFakeBoldText(true);
		// Centre-aligned, so the countdown lines are centred horizontally on typWidth.
		this.textPaint3 = new Paint();
		this.textPaint3.setAntiAlias(true);
		this.textPaint3.setAlpha(255);
		this.textPaint3.setTypeface(this.typeface);
		this.textPaint3.setTextSize(canvas.getWidth() * 0.07037037f);
		this.textPaint3.setTextAlign(Paint.Align.CENTER);
		// Centre-aligned paint for the day number inside the date box.
		this.numberPaint = new Paint();
		this.numberPaint.setAntiAlias(true);
		this.numberPaint.setAlpha(255);
		this.numberPaint.setTextAlign(Paint.Align.CENTER);
		// Left-aligned paint for the dial numerals; the per-numeral offsets below depend on that
		// alignment.
		this.numberPaint2 = new Paint();
		this.numberPaint2.setAntiAlias(true);
		this.numberPaint2.setFakeBoldText(true);
		this.numberPaint2.setARGB(255, 255, 255, 255);
		this.numberPaint2.setFakeBoldText(true);
		// Size table for the numerals, date box stroke, month, weekday, time text and day number.
		// Smaller clocks get proportionally smaller text.
		if (this.clockSize == 0) {
			this.numberPaint2.setTextSize(canvas.getWidth() * 0.07037037f);
			this.textPaint2.setTextSize(canvas.getWidth() * 0.05925926f);
			this.textPaint.setTextSize(canvas.getWidth() * 0.055555556f);
			this.numberPaint.setTextSize(canvas.getWidth() * 0.07037037f);
		} else if (this.clockSize == 1) {
			this.numberPaint2.setTextSize(canvas.getWidth() * 0.05925926f);
			this.textPaint2.setTextSize(canvas.getWidth() * 0.05185185f);
			this.textPaint.setTextSize(canvas.getWidth() * 0.048148148f);
			this.numberPaint.setTextSize(canvas.getWidth() * 0.05925926f);
		} else if (this.clockSize == 2) {
			this.numberPaint2.setTextSize(canvas.getWidth() * 0.03888889f);
			this.textPaint2.setTextSize(canvas.getWidth() * 0.033333335f);
			this.textPaint.setTextSize(canvas.getWidth() * 0.02962963f);
			this.numberPaint.setTextSize(canvas.getWidth() * 0.03888889f);
		}
		// Masking with 16777215 keeps only the RGB bits, and "#%06X" turns them into a six-digit
		// hex string. Every paint colour therefore comes out fully opaque whatever alpha the
		// stored int holds: 0x00FF0000 becomes "#FF0000", opaque red.
		this.dotPaint.setColor(Color.parseColor(String.format("#%06X",
				16777215 & this.dialColor)));
		this.clockhandPaint4.setColor(Color.parseColor(String.format(
				"#%06X", 16777215 & this.secondColor)));
		this.clockhandPaint2.setColor(Color.parseColor(String.format(
				"#%06X", 16777215 & this.handsColor)));
		this.clockhandPaint.setColor(Color.parseColor(String.format(
				"#%06X", 16777215 & this.handsColor)));
		this.clockhandPaint3.setColor(Color.parseColor(String.format(
				"#%06X", 16777215 & this.secondColor)));
		this.numberPaint2.setColor(Color.parseColor(String.format("#%06X",
				16777215 & this.clockTextColor)));
		this.textPaint3.setColor(Color.parseColor(String.format("#%06X",
				16777215 & this.textColor)));
		this.textPaint2.setColor(Color.parseColor(String.format("#%06X",
				16777215 & this.innerTextColor)));
		this.textPaint.setColor(Color.parseColor(String.format("#%06X",
				16777215 & this.innerTextColor)));
		this.numberPaint.setColor(Color.parseColor(String.format("#%06X",
				16777215 & this.innerTextColor)));
		this.outlinePaint.setColor(Color.parseColor(String.format(
				"#%06X", 16777215 & this.dialColor)));
		// Same fixed-size override as for dotPaint, applied to bigTextPaint.
		if (this.screenWidth == this.surfaceWidth
				&& this.screenHeight == this.surfaceHeight) {
			if (this.clockSize == 0) {
				this.bigTextPaint.setTextSize(44.0f);
			} else if (this.clockSize == 1) {
				this.bigTextPaint.setTextSize(17.0f);
			} else if (this.clockSize == 2) {
				this.bigTextPaint.setTextSize(14.0f);
			}
		}
		// Clock centre lookup. horizontalAlign selects x: column 0 at about 0.44, 0.375 or 0.29 of
		// the width for sizes 0, 1 and 2; column 1 exactly in the middle; column 2 at about 0.57,
		// 0.62 or 0.71. verticalAlign selects y. Example for a 1080x1920 canvas with verticalAlign
		// 0, horizontalAlign 0 and clockSize 0: x = 1080 - 1080/1.8 = 480, y = 960 - 1920/5.3 ≈
		// 597.7.
		if (this.verticalAlign == 0 && this.horizontalAlign == 0) {
			if (this.clockSize == 0) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 1.8f;
				this.centerY = canvas.getHeight() / 2 - canvas.getHeight() / 5.3f;
			} else if (this.clockSize == 1) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 1.6f;
				this.centerY = canvas.getHeight() / 2 - canvas.getHeight() / 4.6f;
			} else if (this.clockSize == 2) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 1.4f;
				this.centerY = canvas.getHeight() / 2 - canvas.getHeight() / 3.5f;
			}
		} else if (this.verticalAlign == 0 && this.horizontalAlign == 1) {
			if (this.clockSize == 0) {
				this.centerX = canvas.getWidth() / 2.0f;
				this.centerY = canvas.getHeight() / 2 - canvas.getHeight() / 5.2f;
			} else if (this.clockSize == 1) {
				this.centerX = canvas.getWidth() / 2.0f;
				this.centerY = canvas.getHeight() / 2 - canvas.getHeight() / 4.5f;
			} else if (this.clockSize == 2) {
				this.centerX = canvas.getWidth() / 2.0f;
				this.centerY = canvas.getHeight() / 2 - canvas.getHeight() / 3.5f;
			}
		} else if (this.verticalAlign == 0 && this.horizontalAlign == 2) {
			if (this.clockSize == 0) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 2.3f;
				this.centerY = canvas.getHeight() / 2 - canvas.getHeight() / 5.0f;
			} else if (this.clockSize == 1) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 2.6f;
				this.centerY = canvas.getHeight() / 2 - canvas.getHeight() / 4.6f;
			} else if (this.clockSize == 2) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 3.4f;
				this.centerY = canvas.getHeight() / 2 - canvas.getHeight() / 3.5f;
			}
		} else if (this.verticalAlign == 1 && this.horizontalAlign == 0) {
			if (this.clockSize == 0) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 1.8f;
				this.centerY = canvas.getHeight() / 2.4f;
			} else if (this.clockSize == 1) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 1.6f;
				this.centerY = canvas.getHeight() / 2.4f;
			} else if (this.clockSize == 2) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 1.4f;
				this.centerY = canvas.getHeight() / 2.4f;
			}
		} else if (this.verticalAlign == 1 && this.horizontalAlign == 1) {
			if (this.clockSize == 0) {
				this.centerX = canvas.getWidth() / 2.0f;
				this.centerY = canvas.getHeight() / 2.4f;
			} else if (this.clockSize == 1) {
				this.centerX = canvas.getWidth() / 2.0f;
				this.centerY = canvas.getHeight() / 2.4f;
			} else if (this.clockSize == 2) {
				this.centerX = canvas.getWidth() / 2.0f;
				this.centerY = canvas.getHeight() / 2.4f;
			}
		} else if (this.verticalAlign == 1 && this.horizontalAlign == 2) {
			if (this.clockSize == 0) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 2.3f;
				this.centerY = canvas.getHeight() / 2.4f;
			} else if (this.clockSize == 1) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 2.78f;
				this.centerY = canvas.getHeight() / 2.4f;
			} else if (this.clockSize == 2) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 3.3f;
				this.centerY = canvas.getHeight() / 2.4f;
			}
		} else if (this.verticalAlign == 2 && this.horizontalAlign == 0) {
			if (this.clockSize == 0) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 1.8f;
				this.centerY = canvas.getHeight() / 2;
			} else if (this.clockSize == 1) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 1.6f;
				this.centerY = canvas.getHeight() / 2;
			} else if (this.clockSize == 2) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 1.4f;
				this.centerY = canvas.getHeight() / 2;
			}
		} else if (this.verticalAlign == 2 && this.horizontalAlign == 1) {
			if (this.clockSize == 0) {
				this.centerX = canvas.getWidth() / 2.0f;
				this.centerY = canvas.getHeight() / 2.0f;
			} else if (this.clockSize == 1) {
				this.centerX = canvas.getWidth() / 2.0f;
				this.centerY = canvas.getHeight() / 2.0f;
			} else if (this.clockSize == 2) {
				this.centerX = canvas.getWidth() / 2.0f;
				this.centerY = canvas.getHeight() / 2.0f;
			}
		} else if (this.verticalAlign == 2 && this.horizontalAlign == 2) {
			if (this.clockSize == 0) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 2.3f;
				this.centerY = canvas.getHeight() / 2;
			} else if (this.clockSize == 1) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 2.78f;
				this.centerY = canvas.getHeight() / 2;
			} else if (this.clockSize == 2) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 3.3f;
				this.centerY = canvas.getHeight() / 2;
			}
		} else if (this.verticalAlign == 3 && this.horizontalAlign == 0) {
			if (this.clockSize == 0) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 1.8f;
				this.centerY = canvas.getHeight() - canvas.getHeight() / 3.2f;
			} else if (this.clockSize == 1) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 1.58f;
				this.centerY = canvas.getHeight() - canvas.getHeight() / 3.2f;
			} else if (this.clockSize == 2) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 1.4f;
				this.centerY = canvas.getHeight() - canvas.getHeight() / 3.8f;
			}
		} else if (this.verticalAlign == 3 && this.horizontalAlign == 1) {
			if (this.clockSize == 0) {
				this.centerX = canvas.getWidth() / 2.0f;
				this.centerY = canvas.getHeight() - canvas.getHeight() / 3.0f;
			} else if (this.clockSize == 1) {
				this.centerX = canvas.getWidth() / 2.0f;
				this.centerY = canvas.getHeight() - canvas.getHeight() / 3.2f;
			} else if (this.clockSize == 2) {
				this.centerX = canvas.getWidth() / 2.0f;
				this.centerY = canvas.getHeight() - canvas.getHeight() / 4.5f;
			}
		} else if (this.verticalAlign == 3 && this.horizontalAlign == 2) {
			if (this.clockSize == 0) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 2.3f;
				this.centerY = canvas.getHeight() - canvas.getHeight() / 3.2f;
			} else if (this.clockSize == 1) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 2.7f;
				this.centerY = canvas.getHeight() - canvas.getHeight() / 3.2f;
			} else if (this.clockSize == 2) {
				this.centerX = canvas.getWidth() - canvas.getWidth() / 3.5f;
				this.centerY = canvas.getHeight() - canvas.getHeight() / 3.5f;
			}
		}
		// On a 1080 px short side with clockSize 0, the hands reach 270, 378 and 453.6 px.
		this.hourHandLength = wellProportion * this.hourSizeFactor / 100.0f;
		this.minuteHandLength = wellProportion * this.minuteSizeFactor
				/ 100.0f;
		this.secondHandLength = wellProportion * this.secondSizeFactor
				/ 100.0f;
		// Dial radius as a fraction of half the short side. At 540 px that is about 469, 398 or
		// 295 px for sizes 0, 1 and 2. Minor ticks are 19.3 px and major ticks 41.5 px at 1080.
		if (this.clockSize == 0) {
			this.dialRadius = 0.8684211f * (wellProportion / 2.0f);
			this.minorTickLength = wellProportion * 5.0f / 280.0f;
			this.majorTickLength = wellProportion * 5.0f / 130.0f;
		} else if (this.clockSize == 1) {
			this.dialRadius = 0.7368421f * (wellProportion / 2.0f);
			this.minorTickLength = wellProportion * 5.0f / 280.0f;
			this.majorTickLength = wellProportion * 5.0f / 130.0f;
		} else if (this.clockSize == 2) {
			this.dialRadius = 0.5454545f * (wellProportion / 2.0f);
			this.minorTickLength = wellProportion * 5.0f / 280.0f;
			this.majorTickLength = wellProportion * 5.0f / 130.0f;
		}
		// Angles for the convention used below, x = centre + sin(a)*r and y = centre + cos(a)*r.
		// Here a = π points straight up, and the angle falls by 2π per turn, so the hands move
		// clockwise on screen. An hour value of 3 gives (1 - 0.5)π = π/2, where sin is 1, pointing
		// right; 0 gives π, pointing up.
		final float smoothhours = (float) ((progressHours / 12.0f * -2.0f + 1.0f)
				* Math.PI);
		final float smoothminutes = (float) ((progressMinutes / 60.0f * -2.0f + 1.0f)
				* Math.PI);
		final float smoothseconds = (float) ((progressSeconds / 60.0f * -2.0f + 1.0f)
				* Math.PI);
		// Sixty ticks, starting with p = 0 straight below the centre and advancing 6° per step
		// towards the right-hand side. Every fifth tick is major: it reaches further inward and
		// uses twice the stroke.
		for (int p = 0; p < 60; p++) {
			final boolean isMajor = p % 5 == 0;
			this.dotPaint
					.setStrokeWidth(!isMajor ? this.dialStrokeWidth
							: (2.0f * this.dialStrokeWidth));
			// Each tick runs from the inset point (sx, sy) out to the rim point (ex, ey) at
			// dialRadius.
			final float angle = (float) (6.283185307179586 * (p / 60.0f));
			final float sx = (float) (this.centerX + Math.sin(angle)
					* (this.dialRadius - (isMajor ? this.majorTickLength
							: this.minorTickLength)));
			final float sy = (float) (this.centerY + Math.cos(angle)
					* (this.dialRadius - (isMajor ? this.majorTickLength
							: this.minorTickLength)));
			final float ex = (float) (this.centerX + Math.sin(angle)
					* this.dialRadius);
			final float ey = (float) (Math.cos(angle) * this.dialRadius
					+ this.centerY);
			// In gradient mode every tick gets its own shader, running from dialColor at the inner
			// end to white at the rim. The shader uses the raw dialColor int, so its stored alpha
			// applies. dotPaint keeps the last tick's shader, which then also colours the centre
			// dot.
			if (this.gradientMode == 1) {
				this.gradient = new LinearGradient(sx, sy, ex, ey,
						this.dialColor, Color.WHITE, Shader.TileMode.MIRROR);
				this.dotPaint.setShader(this.gradient);
			}
			canvas.drawLine(sx, sy, ex, ey, this.dotPaint);

			// Labels for the major ticks in loop order. p = 0 is at the bottom and reads 6, p = 15
			// on the right reads 3, p = 30 at the top reads 12 and p = 45 on the left reads 9.
			// nums supplies the other hours for p = 5, 10, 20, 25, 35, 40, 50 and 55.
			final String nums[] = new String[] { "5", "4", "2", "1", "11",
					"10", "8", "7" };
			// Each numeral is anchored at the inner end of its tick and shifted by hand-tuned
			// fractions of the canvas size. The smallest clock uses its own tighter offsets on the
			// right half; sizes 0 and 1 share the second table.
			if (this.clockSize == 2) {
				switch (p) {
				case 0: {
					canvas.drawText("6", sx - canvas.getWidth() * 0.0129629625f,
							sy - canvas.getHeight() * 0.009009009f,
							this.numberPaint2);
					break;
				}
				case 5: {
					canvas.drawText(nums[0], sx - canvas.getWidth() * 0.018518519f,
							sy - canvas.getHeight() * 0.011261261f,
							this.numberPaint2);
					break;
				}
				case 10: {
					canvas.drawText(nums[1], sx - canvas.getWidth() * 0.037037037f,
							sy - canvas.getHeight() * 0.0056306305f,
							this.numberPaint2);
					break;
				}
				case 15: {
					canvas.drawText("3", sx - canvas.getWidth() * 0.037037037f,
							sy + canvas.getHeight() * 0.014639639f,
							this.numberPaint2);
					break;
				}
				case 20: {
					canvas.drawText(nums[2], sx - canvas.getWidth() * 0.037037037f,
							sy + canvas.getHeight() * 0.011261261f,
							this.numberPaint2);
					break;
				}
				case 25: {
					canvas.drawText(nums[3], sx - canvas.getWidth() * 0.018518519f,
							sy + canvas.getHeight() * 0.028153153f,
							this.numberPaint2);
					break;
				}
				case 30: {
					canvas.drawText("12", sx - canvas.getWidth() * 0.018518519f,
							sy + canvas.getHeight() * 0.03153153f,
							this.numberPaint2);
					break;
				}
				case 35: {
					canvas.drawText(nums[4], sx - canvas.getWidth() * 0.009259259f,
							sy + canvas.getHeight() * 0.024774775f,
							this.numberPaint2);
					break;
				}
				case 40: {
					canvas.drawText(nums[5], sx + canvas.getWidth() * 0.014814815f,
							sy + canvas.getHeight() * 0.022522522f,
							this.numberPaint2);
					break;
				}
				case 45: {
					canvas.drawText("9", sx + canvas.getWidth() * 0.014814815f,
							sy + canvas.getHeight() * 0.013513514f,
							this.numberPaint2);
					break;
				}
				case 50: {
					canvas.drawText(nums[6], sx + canvas.getWidth() * 0.014814815f,
							sy + canvas.getHeight() * 0.006756757f,
							this.numberPaint2);
					break;
				}
				case 55: {
					canvas.drawText(nums[7], sx - canvas.getWidth() * 0.0037037036f,
							sy - canvas.getHeight() * 0.006756757f,
							this.numberPaint2);
					break;
				}
				}
			} else {
				switch (p) {
				case 0: {
					canvas.drawText("6", sx - canvas.getWidth() * 0.0129629625f,
							sy - canvas.getHeight() * 0.009009009f,
							this.numberPaint2);
					break;
				}
				case 5: {
					canvas.drawText(nums[0], sx - canvas.getWidth() * 0.018518519f,
							sy - canvas.getHeight() * 0.011261261f,
							this.numberPaint2);
					break;
				}
				case 10: {
					canvas.drawText(nums[1], sx - canvas.getWidth() * 0.074074075f,
							sy + canvas.getHeight() * 0.007882883f,
							this.numberPaint2);
					break;
				}
				case 15: {
					canvas.drawText("3", sx - canvas.getWidth() * 0.055555556f,
							sy + canvas.getHeight() * 0.014639639f,
							this.numberPaint2);
					break;
				}
				case 20: {
					canvas.drawText(nums[2], sx - canvas.getWidth() * 0.074074075f,
							sy + canvas.getHeight() * 0.011261261f,
							this.numberPaint2);
					break;
				}
				case 25: {
					canvas.drawText(nums[3], sx - canvas.getWidth() * 0.06481481f,
							sy + canvas.getHeight() * 0.027027028f,
							this.numberPaint2);
					break;
				}
				case 30: {
					canvas.drawText("12", sx - canvas.getWidth() * 0.044444446f,
							sy + canvas.getHeight() * 0.045045044f,
							this.numberPaint2);
					break;
				}
				case 35: {
					canvas.drawText(nums[4], sx - canvas.getWidth() * 0.024074074f,
							sy + canvas.getHeight() * 0.050675675f,
							this.numberPaint2);
					break;
				}
				case 40: {
					canvas.drawText(nums[5], sx + canvas.getWidth() * 0.014814815f,
							sy + canvas.getHeight() * 0.022522522f,
							this.numberPaint2);
					break;
				}
				case 45: {
					canvas.drawText("9", sx + canvas.getWidth() * 0.014814815f,
							sy + canvas.getHeight() * 0.013513514f,
							this.numberPaint2);
					break;
				}
				case 50: {
					canvas.drawText(nums[6], sx + canvas.getWidth() * 0.014814815f,
							sy + canvas.getHeight() * 0.006756757f,
							this.numberPaint2);
					break;
				}
				case 55: {
					canvas.drawText(nums[7], sx - canvas.getWidth() * 0.0037037036f,
							sy - canvas.getHeight() * 0.006756757f,
							this.numberPaint2);
					break;
				}
				}
			}
		}
		// Tip points of the three hands at their computed lengths.
		final float shx = (float) (this.centerX + Math.sin(smoothhours)
				* this.hourHandLength);
		final float shy = (float) (this.centerY + Math.cos(smoothhours)
				* this.hourHandLength);
		final float smx = (float) (this.centerX + Math.sin(smoothminutes)
				* this.minuteHandLength);
		final float smy = (float) (this.centerY + Math.cos(smoothminutes)
				* this.minuteHandLength);
		final float sshx = (float) (this.centerX + Math.sin(smoothseconds)
				* this.secondHandLength);
		final float sshy = (float) (this.centerY + Math.cos(smoothseconds)
				* this.secondHandLength);
		// The tail points lie opposite the second hand (angle + π) at a fixed 45 or 35 px from the
		// centre. They do not scale with the clock.
		final float sstx = (float) (this.centerX
				+ Math.sin(smoothseconds + Math.PI) * 45.0);
		final float ssty = (float) (this.centerY
				+ Math.cos(smoothseconds + Math.PI) * 45.0);
		final float sdbx = (float) (this.centerX
				+ Math.sin(smoothseconds + Math.PI) * 35.0);
		final float sdby = (float) (this.centerY
				+ Math.cos(smoothseconds + Math.PI) * 35.0);
		// Each gradient runs from the centre to a hand tip and fades from the hand or second
		// colour to white. All four are rebuilt every frame but attached only in gradient mode.
		this.gradient1 = new LinearGradient(this.centerX, this.centerY, shx,
				shy, this.handsColor, Color.WHITE, Shader.TileMode.MIRROR);
		this.gradient2 = new LinearGradient(this.centerX, this.centerY, smx,
				smy, this.handsColor, Color.WHITE, Shader.TileMode.MIRROR);
		this.gradient3 = new LinearGradient(this.centerX, this.centerY, sshx,
				sshy, this.secondColor, Color.WHITE, Shader.TileMode.MIRROR);
		this.gradient4 = new LinearGradient(this.centerX, this.centerY, sstx,
				ssty, this.secondColor, Color.WHITE, Shader.TileMode.MIRROR);
		if (this.gradientMode == 1) {
			this.clockhandPaint2.setShader(this.gradient1);
			this.clockhandPaint.setShader(this.gradient2);
		}
		// setFlags replaces all flags with ANTI_ALIAS_FLAG alone, so the dither flag set earlier
		// on this paint no longer applies when the hour hand is drawn.
		this.clockhandPaint2.setFlags(Paint.ANTI_ALIAS_FLAG);
		canvas.drawLine(this.centerX, this.centerY, shx, shy,
				this.clockhandPaint2);
		canvas.drawLine(this.centerX, this.centerY, smx, smy,
				this.clockhandPaint);
		if (this.gradientMode == 1) {
			this.clockhandPaint3.setShader(this.gradient3);
			this.clockhandPaint4.setShader(this.gradient4);
			this.outlinePaint.setShader(this.gradient3);
		}
		// A 320x480 screen gets the shorter 35 px tail and every other screen the 45 px tail. Each
		// tail is drawn from its far point back to the centre.
		if (this.showSeconds) {
			if (this.screenWidth == 320 && this.screenHeight == 480) {
				canvas.drawLine(this.centerX, this.centerY, sshx, sshy,
						this.clockhandPaint3);
				canvas.drawLine(sdbx, sdby, this.centerX, this.centerY,
						this.clockhandPaint4);
			} else {
				canvas.drawLine(this.centerX, this.centerY, sshx, sshy,
						this.clockhandPaint3);
				canvas.drawLine(sstx, ssty, this.centerX, this.centerY,
						this.clockhandPaint4);
			}
		}
		this.typePaint = new Paint();
		this.typePaint.setTextAlign(Paint.Align.CENTER);
		this.typePaint.setTypeface(Typeface.DEFAULT_BOLD);
		this.typePaint.setTextSize(canvas.getWidth() * 0.062962964f);
		this.typePaint.setARGB(211, 214, 152, 255);
		// typWidth is the canvas midline; integer division makes it 540 for 1080. typHeight lies
		// one fifth of centerY below the centre. Both anchor the digital time, and typWidth also
		// centres the countdown.
		final float typWidth = canvas.getWidth() / 2;
		final float typHeight = this.centerY + this.centerY / 5.0f;
		// This one instant feeds the weekday, month, time string, day number and festival year, so
		// they always agree within the frame.
		this.cal = Calendar.getInstance();
		this.daysOfTheWeek = new String[] { "SUN", "MON", "TUE", "WED",
				"THU", "FRI", "SAT" };
		this.months = new String[] { "JAN", "FEB", "MAR", "APR", "MAY",
				"JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };
		// DAY_OF_WEEK is 1 for Sunday, hence the index minus one. MONTH is already 0-based.
		final String dayOfTheWeek = this.daysOfTheWeek[this.cal.get(Calendar.DAY_OF_WEEK) - 1];
		final String month = this.months[this.cal.get(Calendar.MONTH)];
		// The month abbreviation goes above the centre: x is moved left by about 5% of the width,
		// and y is raised by a fraction of centerY, with a small extra drop for clockSize 1 in
		// most rows. Example with centerY 800, clockSize 0 and verticalAlign 1: y = 800 - 800/5 =
		// 640.
		if (this.showMonth) {
			if (this.verticalAlign == 0 && this.horizontalAlign == 0) {
				if (this.clockSize == 0) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 3.0f, this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.05f,
							this.centerY - this.centerY / 4.0f
									+ canvas.getHeight() * 0.014639639f,
							this.textPaint);
				} else if (this.clockSize == 2) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 5.0f, this.textPaint);
				}
			} else if (this.verticalAlign == 0 && this.horizontalAlign == 1) {
				if (this.clockSize == 0) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 3.0f, this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.05f,
							this.centerY - this.centerY / 4.0f
									+ canvas.getHeight() * 0.014639639f,
							this.textPaint);
				} else if (this.clockSize == 2) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 5.0f, this.textPaint);
				}
			} else if (this.verticalAlign == 0 && this.horizontalAlign == 2) {
				if (this.clockSize == 0) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 3.0f, this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.05f,
							this.centerY - this.centerY / 4.0f
									+ canvas.getHeight() * 0.014639639f,
							this.textPaint);
				} else if (this.clockSize == 2) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 5.0f, this.textPaint);
				}
			} else if (this.verticalAlign == 1 && this.horizontalAlign == 0) {
				if (this.clockSize == 0) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 5.0f, this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.05f,
							this.centerY - this.centerY / 4.0f, this.textPaint);
				} else if (this.clockSize == 2) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.02f,
							this.centerY - this.centerY / 8.0f, this.textPaint);
				}
			} else if (this.verticalAlign == 1 && this.horizontalAlign == 1) {
				if (this.clockSize == 0) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 5.0f, this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.05f,
							this.centerY - this.centerY / 4.0f
									+ canvas.getHeight() * 0.014639639f,
							this.textPaint);
				} else if (this.clockSize == 2) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.02f,
							this.centerY - this.centerY / 8.0f, this.textPaint);
				}
			} else if (this.verticalAlign == 1 && this.horizontalAlign == 2) {
				if (this.clockSize == 0) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 5.0f, this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.05f,
							this.centerY - this.centerY / 4.0f
									+ canvas.getHeight() * 0.014639639f,
							this.textPaint);
				} else if (this.clockSize == 2) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.02f,
							this.centerY - this.centerY / 8.0f, this.textPaint);
				}
			} else if (this.verticalAlign == 2 && this.horizontalAlign == 0) {
				if (this.clockSize == 0) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 6.0f, this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.05f,
							this.centerY - this.centerY / 8.0f, this.textPaint);
				} else if (this.clockSize == 2) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.05185185f,
							this.centerY - this.centerY / 10.0f, this.textPaint);
				}
			} else if (this.verticalAlign == 2 && this.horizontalAlign == 1) {
				if (this.clockSize == 0) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 6.0f, this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.05f,
							(float) (this.centerY - this.centerY / 8.5
									+ canvas.getHeight() * 0.014639639f),
							this.textPaint);
				} else if (this.clockSize == 2) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.05185185f,
							this.centerY - this.centerY / 11.0f, this.textPaint);
				}
			} else if (this.verticalAlign == 2 && this.horizontalAlign == 2) {
				if (this.clockSize == 0) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 6.0f, this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.05f,
							this.centerY - this.centerY / 7.0f
									+ canvas.getHeight() * 0.014639639f,
							this.textPaint);
				} else if (this.clockSize == 2) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.05185185f,
							this.centerY - this.centerY / 11.0f, this.textPaint);
				}
			} else if (this.verticalAlign == 3 && this.horizontalAlign == 0) {
				if (this.clockSize == 0) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 7.0f, this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.05f,
							this.centerY - this.centerY / 8.0f
									+ canvas.getHeight() * 0.014639639f,
							this.textPaint);
				} else if (this.clockSize == 2) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 15.0f, this.textPaint);
				}
			} else if (this.verticalAlign == 3 && this.horizontalAlign == 1) {
				if (this.clockSize == 0) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							(float) (this.centerY - this.centerY / 6.5),
							this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.05f,
							this.centerY - this.centerY / 7.0f
									+ canvas.getHeight() * 0.014639639f,
							this.textPaint);
				} else if (this.clockSize == 2) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 15.0f, this.textPaint);
				}
			} else if (this.verticalAlign == 3 && this.horizontalAlign == 2) {
				if (this.clockSize == 0) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.046296295f,
							this.centerY - this.centerY / 7.0f, this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.05f,
							this.centerY - this.centerY / 8.0f
									+ canvas.getHeight() * 0.014639639f,
							this.textPaint);
				} else if (this.clockSize == 2) {
					canvas.drawText(month, this.centerX - canvas.getWidth() * 0.053703703f,
							this.centerY - this.centerY / 15.0f, this.textPaint);
				}
			}
		}
		// The weekday sits left of the centre at centerX - centerX/2 plus a correction for each
		// layout, on a baseline 0.009 of the height below the centre. With centerX 540 the base x
		// is 270.
		if (this.showDay) {
			if (this.verticalAlign == 0 && this.horizontalAlign == 0) {
				if (this.clockSize == 2) {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				} else {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 0 && this.horizontalAlign == 1) {
				if (this.clockSize == 2) {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f + canvas.getWidth() * 0.09259259f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				} else {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 0 && this.horizontalAlign == 2) {
				if (this.clockSize == 2) {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f + canvas.getWidth() * 0.18518518f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				} else {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f + canvas.getWidth() * 0.074074075f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 1 && this.horizontalAlign == 0) {
				if (this.clockSize == 2) {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f - canvas.getWidth() * 0.0222222f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				} else {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f - canvas.getWidth() * 0.022222f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 1 && this.horizontalAlign == 1) {
				if (this.clockSize == 2) {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f + canvas.getWidth() * 0.09259259f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				} else {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 1 && this.horizontalAlign == 2) {
				if (this.clockSize == 2) {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 4.0f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				} else {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 3.0f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 2 && this.horizontalAlign == 0) {
				if (this.clockSize == 2) {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f - canvas.getWidth() * 0.037037037f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				} else {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f - canvas.getWidth() * 0.037037037f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 2 && this.horizontalAlign == 1) {
				if (this.clockSize == 2) {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f + canvas.getWidth() * 0.09259259f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				} else {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 2 && this.horizontalAlign == 2) {
				if (this.clockSize == 2) {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f + canvas.getWidth() * 0.16666667f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				} else {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f + canvas.getWidth() * 0.055555556f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 3 && this.horizontalAlign == 0) {
				if (this.clockSize == 2) {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				} else {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 3 && this.horizontalAlign == 1) {
				if (this.clockSize == 2) {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f + canvas.getWidth() * 0.055555556f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				} else {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 3 && this.horizontalAlign == 2) {
				if (this.clockSize == 2) {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 4.0f + canvas.getWidth() * 0.037037037f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				} else {
					canvas.drawText(dayOfTheWeek,
							this.centerX - this.centerX / 2.0f + canvas.getWidth() * 0.055555556f,
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.textPaint);
				}
			}
		}
		// 14:05:09 prints as "14:05:09" in 24-hour mode and as "02:05 PM" otherwise, with the
		// default locale choosing the AM/PM text. dayFormat gives a two-digit day such as "07".
		if (this.use24HourFormat) {
			this.timeFormat = new SimpleDateFormat("HH:mm:ss",
					Locale.getDefault());
		} else {
			this.timeFormat = new SimpleDateFormat("hh:mm a",
					Locale.getDefault());
		}
		this.dayFormat = new SimpleDateFormat("dd",
				Locale.getDefault());
		// Both strings come from cal, so they show the same instant as the weekday and month.
		final String newTime = this.timeFormat.format(this.cal.getTime());
		final String newDate = this.dayFormat.format(this.cal.getTime());
		// The digital time is left-aligned, so each x below is where the text starts. The offsets
		// are hand-tuned from typWidth or the canvas width for each layout and size.
		if (this.showDigitalTime) {
			if (this.verticalAlign == 0 && this.horizontalAlign == 0) {
				if (this.clockSize == 2) {
					canvas.drawText(newTime,
							typWidth - typWidth / 3.0f - canvas.getWidth() * 0.11111111f,
							typHeight + canvas.getHeight() * 0.022522522f,
							this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(newTime,
							typWidth - typWidth / 6.0f - canvas.getWidth() * 0.14814815f,
							typHeight + canvas.getHeight() * 0.022522522f,
							this.textPaint);
				} else if (this.clockSize == 0) {
					canvas.drawText(newTime,
							typWidth - typWidth / 6.0f - canvas.getWidth() * 0.11111111f,
							typHeight + canvas.getHeight() * 0.045045044f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 0 && this.horizontalAlign == 1) {
				if (this.clockSize == 2) {
					canvas.drawText(newTime, typWidth - typWidth / 7.0f,
							typHeight + canvas.getHeight() * 0.011261261f,
							this.textPaint);
				} else {
					canvas.drawText(newTime, typWidth - typWidth / 5.0f,
							typHeight + canvas.getHeight() * 0.033783782f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 0 && this.horizontalAlign == 2) {
				if (this.clockSize == 2) {
					canvas.drawText(newTime,
							typWidth - typWidth / 6.0f + canvas.getWidth() * 0.16388889f,
							typHeight + canvas.getHeight() * 0.022522522f,
							this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(newTime,
							typWidth - typWidth / 6.0f + canvas.getWidth() * 0.09259259f,
							typHeight + canvas.getHeight() * 0.022522522f,
							this.textPaint);
				} else if (this.clockSize == 0) {
					canvas.drawText(newTime,
							typWidth - typWidth / 4.0f + canvas.getWidth() * 0.055555556f,
							typHeight + canvas.getHeight() * 0.045045044f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 1 && this.horizontalAlign == 0) {
				// For horizontalAlign 0 in rows 1 and 2, x comes from the canvas midline rather
				// than from typWidth.
				if (this.clockSize == 2) {
					canvas.drawText(newTime,
							(float) (canvas.getWidth() / 2 - canvas.getWidth() / 3.5),
							typHeight - canvas.getHeight() * 0.022522522f,
							this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(newTime, canvas.getWidth() / 2
							- canvas.getWidth() / 4.5f,
							typHeight - canvas.getHeight() * 0.001f,
							this.textPaint);
				} else if (this.clockSize == 0) {
					canvas.drawText(newTime, canvas.getWidth() / 2
							- canvas.getWidth() / 5.5f,
							typHeight - canvas.getHeight() * 0.001f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 1 && this.horizontalAlign == 1) {
				if (this.clockSize == 2) {
					canvas.drawText(newTime,
							(float) (typWidth - typWidth / 5.4),
							typHeight - canvas.getHeight() * 0.022522522f,
							this.textPaint);
				} else {
					canvas.drawText(newTime,
							(float) (typWidth - typWidth / 5.5), typHeight,
							this.textPaint);
				}
			} else if (this.verticalAlign == 1 && this.horizontalAlign == 2) {
				if (this.clockSize == 2) {
					canvas.drawText(newTime,
							typWidth - typWidth / 3.0f + canvas.getWidth() * 0.2777778f,
							typHeight - canvas.getHeight() * 0.037783783f,
							this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(newTime,
							typWidth - typWidth / 8.0f + canvas.getHeight() * 0.044783782f,
							typHeight, this.textPaint);
				} else if (this.clockSize == 0) {
					canvas.drawText(newTime,
							typWidth - typWidth / 4.0f + canvas.getHeight() * 0.033783782f,
							typHeight, this.textPaint);
				}
			} else if (this.verticalAlign == 2 && this.horizontalAlign == 0) {
				// Row 2 with horizontalAlign 0 fixes y from the canvas height alone, so the time
				// there does not follow the clock centre.
				if (this.clockSize == 2) {
					canvas.drawText(newTime,
							(float) (canvas.getWidth() / 2 - canvas.getWidth() / 3.5),
							canvas.getHeight() / 2 + canvas.getHeight() / 14,
							this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(newTime, canvas.getWidth() / 2
							- canvas.getWidth() / 4, canvas.getHeight() / 2
							+ canvas.getHeight() / 9, this.textPaint);
				} else if (this.clockSize == 0) {
					canvas.drawText(newTime, canvas.getWidth() / 2
							- canvas.getWidth() / 5, canvas.getHeight() / 2
							+ canvas.getHeight() / 8, this.textPaint);
				}
			} else if (this.verticalAlign == 2 && this.horizontalAlign == 1) {
				if (this.clockSize == 2) {
					canvas.drawText(newTime,
							(float) (typWidth - typWidth / 5.4),
							typHeight - canvas.getHeight() * 0.022522522f,
							this.textPaint);
				} else {
					canvas.drawText(newTime,
							(float) (typWidth - typWidth / 5.5), typHeight,
							this.textPaint);
				}
			} else if (this.verticalAlign == 2 && this.horizontalAlign == 2) {
				if (this.clockSize == 2) {
					canvas.drawText(newTime,
							typWidth - typWidth / 3.0f + canvas.getWidth() * 0.2777778f,
							typHeight - canvas.getHeight() * 0.033783782f,
							this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(newTime,
							typWidth - typWidth / 8.0f + canvas.getHeight() * 0.033783782f,
							typHeight, this.textPaint);
				} else if (this.clockSize == 0) {
					canvas.drawText(newTime,
							typWidth - typWidth / 4.0f + canvas.getHeight() * 0.033783782f,
							typHeight, this.textPaint);
				}
			} else if (this.verticalAlign == 3 && this.horizontalAlign == 0) {
				if (this.clockSize == 2) {
					canvas.drawText(newTime,
							typWidth - typWidth / 2.0f - canvas.getWidth() * 0.037037037f,
							typHeight - canvas.getHeight() * 0.07882883f,
							this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(newTime, typWidth - typWidth / 2.0f,
							typHeight - canvas.getHeight() * 0.056306306f,
							this.textPaint);
				} else if (this.clockSize == 0) {
					canvas.drawText(newTime,
							typWidth - typWidth / 3.0f - canvas.getWidth() * 0.018518519f,
							typHeight - canvas.getHeight() * 0.022522522f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 3 && this.horizontalAlign == 1) {
				if (this.clockSize == 2) {
					canvas.drawText(newTime, typWidth - typWidth / 6.0f,
							typHeight - canvas.getHeight() * 0.07882883f,
							this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(newTime,
							typWidth - typWidth / 7.0f - canvas.getWidth() * 0.018518519f,
							typHeight - canvas.getHeight() * 0.048423424f,
							this.textPaint);
				} else if (this.clockSize == 0) {
					canvas.drawText(newTime,
							typWidth - typWidth / 4.0f - canvas.getWidth() * 0.018518519f,
							typHeight - canvas.getHeight() * 0.014639639f,
							this.textPaint);
				}
			} else if (this.verticalAlign == 3 && this.horizontalAlign == 2) {
				if (this.clockSize == 2) {
					canvas.drawText(newTime,
							typWidth - typWidth / 8.0f + canvas.getWidth() * 0.16666667f,
							typHeight - canvas.getHeight() * 0.07882883f,
							this.textPaint);
				} else if (this.clockSize == 1) {
					canvas.drawText(newTime,
							(float) (typWidth - typWidth / 8.9) + canvas.getWidth() * 0.055555556f,
							typHeight - canvas.getHeight() * 0.045045044f,
							this.textPaint);
				} else if (this.clockSize == 0) {
					canvas.drawText(newTime,
							(float) (typWidth - typWidth / 6.2),
							typHeight - canvas.getHeight() * 0.022522522f,
							this.textPaint);
				}
			}
		}
		// Countdown for type "4": startDate minus now, split into whole days plus the remaining
		// hours, minutes and seconds. 90061000 ms gives 1 day, 1 h, 1 min and 1 s. Once the target
		// has passed, diff is negative and every part is zero or negative.
		this.now = Calendar.getInstance().getTime();
		final long diff = this.startDate.getTime() - this.now.getTime();
		this.secondsLeft = diff / 1000L % 60L;
		this.minutesLeft = diff / 60000L % 60L;
		this.hoursLeft = diff / 3600000L % 24L;
		this.daysLeft = diff / 86400000L;
		// Festival targets are midnight local time on the given day in cal's year.
		final Date date = new Date();
		this.christmasDate = new GregorianCalendar(this.cal.get(Calendar.YEAR), Calendar.DECEMBER, 25);
		this.newYearDate = new GregorianCalendar(this.cal.get(Calendar.YEAR), Calendar.JANUARY, 1);
		this.valentineDate = new GregorianCalendar(this.cal.get(Calendar.YEAR), Calendar.FEBRUARY, 14);
		this.pongalDate = new GregorianCalendar(this.cal.get(Calendar.YEAR), Calendar.JANUARY, 15);
		final int currentDay = this.cal.get(Calendar.DAY_OF_MONTH);
		// Differences are truncated toward zero in each unit. The text shows days, then hours mod
		// 24, minutes mod 60 and seconds mod 60, so a gap of 1056615000 ms reads
		// "12Days:5H:30M:15S".
		final long christmasDiffdays = (this.christmasDate
				.getTimeInMillis() - date.getTime()) / 1000L / 86400L;
		final long christmasDiffh = (this.christmasDate.getTimeInMillis() - date
				.getTime()) / 3600000L;
		final long christmasDiffm = (this.christmasDate.getTimeInMillis() - date
				.getTime()) / 60000L;
		final long christmasDiffs = (this.christmasDate.getTimeInMillis() - date
				.getTime()) / 1000L;
		final long newyearDiffdays = (this.newYearDate.getTimeInMillis() - date
				.getTime()) / 1000L / 86400L;
		final long newyearDiffh = (this.newYearDate.getTimeInMillis() - date
				.getTime()) / 3600000L;
		final long newyearDiffm = (this.newYearDate.getTimeInMillis() - date
				.getTime()) / 60000L;
		final long newyearDiffs = (this.newYearDate.getTimeInMillis() - date
				.getTime()) / 1000L;
		final long vdenewDiffdays = (this.valentineDate.getTimeInMillis() - date
				.getTime()) / 1000L / 86400L;
		final long vdenewDiffh = (this.valentineDate.getTimeInMillis() - date
				.getTime()) / 3600000L;
		final long vdenewDiffm = (this.valentineDate.getTimeInMillis() - date
				.getTime()) / 60000L;
		final long vdenewDiffs = (this.valentineDate.getTimeInMillis() - date
				.getTime()) / 1000L;
		final long pongalDiffdays = (this.pongalDate.getTimeInMillis() - date
				.getTime()) / 1000L / 86400L;
		final long pongalDiffh = (this.pongalDate.getTimeInMillis() - date
				.getTime()) / 3600000L;
		final long pongalDiffm = (this.pongalDate.getTimeInMillis() - date
				.getTime()) / 60000L;
		final long pongalDiffs = (this.pongalDate.getTimeInMillis() - date
				.getTime()) / 1000L;
		// Only the first matching branch draws. If the target is still ahead this year, the
		// countdown shows. If it has passed, the field rolls to next year and the code either
		// greets, when today is the festival day, or counts toward next year's date.
		switch (this.countdownType) {
		case "0": {
			// Midnight on 1 January of the current year has already passed for practically the
			// whole year, so this case usually goes on to the rollover branch.
			if (this.newYearDate.getTimeInMillis() - date.getTime() > 0L) {
				canvas.drawText("New Year CountDown", typWidth,
						canvas.getHeight() / 8, this.textPaint3);
				canvas.drawText(newyearDiffdays + "Days:" + newyearDiffh
						% 24L + "H:" + (newyearDiffm % 60L) + "M:"
						+ (newyearDiffs % 60L) + "S", typWidth,
						canvas.getHeight() / 5, this.textPaint3);
				break;
			}
			if (this.newYearDate.getTimeInMillis() - date.getTime() < 0L) {
				// The rolled date lasts only until the next frame, which rebuilds newYearDate from
				// cal.
				this.newYearDate = new GregorianCalendar(
						this.cal.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
				// On 1 January the greeting replaces the countdown for the whole day.
				if (currentDay == 1 && this.cal.get(Calendar.MONTH) == Calendar.JANUARY) {
					canvas.drawText("Happy new year", typWidth,
							canvas.getHeight() / 8, this.textPaint3);
					break;
				}
				final long Ndiffdays = (this.newYearDate.getTimeInMillis() - date
						.getTime()) / 1000L / 86400L;
				final long Ndiffh = (this.newYearDate.getTimeInMillis() - date
						.getTime()) / 3600000L;
				final long Ndiffm = (this.newYearDate.getTimeInMillis() - date
						.getTime()) / 60000L;
				final long Ndiffs = (this.newYearDate.getTimeInMillis() - date
						.getTime()) / 1000L;
				canvas.drawText("New Year CountDown", typWidth,
						canvas.getHeight() / 8, this.textPaint3);
				canvas.drawText(Ndiffdays + "Days:" + Ndiffh % 24L + "H:"
						+ (Ndiffm % 60L) + "M:" + (Ndiffs % 60L) + "S",
						typWidth, canvas.getHeight() / 5, this.textPaint3);
			}
			break;
		}
		case "1": {
			if (this.christmasDate.getTimeInMillis() - date.getTime() > 0L) {
				canvas.drawText("Christmas CountDown", typWidth,
						canvas.getHeight() / 8, this.textPaint3);
				canvas.drawText(christmasDiffdays + "Days:" + christmasDiffh
						% 24L + "H:" + (christmasDiffm % 60L) + "M:"
						+ (christmasDiffs % 60L) + "S", typWidth,
						canvas.getHeight() / 5, this.textPaint3);
				break;
			}
			// From 25 December onward this year's date has passed, so the count continues toward
			// next year's Christmas.
			if (this.christmasDate.getTimeInMillis() - date.getTime() < 0L) {
				this.christmasDate = new GregorianCalendar(
						this.cal.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 25);
				// christmasDate now holds 25 December of next year, so this compares today's day
				// of month with 25. On 25 December the greeting shows at one fifth of the height
				// instead of a countdown.
				if (this.cal.get(Calendar.DAY_OF_MONTH) == this.christmasDate.get(Calendar.DAY_OF_MONTH)
						&& Calendar.DECEMBER == this.christmasDate.get(Calendar.MONTH)) {
					canvas.drawText("Merry cristmas", typWidth,
							canvas.getHeight() / 5, this.textPaint3);
					break;
				}
				final long Cdiffdays = (this.christmasDate.getTimeInMillis() - date
						.getTime()) / 1000L / 86400L;
				final long Cdiffh = (this.christmasDate.getTimeInMillis() - date
						.getTime()) / 3600000L;
				final long Cdiffm = (this.christmasDate.getTimeInMillis() - date
						.getTime()) / 60000L;
				final long Cdiffs = (this.christmasDate.getTimeInMillis() - date
						.getTime()) / 1000L;
				canvas.drawText("Christmas CountDown", typWidth,
						canvas.getHeight() / 8, this.textPaint3);
				canvas.drawText(Cdiffdays + "Days:" + Cdiffh % 24L + "H:"
						+ (Cdiffm % 60L) + "M:" + (Cdiffs % 60L) + "S",
						typWidth, canvas.getHeight() / 5, this.textPaint3);
			}
			break;
		}
		case "2": {
			if (this.pongalDate.getTimeInMillis() - date.getTime() > 0L) {
				canvas.drawText("Pongal CountDown", typWidth,
						canvas.getHeight() / 8, this.textPaint3);
				canvas.drawText(pongalDiffdays + "Days:" + pongalDiffh
						% 24L + "H:" + (pongalDiffm % 60L) + "M:"
						+ (pongalDiffs % 60L) + "S", typWidth,
						canvas.getHeight() / 5, this.textPaint3);
				break;
			}
			// Pongal uses the same scheme with 15 January.
			if (this.pongalDate.getTimeInMillis() - date.getTime() < 0L) {
				this.pongalDate = new GregorianCalendar(
						this.cal.get(Calendar.YEAR) + 1, Calendar.JANUARY, 15);
				// On 15 January the greeting shows at one eighth of the height for the whole day.
				if (currentDay == 15 && this.cal.get(Calendar.MONTH) == Calendar.JANUARY) {
					canvas.drawText("Happy Pongal", typWidth,
							canvas.getHeight() / 8, this.textPaint3);
					break;
				}
				final long Ndiffdays = (this.pongalDate.getTimeInMillis() - date
						.getTime()) / 1000L / 86400L;
				final long Ndiffh = (this.pongalDate.getTimeInMillis() - date
						.getTime()) / 3600000L;
				final long Ndiffm = (this.pongalDate.getTimeInMillis() - date
						.getTime()) / 60000L;
				final long Ndiffs = (this.pongalDate.getTimeInMillis() - date
						.getTime()) / 1000L;
				canvas.drawText("Pongal CountDown", typWidth,
						canvas.getHeight() / 8, this.textPaint3);
				canvas.drawText(Ndiffdays + "Days:" + Ndiffh % 24L + "H:"
						+ (Ndiffm % 60L) + "M:" + (Ndiffs % 60L) + "S",
						typWidth, canvas.getHeight() / 5, this.textPaint3);
			}
			break;
		}
		case "3": {
			if (this.valentineDate.getTimeInMillis() - date.getTime() > 0L) {
				canvas.drawText("Valentine CountDown", typWidth,
						canvas.getHeight() / 8, this.textPaint3);
				canvas.drawText(vdenewDiffdays + "Days:" + vdenewDiffh
						% 24L + "H:" + (vdenewDiffm % 60L) + "M:"
						+ (vdenewDiffs % 60L) + "S", typWidth,
						canvas.getHeight() / 5, this.textPaint3);
				break;
			}
			// Valentine uses the same scheme with 14 February.
			if (this.valentineDate.getTimeInMillis() - date.getTime() < 0L) {
				this.valentineDate = new GregorianCalendar(this.cal.get(Calendar.YEAR) + 1, Calendar.FEBRUARY,
						14);
				// On 14 February the greeting replaces the countdown for the whole day.
				if (currentDay == 14 && this.cal.get(Calendar.MONTH) == Calendar.FEBRUARY) {
					canvas.drawText("Happy Valentines day", typWidth,
							canvas.getHeight() / 5, this.textPaint3);
					break;
				}
				final long Vdiffdays = (this.valentineDate.getTimeInMillis() - date
						.getTime()) / 1000L / 86400L;
				final long Vdiffh = (this.valentineDate.getTimeInMillis() - date
						.getTime()) / 3600000L;
				final long Vdiffm = (this.valentineDate.getTimeInMillis() - date
						.getTime()) / 60000L;
				final long Vdiffs = (this.valentineDate.getTimeInMillis() - date
						.getTime()) / 1000L;
				canvas.drawText("Valentine CountDown", typWidth,
						canvas.getHeight() / 8, this.textPaint3);
				canvas.drawText(Vdiffdays + "Days:" + Vdiffh % 24L + "H:"
						+ (Vdiffm % 60L) + "M:" + (Vdiffs % 60L) + "S",
						typWidth, canvas.getHeight() / 5, this.textPaint3);
			}
			break;
		}
		case "4": {
			// Once the target has passed, neither the title nor the time is drawn. title comes
			// from the settings activity's pendingValue and is copied in refresh.
			if (diff <= 0L) {
				break;
			}
			canvas.drawText(this.title, typWidth, canvas.getHeight() / 8,
					this.textPaint3);
			// Exactly one day uses the singular label. Zero days drops the day part, for example
			// "3H:4M:5S".
			if (this.daysLeft == 1L) {
				canvas.drawText(this.daysLeft + " Day  " + this.hoursLeft
						+ "H:" + this.minutesLeft + "M:" + this.secondsLeft
						+ "S", typWidth, canvas.getHeight() / 5,
						this.textPaint3);
				break;
			}
			if (this.daysLeft == 0L) {
				canvas.drawText(this.hoursLeft + "H:" + this.minutesLeft
						+ "M:" + this.secondsLeft + "S", typWidth,
						canvas.getHeight() / 5, this.textPaint3);
				break;
			}
			canvas.drawText(this.daysLeft + "Days " + this.hoursLeft + "H:"
					+ this.minutesLeft + "M:" + this.secondsLeft + "S",
					typWidth, canvas.getHeight() / 5, this.textPaint3);
			break;
		}
		default:
			break;
		}

		// The day number sits in a box to the right of the centre. textPaint2 has STROKE style, so
		// drawRect draws only the outline. The box spans roughly 0.017 of the height above and
		// below centerY around the number drawn with numberPaint. The horizontal anchor is centerX
		// plus a fraction of centerX, tuned per layout.
		if (this.showDate) {
			if (this.verticalAlign == 0 && this.horizontalAlign == 0) {
				if (this.clockSize == 2) {
					final float l = (float) (this.centerX + this.centerX / 3.1
							+ canvas.getWidth() * 0.037037037f);
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 3.1)
									- canvas.getWidth() * 0.024074074f,
							this.centerY - canvas.getHeight() * 0.016891891f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.9),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 1) {
					// For clockSize 1 in this layout, the box's far edge is the anchor plus l, a
					// fixed fraction of the width.
					final float l = canvas.getWidth() * 0.048148148f;
					final float l2 = (float) (this.centerX + this.centerX / 3.0) + l;
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l2, this.centerY + t,
							(float) (this.centerX + this.centerX / 3.0)
									- canvas.getWidth() * 0.031481482f,
							this.centerY - canvas.getHeight() * 0.022522522f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.8),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 0) {
					final float l = (float) (this.centerX + this.centerX / 2.8
							+ canvas.getWidth() * 0.06481481f);
					final float t = canvas.getHeight() * 0.024774775f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 2.8
									- canvas.getWidth() * 0.027777778f),
							this.centerY - canvas.getHeight() * 0.028153153f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.5),
							this.centerY + canvas.getHeight() * 0.012387387f,
							this.numberPaint);
				}
			} else if (this.verticalAlign == 0 && this.horizontalAlign == 1) {
				if (this.clockSize == 2) {
					final float l = (float) (this.centerX + this.centerX / 4.5
							+ canvas.getWidth() * 0.044444446f);
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 4.5)
									- canvas.getWidth() * 0.016666668f,
							this.centerY - canvas.getHeight() * 0.016891891f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 4.0),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 1) {
					final float l = canvas.getWidth() * 0.048148148f;
					final float l2 = (float) (this.centerX + this.centerX / 2.8) + l;
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l2, this.centerY + t,
							(float) (this.centerX + this.centerX / 2.8)
									- canvas.getWidth() * 0.027777778f,
							this.centerY - canvas.getHeight() * 0.022522522f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.7),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 0) {
					final float l = (float) (this.centerX + this.centerX / 2.7
							+ canvas.getWidth() * 0.074074075f);
					final float t = canvas.getHeight() * 0.024774775f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 2.7
									- canvas.getWidth() * 0.016666668f),
							this.centerY - canvas.getHeight() * 0.028153153f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.3),
							this.centerY + canvas.getHeight() * 0.012387387f,
							this.numberPaint);
				}
			} else if (this.verticalAlign == 0 && this.horizontalAlign == 2) {
				if (this.clockSize == 2) {
					final float l = (float) (this.centerX + this.centerX / 6.7
							+ canvas.getWidth() * 0.037037037f);
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 6.7)
									- canvas.getWidth() * 0.024074074f,
							this.centerY - canvas.getHeight() * 0.016891891f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 6.3),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 1) {
					final float l = canvas.getWidth() * 0.048148148f;
					final float l2 = (float) (this.centerX + this.centerX / 3.5) + l;
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l2, this.centerY + t,
							(float) (this.centerX + this.centerX / 3.5)
									- canvas.getWidth() * 0.027777778f,
							this.centerY - canvas.getHeight() * 0.022522522f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 3.3),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 0) {
					final float l = (float) (this.centerX + this.centerX / 3.35
							+ canvas.getWidth() * 0.06481481f);
					final float t = canvas.getHeight() * 0.024774775f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 3.35
									- canvas.getWidth() * 0.024074074f),
							this.centerY - canvas.getHeight() * 0.024774775f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 3.0),
							this.centerY + canvas.getHeight() * 0.012387387f,
							this.numberPaint);
				}
			} else if (this.verticalAlign == 1 && this.horizontalAlign == 0) {
				if (this.clockSize == 2) {
					final float l = canvas.getWidth() * 0.04074074f;
					final float l2 = this.centerX + this.centerX / 2.0f + l;
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l2, this.centerY + t,
							this.centerX + this.centerX / 2.0f
									- canvas.getWidth() * 0.018518519f,
							this.centerY - canvas.getHeight() * 0.016891891f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 1.8),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 1) {
					final float l = (float) (this.centerX + this.centerX / 1.9
							+ canvas.getWidth() * 0.046296295f);
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 1.9
									- canvas.getWidth() * 0.027777778f),
							this.centerY - canvas.getHeight() * 0.022522522f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 1.8),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 0) {
					final float l = (float) (this.centerX + this.centerX / 2.2
							+ canvas.getWidth() * 0.06481481f);
					final float t = canvas.getHeight() * 0.024774775f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 2.2
									- canvas.getWidth() * 0.027777778f),
							this.centerY - canvas.getHeight() * 0.024774775f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.0),
							this.centerY + canvas.getHeight() * 0.012387387f,
							this.numberPaint);
				}
			} else if (this.verticalAlign == 1 && this.horizontalAlign == 1) {
				if (this.clockSize == 2) {
					final float l = (float) (this.centerX + this.centerX / 3.5
							+ canvas.getWidth() * 0.037037037f);
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 3.5)
									- canvas.getWidth() * 0.02037037f,
							this.centerY - canvas.getHeight() * 0.016891891f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 3.3),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 1) {
					final float l = (float) (this.centerX + this.centerX / 3.8
							+ canvas.getWidth() * 0.037037037f);
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 3.8
									- canvas.getWidth() * 0.044444446f),
							this.centerY - canvas.getHeight() * 0.022522522f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 4.0),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 0) {
					final float l = (float) (this.centerX + this.centerX / 2.35
							+ canvas.getWidth() * 0.08148148f);
					final float t = canvas.getHeight() * 0.022522522f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 2.35
									- canvas.getWidth() * 0.016666668f),
							this.centerY - canvas.getHeight() * 0.028153153f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.0),
							this.centerY + canvas.getHeight() * 0.012387387f,
							this.numberPaint);
				}
			} else if (this.verticalAlign == 1 && this.horizontalAlign == 2) {
				if (this.clockSize == 2) {
					final float l = (float) (this.centerX + this.centerX / 4.8
							+ canvas.getWidth() * 0.037037037f);
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 4.8)
									- canvas.getWidth() * 0.016666668f,
							this.centerY - canvas.getHeight() * 0.016891891f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 4.5),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 1) {
					final float l = canvas.getWidth() * 0.055555556f;
					final float l2 = (float) (this.centerX + this.centerX / 3.3) + l;
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l2, this.centerY + t,
							(float) (this.centerX + this.centerX / 3.3)
									- canvas.getWidth() * 0.027777778f,
							this.centerY - canvas.getHeight() * 0.022522522f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 3.1),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 0) {
					final float l = (float) (this.centerX + this.centerX / 2.49
							+ canvas.getWidth() * 0.06481481f);
					final float t = canvas.getHeight() * 0.02364865f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 2.49
									- canvas.getWidth() * 0.027777778f),
							this.centerY - canvas.getHeight() * 0.028153153f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.3),
							this.centerY + canvas.getHeight() * 0.012387387f,
							this.numberPaint);
				}
			} else if (this.verticalAlign == 2 && this.horizontalAlign == 0) {
				if (this.clockSize == 2) {
					final float l = canvas.getWidth() * 0.04074074f;
					final float l2 = this.centerX + this.centerX / 2.0f + l;
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l2, this.centerY + t,
							this.centerX + this.centerX / 2.0f
									- canvas.getWidth() * 0.018518519f,
							this.centerY - canvas.getHeight() * 0.016891891f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 1.8),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 1) {
					final float l = (float) (this.centerX + this.centerX / 1.9
							+ canvas.getWidth() * 0.046296295f);
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 1.9
									- canvas.getWidth() * 0.027777778f),
							this.centerY - canvas.getHeight() * 0.022522522f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 1.8),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 0) {
					final float l = (float) (this.centerX + this.centerX / 2.2
							+ canvas.getWidth() * 0.06481481f);
					final float t = canvas.getHeight() * 0.024774775f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 2.2
									- canvas.getWidth() * 0.027777778f),
							this.centerY - canvas.getHeight() * 0.024774775f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.0),
							this.centerY + canvas.getHeight() * 0.012387387f,
							this.numberPaint);
				}
			} else if (this.verticalAlign == 2 && this.horizontalAlign == 1) {
				if (this.clockSize == 2) {
					final float l = (float) (this.centerX + this.centerX / 3.5
							+ canvas.getWidth() * 0.037037037f);
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 3.5)
									- canvas.getWidth() * 0.02037037f,
							this.centerY - canvas.getHeight() * 0.016891891f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 3.3),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 1) {
					final float l = (float) (this.centerX + this.centerX / 3.8
							+ canvas.getWidth() * 0.037037037f);
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 3.8
									- canvas.getWidth() * 0.044444446f),
							this.centerY - canvas.getHeight() * 0.022522522f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 4.0),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 0) {
					final float l = (float) (this.centerX + this.centerX / 2.35
							+ canvas.getWidth() * 0.08148148f);
					final float t = canvas.getHeight() * 0.022522522f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 2.35
									- canvas.getWidth() * 0.016666668f),
							this.centerY - canvas.getHeight() * 0.028153153f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.0),
							this.centerY + canvas.getHeight() * 0.012387387f,
							this.numberPaint);
				}
			} else if (this.verticalAlign == 2 && this.horizontalAlign == 2) {
				if (this.clockSize == 2) {
					final float l = (float) (this.centerX + this.centerX / 4.8
							+ canvas.getWidth() * 0.037037037f);
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 4.8)
									- canvas.getWidth() * 0.016666668f,
							this.centerY - canvas.getHeight() * 0.016891891f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 4.5),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 1) {
					final float l = canvas.getWidth() * 0.055555556f;
					final float l2 = (float) (this.centerX + this.centerX / 3.3) + l;
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l2, this.centerY + t,
							(float) (this.centerX + this.centerX / 3.3)
									- canvas.getWidth() * 0.027777778f,
							this.centerY - canvas.getHeight() * 0.022522522f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 3.1),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 0) {
					final float l = (float) (this.centerX + this.centerX / 2.49
							+ canvas.getWidth() * 0.06481481f);
					final float t = canvas.getHeight() * 0.02364865f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 2.49
									- canvas.getWidth() * 0.027777778f),
							this.centerY - canvas.getHeight() * 0.028153153f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.3),
							this.centerY + canvas.getHeight() * 0.012387387f,
							this.numberPaint);
				}
			} else if (this.verticalAlign == 3 && this.horizontalAlign == 0) {
				if (this.clockSize == 2) {
					final float l = (float) (this.centerX + this.centerX / 2.65
							+ canvas.getWidth() * 0.037037037f);
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 2.65)
									- canvas.getWidth() * 0.016666668f,
							this.centerY - canvas.getHeight() * 0.016891891f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.4),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 1) {
					final float l = canvas.getWidth() * 0.048148148f;
					final float l2 = (float) (this.centerX + this.centerX / 2.35) + l;
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l2, this.centerY + t,
							(float) (this.centerX + this.centerX / 2.35)
									- canvas.getWidth() * 0.027777778f,
							this.centerY - canvas.getHeight() * 0.022522522f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.2),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 0) {
					final float l = (float) (this.centerX + this.centerX / 2.5
							+ canvas.getWidth() * 0.06851852f);
					final float t = canvas.getHeight() * 0.024774775f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 2.5
									- canvas.getWidth() * 0.02037037f),
							this.centerY - canvas.getHeight() * 0.027027028f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.19),
							this.centerY + canvas.getHeight() * 0.012387387f,
							this.numberPaint);
				}
			} else if (this.verticalAlign == 3 && this.horizontalAlign == 1) {
				if (this.clockSize == 2) {
					final float l = (float) (this.centerX + this.centerX / 3.5
							+ canvas.getWidth() * 0.037037037f);
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 3.5)
									- canvas.getWidth() * 0.016666668f,
							this.centerY - canvas.getHeight() * 0.016891891f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 3.2),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 1) {
					final float l = canvas.getWidth() * 0.048148148f;
					final float l2 = (float) (this.centerX + this.centerX / 2.555) + l;
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l2, this.centerY + t,
							(float) (this.centerX + this.centerX / 2.5)
									- canvas.getWidth() * 0.037037037f,
							this.centerY - canvas.getHeight() * 0.022522522f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.5),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 0) {
					final float l = (float) (this.centerX + this.centerX / 2.9
							+ canvas.getWidth() * 0.06851852f);
					final float t = canvas.getHeight() * 0.0259009f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 2.9
									- canvas.getWidth() * 0.027777778f),
							this.centerY - canvas.getHeight() * 0.028153153f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.6),
							this.centerY + canvas.getHeight() * 0.012387387f,
							this.numberPaint);
				}
			} else if (this.verticalAlign == 3 && this.horizontalAlign == 2) {
				if (this.clockSize == 2) {
					final float l = (float) (this.centerX + this.centerX / 6.5
							+ canvas.getWidth() * 0.037037037f);
					final float t = canvas.getHeight() * 0.014639639f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 6.5)
									- canvas.getWidth() * 0.024074074f,
							this.centerY - canvas.getHeight() * 0.014639639f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 6.15),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 1) {
					final float l = canvas.getWidth() * 0.048148148f;
					final float l2 = (float) (this.centerX + this.centerX / 3.5) + l;
					final float t = canvas.getHeight() * 0.016891891f;
					canvas.drawRect(l2, this.centerY + t,
							(float) (this.centerX + this.centerX / 3.5)
									- canvas.getWidth() * 0.033333335f,
							this.centerY - canvas.getHeight() * 0.022522522f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 3.4),
							this.centerY + canvas.getHeight() * 0.009009009f,
							this.numberPaint);
				} else if (this.clockSize == 0) {
					final float l = (float) (this.centerX + this.centerX / 2.74
							+ canvas.getWidth() * 0.06851852f);
					final float t = canvas.getHeight() * 0.02364865f;
					canvas.drawRect(l, this.centerY + t,
							(float) (this.centerX + this.centerX / 2.74
									- canvas.getWidth() * 0.02037037f),
							this.centerY - canvas.getHeight() * 0.0259009f,
							this.textPaint2);
					canvas.drawText(newDate,
							(float) (this.centerX + this.centerX / 2.45),
							this.centerY + canvas.getHeight() * 0.012387387f,
							this.numberPaint);
				}
			}
		}
		// Centre cap over the hands' pivot, with a radius of 5/400 of the short side (13.5 px at
		// 1080), drawn with dotPaint.
		canvas.drawCircle(this.centerX, this.centerY, wellProportion * 5.0f / 400.0f,
				this.dotPaint);
	}

	/**
	 * Draws one frame into the wallpaper surface and queues the next redraw message after
	 * refreshDelay milliseconds.
	 */
	final void refresh() {
		// Counting wraps to 0 on reaching 10000, so the int never grows without bound.
		++this.frameCount;
		if (this.frameCount >= 10000) {
			this.frameCount = 0;
		}
		// The countdown title for type "4" is read again on every frame from the settings
		// activity's static field.
		this.title = MyPhotoAnalog_Clock_SettingsActivity.pendingValue;
		final SurfaceHolder holder = this.getSurfaceHolder();
		Canvas canvas = null;
		try {
			// lockCanvas returns null when the surface cannot be locked. drawFrame then throws,
			// and the catch below discards the exception.
			canvas = holder.lockCanvas();
			this.drawFrame(canvas);
		} catch (Exception e) {
		} finally {
			// A frame that failed part way is still posted, so the surface is not left locked.
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
		// The next message is queued after a failed frame too, so a later frame can draw.
		this.refreshHandler.sendEmptyMessageDelayed(0, this.refreshDelay);
	}

	/**
	 * Decodes the gallery path through BitmapLoader, passing the longer surface side as the size
	 * argument. It scales the result to surface height with scaleToSurface, stores it as
	 * service.galleryBitmap and recomputes the pixel scroll offset. With a null path nothing
	 * changes.
	 */
	private void updateBackground() {
		if (this.backgroundPath != null) {
			Bitmap b = BitmapLoader.decodeSampledBitmap(this.backgroundPath,
					Math.max(this.surfaceWidth, this.surfaceHeight));
			// If decoding gives null, the bitmap from an earlier decode stays in place.
			if (b != null) {
				this.service.galleryBitmap = this.scaleToSurface(b);
			}
			if (this.service.galleryBitmap != null) {
				// Example: with surface width 1080, bitmap width 2160 and offset 0.5, the x offset
				// is -540, which shows the middle of the image. The y offset is 0 because
				// scaleToSurface makes the bitmap exactly as tall as the surface.
				this.offsetPxX = (int) (this.offsetX * (this.surfaceWidth - this.service.galleryBitmap
						.getWidth()));
				this.offsetPxY = (int) (this.offsetY * (this.surfaceHeight - this.service.galleryBitmap
						.getHeight()));
			}
		}
	}

	/**
	 * Stores the gallery path and decodes it at once through updateBackground.
	 */
	private void setBackgroundPath(final String path) {
		this.backgroundPath = path;
		// A hint to the runtime to collect the previous bitmap before the next large decode.
		System.gc();
		this.updateBackground();
	}

	/**
	 * Decodes the bundled preview drawable at the size computeScale chooses, then halves both
	 * sides. It runs on every visibility gain and allocates two new bitmaps each time.
	 */
	private void loadBackgroundBitmap() {
		this.rawBackground = this.decodeScaledResource(
				this.service.getResources(), DrawableIds.previewImage);
		// The filter flag true smooths the halving, unlike the other scaled copies in this engine.
		this.scaledBackground = Bitmap.createScaledBitmap(this.rawBackground,
				this.rawBackground.getWidth() / 2,
				(int) (this.rawBackground.getHeight() / 2.0f), true);
	}

	/**
	 * Two-pass decode. The first pass reads only the image dimensions and passes them to
	 * computeScale. The second decodes the full bitmap and resizes it to the original size times
	 * that factor.
	 */
	Bitmap decodeScaledResource(final Resources res, final int resId) {
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeResource fills outWidth and outHeight without
		// allocating pixels.
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, bounds);
		final int origHeight = bounds.outHeight;
		final int origWidth = bounds.outWidth;
		// A 540x960 drawable on a 1080x1920 screen gets a factor of 4, which gives a 2160x3840
		// bitmap.
		final float ratioDst = this.computeScale(bounds, origWidth, origHeight);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		final Bitmap src = BitmapFactory.decodeResource(res, resId, options);
		// The target size comes from the bounds pass, not from src, so it is independent of src's
		// decoded size.
		return Bitmap.createScaledBitmap(src,
				(int) (origWidth * ratioDst), (int) (ratioDst * origHeight),
				false);
	}

	// Retries decoding with a growing sample size while memory runs out
	Bitmap decodeScaledFile(final String path) {
		Bitmap bitmap = null;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		// A successful decode, including a null result, leaves the loop at once; only
		// OutOfMemoryError moves on to the next sample size.
		while (options.inSampleSize <= 32) {
			try {
				bitmap = BitmapFactory.decodeFile(path, options);
				break;
			} catch (OutOfMemoryError e2) {
				++options.inSampleSize;
			}
		}
		return bitmap;
	}

	/**
	 * Decodes the gallery background again from service.galleryPath.
	 */
	void reloadBackground() {
		this.setBackgroundPath(this.service.galleryPath);
	}

	/**
	 * Receives the "style" preference value from onSharedPreferenceChanged. The typeface chosen
	 * here reaches textPaint3 when drawFrame next runs.
	 */
	void setFontStyle(final String valueStr) {
		switch (valueStr) {
		case "0": {
			this.typeface = Typeface.MONOSPACE;
			break;
		}
		case "1": {
			this.typeface = Typeface.SERIF;
			break;
		}
		case "2": {
			this.typeface = Typeface.DEFAULT_BOLD;
			break;
		}
		case "3": {
			this.typeface = Typeface.createFromAsset(this.service.getAssets(),
					"fonts/aramisi.ttf");
			break;
		}
		case "4": {
			this.typeface = Typeface.createFromAsset(this.service.getAssets(),
					"fonts/Chelives.ttf");
			break;
		}
		default: {
			this.typeface = Typeface.createFromAsset(this.service.getAssets(),
					"fonts/goodfish.ttf");
			break;
		}
		}
	}

	/**
	 * Loads every setting into fields, connects the gesture detector and the preference listener,
	 * and decodes the photo and gallery backgrounds into the service before any surface exists.
	 */
	@Override
	public void onCreate(final SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		this.service.sensorManager = (SensorManager) this.service
				.getSystemService(Context.SENSOR_SERVICE);
		this.basePaint = new Paint();
		this.basePaint.setAntiAlias(true);
		// Starting at -1 makes the first refresh bring the counter to 0.
		this.frameCount = -1;
		// GestureDetector checks whether its listener also implements OnDoubleTapListener, so
		// double taps reach onDoubleTap on this engine.
		this.gestureDetector = new GestureDetector(this);
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this.service);
		prefs.registerOnSharedPreferenceChangeListener(this);
		this.clockSize = prefs.getInt("clock_size_analog", 0);
		// The colour default 16777215 carries the RGB bits of white with zero alpha. The hex
		// formatting in drawFrame turns it into opaque white paint.
		this.dialColor = prefs.getInt("dial_color", 16777215);
		this.textColor = prefs.getInt("text_color", 16777215);
		this.clockTextColor = prefs.getInt("clock_text_color", 16777215);
		this.innerTextColor = prefs.getInt("inner_text_color", 16777215);
		this.secondColor = prefs.getInt("sec_Color", 16777215);
		this.use24HourFormat = prefs.getBoolean("set_Format_analog", false);
		this.showSeconds = prefs.getBoolean("set_Seconds", true);
		this.handsColor = prefs.getInt("hands_color", 16777215);
		this.horizontalAlign = prefs.getInt("hor_align", 1);
		this.verticalAlign = prefs.getInt("ver_align_analog", 1);
		this.showDay = prefs.getBoolean("show_Day", true);
		this.showDate = prefs.getBoolean("show_date", true);
		this.gradientMode = prefs.getInt("set_Gradient", 0);
		this.showDigitalTime = prefs.getBoolean("digital_Time", true);
		this.showMonth = prefs.getBoolean("set_Month", true);
		// The default "5" matches no countdown case, so no countdown shows until the user picks
		// one.
		this.countdownType = prefs.getString("countdown", "5");
		// "1" is the ticking second hand; other values sweep.
		this.smoothMode = prefs.getString("smoothp", "1");
		this.doubleTapEnabled = prefs.getBoolean("double", false);
		// Without this call the engine would not receive onTouchEvent, and double taps would never
		// be detected.
		this.setTouchEventsEnabled(true);
		this.refreshDelay = 30;
		this.imagePath = prefs.getString("imagepath_analog", "0");
		// With the default "0" no image file decodes, so sampleBitmap stays null and drawFrame falls
		// back to the preview background.
		this.service.sampleBitmap = BitmapFactory.decodeFile(this.imagePath);
		this.service.backgroundMode = prefs.getInt("swipevalue_analog", 0);
		this.service.galleryPath = prefs.getString(
				"galimagepath_analog", "0");
		// The gallery image is decoded here at full resolution with out-of-memory retries.
		// updateBackground later replaces it with a copy scaled to the surface.
		this.service.galleryBitmap = this.decodeScaledFile(this.service.galleryPath);
		prefs.getString("leaf_color", "1");
		prefs.getString("clock_color", "1");
		// The saved "style" is applied here, and a later change applies it again.
		this.styleName = prefs.getString("style", "0");
		this.setFontStyle(this.styleName);
	}

	@Override
	public void onDestroy() {
		// Queued redraw messages are removed first, so none remain pending for the destroyed
		// engine.
		this.refreshHandler.removeMessages(0);
		PreferenceManager.getDefaultSharedPreferences(this.service)
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/**
	 * Opens MyPhotoMainActivity when double tap is enabled, and returns true in either case to
	 * consume the gesture.
	 */
	@Override
	public boolean onDoubleTap(final MotionEvent e) {
		if (this.doubleTapEnabled) {
			final Intent intent = new Intent(this.service.getApplicationContext(),
					MyPhotoMainActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a
			// service context rather than from another activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.service.startActivity(intent);
		}
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(final MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDown(final MotionEvent e) {
		e.getX();
		e.getY();
		return true;
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(final MotionEvent e) {
	}

	/**
	 * Stores the launcher scroll fractions and recomputes the background's pixel offset with the
	 * same formula as updateBackground. The image moves on the next frame.
	 */
	@Override
	public void onOffsetsChanged(final float xOffset, final float yOffset,
			final float xOffsetStep, final float yOffsetStep,
			final int xPixelOffset, final int yPixelOffset) {
		this.pageOffset = xOffset;
		this.offsetX = xOffset;
		this.offsetY = yOffset;
		// Before a gallery bitmap exists, the pixel offsets keep their earlier values.
		if (this.service.galleryBitmap != null) {
			this.offsetPxX = (int) (this.offsetX * (this.surfaceWidth - this.service.galleryBitmap
					.getWidth()));
			this.offsetPxY = (int) (this.offsetY * (this.surfaceHeight - this.service.galleryBitmap
					.getHeight()));
		}
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
				xPixelOffset, yPixelOffset);
	}

	@Override
	public boolean onPreferenceClick(final Preference p) {
		return false;
	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
			final float distanceX, final float distanceY) {
		return false;
	}

	/**
	 * Copies the changed value into its field; drawFrame reads the fields on every frame, so
	 * changes show within refreshDelay. Keys not listed here, such as imagepath_analog,
	 * swipevalue_analog and galimagepath_analog, are read only in onCreate, so changes to them
	 * wait for a new engine.
	 */
	@Override
	public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
			final String key) {
		switch (key) {
		case "text_color": {
			this.textColor = sharedPreferences.getInt(key, 16777215);
			break;
		}
		case "smoothp": {
			this.smoothMode = sharedPreferences.getString(key, "1");
			break;
		}
		case "show_date": {
			this.showDate = sharedPreferences.getBoolean(key, true);
			break;
		}
		case "dial_color": {
			this.dialColor = sharedPreferences.getInt(key, 16777215);
			break;
		}
		case "back_groundp": {
			sharedPreferences.getString(key, "0");
			break;
		}
		case "double": {
			this.doubleTapEnabled = sharedPreferences.getBoolean(key, false);
			break;
		}
		case "sec_Color": {
			this.secondColor = sharedPreferences.getInt(key, 16711680);
			break;
		}
		case "hands_color": {
			this.handsColor = sharedPreferences.getInt("hands_color", 16777215);
			break;
		}
		case "set_Seconds": {
			this.showSeconds = sharedPreferences.getBoolean(key, true);
			break;
		}
		case "show_Day": {
			this.showDay = sharedPreferences.getBoolean(key, true);
			break;
		}
		case "set_Gradient": {
			this.gradientMode = sharedPreferences.getInt(key, 0);
			break;
		}
		// The font needs a separate load step, so this is the only key that calls a method besides
		// storing the value.
		case "style": {
			this.styleName = sharedPreferences.getString(key, "0");
			this.setFontStyle(this.styleName);
			break;
		}
		case "digital_Time": {
			this.showDigitalTime = sharedPreferences.getBoolean(key, true);
			break;
		}
		case "ver_align_analog": {
			this.verticalAlign = sharedPreferences.getInt(key, 1);
			break;
		}
		case "set_Format_analog": {
			this.use24HourFormat = sharedPreferences.getBoolean(key, false);
			break;
		}
		case "set_Month": {
			this.showMonth = sharedPreferences.getBoolean(key, true);
			break;
		}
		case "clock_size_analog": {
			this.clockSize = sharedPreferences.getInt(key, 0);
			break;
		}
		case "clock_text_color": {
			this.clockTextColor = sharedPreferences.getInt(key, 16777215);
			break;
		}
		case "countdown": {
			this.countdownType = sharedPreferences.getString(key, "5");
			break;
		}
		case "inner_text_color": {
			this.innerTextColor = sharedPreferences.getInt(key, 16777215);
			break;
		}
		case "hor_align": {
			this.horizontalAlign = sharedPreferences.getInt(key, 1);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onShowPress(final MotionEvent e) {
	}

	@Override
	public boolean onSingleTapConfirmed(final MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent e) {
		return false;
	}

	/**
	 * Stores the new size for drawing and sets screenWidth and screenHeight to the shorter and
	 * longer sides, which keeps the fixed-size equality checks in drawFrame true in portrait. It
	 * then decodes the gallery background again.
	 */
	@Override
	public void onSurfaceChanged(final SurfaceHolder holder, final int format,
			final int width, final int height) {
		super.onSurfaceChanged(holder, format, width, height);
		this.width = width;
		this.height = height;
		// In landscape the two values are swapped, so screenWidth always holds the shorter side.
		if (width < height) {
			this.screenHeight = height;
			this.screenWidth = width;
		} else {
			this.screenHeight = width;
			this.screenWidth = height;
		}
		// updateBackground already runs inside setBackgroundPath, so the next line decodes the
		// same file a second time.
		this.setBackgroundPath(this.service.galleryPath);
		this.updateBackground();
	}

	/**
	 * Locks the canvas once only to read its size, then loads the background and sends the first
	 * redraw message immediately.
	 */
	@Override
	public void onSurfaceCreated(final SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		// The canvas must be posted back before any other lock, which is why the size is copied
		// out and the canvas unlocked straight away.
		final Canvas c = holder.lockCanvas();
		this.surfaceHeight = c.getHeight();
		this.surfaceWidth = c.getWidth();
		holder.unlockCanvasAndPost(c);
		this.setBackgroundPath(this.service.galleryPath);
		this.updateBackground();
		// Drawing starts here even before onVisibilityChanged has run.
		this.refreshHandler.sendEmptyMessage(0);
	}

	/**
	 * Stops redraws once the surface is gone, so nothing tries to lock it.
	 */
	@Override
	public void onSurfaceDestroyed(final SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		this.refreshHandler.removeMessages(0);
	}

	/**
	 * Marks touched on the first ACTION_DOWN (0) in the top half of the surface, then passes every
	 * event to the gesture detector so double taps are recognised.
	 */
	@Override
	public void onTouchEvent(final MotionEvent event) {
		super.onTouchEvent(event);
		final int action = event.getAction();
		Point touch = new Point();
		touch.x = (int) event.getX();
		touch.y = (int) event.getY();
		// The region covers the full width and the upper half of the surface size recorded at
		// creation.
		Region dialRegion = new Region(0, 0, this.surfaceWidth,
				this.surfaceHeight / 2);
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			if (dialRegion.contains(touch.x, touch.y) && !this.touched) {
				this.touched = true;
			}
			break;
		}
		default:
			break;
		}
		// Every action, not only ACTION_DOWN, must reach the detector, or it cannot pair the two
		// taps.
		this.gestureDetector.onTouchEvent(event);
	}

	/**
	 * When shown, it registers the service's sensor listener, restarts redraws, decodes both
	 * backgrounds again and recomputes the countdown target. When hidden, it unregisters the
	 * listener, hints garbage collection and stops redraws.
	 */
	@Override
	public void onVisibilityChanged(final boolean visible) {
		super.onVisibilityChanged(visible);
		if (visible) {
			// Registers the service's listener for the default orientation sensor at the normal
			// rate. The matching unregister call runs when the wallpaper is hidden.
			this.service.sensorManager.registerListener(
					this.service.sensorListener, this.service.sensorManager
							.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
			this.refreshHandler.sendEmptyMessage(0);
			// Both the gallery background and the bundled preview are decoded again on every
			// visibility gain.
			this.reloadBackground();
			this.loadBackgroundBitmap();
			// The six AlarmSettings values go positionally into Calendar.set(year, month, day,
			// hour, minute, second), so the target is whatever those getters return in that order.
			// Milliseconds keep the current instant's value.
			this.setupDate = Calendar.getInstance();
			this.setupDate.set(AlarmSettings.instance.getYear(),
					AlarmSettings.instance.getMonth(),
					AlarmSettings.instance.getDay(),
					AlarmSettings.instance.getHour(),
					AlarmSettings.instance.getMinute(),
					AlarmSettings.instance.getSecond());
			this.startDate = this.setupDate.getTime();
		} else {
			this.service.sensorManager
					.unregisterListener(this.service.sensorListener);
			// A hint to free bitmap memory while the wallpaper is not visible.
			System.gc();
			this.refreshHandler.removeMessages(0);
		}
	}
}
