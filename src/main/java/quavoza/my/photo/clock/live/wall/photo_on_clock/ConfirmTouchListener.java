/*
 * Handles touches on the confirm button of the text editor. It darkens the icon while pressed, and
 * on release it turns the entered text into a resizable text sticker and finishes the screen. The
 * font comes from frame.fontStyle, the colour from the static textColor, and the sticker is sized
 * to the preview view.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import quavoza.my.photo.clock.live.wall.sticker.ResizableStickerView;

class ConfirmTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Darkens the icon while pressed. The filter is cleared below when the press ends.
                frame.okButton.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);

                break;

            case MotionEvent.ACTION_UP:
                // Hides the keyboard first, then keeps the raw text in the static textContent
                // whether or not it passes the check below.
                frame.hideKeyboard();
                MyPhotoText_frame.textContent = frame.textInput.getText().toString();

                // Rejects empty text and text made only of spaces.
                if (!MyPhotoText_frame.textContent.equals("") && !MyPhotoText_frame.textContent.trim().equals("")) {


                    // fontStyle 1 to 8 loads font1.ttf to font8.ttf; any other value leaves
                    // fontTypeface as it was.
                    if (frame.fontStyle == 1) {
                        frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font1.ttf");
                    } else if (frame.fontStyle == 2) {
                        frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font2.ttf");
                    } else if (frame.fontStyle == 3) {
                        frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font3.ttf");
                    } else if (frame.fontStyle == 4) {
                        frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font4.ttf");
                    } else if (frame.fontStyle == 5) {
                        frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font5.ttf");
                    } else if (frame.fontStyle == 6) {
                        frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font6.ttf");
                    } else if (frame.fontStyle == 7) {
                        frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font7.ttf");
                    } else if (frame.fontStyle == 8) {
                        frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font8.ttf");
                    }

                    // titleView takes the preview's text, colour and typeface.
                    frame.titleView = new TextView(frame.getApplicationContext());
                    frame.titleView.setText(frame.previewView.getText().toString());
                    frame.titleView.setTextColor(MyPhotoText_frame.textColor);
                    frame.titleView.setTypeface(frame.fontTypeface);

                    ResizableStickerView resizableStickerView = new ResizableStickerView(frame, frame.editorHelper);

                    // The sticker's layout box is the preview's current on-screen size, centred in
                    // the parent; a preview not yet laid out gives 0 by 0.
                    RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(frame.previewView.getWidth(), frame.previewView
                            .getHeight());
                    textViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                    // The sticker gets its text straight from the input field, not from
                    // textContent or the preview.
                    frame.addStickerText(resizableStickerView, MyPhotoText_frame.textColor, frame.fontTypeface, frame.textInput.getText().toString(), textViewLayoutParams);


                    // The screen finishes only after a successful add; blank text keeps it open
                    // with a toast.
                    frame.finish();
                } else {
                    Toast.makeText(frame, "Please enter some text", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // ACTION_CANCEL matches no case above, so this is the only place a cancelled press loses
        // its darkening.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            frame.okButton.getDrawable().clearColorFilter();
        }

        // Returning true claims the whole gesture, which is what lets this listener receive the
        // later ACTION_UP.
        return true;
    }

    ConfirmTouchListener(MyPhotoText_frame _frame) {
        frame = _frame;
    }

    final MyPhotoText_frame frame;
}
