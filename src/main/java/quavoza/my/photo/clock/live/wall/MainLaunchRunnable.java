/*
 * Runnable the splash screen posts with a delay; it opens MyPhotoMainActivity and finishes the
 * splash, so Back does not return to it.
 */
package quavoza.my.photo.clock.live.wall;

import android.content.Intent;

class MainLaunchRunnable implements Runnable {
    final MyPhotoSplashACtivity activity;

    MainLaunchRunnable(MyPhotoSplashACtivity splashACtivity) {
        this.activity = splashACtivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, MyPhotoMainActivity.class);
        intent.putExtra("", 32768);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
