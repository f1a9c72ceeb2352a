/*
 * Click listener that passes the privacy screen's back button press to that activity's
 * onBackPressed.
 */
package quavoza.my.photo.clock.live.wall;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyPhotoPrivacyPolicyActivity activity;

    BackClickListener(MyPhotoPrivacyPolicyActivity privacyPolicyActivity) {
        this.activity = privacyPolicyActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
