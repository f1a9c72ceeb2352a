/*
 * Shows the loading overlay labelled "Setting Live Wallpaper" on the UI thread; SetWallpaperTask
 * posts it after capturing the text layer.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.view.View;

class ShowSettingRunnable implements Runnable {

	final SetWallpaperTask task;

	ShowSettingRunnable(final SetWallpaperTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.loadingText.setText("Setting Live Wallpaper");
		task.activity.loadingText.setVisibility(View.VISIBLE);
		task.activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}
