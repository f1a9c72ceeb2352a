/*
 * Draws the photo clock live wallpaper about once a second while it is visible: the background,
 * the photo in the chosen clock face, that face's hands turning with the time and the text layer,
 * all as the photo editor's set-as-wallpaper saved them; or, when a saved creation was set last,
 * that creation with the hands. On each visibility gain it reads the saved design again and
 * recomputes the custom countdown's target.
 */
package quavoza.my.photo.clock.live.wall;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.view.SurfaceHolder;

import java.util.Calendar;
import java.util.Date;

import quavoza.my.photo.clock.live.wall.photo_on_clock.AlarmSettings;
import quavoza.my.photo.clock.live.wall.photo_on_clock.BitmapLoader;
import quavoza.my.photo.clock.live.wall.photo_on_clock.MyPhotoImageActivity;
import quavoza.my.photo.clock.live.wall.photo_on_clock.PhotoOnClockSettings;

class PhotoClockEngine extends WallpaperService.Engine implements Runnable {
	private final MyPhotoClockService service;
	/**
	 * Runs this engine's run, one frame, about once a second while the wallpaper is visible.
	 */
	private final Handler refreshHandler = new Handler();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint countdownPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private SurfaceHolder holder;
	/**
	 * Launcher scroll fraction, 0 to 1; only the gallery background follows it.
	 */
	private float offsetX;
	/**
	 * Gallery photo (swipevalue_photo 0), drawn at surface height and scrolled; else null.
	 */
	private Bitmap galleryBackground;
	/**
	 * The editor's background copy, stretched over the surface.
	 */
	private Bitmap background;
	private Bitmap photo;
	private Bitmap face;
	private Bitmap hourHand;
	private Bitmap minuteHand;
	private Bitmap secondHand;
	private Bitmap text;
	/**
	 * A saved creation set as wallpaper; it takes the place of background, photo, face and text.
	 */
	private Bitmap creation;
	/**
	 * "0" is the settings' custom countdown; any other value draws none.
	 */
	private String countdownType;
	private Date startDate;

	PhotoClockEngine(final MyPhotoClockService service) {
		service.super();
		this.service = service;
		this.countdownPaint.setColor(Color.WHITE);
		this.countdownPaint.setTextAlign(Paint.Align.CENTER);
	}

	private static Bitmap decodeBase64(final String data) {
		if (data == null) {
			return null;
		}
		final byte[] bytes = Base64.decode(data, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * Reads the keys that the editor's set-as-wallpaper and the creations page save.
	 */
	private void loadDesign() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.service);
		final Resources res = this.service.getResources();
		final int position = prefs.getInt("photo_clock_pos", 0);
		this.face = BitmapFactory.decodeResource(res, MyPhotoImageActivity.clockFaceIds[position]);
		this.hourHand = BitmapFactory.decodeResource(res, MyPhotoImageActivity.hourHandIds[position]);
		this.minuteHand = BitmapFactory.decodeResource(res, MyPhotoImageActivity.minuteHandIds[position]);
		this.secondHand = BitmapFactory.decodeResource(res, MyPhotoImageActivity.secondHandIds[position]);
		// clock_flag is false only when the creations page set a creation after the editor
		this.creation = prefs.getBoolean("clock_flag", true) ? null
				: decodeBase64(prefs.getString("imagepath_photo_viewpager", null));
		this.galleryBackground = prefs.getInt("swipevalue_photo", 1) != 0 ? null
				: BitmapLoader.decodeSampledBitmap(prefs.getString("galimagepath_photo", ""),
						Math.max(res.getDisplayMetrics().widthPixels, res.getDisplayMetrics().heightPixels));
		this.background = BitmapFactory.decodeFile(prefs.getString("imagepath_photo", ""));
		if (this.background == null) {
			// the editor's first background, until a design is saved
			this.background = BitmapFactory.decodeResource(res, R.drawable.c_bg1);
		}
		this.photo = BitmapFactory.decodeFile(prefs.getString("clockimg_photo", ""));
		this.text = prefs.getBoolean("show_text", false) ? decodeBase64(prefs.getString("textpath", null)) : null;
		this.countdownType = prefs.getString("countdown_photo", "1");
	}

	private void drawHand(final Canvas canvas, final Bitmap hand, final float degrees, final Rect clock) {
		canvas.save();
		canvas.rotate(degrees, clock.exactCenterX(), clock.exactCenterY());
		canvas.drawBitmap(hand, null, clock, this.paint);
		canvas.restore();
	}

	/**
	 * Paints one frame from back to front: background, photo, face, hands, text, countdown.
	 */
	private void drawFrame(final Canvas canvas) {
		final int width = canvas.getWidth();
		final int height = canvas.getHeight();
		final Rect screen = new Rect(0, 0, width, height);
		// the editor shows the clock as a square of half the screen height, centred
		final int side = height / 2;
		final Rect clock = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
		canvas.drawColor(Color.BLACK);
		if (this.creation != null) {
			canvas.drawBitmap(this.creation, null, screen, this.paint);
		} else {
			if (this.galleryBackground != null) {
				// at surface height, at least as wide as the surface, scrolled with the launcher
				final int w = Math.max(width, this.galleryBackground.getWidth() * height
						/ this.galleryBackground.getHeight());
				final int left = (int) (this.offsetX * (width - w));
				canvas.drawBitmap(this.galleryBackground, null, new Rect(left, 0, left + w, height), this.paint);
			} else {
				canvas.drawBitmap(this.background, null, screen, this.paint);
			}
			if (this.photo != null) {
				canvas.drawBitmap(this.photo, null, clock, this.paint);
			}
			canvas.drawBitmap(this.face, null, clock, this.paint);
		}
		final Calendar now = Calendar.getInstance();
		final int second = now.get(Calendar.SECOND);
		final float minute = now.get(Calendar.MINUTE) + second / 60f;
		drawHand(canvas, this.hourHand, (now.get(Calendar.HOUR) + minute / 60f) * 30f, clock);
		drawHand(canvas, this.minuteHand, minute * 6f, clock);
		drawHand(canvas, this.secondHand, second * 6f, clock);
		if (this.creation == null && this.text != null) {
			canvas.drawBitmap(this.text, null, screen, this.paint);
		}
		// The custom countdown, as the analog wallpaper draws it: the title, then the days,
		// hours, minutes and seconds left; nothing once the target has passed.
		final long diff = this.startDate.getTime() - now.getTimeInMillis();
		if ("0".equals(this.countdownType) && diff > 0L) {
			final long days = diff / 86400000L;
			final String left = diff / 3600000L % 24L + "H:" + diff / 60000L % 60L + "M:" + diff / 1000L % 60L + "S";
			this.countdownPaint.setTextSize(width * 0.07037037f);
			canvas.drawText(PhotoOnClockSettings.text, width / 2, height / 8, this.countdownPaint);
			canvas.drawText(days == 0L ? left : days == 1L ? "1 Day  " + left : days + "Days " + left,
					width / 2, height / 5, this.countdownPaint);
		}
	}

	/**
	 * Draws one frame into the surface and queues the next one a second later.
	 */
	@Override
	public void run() {
		final Canvas canvas = this.holder.lockCanvas();
		if (canvas != null) {
			this.drawFrame(canvas);
			this.holder.unlockCanvasAndPost(canvas);
		}
		this.refreshHandler.postDelayed(this, 1000);
	}

	@Override
	public void onCreate(final SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		this.holder = surfaceHolder;
	}

	@Override
	public void onDestroy() {
		this.refreshHandler.removeCallbacks(this);
		super.onDestroy();
	}

	@Override
	public void onOffsetsChanged(final float xOffset, final float yOffset, final float xOffsetStep,
			final float yOffsetStep, final int xPixelOffset, final int yPixelOffset) {
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		this.offsetX = xOffset;
	}

	@Override
	public void onSurfaceDestroyed(final SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		this.refreshHandler.removeCallbacks(this);
	}

	/**
	 * When shown, it reads the saved design, sets the countdown target from AlarmSettings and
	 * starts the frames; when hidden, it stops them.
	 */
	@Override
	public void onVisibilityChanged(final boolean visible) {
		super.onVisibilityChanged(visible);
		this.refreshHandler.removeCallbacks(this);
		if (visible) {
			this.loadDesign();
			// year, month, day, hour, minute, second, in the order the settings' pickers store them
			final Calendar target = Calendar.getInstance();
			target.set(AlarmSettings.instance.getYear(), AlarmSettings.instance.getMonth(),
					AlarmSettings.instance.getDay(), AlarmSettings.instance.getHour(),
					AlarmSettings.instance.getMinute(), AlarmSettings.instance.getSecond());
			this.startDate = target.getTime();
			this.refreshHandler.post(this);
		}
	}
}
