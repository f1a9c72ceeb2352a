/*
 * Settings screen of the digital clock wallpaper, opened from the editor's settings button and
 * from the live wallpaper picker. Its preferences are the display options that ClockEngine reads,
 * under the keys and defaults of MyPhotoDisplaySettingsActivity. The back image opens the home
 * screen through OpenMainClickListener.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.ImageView;

import quavoza.my.photo.clock.live.wall.R;

public class MyPhotoDigital_Clock_SettingsActivity extends PreferenceActivity {

	ImageView backButton;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.digital_clock_wallpaper_setting);
		setContentView(R.layout.preference_digital_clock);
		backButton = (ImageView) findViewById(R.id.bckbtn);
		backButton.setOnClickListener(new OpenMainClickListener(this));
	}
}
