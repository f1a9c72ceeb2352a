/*
 * Checks that TextViewAutofit, set to one line and starting at 60 px, shrinks its text size when
 * laid out 200 px wide until the long title measures no wider than 200 px.
 */
package quavoza.my.photo.clock.live.wall;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quavoza.my.photo.clock.live.wall.autofit_text.TextViewAutofit;

/** The autofit text that the editors share. */
@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {

    @Test
    public void textViewAutofitShrinksALongTextToFitItsWidth() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // maxLines comes through an attribute set, as it would when inflated from a layout.
        TextViewAutofit text = new TextViewAutofit(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.maxLines, "1").build());
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(text, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(frame);
        text.setText("A long count down title that cannot fit");
        // The fitting is checked only after an exact 200x100 measure and layout pass.
        frame.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 200, 100);

        assertTrue(text.getTextSize() < 60);
        // Measures the whole string with the view's own paint at the reduced size.
        assertTrue(text.getPaint().measureText(text.getText().toString()) <= 200);
    }

}
