/*
 * Hides the loading overlay on the UI thread; SetWallpaperTask posts it once its background work
 * has finished.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.view.View;

class HideProgressRunnable implements Runnable {
	final SetWallpaperTask task;

	HideProgressRunnable(SetWallpaperTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.loadingLayout.setVisibility(View.GONE);
	}
}
