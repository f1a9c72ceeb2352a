package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.widget.SeekBar;

import quavoza.my.photo.clock.live.wall.autofit_text.SeekBarListener;

/**
 * Seek bar handler that applies the bar's progress to the preview text colour as it moves.
 */
class ColorBarListener implements SeekBarListener {
    @Override
    public void onStartTracking(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress value is a colour; it is kept in textColor for the next font and sticker.
        MyPhotoText_frame.textColor = progress;
        frame.previewView.setTextColor(MyPhotoText_frame.textColor);
    }

    @Override
    public void onStopTracking(SeekBar seekBar) {

    }

    ColorBarListener(MyPhotoText_frame _frame) {
        frame = _frame;
    }

    final MyPhotoText_frame frame;
}
