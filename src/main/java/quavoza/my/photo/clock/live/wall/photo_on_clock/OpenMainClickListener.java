/*
 * Returns from the settings screen to the main screen, replacing the whole back stack.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.content.Intent;
import android.view.View;

import quavoza.my.photo.clock.live.wall.MyPhotoMainActivity;

class OpenMainClickListener implements View.OnClickListener {

	final PhotoOnClockSettings photoOnClockSettings;

	OpenMainClickListener(PhotoOnClockSettings photoOnClockSettings) {
		this.photoOnClockSettings = photoOnClockSettings;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(photoOnClockSettings.getApplicationContext(), MyPhotoMainActivity.class);
		// NEW_TASK combined with CLEAR_TASK clears the task so that the main screen is its only
		// activity; finish() closes the settings screen as well.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
			| Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		photoOnClockSettings.startActivity(intent);
		photoOnClockSettings.finish();
	}
}
