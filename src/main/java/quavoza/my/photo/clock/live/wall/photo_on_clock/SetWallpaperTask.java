/*
 * Stores the current clock design and opens the system live wallpaper picker for
 * MyPhotoClockService. onPreExecute runs on the UI thread, snapshots the text layer from the
 * shared root layout and shows a progress overlay. doInBackground writes each design value to the
 * activity's preferences editor and starts the picker, and onPostExecute hides the overlay. The
 * snapshot must be taken before doInBackground runs, because doInBackground encodes that bitmap.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quavoza.my.photo.clock.live.wall.MyPhotoClockService;
import quavoza.my.photo.clock.live.wall.R;
import quavoza.my.photo.clock.live.wall.sticker.ResizableStickerView;

class SetWallpaperTask extends AsyncTask<String, Void, String> {
	final MyPhotoImageActivity activity;
	private Bitmap textBitmap;

	SetWallpaperTask(MyPhotoImageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		// The path is cleared first, so when there is no composed bitmap, no earlier clock image
		// path is left behind.
		activity.prefsEditor.putString("clockimg_photo", null).apply();
		if (activity.composedBitmap != null) {
			activity.saveClockPng(activity.composedBitmap);
			activity.prefsEditor.putString("clockimg_photo", activity.clockPngFile.getAbsolutePath()).apply();
		}

		activity.prefsEditor.putString("galimagepath_photo", activity.currentImagePath).apply();
		activity.prefsEditor.putString("imagepath_photo", activity.sampleFile.getAbsolutePath()).apply();
		activity.prefsEditor.putInt("swipevalue_photo", activity.photoSource).apply();
		activity.prefsEditor.putInt("photo_clock_pos", activity.clockPosition).apply();


		// The text snapshot is stored as a string made by encodeBase64, since preferences cannot
		// hold bitmaps.
		activity.prefsEditor.putString("textpath",

				activity.encodeBase64(textBitmap)).apply();
		activity.prefsEditor.putBoolean("show_text", true).apply();
		// the engine draws this design, not a creation set before
		activity.prefsEditor.putBoolean("clock_flag", true).apply();
		Intent intent = new Intent();
		// From API 16 the picker can open directly on this service; older versions get the
		// general chooser plus a hint toast.
		if (Build.VERSION.SDK_INT > 15) {
			intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", 
					new ComponentName(MyPhotoClockService.class.getPackage().getName(), MyPhotoClockService.class.getCanonicalName()));
		} else {
			intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			LayoutInflater inflater = activity.getLayoutInflater();
			// The hint layout is inflated here but shown as a toast on the UI thread.
			View layout = inflater.inflate(R.layout.my_toast, (ViewGroup) activity.findViewById(R.id.custom_toast_layout));
			activity.runOnUiThread(new ShowToastRunnable(this, layout));

		}
		// Request code 0 identifies the picker's result for the activity.
		activity.startActivityForResult(intent, 0);
		return null;

	}

	@Override
	protected void onProgressUpdate(Void... voids) {
		super.onProgressUpdate(voids);
	}

	@Override
	protected void onPostExecute(String msg) {
		activity.runOnUiThread(new HideProgressRunnable(this));
	}

	@Override
	protected void onPreExecute() {
		// The text layer is captured here, on the UI thread that draws it, with the last touched
		// text's frame taken away first.
		if (ResizableStickerView.selected != null) {
			ResizableStickerView.selected.hideFrame();
		}
		// Enabling the cache first lets getDrawingCache build a bitmap of the root layout at this
		// moment.
		MyPhotoImageActivity.rootLayout.setDrawingCacheEnabled(true);
		textBitmap = MyPhotoImageActivity.rootLayout.getDrawingCache();
		activity.runOnUiThread(new ShowSettingRunnable(this));
	}
}
