package quavoza.my.photo.clock.live.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import quavoza.my.photo.clock.live.wall.autofit_text.TextViewAutofit;
import quavoza.my.photo.clock.live.wall.custom_clock.TextClock;
import quavoza.my.photo.clock.live.wall.permission.PermissionHelper;

/** The small parts the three editors share: the text clock, autofit text and the storage request. */
@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {

    @Test
    public void textClockShowsTheTimeInThePatternGivenAndKeepsItCurrent() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TextClock clock = new TextClock(activity);
        activity.setContentView(clock);

        String before = new SimpleDateFormat("HH:mm").format(new Date());
        clock.setFormat12Hour("HH:mm");
        String after = new SimpleDateFormat("HH:mm").format(new Date());
        assertTrue(clock.getText().toString().equals(before) || clock.getText().toString().equals(after));
        clock.setSecs("ss");
        assertTrue(clock.getText().toString().matches("[0-5][0-9]"));

        clock.setText("stale");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(clock.getText().toString().matches("[0-5][0-9]"));
    }

    @Test
    public void textViewAutofitShrinksALongTextToFitItsWidth() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TextViewAutofit text = new TextViewAutofit(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.maxLines, "1").build());
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(text, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(frame);
        text.setText("A long count down title that cannot fit");
        frame.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 200, 100);

        assertTrue(text.getTextSize() < 60);
        assertTrue(text.getPaint().measureText(text.getText().toString()) <= 200);
    }

    @Test
    public void storageRequestGoesOutWithCodeOne() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        PermissionHelper.requestStoragePermission(activity);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    }
}
