/*
 * Shows the loading overlay with the text "Saving Image" on the UI thread; SaveImageTask posts it
 * before saving starts.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.view.View;

class ShowSavingRunnable implements Runnable {

	final SaveImageTask task;

	ShowSavingRunnable(final SaveImageTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.loadingText.setText("Saving Image");
		task.activity.loadingText.setVisibility(View.VISIBLE);
		task.activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}
