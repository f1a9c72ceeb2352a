/*
 * Releases the capture layout's drawing cache on the UI thread; SaveImageTask posts it after
 * trimming the captured bitmap.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

class DestroyCacheRunnable implements Runnable {
	final SaveImageTask task;

	DestroyCacheRunnable(SaveImageTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.captureLayout.destroyDrawingCache();
	}
}
