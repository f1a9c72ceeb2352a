/*
 * Supplies spinner rows that preview each font. Every row, closed or in the drop-down, is a
 * freshly inflated custom_spinner layout whose gridbutton text shows sampleTexts[position] in that
 * position's font. Positions 0 to 7 map to font1.ttf to font8.ttf, and other positions keep the
 * default typeface. Building a row also writes the loaded typeface into frame.fontTypeface, so
 * after a rebuild that field holds the font of the last row made.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import quavoza.my.photo.clock.live.wall.R;

public class FontSpinnerAdapter extends ArrayAdapter {

    View createFontView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; each call inflates a new row.
        View fontView = frame.getLayoutInflater().inflate(R.layout.custom_spinner, parent, false);
        TextView fontTextView = (TextView) fontView.findViewById(R.id.gridbutton);
        fontTextView.setText(frame.sampleTexts[position]);
        // setTextSize with one argument takes scaled pixels, so 14 follows the user's font size
        // setting.
        fontTextView.setTextSize(14);
        switch(position) {
            case 0:
                // The load is stored in the shared frame.fontTypeface, the same field the
                // listeners use for the chosen font.
                frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font1.ttf");
                fontTextView.setTypeface(frame.fontTypeface);
                break;
            case 1:
                frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font2.ttf");
                fontTextView.setTypeface(frame.fontTypeface);
                break;
            case 2:
                frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font3.ttf");
                fontTextView.setTypeface(frame.fontTypeface);
                break;
            case 3:
                frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font4.ttf");
                fontTextView.setTypeface(frame.fontTypeface);
                break;
            case 4:
                frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font5.ttf");
                fontTextView.setTypeface(frame.fontTypeface);
                break;
            case 5:
                frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font6.ttf");
                fontTextView.setTypeface(frame.fontTypeface);
                break;
            case 6:
                frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font7.ttf");
                fontTextView.setTypeface(frame.fontTypeface);
                break;
            case 7:
                frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font8.ttf");
                fontTextView.setTypeface(frame.fontTypeface);
                break;
        }
        return fontView;
    }

    /**
     * resource and texts go to ArrayAdapter, which uses them for the count; sampleTexts
     * must have at least that many entries or the sampleTexts lookup fails.
     */
    FontSpinnerAdapter(MyPhotoText_frame textFrame, Context context, int resource, String[] texts) {
        super(context, resource, texts);
        frame = textFrame;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows and the closed spinner look the same because both go through
        // createFontView.
        return this.createFontView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.createFontView(position, convertView, parent);
    }

    final MyPhotoText_frame frame;
}
