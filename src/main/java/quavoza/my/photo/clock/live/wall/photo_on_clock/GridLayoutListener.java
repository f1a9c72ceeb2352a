/*
 * Marks the first grid cell as selected after layout. While defaultEnabled is set, it sets
 * selectedPosition to 0, highlights child 0 and clears the flag, so later layout passes change
 * nothing.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.view.ViewTreeObserver;
import android.widget.GridView;

import quavoza.my.photo.clock.live.wall.R;

class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
        if (frame.defaultEnabled) {
            frame.selectedPosition = 0;
            grid.getChildAt(0).setBackgroundColor(frame.getResources().getColor(R.color.pinkcoloraccent));
            frame.defaultEnabled = false;
        }
    }

    GridLayoutListener(MyPhotoText_frame _frame, GridView _grid) {
        frame = _frame;
        grid = _grid;
    }

    final MyPhotoText_frame frame;
    final GridView grid;
}
