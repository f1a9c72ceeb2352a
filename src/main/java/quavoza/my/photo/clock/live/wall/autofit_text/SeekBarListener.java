/*
 * Receives ColorPickerSeekBar events; onProgressChanged's progress argument carries an opaque ARGB
 * colour, not the bar position.
 */
package quavoza.my.photo.clock.live.wall.autofit_text;

import android.widget.SeekBar;

public interface SeekBarListener {
    public abstract void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch);

    public abstract void onStartTracking(SeekBar seekBar);

    public abstract void onStopTracking(SeekBar seekBar);

}
