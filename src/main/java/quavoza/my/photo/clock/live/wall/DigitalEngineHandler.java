/*
 * Handler that draws one ClockEngine frame per message; a NullPointerException from drawFrame is
 * caught and ignored.
 */
package quavoza.my.photo.clock.live.wall;

import android.os.Handler;
import android.os.Message;

class DigitalEngineHandler extends Handler {
    final ClockEngine engine;

    DigitalEngineHandler(ClockEngine clockEngine) {
        this.engine = clockEngine;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            this.engine.drawFrame();
        } catch (NullPointerException e) {
        }
    }
}
