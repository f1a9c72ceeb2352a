/*
 * Splash screen. It checks the storage and camera permissions and requests them when needed; once
 * they pass, it waits 3 seconds before MainLaunchRunnable opens the main screen. The launch is
 * scheduled either directly from onCreate or from onRequestPermissionsResult after all three are
 * granted. A denial shows a toast and finishes the splash, and Back before the delay cancels the
 * pending launch.
 */
package quavoza.my.photo.clock.live.wall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.Toast;

public class MyPhotoSplashACtivity extends Activity {
    Handler handler = new Handler();
    /**
     * Kept in a field so onBackPressed removes the same instance that scheduleLaunch posted.
     */
    Runnable launchRunnable = new MainLaunchRunnable(this);

    public void scheduleLaunch() {
        this.handler.postDelayed(this.launchRunnable, 3000);
    }

    @SuppressLint("InlinedApi")
    boolean checkAndRequestPermissions() {
        boolean readyToLaunch = false;
        int write = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int read = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int camera = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !((write != PackageManager.PERMISSION_GRANTED || read != PackageManager.PERMISSION_GRANTED) && camera != PackageManager.PERMISSION_GRANTED)) {
            readyToLaunch = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 201);
        }
        return readyToLaunch;
    }

    @Override
    public void onBackPressed() {
        try {
            // Cancelling the pending launch keeps the main screen from opening after the user has
            // left.
            handler.removeCallbacks(launchRunnable);
        } catch (Exception e) {
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_layout);
        if (checkAndRequestPermissions()) {
            scheduleLaunch();
        }
    }

    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201:
                // Results arrive in the order requested (write, read, camera), and all three must
                // be granted to launch.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Premission not granted", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                scheduleLaunch();
                return;
            default:
                return;
        }
    }
}
