/*
 * Finishes a save on the UI thread: it hides the overlay, shows a confirmation toast, and then
 * leaves through the activity's back handling.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.view.View;
import android.widget.Toast;

class SavedToastRunnable implements Runnable {

	final SaveImageTask task;

	SavedToastRunnable(SaveImageTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.loadingLayout.setVisibility(View.GONE);
		Toast.makeText(task.activity.getApplicationContext(),
				"Image Saved into my creations", Toast.LENGTH_SHORT).show();
		task.activity.onBackPressed();
	}
}
