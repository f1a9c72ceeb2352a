/*
 * Saves the chosen image paths and background mode to the activity's preferences on a worker
 * thread, then opens the system live wallpaper screen. On API 16 and later it asks directly for
 * MyPhotoAnalogClockService; on older versions it opens the general chooser and shows a custom
 * toast through ToastRunnable on the UI thread. The raw AsyncTask callbacks forward to typed
 * methods, and the result is always null.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.ViewGroup;

import quavoza.my.photo.clock.live.wall.MyPhotoAnalogClockService;
import quavoza.my.photo.clock.live.wall.R;

class ApplyWallpaperTask  extends AsyncTask{
	final MyPhotoAnalogImageActivity activity;
	ApplyWallpaperTask (MyPhotoAnalogImageActivity activity)
	{
		this.activity = activity;
	}
	protected String applyWallpaper(String...params) {
		
		activity.editor.putString("galimagepath_analog", activity.imagePath).apply();
		activity.editor.putString("imagepath_analog", activity.sampleJpg.getAbsolutePath()).apply();
	    activity.editor.putInt("swipevalue_analog",activity.backgroundMode).apply();
		// After the three apply calls, commit writes synchronously, which this worker thread can
		// wait for without holding up the UI.
		activity.editor.commit();
		Intent intent = new Intent();
		
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
		{
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			// The component is built from the service class's package name and canonical class
			// name.
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,new ComponentName(MyPhotoAnalogClockService.class.getPackage() .getName(), MyPhotoAnalogClockService.class.getCanonicalName()));
		}
		else
		{
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			// Toasts are shown from the UI thread, so the inflated view is handed to
			// runOnUiThread.
			activity.runOnUiThread(new ToastRunnable(this, activity.getLayoutInflater().inflate(R.layout.my_toast,(ViewGroup) activity.findViewById(R.id.custom_toast_layout))));
		}
		// Both branches end here, with request code 0.
		activity.startActivityForResult(intent, 0);
		return null;
	}
	protected void onPreExecute() {
	};


	protected void onResult(String values) {
		
	 } 
   
   
	protected void onProgress(Void...values) {
		super.onProgressUpdate(values);
	 }
	@Override
	protected Object doInBackground(Object... params) {
		// The raw AsyncTask hands over an Object[], which is no String[]; applyWallpaper does not
		// read its arguments, so none are passed on.
		return applyWallpaper();
	}
	@Override
	protected void onPostExecute(Object values) {
		// The value cast here is the null returned by applyWallpaper.
		onResult((String)values);
	}
	@Override
	protected void onProgressUpdate(Object... values) {
		onProgress((Void[])values);

	}
}
