/*
 * Builds the rows of a font-choice list. Each row shows a sample letter in one of six typefaces
 * beside a checkable label holding the item text, and the row at the stored index is highlighted.
 * Positions past 5 keep the layout's own label typeface and text.
 */
package quavoza.my.photo.clock.live.wall.service_animations;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import quavoza.my.photo.clock.live.wall.R;

class FontChooserAdapter extends ArrayAdapter {

    /**
     * Position of the selected row, compared against each position in getView.
     */
    private int index = 0;

    FontChooserAdapter(Context context, int textViewResourceId, CharSequence[] objects, int mIndex) {
        super(context, textViewResourceId, objects);
        index = mIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context must be an Activity, or this cast throws ClassCastException. A fresh row is
        // inflated on every call.
        LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
        View row = inflater.inflate(R.layout.p_listitem1, parent, false);
        TextView label = (TextView) row.findViewById(R.id.imagetext1);

        if (position == 0) {
            label.setTypeface(Typeface.MONOSPACE);
            label.setText("A");
        } else if (position == 1) {
            label.setTypeface(Typeface.SERIF);
            label.setText("A");
        } else if (position == 2) {
            label.setTypeface(Typeface.DEFAULT_BOLD);
            label.setText("A");
        } else if (position == 3) {
            // For positions 3 to 5 the typeface is loaded from the app's font assets on each call.
            label.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/aramisi.ttf"));
            label.setText("A");
        } else if (position == 4) {
            label.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/Chelives.ttf"));
            label.setText("A");
        } else if (position == 5) {
            label.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/goodfish.ttf"));
            label.setText("A");
        }

        // White is set first so the selected row can override it with blue below.
        label.setTextColor(Color.WHITE);

        CheckedTextView check = (CheckedTextView) row.findViewById(R.id.check);
        CharSequence font = (CharSequence) getItem(position);
        check.setText(font);

        // Only the matching row is checked and coloured; the others keep the layout's initial
        // check state.
        if (position == index) {
            label.setTextColor(Color.BLUE);
            check.setChecked(true);

        }

        return (row);
    }
}
