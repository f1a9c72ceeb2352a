/*
 * Click listener for MyPhotoDigital_Clock_SettingsActivity that opens MyPhotoMainActivity with a
 * fixed set of intent flags. It then finishes the settings activity so that screen is closed.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import android.content.Intent;
import android.view.View;

import quavoza.my.photo.clock.live.wall.MyPhotoMainActivity;

 class OpenMainClickListener implements View.OnClickListener {
    final MyPhotoDigital_Clock_SettingsActivity activity;

    OpenMainClickListener(MyPhotoDigital_Clock_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), MyPhotoMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
