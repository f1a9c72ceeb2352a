/*
 * Settings screen with five toggle rows for the analog dial: seconds, time format, digital time,
 * day and month. Each row click flips its checkbox and the matching boolean field together, then
 * writes that boolean to the default SharedPreferences under its own key. A java.util.Timer fires
 * ClockTickTask every second on a background thread. That task posts refreshTask to the handler,
 * so updateClockFormat runs on the UI thread and re-sets the preview clock's pattern.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import java.util.Timer;
import java.util.TimerTask;

import quavoza.my.photo.clock.live.wall.R;
import quavoza.my.photo.clock.live.wall.custom_clock.TextClock;

@SuppressLint("NewApi")
public class AnalogDialSettings extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

	SharedPreferences prefs;

	/**
	 * A single editor taken once in onCreate and reused for every write; each put is followed by
	 * apply, which saves asynchronously.
	 */
	private SharedPreferences.Editor editor;

	private TextClock previewClock;

	/**
	 * These five flags mirror the checkboxes and are loaded from preferences in onCreate.
	 */
	private boolean showSeconds;

	private boolean use24HourFormat;

	private boolean digitalTime;

	private boolean showDay;

	private boolean showMonth;

	CardView secondsCard;

	CardView formatCard;

	CardView digitalCard;

	CardView dayCard;

	CardView monthCard;

	CheckBox secondsCheck;

	CheckBox formatCheck;

	CheckBox digitalCheck;

	CheckBox dayCheck;

	CheckBox monthCheck;

	/**
	 * The rows are the click targets; the checkboxes are only updated by code in onClick.
	 */
	View secondsRow;

	View formatRow;

	View digitalRow;

	View dayRow;

	View monthRow;

	/**
	 * Scheduled once in onCreate and posts refreshTask on each tick.
	 */
	private final TimerTask clockTask = new ClockTickTask(this);

	/**
	 * Started in onCreate and cancelled in onDestroy.
	 */
	private Timer clockTimer;

	/**
	 * Created while the activity is being constructed on the main thread, so runnables posted to
	 * it run on the UI thread.
	 */
	final Handler handler = new Handler();

	final Runnable refreshTask = new ClockRefreshRunnable(this);

	/**
	 * Inflates analog_dial_settings, then finds the toolbar view and makes it the action bar, showing
	 * home, up and title (display options 14).
	 */
	private void setupToolbar() {
		setContentView(R.layout.analog_dial_settings);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayOptions(14);
	}

	@SuppressLint("CommitPrefEdits")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.analog_dial_settings);
		setupToolbar();
		setTitle("Analog Dial Settings");
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		editor = prefs.edit();
		secondsCard = (CardView) findViewById(R.id.layout1_analog);
		formatCard = (CardView) findViewById(R.id.layout2_analog);
		digitalCard = (CardView) findViewById(R.id.layout3_analog);
		dayCard = (CardView) findViewById(R.id.layout4_analog);
		monthCard = (CardView) findViewById(R.id.layout5_analog);
		secondsCheck = (CheckBox) findViewById(R.id.showseconds_ckb);
		formatCheck = (CheckBox) findViewById(R.id.setformat_ckb);
		digitalCheck = (CheckBox) findViewById(R.id.showdigital_ckb);
		dayCheck = (CheckBox) findViewById(R.id.showday_ckb);
		monthCheck = (CheckBox) findViewById(R.id.showmonth_ckb);
		previewClock = (TextClock) findViewById(R.id.Clock_subtext);
		secondsRow = findViewById(R.id.view1_analog);
		formatRow = findViewById(R.id.view2_analog);
		digitalRow = findViewById(R.id.view3_analog);
		dayRow = findViewById(R.id.view4_analog);
		monthRow = findViewById(R.id.view5_analog);
		secondsRow.setOnClickListener(this);
		formatRow.setOnClickListener(this);
		digitalRow.setOnClickListener(this);
		dayRow.setOnClickListener(this);
		monthRow.setOnClickListener(this);
		// These defaults apply only when a key has never been written: the format toggle starts
		// off and the other four start on.
		showSeconds = prefs.getBoolean("set_Seconds", true);
		secondsCheck.setChecked(showSeconds);
		use24HourFormat = prefs.getBoolean("set_Format_analog", false);
		formatCheck.setChecked(use24HourFormat);
		digitalTime = prefs.getBoolean("digital_Time", true);
		digitalCheck.setChecked(digitalTime);
		showDay = prefs.getBoolean("show_Day", true);
		dayCheck.setChecked(showDay);
		showMonth = prefs.getBoolean("set_Month", true);
		monthCheck.setChecked(showMonth);
		// The OK button shares onClick and just finishes the activity.
		ImageButton btnok = (ImageButton) findViewById(R.id.ok_item_analog);
		btnok.setOnClickListener(this);
		// Refresh the preview clock format once per second
		clockTimer = new Timer();
		// A delay of 0 makes the first tick run at once; ticks then follow every 1000 ms.
		clockTimer.scheduleAtFixedRate(clockTask, 0L, 1000L);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clockTimer.cancel();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. Rows and the OK button all register this activity
		// as their listener.
		switch (v.getId()) {
		case R.id.view1_analog: {
			// The checkbox state, not the field, decides the new value, so the two cannot drift
			// apart after a click.
			if (secondsCheck.isChecked()) {
				showSeconds = false;
				secondsCheck.setChecked(false);
			} else {
				showSeconds = true;
				secondsCheck.setChecked(true);
			}
			editor.putBoolean("set_Seconds", showSeconds).apply();
			break;
		}
		case R.id.view2_analog: {
			if (formatCheck.isChecked()) {
				use24HourFormat = false;
				formatCheck.setChecked(false);
				// The preview takes at once the pattern that updateClockFormat keeps on each tick.
				previewClock.setFormat12Hour("hh:mm a");
			} else {
				use24HourFormat = true;
				formatCheck.setChecked(true);
				previewClock.setFormat12Hour("HH:mm:ss");
			}
			editor.putBoolean("set_Format_analog", use24HourFormat).apply();
			break;
		}
		case R.id.view3_analog: {
			if (digitalCheck.isChecked()) {
				digitalTime = false;
				digitalCheck.setChecked(false);
			} else {
				digitalTime = true;
				digitalCheck.setChecked(true);
			}
			editor.putBoolean("digital_Time", digitalTime).apply();
			break;
		}
		case R.id.view4_analog: {
			if (dayCheck.isChecked()) {
				showDay = false;
				dayCheck.setChecked(false);
			} else {
				showDay = true;
				dayCheck.setChecked(true);
			}
			editor.putBoolean("show_Day", showDay).apply();
			break;
		}
		case R.id.view5_analog: {
			if (monthCheck.isChecked()) {
				showMonth = false;
				monthCheck.setChecked(false);
			} else {
				showMonth = true;
				monthCheck.setChecked(true);
			}
			editor.putBoolean("set_Month", showMonth).apply();
			break;
		}
		// This is the last case, so no break is needed after finish.
		case R.id.ok_item_analog: {
			finish();
		}
		}
	}

	/**
	 * Runs through refreshTask about once a second. It picks the pattern from use24HourFormat alone
	 * and ignores the checkbox.
	 */
	final void updateClockFormat() {
		if (use24HourFormat) {
			previewClock.setFormat12Hour("HH:mm:ss");
		} else {
			previewClock.setFormat12Hour("hh:mm a");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's home button is handled the same way as the system back key.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
