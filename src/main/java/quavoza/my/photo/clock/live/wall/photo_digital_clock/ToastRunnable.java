/*
 * Runnable that shows the given inflated view as a short, vertically centered custom Toast built
 * on the application context; BackgroundSetTask runs it on the UI thread.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	final BackgroundSetTask task;
	final View view;

	ToastRunnable(BackgroundSetTask task, View view) {
		this.task = task;
		this.view = view;
	}

	@Override
	public void run() {
		final Toast toast = new Toast(task.activity.getApplicationContext());
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setView(view);
		toast.show();
	}
}
