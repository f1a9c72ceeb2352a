/*
 * Handles a tap in the font grid by moving the highlight from the previously selected cell to the
 * tapped one. For the first eight positions it also loads the matching font onto the preview and
 * records it as fontStyle. Other listeners reread fontStyle to reload the same font, so fontStyle
 * and selectedPosition are the state shared with the rest of the editor.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import quavoza.my.photo.clock.live.wall.R;

class FontItemClickListener implements AdapterView.OnItemClickListener  {
    FontItemClickListener(MyPhotoText_frame _frame, GridView _grid) {
        frame = _frame;
        grid = _grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getChildAt counts the grid's on-screen children, so selectedPosition and position serve
        // as child indexes here.
        grid.getChildAt(frame.selectedPosition).setBackgroundColor(frame.getResources().getColor(R.color.blueColorPrimaryDark));
        frame.selectedPosition = position;
        grid.getChildAt(position).setBackgroundColor(frame.getResources().getColor(R.color.pinkcoloraccent));


        // Position p maps to font(p+1).ttf and fontStyle p+1; for example, position 2 gives
        // font3.ttf and fontStyle 3. A position past 7 moves the highlight but keeps the old font
        // and fontStyle.
        if (position == 0) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font1.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
            frame.fontStyle = 1;
        }
        else if (position == 1) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font2.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
            frame.fontStyle = 2;
        }
        else if (position == 2) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font3.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
            frame.fontStyle = 3;

        }
        else if (position == 3) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font4.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
            frame.fontStyle = 4;

        }
        else if (position == 4) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font5.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
            frame.fontStyle = 5;
        }
        else if (position == 5) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font6.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
            frame.fontStyle = 6;
        }
        else if (position == 6) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font7.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
            frame.fontStyle = 7;
        }
        else if (position == 7) {
            frame.fontTypeface = Typeface.createFromAsset(frame.getAssets(), "fonts/font8.ttf");
            frame.previewView.setTypeface(frame.fontTypeface);
            frame.fontStyle = 8;
        }

        // Reapplies the current colour to the preview.
        frame.previewView.setTextColor(MyPhotoText_frame.textColor);
        // Requests a redraw of the preview with the new typeface and colour.
        frame.previewView.invalidate();
    }

    final MyPhotoText_frame frame;
    final GridView grid;
}
