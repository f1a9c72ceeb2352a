/*
 * Shows a short, vertically centred toast with a custom inflated view on the UI thread;
 * SetWallpaperTask uses it for its chooser hint on older Android versions.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class ShowToastRunnable implements Runnable {
	final SetWallpaperTask task;
	final View view;

	ShowToastRunnable(final SetWallpaperTask task, final View view) {
		this.task = task;
		this.view = view;
	}

	@Override
	public void run() {
		Toast toast = new Toast(task.activity.getApplicationContext());
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setView(view);
		toast.show();
	}
}
