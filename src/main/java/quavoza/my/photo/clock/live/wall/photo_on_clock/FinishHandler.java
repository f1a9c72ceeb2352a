/*
 * Finishes the PhotoOnClockSettings screen when it handles a message whose what is 0; messages
 * with any other what have no effect.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.os.Handler;
import android.os.Message;

class FinishHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                settings.finish();
                break;
            default:
                break;
        }
    }

    FinishHandler(PhotoOnClockSettings _settings) {
        settings = _settings;
    }

    final PhotoOnClockSettings settings;
}
