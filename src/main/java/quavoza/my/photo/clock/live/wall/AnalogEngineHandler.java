/*
 * Handler that redraws its AnalogClockEngine by calling refresh on every message, whatever the
 * message holds.
 */
package quavoza.my.photo.clock.live.wall;

import android.os.Handler;
import android.os.Message;

class AnalogEngineHandler extends Handler {
    final AnalogClockEngine engine;

    AnalogEngineHandler(AnalogClockEngine analogClockEngine) {
        this.engine = analogClockEngine;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            this.engine.refresh();
        } catch (NullPointerException e) {
            engine.refresh();
        }
    }
}
