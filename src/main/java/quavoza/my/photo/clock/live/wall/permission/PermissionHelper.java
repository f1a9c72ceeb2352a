package quavoza.my.photo.clock.live.wall.permission;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for storage access; the answer comes to the activity's onRequestPermissionsResult under
 * request code 1, with the write permission first.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }
}
