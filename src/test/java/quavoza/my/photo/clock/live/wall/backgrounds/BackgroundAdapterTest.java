/*
 * For every BackgroundType, builds a horizontal RecyclerView over four icons with
 * BackgroundAdapter, starting with item 1 selected. It then taps item 3 and checks that the
 * listener method for that type got position 3 and that the selection mark moved from item 1 to
 * item 3. Calls are recorded as strings in one list that all types share.
 */
package quavoza.my.photo.clock.live.wall.backgrounds;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quavoza.my.photo.clock.live.wall.R;

@RunWith(RobolectricTestRunner.class)
public class BackgroundAdapterTest {
    /**
     * One list for the whole loop: each entry is a prefix and a position, and the prefixes must
     * match the enum constant names, since the assertion compares against type + " 3".
     */
    private final List<String> calls = new ArrayList<>();
    private final BackgroundListener listener = new BackgroundListener() {
        public void onIconSelected(int position) { calls.add("ANALOG_BG " + position); }
        public void onClockSelected(int position) { calls.add("CLOCKS " + position); }
        public void onIconChanged(int position) { calls.add("DIGITAL_BG " + position); }
        public void onBackgroundSelected(int position) { calls.add("PHOTO_BG " + position); }
    };

    /**
     * The mark is the item view's background colour, or 0 when it has no background; a background
     * that is not a ColorDrawable would fail the cast.
     */
    private static int mark(RecyclerView strip, int position) {
        View item = strip.findViewHolderForAdapterPosition(position).itemView;
        return item.getBackground() == null ? 0 : ((ColorDrawable) item.getBackground()).getColor();
    }

    @Test
    public void tapReachesTheCallbackOfItsTypeAndMarksTheItem() {
        int[] icons = {R.drawable.galimg, R.drawable.c_ic1, R.drawable.c_ic2, R.drawable.c_ic3};
        for (BackgroundType type : BackgroundType.values()) {
            Activity activity = Robolectric.setupActivity(Activity.class);
            RecyclerView strip = new RecyclerView(activity);
            strip.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // The last argument is the selected position, checked on the next lines.
            strip.setAdapter(new BackgroundAdapter(listener, icons, type, 1));
            activity.setContentView(strip);
            // Without a measure and layout no holders exist, and findViewHolderForAdapterPosition
            // would return null.
            strip.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            strip.layout(0, 0, 1000, 200);
            assertEquals(0xffff4081, mark(strip, 1));

            strip.findViewHolderForAdapterPosition(3).itemView.performClick();
            // A second layout pass lets the rebound items show the new selection.
            strip.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            strip.layout(0, 0, 1000, 200);

            assertEquals(type + " 3", calls.get(calls.size() - 1));
            assertEquals(0xffff4081, mark(strip, 3));
            assertEquals(0, mark(strip, 1));
        }
        // Four entries: one tap per type.
        assertEquals(4, calls.size());
    }
}
