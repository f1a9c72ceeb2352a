/*
 * Shows the given inflated view as a short, vertically centred toast built on the application
 * context; ApplyWallpaperTask posts it through runOnUiThread because toasts are shown from the UI
 * thread.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class ToastRunnable implements Runnable
{
	final View view;
	final ApplyWallpaperTask task;
	ToastRunnable (ApplyWallpaperTask task, View view)
	{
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
