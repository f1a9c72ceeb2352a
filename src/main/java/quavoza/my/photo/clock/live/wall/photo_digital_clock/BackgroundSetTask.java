/*
 * AsyncTask that stores the chosen image paths and background type, then opens the system live
 * wallpaper screen for MyPhotoDigital_Clock_Service. All the work happens in doInBackground. The
 * pre, progress and post hooks do nothing.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import quavoza.my.photo.clock.live.wall.MyPhotoDigital_Clock_Service;
import quavoza.my.photo.clock.live.wall.R;

class BackgroundSetTask extends AsyncTask<String, Void, String> {
	final MyPhotoDigitalImageActivity activity;

	BackgroundSetTask(MyPhotoDigitalImageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected String doInBackground(String... params) {

		// Three keys are written, each with its own apply(): the gallery path, the absolute path
		// of tempImageFile, and backgroundType.
		activity.prefsEditor.putString("galimagepath_digital",
				activity.imagePath).apply();
		activity.prefsEditor.putString("imagepath_digital",
				activity.tempImageFile.getAbsolutePath()).apply();

		activity.prefsEditor.putInt("swipevalue_digital",
				activity.backgroundType).apply();

		Intent intent = new Intent();
		// On API 16 and up, CHANGE_LIVE_WALLPAPER with the component extra names the service by
		// package and canonical class name, so the system opens that wallpaper directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			intent.putExtra(
					"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
					new ComponentName(
							MyPhotoDigital_Clock_Service.class.getPackage()
									.getName(),
							MyPhotoDigital_Clock_Service.class
									.getCanonicalName()));
		} else {
			// On older versions the general chooser opens instead. A custom toast layout is
			// inflated here, and showing it is handed to runOnUiThread because doInBackground runs
			// on a worker thread.
			intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			final View layout = activity.getLayoutInflater().inflate(
					R.layout.my_toast,
					(ViewGroup) activity.findViewById(R.id.custom_toast_layout));
			activity.runOnUiThread(new ToastRunnable(this, layout));

		}
		// Started with request code 0 on the activity.
		activity.startActivityForResult(intent, 0);

		return null;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(String string) {
	}

}
