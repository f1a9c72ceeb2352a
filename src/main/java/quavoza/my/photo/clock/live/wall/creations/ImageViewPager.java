/*
 * Shows the saved photo clocks in a swipeable pager and lets the user delete, share or apply the
 * current one as the live wallpaper. onCreate decodes each path in MyPhotoCreationsPage.photoPaths
 * at reduced size and gives it rounded corners and a white border as one ImageView page; it also
 * builds the share grid from installed send targets. The listener classes in this package hold
 * this activity and read its viewPager, pagerGridLayout and animations. Applying a wallpaper takes
 * two steps: the button starts a bounce, and onAnimationEnd stores the image and its position in
 * shared preferences and then opens the system wallpaper screen.
 */
package quavoza.my.photo.clock.live.wall.creations;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import quavoza.my.photo.clock.live.wall.MyPhotoClockService;
import quavoza.my.photo.clock.live.wall.R;
import quavoza.my.photo.clock.live.wall.indicator.CirclePageIndicator;

@SuppressLint("NewApi")
public class ImageViewPager extends android.support.v7.app.AppCompatActivity implements
		View.OnClickListener, Animation.AnimationListener {
	/**
	 * A full-screen ad, loaded in setupInterstitialAd and shown, if it is ready, when the user
	 * leaves through onBackPressed.
	 */
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	/**
	 * The share panel; ShareClickListener shows it, onBackPressed hides it, and its visibility
	 * decides what back does.
	 */
	LinearLayout pagerGridLayout;
	Animation layoutUpAnimation, layoutDownAnimation, bounceAnimation;
	/**
	 * Its current item is the index into photoPaths and photoFiles that the delete step and the
	 * wallpaper step use.
	 */
	ViewPager viewPager;
	ImageView pageView;
	ImageButton setWallButton;
	DisplayMetrics displayMetrics;
	int screenWidth;
	int screenHeight;
	Point scaledSize;
	Bitmap currentBitmap;
	boolean wallpaperSet;
	private Bitmap frameBitmap;
	GridView gridView;
	int startPosition;

	/**
	 * Draws a rounded rectangle into a new transparent bitmap of the same size, then draws the
	 * source with SRC_IN, which keeps source pixels only where that shape is opaque; the corners
	 * outside the radius stay transparent. The source bitmap itself is not changed.
	 */
	public static Bitmap roundCorners(Bitmap bitmap, int pixels) {
		Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundedBitmap);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(-12434725);
		canvas.drawRoundRect(rectF, pixels, pixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return roundedBitmap;
	}

	/**
	 * Decodes the file twice, first only its bounds and then at a power-of-two sample size chosen
	 * so that each side stays at least about 500 px. For example, a 4000x3000 photo gets scale 4
	 * (at 8 the height would be 375) and decodes to 1000x750, while a photo under 1000 px on
	 * either side keeps scale 1.
	 */
	private Bitmap loadScaledBitmap(File file) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			FileInputStream stream = new FileInputStream(file);
			BitmapFactory.decodeStream(stream, null, options);
			stream.close();
			int scale = 1;
			do {
				// Double the sample size while both halved dimensions stay
				// at least 500 px
				if (options.outWidth / scale / 2 < 500
						|| options.outHeight / scale / 2 < 500) {
					break;
				}
				scale *= 2;
			} while (true);
			BitmapFactory.Options options1 = new BitmapFactory.Options();
			options1.inSampleSize = scale;
			stream = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(stream, null, options1);
			stream.close();
		} catch (IOException e) {
		}
		// Returns null when the file cannot be opened or read; callers must check for it.
		return bitmap;
	}

	/**
	 * ShareTarget entries built in onCreate and handed to ShareGridAdapter for the share panel.
	 */
	ArrayList shareTargets = new ArrayList();

	/**
	 * Asks the package manager for activities that accept a SEND intent with an image type and
	 * keeps only those whose package name is in the fixed list below. A package with several such
	 * activities adds each of them, in the order the package manager returned them.
	 */
	private List queryShareTargets() {
		List targets = new ArrayList();
		Intent filterIntent = new Intent("android.intent.action.SEND", null);
		filterIntent.setType("image/*");
		PackageManager manager = getPackageManager();
		List installedPackages = manager.queryIntentActivities(filterIntent, 0);
		for (Object object : installedPackages) {
			ResolveInfo resolveInfo = (ResolveInfo) object;
			String packageName = resolveInfo.activityInfo.packageName;
			if (packageName.equals("com.android.mms")
					|| packageName.equals("com.facebook.katana")
					|| packageName.equals("com.android.bluetooth")
					|| packageName.equals("com.google.android.apps.plus")
					|| packageName.equals("com.android.email")
					|| packageName.equals("com.google.android.gm")
					|| packageName.equals("com.whatsapp")
					|| packageName.equals("com.instagram.android")
					|| packageName.equals("org.telegram.messenger")
					|| packageName.equals("jp.naver.line.android")
					|| packageName.equals("com.facebook.orca")
					|| packageName.equals("com.google.android.apps.messaging")
					|| packageName.equals("com.bsb.hike")
					|| packageName
							.equals("com.yahoo.mobile.client.android.im")
					|| packageName.equals("com.tencent.mm")
					|| packageName.equals("com.facebook.lite")
					|| packageName.equals("kik.android")
					|| packageName.equals("com.nimbuzz")
					|| packageName.equals("com.imo.android.imoimbeta")
					|| packageName.equals("com.imo.android.imoim")
					|| packageName.equals("com.bbm")
					|| packageName.equals("com.google.android.talk")
					|| packageName.equals("com.groupme.android")
					|| packageName.equals("com.skype.raider")
					|| packageName.equals("com.twitter.android")
					|| packageName.equals("com.sgiggle.production")
					|| packageName.equals("com.path")
					|| packageName.equals("com.sec.chaton")
					|| packageName
							.equals("com.futurebits.instamessage.free")
					|| packageName.equals("com.vkontakte.android")
					|| packageName.equals("com.groupme.android")
					|| packageName.equals("com.viber.voip")
					|| packageName.equals("com.lenovo.anyshare.gps")
					|| packageName.equals("com.kakao.talk")
					|| packageName.equals("com.facebook.groups")
					|| packageName.equals("com.snapchat.android")
					|| packageName.equals("com.tumblr")
					|| packageName
							.equals("com.google.android.apps.blogger")
					|| packageName.equals("com.oovoo")
					|| packageName.equals("com.nimbuzz")
					|| packageName.equals("net.lovoo.android")
					|| packageName.equals("com.jnj.mocospace.android")
					|| packageName.equals("com.myyearbook.m")) {
				targets.add(resolveInfo);
			}

		}
		return targets;
	}

	@Override
	public void onClick(View v) {
		// Only the set-wallpaper button is handled here; the wallpaper work waits for the bounce
		// to end, because this activity is the listener of bounceAnimation alone.
		switch (v.getId()) {

		case R.id.setwall_viewpager:
			setWallButton.startAnimation(bounceAnimation);
			break;

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set first, since every findViewById below reads from it.
		setContentView(R.layout.view_pager);
		// Ad failures are caught and ignored, so the pager still opens without the banner.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);

		} catch (Exception e) {

		}
		// The interstitial is created here so it has time to load before onBackPressed tries to
		// show it.
		setupInterstitialAd();
		((ImageButton) findViewById(R.id.back))
				.setOnClickListener(new BackClickListener(this));
		((ImageButton) findViewById(R.id.share))
				.setOnClickListener(new ShareClickListener(this));
		((ImageButton) findViewById(R.id.delete))
				.setOnClickListener(new DeleteClickListener(this));
		gridView = (GridView) findViewById(R.id.pagergrid);
		setWallButton = (ImageButton) findViewById(R.id.setwall_viewpager);
		setWallButton.setOnClickListener(this);
		bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
		bounceAnimation.setAnimationListener(this);
		pagerGridLayout = (LinearLayout) findViewById(R.id.pagergridlayout);
		layoutUpAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.layout_up);
		layoutDownAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.layout_down);
		displayMetrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		scaledSize = new Point();
		scaledSize.set((int) (screenWidth / 1.2), (int) (screenHeight / 1.20));
		// The position extra selects the first page shown; the intent must carry extras, since
		// getExtras is used without a null check.
		startPosition = getIntent().getExtras().getInt("position");
		List pages = new ArrayList();
		// Builds one page per path, in photoPaths order, so page index i matches photoPaths index
		// i. Each bitmap is decoded at reduced size, rounded with a 50 px radius and framed by a 5
		// px white border of radius 40; addBorder recycles the rounded copy it receives.
		for (int i = 0; i < MyPhotoCreationsPage.photoPaths.size(); i++) {
			pageView = new ImageView(ImageViewPager.this);
			currentBitmap = loadScaledBitmap(new File(
					((String) MyPhotoCreationsPage.photoPaths.get(i))));
			if (currentBitmap != null)
				frameBitmap = addBorder(roundCorners(currentBitmap, 50), 40, 5,
						Color.WHITE);
			pageView.setImageBitmap(frameBitmap);
			pages.add(pageView);
		}
		// The swipe hint appears only when there is more than one page to swipe to.
		if (pages.size() >= 2) {
			Toast toast = Toast.makeText(getApplicationContext(),
					"To change frame swipe horizontally", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.BOTTOM, 0, 150);
			toast.show();

		}
		PagerAdapter pagerAdapter = new ImagePagerAdapter(pages);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(startPosition);
		CirclePageIndicator pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		assert pageIndicator != null;
		pageIndicator.setViewPager(viewPager);
		pagerAdapter.notifyDataSetChanged();
		viewPager.invalidate();
		DisplayMetrics displayMetrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		Point point = new Point();
		point.set((int) (displayMetrics.widthPixels / 1.2),
				(int) (displayMetrics.heightPixels / 1.2));
		PackageManager packageManager = getPackageManager();
		List targets = queryShareTargets();
		// Each kept activity becomes a ShareTarget that holds its icon and label for display, plus
		// its activity class name and package name.
		for (int i = 0; i < targets.size(); i++) {
			ResolveInfo resolveInfo = (ResolveInfo) targets.get(i);
			shareTargets.add(new ShareTarget(resolveInfo
					.loadIcon(packageManager), String
					.valueOf(resolveInfo.loadLabel(packageManager)),
					resolveInfo.activityInfo.name,
					resolveInfo.activityInfo.packageName));
		}
		ShareGridAdapter shareGridAdapter = new ShareGridAdapter(
				ImageViewPager.this, this, shareTargets,
				getResources());
		if (gridView != null) {
			gridView.setAdapter(shareGridAdapter);
			ViewTreeObserver treeObserver = gridView.getViewTreeObserver();
			// The listener removes itself on the first layout pass and does nothing else.
			treeObserver.addOnGlobalLayoutListener(new LayoutListener(this));
		}
		gridView.setOnItemClickListener(new ShareItemClickListener(this));
	}

	/**
	 * Returns a new bitmap that is borderWidth larger on each side, with a rounded stroke twice
	 * borderWidth wide centred on the inset rectangle, and draws bmp over it at that inset. The
	 * inner half of the stroke lies under the image, except where the image's corners are
	 * transparent, so a band borderWidth wide remains outside. Example: a 1000x750 input with
	 * width 5 gives a 1010x760 output whose stroke covers 0 to 10 px. bmp is recycled here, so
	 * callers must not use it afterwards.
	 */
	protected Bitmap addBorder(Bitmap bmp, int radius, int borderWidth,
			int borderColor) {
		Bitmap output = Bitmap.createBitmap(bmp.getWidth() + 2 * borderWidth,
				bmp.getHeight() + 2 * borderWidth, Bitmap.Config.ARGB_8888);

		Canvas c = new Canvas(output);

		Paint paint = new Paint();
		paint.setColor(borderColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderWidth * 2);
		paint.setAntiAlias(true);

		Rect rect = new Rect(0 + borderWidth, 0 + borderWidth, output.getWidth()
				- borderWidth, output.getHeight() - borderWidth);

		RectF rectF = new RectF(rect);

		c.drawRoundRect(rectF, radius, radius, paint);

		c.drawBitmap(bmp, borderWidth , borderWidth , null);

		bmp.recycle();

		return output;
	}

	/**
	 * Compresses the bitmap as PNG, which ignores the quality argument because the format is
	 * lossless, and returns the bytes as Base64 text with the default flags, which insert line
	 * breaks.
	 */
	public String encodeBitmap(Bitmap photoBitmap) {
		ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
		photoBitmap.compress(Bitmap.CompressFormat.PNG, 100,
				byteArrayBitmapStream);
		byte[] b = byteArrayBitmapStream.toByteArray();
		return Base64.encodeToString(b,
				Base64.DEFAULT);
	}

	@Override
	public android.support.v7.app.ActionBar getSupportActionBar() {
		return getDelegate().getSupportActionBar();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// A file that cannot be decoded, or a name that cannot be parsed, throws inside this block
		// and ends in the error toast.
		try {
			Intent intent = new Intent();
			// Uses the pager's current item as an index into photoPaths; when the file no longer
			// exists, nothing is stored and no screen opens.
			File locFile = new File(
					((String) MyPhotoCreationsPage.photoPaths.get(viewPager
							.getCurrentItem())));
			if (locFile.exists()) {
				// The whole file is decoded at full size here, unlike the scaled pages, and saved
				// as Base64 PNG text in the default shared preferences.
				String encodedImage = encodeBitmap(BitmapFactory
						.decodeFile(locFile.getAbsolutePath()));
				SharedPreferences.Editor editor = PreferenceManager
						.getDefaultSharedPreferences(this).edit();
				editor.putString("imagepath_photo_viewpager", encodedImage)
						.apply();
				// The frame position is the second underscore-separated part of the file name, so
				// "clock_7_x.png" gives 7. A name without an underscore, or with a non-numeric
				// part there, throws and is caught below, and by that point the image string is
				// already saved.
				String imgFile = locFile.getName();
				String imgName[] = imgFile.split("_");
				System.out.println(" " + imgFile + " " + imgName[1]);
				editor.putInt("photo_clock_pos", Integer.parseInt(imgName[1]))
						.apply();
				// clock_flag is stored as false each time a wallpaper is applied.
				wallpaperSet = false;
				editor.putBoolean("clock_flag", wallpaperSet).apply();
				intent = new Intent();
				// On API 16 and later the live wallpaper preview opens directly on
				// MyPhotoClockService; older versions get only the generic chooser, plus a custom
				// toast inflated from my_toast.
				if (Build.VERSION.SDK_INT > 15) {
					intent
							.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
					ComponentName component = new ComponentName(
							MyPhotoClockService.class.getPackage().getName(),
							MyPhotoClockService.class.getCanonicalName());
					intent.putExtra(
							"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
							component);
				} else {
					intent
							.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.my_toast,
							(ViewGroup) findViewById(R.id.custom_toast_layout));
					Toast toast = new Toast(getApplicationContext());
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.setView(layout);
					toast.show();
				}
				startActivityForResult(intent, 0);

			}

		} catch (Exception e) {
			Toast toast = Toast.makeText(ImageViewPager.this,
					"Error setting Wallpaper", Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onBackPressed() {
		// While the share panel is open, back only hides it with the slide-down animation and the
		// activity stays.
		if (pagerGridLayout.getVisibility() == View.VISIBLE) {
			pagerGridLayout.setVisibility(View.INVISIBLE);
			pagerGridLayout.startAnimation(layoutDownAnimation);
		} else {
			// Otherwise back restarts the creations page with NEW_TASK, shows the interstitial if
			// it has loaded and finishes this activity; BackClickListener and
			// ConfirmDeleteClickListener also leave the pager through this path.
			Intent intent = new Intent(getApplicationContext(),
					MyPhotoCreationsPage.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			try {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			} catch (Exception e) {
			}

			super.onBackPressed();
		}
	}

	/**
	 * Builds the interstitial with the ad unit from R.string.full and starts loading it. If this
	 * throws, interstitialAd stays null and the show attempt in onBackPressed fails inside its own
	 * try block.
	 */
	private void setupInterstitialAd() {
		try {
			interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		} catch (Exception e) {

		}
	}
}
