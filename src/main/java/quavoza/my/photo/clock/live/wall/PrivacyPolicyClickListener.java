/*
 * Click listener that opens MyPhotoPrivacyPolicyActivity from the main screen, building the intent
 * with the application context.
 */
package quavoza.my.photo.clock.live.wall;

import android.content.Intent;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final MyPhotoMainActivity activity;

    PrivacyPolicyClickListener(MyPhotoMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), MyPhotoPrivacyPolicyActivity.class));
    }
}
