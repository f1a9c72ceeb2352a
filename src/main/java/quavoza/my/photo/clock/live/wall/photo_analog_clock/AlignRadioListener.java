/*
 * Lays out the clock picture and its date, day, month and time text when registered as a
 * RadioGroup listener. The one listener method reads which of three radio buttons is checked and
 * records 0, 1 or 2 in the activity's horAlign field. It then picks one of twelve layouts from the
 * activity's verAlign (0 to 3) and clockSize (0 to 2) fields. Each layout sets the four text sizes
 * and builds fresh layout params for textLayout and clockViewLayout, and the chosen value is then
 * written to shared preferences. All state lives on the activity object, which the listener
 * reaches through a single reference.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.widget.RadioGroup;
import android.widget.RelativeLayout;

/**
 * Applies the chosen horizontal alignment to the clock and its text, taking the
 * current vertical alignment and clock size into account, and stores the choice.
 */
class AlignRadioListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * The activity whose views and fields every branch reads and overwrites: the radio buttons,
     * the four text views, the two layouts, the bitmaps, the alignment and size codes and the
     * preferences editor. It is set once in the constructor and never replaced.
     */
    final MyPhotoAnalogImageActivity activity;

    /**
     * Only stores the reference. Nothing is read from the activity until the first
     * onCheckedChanged call, so its views and bitmaps may still be unset when the listener is
     * constructed.
     */
    AlignRadioListener(final MyPhotoAnalogImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds the layout from scratch on each call rather than adjusting the previous params.
     * Each matching branch replaces activity.clockLayoutParams and activity.bgLayoutParams with
     * new objects, so rules added by an earlier alignment do not carry over. The group and
     * checkedId arguments are not consulted; the decision comes from the buttons' own checked
     * state. verAlign must hold 0 to 3 and clockSize 0 to 2. Any other value matches no inner
     * branch, so sizes and params stay as they were while horAlign is still updated and saved.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The three states are read before anything changes. The if/else chain below tests them in
        // left, centre, right order, so the first checked one wins. When none is checked, for
        // example after the group is cleared, no branch runs and only the preference write at the
        // end happens, storing the unchanged horAlign.
        boolean isLeft = activity.radioLeft.isChecked();
        boolean isCenter = activity.radioCenter.isChecked();
        boolean isRight = activity.radioRight.isChecked();

        // Left alignment: every inner branch anchors both views with ALIGN_PARENT_LEFT, combined
        // with a top, centring or bottom rule chosen by verAlign.
        if (isLeft) {

            // The button is already checked when this branch is reached, so this call restates its
            // state and does not change which button is selected.
            activity.radioLeft.setChecked(true);
            // Code 0 is the value stored for left; centre stores 1 and right stores 2.
            activity.horAlign = 0;

            // Top alignment with clockSize 0: the picture takes the full innerBitmap size, and the
            // text block is inset by a quarter of that bitmap from the top-left corner.
            if (activity.verAlign == 0 && activity.clockSize == 0) {

                // Size code 0 uses 20 for all four text views. With TextView.setTextSize(float)
                // the unit is scaled pixels, so the user's font scale still applies. Size 1 uses
                // 16 and size 2 uses 12 in the branches below.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);

                // The text area is activity.halfWidth by activity.halfHeight pixels in every
                // branch; only its margins and rules change with alignment and size.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                // innerBitmap must be non-null here. The clockSize 0 and 2 branches read it, while
                // the clockSize 1 branches read clockBitmap instead.
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                // Margins are left, top, right, bottom in pixels, and integer division truncates.
                // For an 800 by 600 innerBitmap this gives left 200 and top 150, a quarter of the
                // way into the picture from its top-left corner.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 4, activity.innerBitmap.getHeight() / 4, 0, 0);
                // The rules are added after setLayoutParams. They still take effect because they
                // are added to the same params object the view was just given, and the parent
                // reads that object on its next layout pass. Every branch uses this order.
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // Together these rules pin the text block to the parent's top-left corner, and the
                // margins above push it inward.
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // For top alignment the picture's params carry no margins, so clockViewLayout sits
                // flush in the top-left corner of its parent.
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            } else if (activity.verAlign == 0 && activity.clockSize == 1) {

                // Size code 1 uses 16 for each text view. The picture box and margins are measured
                // from clockBitmap rather than innerBitmap.
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                // clockBitmap must be non-null whenever clockSize is 1.
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // A fifth of clockBitmap on every side. For a 500 by 400 bitmap the margins are
                // 100, 80, 100, 80, giving an even inset inside the picture's box.
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            } else if (activity.verAlign == 0 && activity.clockSize == 2) {

                // Size code 2 uses 12 for each text view, and the picture box is half the
                // innerBitmap dimensions.
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                // Halving truncates, so an 801 by 601 innerBitmap gives a 400 by 300 box.
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // An eighth of innerBitmap per side, which is a quarter of the halved box. With an
                // 800 by 600 bitmap the box is 400 by 300 and the margins are 100, 75, 100, 75.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            } else if (activity.verAlign == 1 && activity.clockSize == 0) {

                // verAlign 1 repeats the top-aligned layouts for each size, but also pushes the
                // clock picture down from the parent's top edge.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 4, activity.innerBitmap.getHeight() / 4, 0, 0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // Only clockViewLayout gets this offset. It is set before setLayoutParams, so the
                // view receives params that already carry the margin. With screenHeight 1400 the
                // picture starts 200 pixels below the top. textLayout keeps only its
                // bitmap-derived margins and ALIGN_PARENT_TOP.
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            } else if (activity.verAlign == 1 && activity.clockSize == 1) {

                // Same as the size 1 top layout, plus the screenHeight / 7 top margin on the
                // picture.
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // setMargins sets all four values at once, so a later setMargins call on these
                // params would replace this top offset rather than add to it.
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            } else if (activity.verAlign == 1 && activity.clockSize == 2) {

                // Half-size picture with the screenHeight / 7 offset; for screenHeight 2100 that
                // offset is 300 pixels.
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                // Same half-size box as the other size 2 branches, for example 400 by 300 from an
                // 800 by 600 innerBitmap.
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            } else if (activity.verAlign == 2 && activity.clockSize == 0) {

                // verAlign 2 centres both views vertically while keeping them at the left edge.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 4, activity.innerBitmap.getHeight() / 4, 0, 0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // CENTER_VERTICAL centres only the vertical position. ALIGN_PARENT_LEFT keeps the
                // text at the left edge, where its left margin of a quarter innerBitmap width
                // still shifts it right.
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                // The picture uses CENTER_IN_PARENT together with ALIGN_PARENT_LEFT.
                // RelativeLayout lets the left-edge rule fix the horizontal position, so the net
                // effect is vertical centring at the left.
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            } else if (activity.verAlign == 2 && activity.clockSize == 1) {

                // Size 1 centred vertically on the left. The margins are a fifth of clockBitmap on
                // each side, for example 100 and 80 for a 500 by 400 bitmap.
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            } else if (activity.verAlign == 2 && activity.clockSize == 2) {

                // Size 2 centred vertically on the left, with the half-size box and eighth-size
                // margins.
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            } else if (activity.verAlign == 3 && activity.clockSize == 0) {

                // verAlign 3 anchors both views to the bottom-left corner.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                // Because the text hangs from the bottom edge, the quarter inset goes on the left
                // and bottom instead of the left and top. An 800 by 600 innerBitmap gives left 200
                // and bottom 150.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 4, 0, 0, activity.innerBitmap.getHeight() / 4);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            } else if (activity.verAlign == 3 && activity.clockSize == 1) {

                // Size 1 at the bottom. The fifth-of-clockBitmap margins are equal on opposite
                // sides, so they serve unchanged for bottom anchoring.
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            } else if (activity.verAlign == 3 && activity.clockSize == 2) {

                // Size 2 at the bottom uses the same equal eighth margins as the other size 2 left
                // layouts.
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            }
        } else if (isCenter) {

            // Centre alignment: the inner branches use CENTER_IN_PARENT, paired with a top or
            // bottom edge rule except when verAlign is 2.
            activity.radioCenter.setChecked(true);
            // Stored as 1 for centre.
            activity.horAlign = 1;

            // Centre at the top with clockSize 0, using the full innerBitmap box.
            if (activity.verAlign == 0 && activity.clockSize == 0) {

                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                // Unlike the left branch, the quarter inset goes on the top and right with left 0.
                // For an 800 by 600 innerBitmap that is top 150 and right 200.
                activity.clockLayoutParams.setMargins(0, activity.innerBitmap.getHeight() / 4, activity.innerBitmap.getWidth() / 4, 0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // The top rule fixes the vertical position, so CENTER_IN_PARENT leaves only
                // horizontal centring and the text is centred across the top.
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                // The picture gets the same pair of rules, so it is centred horizontally at the
                // top with no margins.
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            } else if (activity.verAlign == 0 && activity.clockSize == 1) {

                // Size 1 centred at the top, measured from clockBitmap.
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // A sixth of clockBitmap on the right and no left margin. With a 500 by 400 bitmap
                // this gives left 0, top 80, right 83 (500 / 6 truncated) and bottom 80.
                activity.clockLayoutParams.setMargins(0, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 6, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            } else if (activity.verAlign == 0 && activity.clockSize == 2) {

                // Size 2 centred at the top.
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // Size 2 keeps equal eighth margins on all sides here, unlike the size 0 and size
                // 1 centre cases.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            } else if (activity.verAlign == 1 && activity.clockSize == 0) {

                // Centre with verAlign 1 and clockSize 0.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0, activity.innerBitmap.getHeight() / 4, activity.innerBitmap.getWidth() / 4, 0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // The picture again gets the screenHeight / 7 top margin while staying centred
                // horizontally; screenHeight 1400 moves it 200 pixels down.
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            } else if (activity.verAlign == 1 && activity.clockSize == 1) {

                // Size 1 version of the offset-top centred layout; the text margins match the
                // top-centred size 1 case.
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 6, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            } else if (activity.verAlign == 1 && activity.clockSize == 2) {

                // Size 2 version: the text has the equal eighth insets, and the picture is offset
                // by screenHeight / 7.
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            } else if (activity.verAlign == 2 && activity.clockSize == 0) {

                // Centre with verAlign 2: both views get only CENTER_IN_PARENT, so they are
                // centred on both axes.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                // Right and bottom margins of a quarter innerBitmap, with left and top 0. For 800
                // by 600 that is right 200 and bottom 150.
                activity.clockLayoutParams.setMargins(0, 0, activity.innerBitmap.getWidth() / 4, activity.innerBitmap.getHeight() / 4);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            } else if (activity.verAlign == 2 && activity.clockSize == 1) {

                // Size 1 fully centred.
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // Margins of 0, a fifth of the height, a sixth of the width and a fifth of the
                // height, the same insets as the other size 1 centre cases.
                activity.clockLayoutParams.setMargins(0, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 6, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            } else if (activity.verAlign == 2 && activity.clockSize == 2) {

                // Size 2 fully centred.
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // Unlike the top-centred size 2 cases, left is 0 and right is innerBitmap width /
                // 6 instead of equal eighths. For 800 by 600 this gives left 0, top 75, right 133
                // and bottom 75.
                activity.clockLayoutParams.setMargins(0, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 6, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            } else if (activity.verAlign == 3 && activity.clockSize == 0) {

                // Centre at the bottom with clockSize 0.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                // Quarter insets on the right and bottom, as in the fully centred size 0 case.
                activity.clockLayoutParams.setMargins(0, 0, activity.innerBitmap.getWidth() / 4, activity.innerBitmap.getHeight() / 4);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                // ALIGN_PARENT_BOTTOM fixes the vertical position, so CENTER_IN_PARENT leaves only
                // horizontal centring and the text is centred along the bottom.
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            } else if (activity.verAlign == 3 && activity.clockSize == 1) {

                // Size 1 centred at the bottom.
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // Both the top and bottom insets are a fifth of clockBitmap height even though the
                // view hangs from the bottom, and the right inset is a sixth of the width.
                activity.clockLayoutParams.setMargins(0, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 6, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            } else if (activity.verAlign == 3 && activity.clockSize == 2) {

                // Size 2 centred at the bottom.
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                // Uses the sixth-width right margin with left 0, matching the fully centred size 2
                // case.
                activity.clockLayoutParams.setMargins(0, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 6, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            }
        } else if (isRight) {

            // Right alignment: every inner branch anchors both views with ALIGN_PARENT_RIGHT,
            // combined with a vertical rule chosen by verAlign.
            activity.radioRight.setChecked(true);
            // Stored as 2 for right.
            activity.horAlign = 2;

            // Top-right corner with clockSize 0.
            if (activity.verAlign == 0 && activity.clockSize == 0) {

                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                // Mirrors the left top layout by moving the quarter inset to the right side. An
                // 800 by 600 innerBitmap gives top 150 and right 200.
                activity.clockLayoutParams.setMargins(0, activity.innerBitmap.getHeight() / 4, activity.innerBitmap.getWidth() / 4, 0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            } else if (activity.verAlign == 0 && activity.clockSize == 1) {

                // Size 1 on the right.
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // Uses the same even fifth margins as on the left, since they are equal on both
                // sides.
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            } else if (activity.verAlign == 0 && activity.clockSize == 2) {

                // Size 2 on the right, with the half-size box and eighth margins on all sides.
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            } else if (activity.verAlign == 1 && activity.clockSize == 0) {

                // Right with verAlign 1 and clockSize 0.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0, activity.innerBitmap.getHeight() / 4, activity.innerBitmap.getWidth() / 4, 0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // The picture is offset down by screenHeight / 7 while the text stays anchored to
                // the top edge with only its bitmap-derived margins.
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            } else if (activity.verAlign == 1 && activity.clockSize == 1) {

                // Size 1 version of the offset-top right layout.
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            } else if (activity.verAlign == 1 && activity.clockSize == 2) {

                // Size 2 version of the offset-top right layout; for screenHeight 1400 the picture
                // starts 200 pixels down.
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.bgLayoutParams.setMargins(0, activity.screenHeight / 7, 0, 0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            } else if (activity.verAlign == 2 && activity.clockSize == 0) {

                // Vertically centred on the right with clockSize 0.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                // Right and bottom quarter insets, for example 200 and 150 for an 800 by 600
                // innerBitmap.
                activity.clockLayoutParams.setMargins(0, 0, activity.innerBitmap.getWidth() / 4, activity.innerBitmap.getHeight() / 4);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // Both views use CENTER_VERTICAL here, whereas the left branch gives the picture
                // CENTER_IN_PARENT. Both forms end up vertically centred against the edge rule.
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            } else if (activity.verAlign == 2 && activity.clockSize == 1) {

                // Size 1 vertically centred on the right, with fifth-of-clockBitmap margins.
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            } else if (activity.verAlign == 2 && activity.clockSize == 2) {

                // Size 2 vertically centred on the right, with the half-size box and eighth
                // margins.
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            } else if (activity.verAlign == 3 && activity.clockSize == 0) {

                // Bottom-right corner with clockSize 0.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                // Quarter insets on the right and bottom place the text inside the picture's
                // bottom-right corner, for example 200 and 150 for an 800 by 600 innerBitmap.
                activity.clockLayoutParams.setMargins(0, 0, activity.innerBitmap.getWidth() / 4, activity.innerBitmap.getHeight() / 4);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            } else if (activity.verAlign == 3 && activity.clockSize == 1) {

                // Size 1 in the bottom-right corner, with even fifth margins.
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5, activity.clockBitmap.getWidth() / 5, activity.clockBitmap.getHeight() / 5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            } else if (activity.verAlign == 3 && activity.clockSize == 2) {

                // Size 2 in the bottom-right corner, with the half-size box and eighth margins.
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);

                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth() / 2, activity.innerBitmap.getHeight() / 2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8, activity.innerBitmap.getWidth() / 8, activity.innerBitmap.getHeight() / 8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            }
        }

        // Runs after any branch, including when no button was checked, so the stored value always
        // equals horAlign at this point. The key hor_align holds 0, 1 or 2. apply() updates the
        // in-memory preferences at once and writes to disk in the background, without reporting a
        // failure.
        activity.editor.putInt("hor_align", activity.horAlign).apply();
    }
}
