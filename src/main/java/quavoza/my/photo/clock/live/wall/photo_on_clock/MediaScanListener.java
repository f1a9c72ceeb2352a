package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Callback of the media scan of a saved image; the scan alone makes the file visible to gallery
 * apps, so nothing is left to do here.
 */
class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final MyPhotoImageActivity activity;

    MediaScanListener(MyPhotoImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
