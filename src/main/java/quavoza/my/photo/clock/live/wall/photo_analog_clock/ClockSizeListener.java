/*
 * Resizes and repositions the analog clock and its label when one of the three size radio buttons
 * changes. The listener keeps no state of its own. It reads the checked button, verAlign,
 * horAlign, the two bitmaps and the screen metrics from the activity. It writes back clockSize,
 * the four label text sizes and fresh layout params for textLayout and clockViewLayout, and keeps
 * those params in the activity's clockLayoutParams and bgLayoutParams fields. The size index is
 * written through the activity's editor after the layout work, and a branch that runs needs its
 * bitmap loaded first.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.widget.RadioGroup;
import android.widget.RelativeLayout;

// Applies the chosen clock size (large, medium, small) to the clock and its label layout for the current position.
class ClockSizeListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * Every value this listener reads or changes lives on this activity, so the activity must have
     * built its views, radio buttons, bitmaps and editor before the first size change arrives.
     */
    final MyPhotoAnalogImageActivity activity;

    /**
     * Only stores the activity. Nothing is read here, so the listener can be created before the
     * bitmaps or layout params exist, as long as they are ready before the first callback.
     */
    ClockSizeListener(MyPhotoAnalogImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds the clock layout for the current size and position, then saves clockSize. Every
     * branch keeps the same order: fresh label params, label margins, attach to textLayout, label
     * rules. Then the clock gets any top margin, is attached to clockViewLayout, and gets its rules.
     */
    @Override
    public void onCheckedChanged(RadioGroup rg, int checkedID) {

        // The size is read from the three buttons' checked states, and checkedID and rg are
        // ignored. The if chain gives large priority over medium and medium over small. If none is
        // checked, for example after RadioGroup.clearCheck reports -1, no branch runs, but the old
        // clockSize is still saved at the end.
        boolean isLarge = activity.radioLarge.isChecked();
        boolean isMedium = activity.radioMedium.isChecked();
        boolean isSmall = activity.radioSmall.isChecked();

        if (isLarge) {
            // isLarge is true, so this button is already checked. CompoundButton only notifies
            // listeners when the state actually changes, so this call does not re-enter this
            // handler.
            activity.radioLarge.setChecked(true);
            // Size index 0 marks large, 1 medium and 2 small. The index is persisted only by the
            // putInt call after the whole chain, not inside this branch.
            activity.clockSize = 0;
            // TextView.setTextSize(float) takes scaled pixels (sp), so the labels follow the
            // user's font scale. The size is 20 here, 16 for medium and 12 for small. The four
            // labels are resized before the layout params change.
            activity.dateText.setTextSize(20);
            activity.dayText.setTextSize(20);
            activity.monthText.setTextSize(20);
            activity.timeText.setTextSize(20);
            // verAlign selects the clock's row: 0 top, 1 top pushed down by screenHeight /
            // 7, 2 vertically centered, 3 bottom. horAlign selects the column: 0 left, 1
            // center, 2 right. A pair outside 0..3 by 0..2 matches no branch. The views then keep
            // their old layout params, while text size and clockSize still change.
            if (activity.verAlign == 0 && activity.horAlign == 0) {
                // A new params object is built on every call because addRule only adds rules.
                // Reusing the old object would keep earlier rules such as ALIGN_PARENT_BOTTOM from
                // a previous position, and they would fight the new ones. The label box is
                // halfWidth by halfHeight in every branch of every size.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                // The clock size comes from the size of the decoded dial image innerBitmap.
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                // For the top-left label, the left and top margins are a quarter of the dial
                // image, which pushes the label in from the clock's corner. Example: a 600 by 400
                // innerBitmap gives a left margin of 150 and a top margin of 100.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 4, activity.innerBitmap.getHeight() / 4, 0, 0);
                // textLayout keeps this same params object, so the rules added on the next two
                // lines still count in its next layout pass even though they come after this call.
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // In row 0, the clock params get no margin, so the clock sits flush against the
                // top edge, with the label box laid over its corner by the margins above.
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (activity.verAlign == 0 && activity.horAlign == 1) {
                // In the center column of the top row, the label margin moves from the left to the
                // right side, still a quarter of the image. A 600-wide image gives a right margin
                // of 150.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0, activity.innerBitmap.getHeight() / 4, activity.innerBitmap.getWidth() / 4, 0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // ALIGN_PARENT_TOP fixes the vertical edge, so CENTER_IN_PARENT in practice only
                // centers the label horizontally here.
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                // The clock gets the same rule pair as its label, so both center horizontally and
                // hug the top, and the two boxes stay lined up.
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (activity.verAlign == 0 && activity.horAlign == 2) {
                // The top-right label uses the same right and top margins as the top-center case:
                // a quarter of innerBitmap's width and height.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0, activity.innerBitmap.getHeight() / 4, activity.innerBitmap.getWidth() / 4, 0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // ALIGN_PARENT_RIGHT pins the label's right edge, so the quarter-width right
                // margin moves the label left, away from the screen edge and onto the dial.
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (activity.verAlign == 1 && activity.horAlign == 0) {
                // The row 1 left label keeps exactly the row 0 left margins and rules. Only the
                // clock params below get an extra offset, so the label is not shifted down with
                // the clock.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 4, activity.innerBitmap.getHeight() / 4, 0, 0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // Only the verAlign 1 rows give the clock a top margin, one seventh of
                // screenHeight below the top edge. Example: screenHeight 1920 gives 274 (1920 / 7,
                // truncated). The margin is set before the params are attached.
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (activity.verAlign == 1 && activity.horAlign == 1) {
                // Row 1 center keeps the row 0 center label settings: right and top margins of a
                // quarter of innerBitmap, centered across and pinned to the top.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0, activity.innerBitmap.getHeight() / 4, activity.innerBitmap.getWidth() / 4, 0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // The top margin is set before clockViewLayout takes the params, unlike the rules,
                // which are added after the call. Example: screenHeight 2400 gives 342.
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (activity.verAlign == 1 && activity.horAlign == 2) {
                // Row 1 right mirrors row 0 right for the label, with a quarter-size right and top
                // margin and the label pinned top and right.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0, activity.innerBitmap.getHeight() / 4, activity.innerBitmap.getWidth() / 4, 0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // The same one-seventh offset as the other row 1 branches. A 1280-high screen
                // gives 182, truncated from 182.86.
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (activity.verAlign == 2 && activity.horAlign == 0) {
                // The middle-left label reuses the left and top quarter margins of the top-left
                // case, but it is centered vertically instead of pinned to the top.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 4, activity.innerBitmap.getHeight() / 4, 0, 0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // CENTER_VERTICAL with ALIGN_PARENT_LEFT puts the label on the left edge,
                // vertically centered like the clock.
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                // ALIGN_PARENT_LEFT fixes the horizontal position, so CENTER_IN_PARENT in practice
                // only centers the clock vertically against the left edge.
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (activity.verAlign == 2 && activity.horAlign == 1) {
                // The fully centered label uses right and bottom margins instead of left and top.
                // Example: a 600 by 400 innerBitmap gives a right margin of 150 and a bottom
                // margin of 100.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0, 0, activity.innerBitmap.getWidth() / 4, activity.innerBitmap.getHeight() / 4);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // This is the only label in the large size with a single rule: centered both ways,
                // with no edge rule to override either axis.
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                // The clock gets only CENTER_IN_PARENT as well, so clock and label share the same
                // center point before margins.
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (activity.verAlign == 2 && activity.horAlign == 2) {
                // The middle-right label takes right and bottom quarter margins like the centered
                // case, and is centered vertically and pinned right.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0, 0, activity.innerBitmap.getWidth() / 4, activity.innerBitmap.getHeight() / 4);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // Unlike the middle-left column, both label and clock here use CENTER_VERTICAL
                // rather than CENTER_IN_PARENT together with the edge rule.
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (activity.verAlign == 3 && activity.horAlign == 0) {
                // In the bottom row the label margins move to the bottom. The bottom-left label
                // gets a quarter-width left margin and a quarter-height bottom margin, so a 600 by
                // 400 image gives 150 and 100.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 4, 0, 0, activity.innerBitmap.getHeight() / 4);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // ALIGN_PARENT_BOTTOM pins the label's lower edge, and the bottom margin lifts it
                // from the screen edge onto the dial.
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                // The clock gets no margin in the bottom row, so it sits flush on the bottom edge
                // like the top row sits on the top.
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (activity.verAlign == 3 && activity.horAlign == 1) {
                // The bottom-center label uses right and bottom quarter margins and is centered
                // horizontally, because ALIGN_PARENT_BOTTOM fixes the vertical edge.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0, 0, activity.innerBitmap.getWidth() / 4, activity.innerBitmap.getHeight() / 4);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else if (activity.verAlign == 3 && activity.horAlign == 2) {
                // The bottom-right label uses right and bottom quarter margins and is pinned to
                // both edges. This is the last of the twelve large-size positions.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0, 0, activity.innerBitmap.getWidth() / 4, activity.innerBitmap.getHeight() / 4);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        } else if (isMedium) {
            // As in the large branch, this button is already checked, so the call changes nothing
            // and raises no second callback.
            activity.radioMedium.setChecked(true);
            // Index 1 is medium. The medium branches size the clock from clockBitmap, while large
            // and small use innerBitmap, so clockBitmap must be non-null here or getWidth throws a
            // NullPointerException.
            activity.clockSize = 1;
            // Medium labels are 16 sp, between the 20 of large and the 12 of small.
            activity.dateText.setTextSize(16);
            activity.dayText.setTextSize(16);
            activity.monthText.setTextSize(16);
            activity.timeText.setTextSize(16);
            if (activity.verAlign == 0 && activity.horAlign == 0) {
                // A fresh label box of halfWidth by halfHeight, for the same reason as in the
                // large branch: old rules must not carry over.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                // Medium uses the size of clockBitmap, the clock1 image.
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // Medium label margins are a fifth of clockBitmap on all four sides, not a quarter
                // on two sides as in large. Example: a 500 by 500 clockBitmap gives 100 on every
                // side.
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // In row 0 the medium clock also gets no top margin, so its position comes only
                // from the two parent rules.
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (activity.verAlign == 0 && activity.horAlign == 1) {
                // In the medium center column the left margin is 0 and the right margin is a sixth
                // of the width, while top and bottom stay a fifth.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // Example: a 500 by 500 clockBitmap gives a top margin of 100, a right margin of
                // 83 (500 / 6 truncated) and a bottom margin of 100.
                activity.clockLayoutParams.setMargins(0, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 6, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (activity.verAlign == 0 && activity.horAlign == 2) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // Top-right medium keeps the equal fifth margins of the left column. Only the
                // center column uses the sixth-width right margin.
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (activity.verAlign == 1 && activity.horAlign == 0) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // Row 1 left medium uses the same four fifth margins for the label. The clock is
                // shifted down on its own.
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // The same one-seventh drop as the large row 1, computed from screenHeight and not
                // from the bitmap, so it does not scale with the clock size.
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (activity.verAlign == 1 && activity.horAlign == 1) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // Row 1 center medium repeats the center-column rule: no left margin, a right
                // margin of a sixth and top and bottom margins of a fifth.
                activity.clockLayoutParams.setMargins(0, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 6, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // The clock is offset by screenHeight / 7 while its label is not. Both use
                // ALIGN_PARENT_TOP, so only the clock moves down.
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (activity.verAlign == 1 && activity.horAlign == 2) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // Row 1 right medium takes the four fifth margins, and the label is pinned top and
                // right.
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // A 1920-high screen gives the medium clock a top margin of 274, the same as for
                // large.
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (activity.verAlign == 2 && activity.horAlign == 0) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // The middle-left medium label has fifth margins all round and is centered
                // vertically against the left edge.
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                // As in large, the clock pairs CENTER_IN_PARENT with ALIGN_PARENT_LEFT, while the
                // label uses CENTER_VERTICAL with the same edge.
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (activity.verAlign == 2 && activity.horAlign == 1) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // The centered medium label uses the center-column margins: 0 left, a sixth right
                // and a fifth top and bottom. Example: 600 by 450 gives 0, 90, 100 and 90.
                activity.clockLayoutParams.setMargins(0, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 6, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // Centered both ways with a single rule, like the large centered case.
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (activity.verAlign == 2 && activity.horAlign == 2) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // The middle-right medium label has equal fifth margins and uses CENTER_VERTICAL
                // with ALIGN_PARENT_RIGHT, matching its clock.
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (activity.verAlign == 3 && activity.horAlign == 0) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // The bottom-left medium label keeps all four fifth margins. Only the bottom one
                // matters against the lower edge once ALIGN_PARENT_BOTTOM is added.
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                // The clock is pinned bottom-left with no margin, so it rests on the bottom edge.
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (activity.verAlign == 3 && activity.horAlign == 1) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // The bottom-center medium label takes the center-column margins with a right
                // margin of a sixth, and is centered across and pinned to the bottom.
                activity.clockLayoutParams.setMargins(0, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 6, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else if (activity.verAlign == 3 && activity.horAlign == 2) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // The bottom-right medium label, the last medium position, uses fifth margins on
                // every side and is pinned bottom and right.
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        } else if (isSmall) {
            // The button is already checked, so the call changes nothing, as in the other two
            // sizes.
            activity.radioSmall.setChecked(true);
            // Index 2 is small. Small reuses innerBitmap, the same image as large, so that bitmap
            // must be non-null here too.
            activity.clockSize = 2;
            // Small labels are 12 sp, the smallest of the three sizes.
            activity.dateText.setTextSize(12);
            activity.dayText.setTextSize(12);
            activity.monthText.setTextSize(12);
            activity.timeText.setTextSize(12);
            if (activity.verAlign == 0 && activity.horAlign == 0) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                // The small clock box is half the dial image in each direction. Example: a 600 by
                // 400 innerBitmap gives a 300 by 200 clock, so small is always half of large in
                // both dimensions.
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // Margins are an eighth of innerBitmap on every side, a quarter of the halved
                // clock. Example: 600 by 400 gives 75 left and right and 50 top and bottom.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (activity.verAlign == 0 && activity.horAlign == 1) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // Top-center small keeps the equal eighth margins, unlike medium, whose top-center
                // label drops the left margin.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (activity.verAlign == 0 && activity.horAlign == 2) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // Top-right small uses the same eighth margins, and the label is pinned top and
                // right.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (activity.verAlign == 1 && activity.horAlign == 0) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // Row 1 left small: the label keeps its eighth margins and its top rule. Only the
                // clock below is moved down.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // The small clock is lowered by screenHeight / 7 like the larger sizes, so the
                // drop does not shrink with the clock. Example: 1920 gives 274.
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (activity.verAlign == 1 && activity.horAlign == 1) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // Row 1 center small keeps the equal eighth margins on all four sides.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // The same screen-based drop for the centered small clock in row 1.
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (activity.verAlign == 1 && activity.horAlign == 2) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // Row 1 right small keeps eighth margins all round. The rules pin the label top
                // and right.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // The last of the three row 1 small branches that offsets the clock by one seventh
                // of the screen height.
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (activity.verAlign == 2 && activity.horAlign == 0) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // The middle-left small label has eighth margins and is centered vertically
                // against the left edge.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                // The clock uses the CENTER_IN_PARENT and ALIGN_PARENT_LEFT pair, as in the other
                // middle-left branches.
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (activity.verAlign == 2 && activity.horAlign == 1) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // Only the centered small label drops the left margin and uses a sixth of the full
                // image width on the right. Example: a 600-wide image gives a right margin of 100
                // against a 300-wide clock.
                activity.clockLayoutParams.setMargins(0, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 6, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // The label is centered both ways with its single rule, and so is the clock two
                // lines below.
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (activity.verAlign == 2 && activity.horAlign == 2) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // The middle-right small label has eighth margins all round and uses
                // CENTER_VERTICAL with ALIGN_PARENT_RIGHT, the same rules as its clock.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (activity.verAlign == 3 && activity.horAlign == 0) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // The bottom-left small label has eighth margins and is pinned bottom and left,
                // like its clock.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (activity.verAlign == 3 && activity.horAlign == 1) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // The bottom-center small label repeats the centered margin pattern: 0 left, a
                // sixth of the width right and an eighth of the height top and bottom.
                activity.clockLayoutParams.setMargins(0, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 6, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else if (activity.verAlign == 3 && activity.horAlign == 2) {
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // The bottom-right small label, the final small position, has eighth margins and
                // is pinned bottom and right.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        }
        // The save runs after every call, including one where no button was checked or the
        // position matched no branch. The value stored under clock_size_analog is then the
        // clockSize already held.
        activity.editor.putInt("clock_size_analog", activity.clockSize).apply();
    }
}
