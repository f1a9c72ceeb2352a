/*
 * Keeps the preview in step with the text field. On every change it copies the field's whole text
 * into previewView, then reapplies the chosen font and the shared text colour.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

class TextChangeWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The preview is cleared and refilled from textInput rather than from s, so it shows the
        // full field content.
        frame.previewView.setText("");
        frame.previewView.setText(frame.textInput.getText().toString());

        // fontStyle 1 to 8 reloads font1.ttf to font8.ttf from assets on each change; any other
        // value leaves both fontTypeface and the preview's typeface untouched.
        if (frame.fontStyle == 1) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font1.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
        } else if (frame.fontStyle == 2) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font2.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
        } else if (frame.fontStyle == 3) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font3.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
        } else if (frame.fontStyle == 4) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font4.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
        } else if (frame.fontStyle == 5) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font5.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
        } else if (frame.fontStyle == 6) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font6.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
        } else if (frame.fontStyle == 7) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font7.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
        } else if (frame.fontStyle == 8) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font8.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
        }

        // textColor is the static value the colour bar sets, so the preview follows the last
        // colour chosen.
        frame.previewView.setTextColor(MyPhotoText_frame.textColor);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    TextChangeWatcher(MyPhotoText_frame _frame) {
        frame = _frame;
    }

    final MyPhotoText_frame frame;
}
