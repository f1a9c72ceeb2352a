/*
 * Saves the edited image to the gallery off the UI thread. onPreExecute shows a saving overlay,
 * doInBackground trims the transparent edges and saves, and onPostExecute reports success and
 * leaves the screen.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class SaveImageTask extends AsyncTask<String, Void, String> {

	final MyPhotoImageActivity activity;
	private Bitmap bitmap;

	SaveImageTask(MyPhotoImageActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	protected String doInBackground(String... params) {

		Bitmap bitmapCopy = MyPhotoImageActivity.trimTransparent(bitmap);
		// This is posted only after trimming returns, so the cache is released after the trim has
		// finished.
		activity.runOnUiThread(new DestroyCacheRunnable(this));
		activity.saveToGallery(bitmapCopy);
		return null;

	}

	@Override
	protected void onProgressUpdate(Void... voids) {
		super.onProgressUpdate(voids);
	}

	@Override
	protected void onPostExecute(String msg) {
		activity.runOnUiThread(new SavedToastRunnable(this));
	}

	@Override
	protected void onPreExecute() {
		activity.runOnUiThread(new ShowSavingRunnable(this));
	}

}
