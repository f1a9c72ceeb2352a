/*
 * Returns to MyPhotoMainActivity when the view it is set on is clicked.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.content.Intent;
import android.view.View;

import quavoza.my.photo.clock.live.wall.MyPhotoMainActivity;

class OpenMainClickListener implements View.OnClickListener{
	final MyPhotoAnalog_Clock_SettingsActivity activity;
	OpenMainClickListener ( MyPhotoAnalog_Clock_SettingsActivity activity )
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent livePhotoIntent = new Intent(activity.getApplicationContext(),MyPhotoMainActivity.class);
		// NEW_TASK with CLEAR_TASK clears the existing task, so the main activity starts as the
		// root of a fresh task and back does not return to these settings.
		livePhotoIntent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK );
		activity.startActivity(livePhotoIntent);
	}
	
}
