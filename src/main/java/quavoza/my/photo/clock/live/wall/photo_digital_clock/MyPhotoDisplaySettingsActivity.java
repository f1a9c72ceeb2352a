/*
 * Settings screen for the digital clock with six toggle rows: blinking, glow, time format,
 * seconds, day and date. Each choice is stored as a boolean in the default shared preferences. A
 * click on a row flips its checkbox and field together, then writes the new value with apply().
 * onCreate and onResume read the stored values back into the fields and checkboxes. onResume also
 * finds the preview TextClock and starts a one-second Timer, which onPause cancels. Its
 * FormatTickTask posts FormatUpdateRunnable through handler, so updateTimeFormat always runs on
 * the main thread.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import java.util.Timer;
import java.util.TimerTask;

import quavoza.my.photo.clock.live.wall.R;
import quavoza.my.photo.clock.live.wall.custom_clock.TextClock;

@SuppressLint("NewApi")
public class MyPhotoDisplaySettingsActivity extends AppCompatActivity implements
		View.OnClickListener {

	/**
	 * Checkbox mirrors of the stored flags; onClick reads these boxes, not the boolean fields, to
	 * decide which way to flip.
	 */
	CheckBox blinkingCheckBox, formatCheckBox, glowCheckBox,
			showSecondsCheckBox, showDayCheckBox, showDateCheckBox;
	/**
	 * Default shared preferences, read in both onCreate and onResume.
	 */
	SharedPreferences prefs;
	/**
	 * One editor, created in onCreate and reused for every write in this class.
	 */
	SharedPreferences.Editor prefsEditor;

	CardView layoutCard1, layoutCard2, layoutCard3, layoutCard4, layoutCard5,
			layoutCard6;

	/**
	 * In-memory copies of the stored flags; use24Hour is loaded in onResume but not in
	 * onCreate.
	 */
	private boolean showBlinking, use24Hour, showGlow, showSeconds, showDay,
			showDaydate;
	/**
	 * Set in loadInterstitialAd; if construction throws there, it stays null, and the try in
	 * onBackPressed absorbs the resulting exception.
	 */
	private InterstitialAd interstitialAd;
	
	/**
	 * Calls setContentView, so every findViewById made after this in onCreate looks up views from
	 * this inflation.
	 */
	private void setupToolbar() {
		setContentView(R.layout.display_settings);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayOptions(14);
	}

	/**
	 * Assigned in onResume; updateTimeFormat and the view3 branch of onClick both need it set.
	 */
	TextClock digitalClock;

	/**
	 * A fresh task for each resume, since java.util.Timer throws IllegalStateException for a task
	 * that was scheduled before; formatTimer runs it from onResume and is cancelled in onPause.
	 */
	private TimerTask formatTask;
	private Timer formatTimer;

	/**
	 * Created with the activity on the main thread, so runnables posted here run on the main
	 * thread.
	 */
	final Handler handler = new Handler();
	final Runnable formatRunnable = new FormatUpdateRunnable(this);

	/**
	 * Maps the flag to a pattern: true gives "HH:mm", so 15:05 shows as 15:05; false gives "hh:mm
	 * a", so it shows as 03:05 PM.
	 */
	final void updateTimeFormat() {
		if (use24Hour)
			digitalClock.setFormat12Hour("HH:mm");
		else
			digitalClock.setFormat12Hour("hh:mm a");
	}

	/**
	 * Any failure while creating or loading the ad is swallowed, and the screen goes on without
	 * one.
	 */
	private void loadInterstitialAd() {
		try {
			this.interstitialAd = new InterstitialAd(this);
			this.interstitialAd.setAdUnitId(getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder().build();
			this.interstitialAd.loadAd(adRequest);
		} catch (Exception e) {
		}
	}

	/**
	 * Shows the interstitial only if it has finished loading, then always continues with the
	 * normal back handling.
	 */
	@Override
	public void onBackPressed() {
		try {
			if (this.interstitialAd.isLoaded()) {
				this.interstitialAd.show();
			}
		} catch (Exception ex) {
		}
		// Reached even when the ad check throws.
		super.onBackPressed();
	}

	/**
	 * For each row, the current checkbox state decides the new value; the field and the box are
	 * both set to the opposite, then persisted. For example, a checked blinking box becomes
	 * unchecked, and "show_Blinking_digital" is stored as false.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.view1:
			if (blinkingCheckBox.isChecked()) {
				showBlinking = false;
				blinkingCheckBox.setChecked(false);
			} else {
				showBlinking = true;
				blinkingCheckBox.setChecked(true);
			}
			// apply() writes in the background; the editor is the one shared by all cases.
			prefsEditor.putBoolean("show_Blinking_digital", showBlinking)
					.apply();
			break;

		case R.id.view2:
			if (glowCheckBox.isChecked()) {
				showGlow = false;
				glowCheckBox.setChecked(false);
			} else {
				showGlow = true;
				glowCheckBox.setChecked(true);
			}
			prefsEditor.putBoolean("show_Glow_digital", showGlow).apply();
			break;

		// This row also updates the preview at once: an unchecked box sets use24Hour true
		// and the pattern "HH:mm", as updateTimeFormat does.
		case R.id.view3:
			if (formatCheckBox.isChecked()) {
				use24Hour = false;
				digitalClock.setFormat12Hour("hh:mm a");
				formatCheckBox.setChecked(false);
			} else {
				use24Hour = true;
				digitalClock.setFormat12Hour("HH:mm");
				formatCheckBox.setChecked(true);
			}
			prefsEditor.putBoolean("set_Format_digital", use24Hour)
					.apply();
			break;

		case R.id.view4:
			if (showSecondsCheckBox.isChecked()) {
				showSeconds = false;
				showSecondsCheckBox.setChecked(false);
			} else {
				showSeconds = true;
				showSecondsCheckBox.setChecked(true);
			}
			prefsEditor.putBoolean("set_Seconds_digital", showSeconds).apply();
			break;

		case R.id.view5:
			if (showDayCheckBox.isChecked()) {
				showDay = false;
				showDayCheckBox.setChecked(false);
			} else {
				showDay = true;
				showDayCheckBox.setChecked(true);
			}
			prefsEditor.putBoolean("show_Day_digital", showDay).apply();
			break;

		case R.id.view6:
			if (showDateCheckBox.isChecked()) {
				showDaydate = false;
				showDateCheckBox.setChecked(false);
			} else {
				showDaydate = true;
				showDateCheckBox.setChecked(true);
			}
			prefsEditor.putBoolean("show_Daydate_digital", showDaydate).apply();
			break;

		// Closes the screen directly, without the ad path that onBackPressed takes.
		case R.id.ok_item:
			finish();
			break;
		}
	}

	@SuppressLint("CommitPrefEdits")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set here and again inside setupToolbar.
		setContentView(R.layout.display_settings);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();

		setupToolbar();
		setTitle("Digital clock Settings");
		// Ad loading starts early so the ad may be ready by the time back is pressed.
		loadInterstitialAd();
		
		View view1 = findViewById(R.id.view1);
		View view2 = findViewById(R.id.view2);
		View view3 = findViewById(R.id.view3);
		View view4 = findViewById(R.id.view4);
		View view5 = findViewById(R.id.view5);
		View view6 = findViewById(R.id.view6);
		layoutCard1 = (CardView) findViewById(R.id.layout1);
		layoutCard2 = (CardView) findViewById(R.id.layout2);
		layoutCard3 = (CardView) findViewById(R.id.layout3);
		layoutCard4 = (CardView) findViewById(R.id.layout4);
		layoutCard5 = (CardView) findViewById(R.id.layout5);
		layoutCard6 = (CardView) findViewById(R.id.layout6);
		ImageButton ok = (ImageButton) findViewById(R.id.ok_item);
		ok.setOnClickListener(this);

		blinkingCheckBox = (CheckBox) findViewById(R.id.blinkingckb);
		glowCheckBox = (CheckBox) findViewById(R.id.textglowckb);
		formatCheckBox = (CheckBox) findViewById(R.id.formatckb);
		showSecondsCheckBox = (CheckBox) findViewById(R.id.showsecsckb);
		showDayCheckBox = (CheckBox) findViewById(R.id.showdayckb);
		showDateCheckBox = (CheckBox) findViewById(R.id.showdateckb);

		// Defaults when a key is absent: blinking and glow off; seconds, day and date on. onResume
		// uses the same defaults.
		showBlinking = prefs.getBoolean("show_Blinking_digital", false);
		blinkingCheckBox.setChecked(showBlinking);
		showGlow = prefs.getBoolean("show_Glow_digital", false);
		glowCheckBox.setChecked(showGlow);
		showSeconds = prefs.getBoolean("set_Seconds_digital", true);
		showSecondsCheckBox.setChecked(showSeconds);
		showDay = prefs.getBoolean("show_Day_digital", true);
		showDayCheckBox.setChecked(showDay);
		showDaydate = prefs.getBoolean("show_Daydate_digital", true);
		showDateCheckBox.setChecked(showDaydate);

		// Sets the same listener again on ok, replacing the earlier registration with an identical
		// one.
		ok.setOnClickListener(this);
		view1.setOnClickListener(this);
		view2.setOnClickListener(this);
		view3.setOnClickListener(this);
		view4.setOnClickListener(this);
		view5.setOnClickListener(this);
		view6.setOnClickListener(this);

	}

	/**
	 * Routes the toolbar home button through onBackPressed, so the ad check also applies there,
	 * then falls through to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			onBackPressed();
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Re-reads every flag on each resume, so the boxes reflect values stored while the screen was
	 * away.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		showBlinking = prefs.getBoolean("show_Blinking_digital", false);
		blinkingCheckBox.setChecked(showBlinking);
		use24Hour = prefs.getBoolean("set_Format_digital", false);
		formatCheckBox.setChecked(use24Hour);
		showGlow = prefs.getBoolean("show_Glow_digital", false);
		glowCheckBox.setChecked(showGlow);
		showSeconds = prefs.getBoolean("set_Seconds_digital", true);
		showSecondsCheckBox.setChecked(showSeconds);
		showDay = prefs.getBoolean("show_Day_digital", true);
		showDayCheckBox.setChecked(showDay);
		showDaydate = prefs.getBoolean("show_Daydate_digital", true);
		showDateCheckBox.setChecked(showDaydate);

		// The clock view is looked up here rather than in onCreate, just before the timer that
		// uses it starts.
		digitalClock = (TextClock) findViewById(R.id.digital_clock_subtext);
		try {
			formatTimer = new Timer();
			formatTask = new FormatTickTask(this);
			// First run has delay 0, then every 1000 ms on the Timer's own thread. FormatTickTask
			// only posts to handler, so the view is touched on the main thread.
			formatTimer.scheduleAtFixedRate(formatTask, 0, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		formatTimer.cancel();
	}
}
