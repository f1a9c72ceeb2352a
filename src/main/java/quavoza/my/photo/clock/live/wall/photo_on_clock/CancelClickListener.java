/*
 * Negative-button handler for the text entry dialog: its click does nothing, and it only keeps the
 * TextPreferenceListener passed in.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    CancelClickListener(TextPreferenceListener _listener) {
        listener = _listener;
    }

    final TextPreferenceListener listener;
}
