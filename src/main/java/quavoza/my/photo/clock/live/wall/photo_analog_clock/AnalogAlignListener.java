/*
 * Repositions the clock's text block and its background view whenever the vertical-alignment radio
 * choice changes. It works on the activity's fields. It reads which of four radio buttons is
 * checked, stores that choice in verAlign as 0 to 3, and combines it with the activity's current
 * horAlign and clockSize to pick one of nine fixed layouts for that vertical choice. Each layout
 * sets four text sizes, builds new RelativeLayout params for textLayout and clockViewLayout from
 * the activity's bitmaps and half sizes, and adds parent-alignment rules. The resulting verAlign
 * is saved through the activity's editor under "ver_align_analog" on every callback.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.widget.RadioGroup;
import android.widget.RelativeLayout;

/**
 * Holds no state of its own: every value it reads or writes (radio buttons, text views, the two
 * params fields, the alignment and size codes, the bitmaps and the editor) is a field on the
 * activity passed in. The activity must have set those fields before the group can fire this
 * listener, or the first dereference throws.
 */
class AnalogAlignListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Shared reference through which the listener both reads current settings and replaces the
     * activity's layout params objects. Because it is final, one listener instance is bound to one
     * activity for its whole life.
     */
    final MyPhotoAnalogImageActivity activity;
    /**
     * Takes the activity whose fields the callback reads and mutates; nothing is checked here, so
     * a null activity only surfaces later as an exception inside onCheckedChanged.
     */
    AnalogAlignListener(MyPhotoAnalogImageActivity activity){
        this.activity = activity;
    }
    /**
     * Ignores both group and checkedId and reads the four buttons directly, so the outcome depends
     * only on which button reports checked at call time. The tests run in the order top, top50,
     * middle, bottom, and the first true one wins. If none is checked, no branch runs and verAlign
     * keeps its old value, which is still saved at the end. If horAlign or clockSize is outside 0
     * to 2, only verAlign changes and is saved.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Snapshot all four states first so the if/else chain below decides on one consistent
        // reading. The setChecked calls inside the branches then cannot change which branch is
        // taken.
        boolean isTop = activity.radioTop.isChecked();
        boolean isTop50 = activity.radioTop50.isChecked();
        boolean isTextCenter = activity.radioMiddle.isChecked();
        boolean isBottom = activity.radioBottom.isChecked();
        // Top choice: verAlign becomes 0. The nine inner cases select on horAlign 0, 1 or 2 and
        // clockSize 0, 1 or 2. In this group the text block's margins depend only on clockSize and
        // the horizontal side, and the background gets no extra top margin.
        if (isTop) {
            // Sets the check again on the button that was just found checked, so the radio state
            // matches the branch taken.
            activity.radioTop.setChecked(true);
            // Code 0 is what the final putInt persists for this choice. The other groups use 1, 2
            // and 3 in the same top-to-bottom order as the tests.
            activity.verAlign = 0;
            // horAlign 0 pairs with ALIGN_PARENT_LEFT in every vertical group; 1 uses
            // CENTER_IN_PARENT, and 2 uses ALIGN_PARENT_RIGHT.
            if(activity.horAlign == 0 && activity.clockSize == 0){
                // clockSize 0 gets the largest text, 20. Sizes 1 and 2 use 16 and 12, so the four
                // labels shrink with the clock.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);
                // The text block is always halfWidth by halfHeight, whatever clockSize is; only
                // its margins and the background's size change with clockSize. A new params object
                // replaces the activity's field, so rules from an earlier layout are not carried
                // over.
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                // clockSize 0 sizes the background to the full innerBitmap. For an 800 by 800
                // bitmap the view is 800 by 800.
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                // Pushes the text block a quarter of the bitmap inward from the left and top. For
                // an 800 by 800 innerBitmap that is 200 and 200; for a width of 750 the integer
                // division gives 187, not 187.5.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth()/4,activity.innerBitmap.getHeight()/4,0,0);
                // setLayoutParams keeps this same object, so the rules added on the next lines
                // still reach textLayout; they are read when the layout pass this call requests
                // runs. Replacing clockLayoutParams with a new object after this point would leave
                // those rules off the view.
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // Pins the text block to the parent's top-left corner, with the quarter-size
                // margins from above as its offset into the clock face.
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // As with the text block, the background's rules are added after the params are
                // handed to the view. That works only because the view holds the same object the
                // activity field points to.
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }else if(activity.horAlign == 0 && activity.clockSize == 1){
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                // For a 600 by 500 clockBitmap the background becomes 600 by 500 at clockSize 1.
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // A fifth of clockBitmap on all four sides. A 600 by 500 bitmap gives 120 left and
                // right and 100 top and bottom, which insets the half-size text block within the
                // face.
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5,
                        activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }else if(activity.horAlign == 0 && activity.clockSize == 2){
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                // For an 800 by 800 innerBitmap the background here is 400 by 400.
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth()/2, activity.innerBitmap.getHeight()/2);
                // An eighth of the full innerBitmap, which equals a quarter of the halved
                // background. For 800 by 800 that is 100 on every side.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8,
                        activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            else if(activity.horAlign == 1 && activity.clockSize == 0){
                // Horizontal centre at the top: the text block keeps the size 0 font, but its
                // quarter margin moves from the left to the right side.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                // Left margin 0 and right margin a quarter of the width: for an 800 by 800
                // innerBitmap that is 0, 200, 200, 0. The same pattern is used for horAlign 2 at
                // clockSize 0.
                activity.clockLayoutParams.setMargins(0,activity.innerBitmap.getHeight()/4,activity.innerBitmap.getWidth()/4,0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }else if(activity.horAlign == 1 && activity.clockSize == 1){
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // At clockSize 1 with horAlign 1 the sides are uneven: no left margin, a fifth of
                // the height top and bottom, and a sixth of the width on the right. For a 600 by
                // 500 clockBitmap that is 0, 100, 100, 100.
                activity.clockLayoutParams.setMargins(0,activity.clockBitmap.getHeight()/5,activity.clockBitmap.getWidth()/6,activity.clockBitmap.getHeight()/5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }else if(activity.horAlign == 1 && activity.clockSize == 2){
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth()/2, activity.innerBitmap.getHeight()/2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8,
                        activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            else if(activity.horAlign == 2 && activity.clockSize == 0){
                // Right side at the top. The margins match the centred case, and the alignment
                // rules become ALIGN_PARENT_TOP with ALIGN_PARENT_RIGHT for both views.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                // Gives a right margin of a quarter of the width, which holds the text block in
                // from the right edge the background is pinned to.
                activity.clockLayoutParams.setMargins(0,activity.innerBitmap.getHeight()/4,activity.innerBitmap.getWidth()/4,0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }else if(activity.horAlign == 2 && activity.clockSize == 1){
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5,
                        activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }else if(activity.horAlign == 2 && activity.clockSize == 2){
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth()/2, activity.innerBitmap.getHeight()/2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8,
                        activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        } else if (isTop50) {
            // Second vertical choice: code 1. Each of its nine layouts matches the corresponding
            // top layout except that the background also gets a top margin.
            activity.radioTop50.setChecked(true);
            activity.verAlign = 1;
            // The text block's own margins and rules here are the same as the top group's. The
            // vertical offset comes only from the background's margin.
            if(activity.horAlign == 0 && activity.clockSize == 0){
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth()/4,activity.innerBitmap.getHeight()/4,0,0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                // The background drops by a seventh of screenHeight. For a 1400 pixel screenHeight
                // that is 200 pixels below the parent's top edge, and with integer division 1000
                // gives 142.
                activity.bgLayoutParams.setMargins(0,activity.screenHeight/7,0,0);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }else if(activity.horAlign == 0 && activity.clockSize == 1){
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5,
                        activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // Here the background margin is set before clockViewLayout receives the params,
                // while in other cases it comes after. Both orders mutate the same object the view
                // ends up holding.
                activity.bgLayoutParams.setMargins(0,activity.screenHeight/7,0,0);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }else if(activity.horAlign == 0 && activity.clockSize == 2){
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth()/2, activity.innerBitmap.getHeight()/2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8,
                        activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // Same seventh-of-screen offset for the half-size background. The whole half-size
                // face moves down, and the text block's eighth margins are unchanged.
                activity.bgLayoutParams.setMargins(0,activity.screenHeight/7,0,0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            else if(activity.horAlign == 1 && activity.clockSize == 0){
                // Centred horizontally with the top offset. The text block's params are the same
                // as in the top group's centred case.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0,activity.innerBitmap.getHeight()/4,activity.innerBitmap.getWidth()/4,0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // Applied to bgLayoutParams only; clockLayoutParams keeps a zero top offset apart
                // from its quarter-height margin.
                activity.bgLayoutParams.setMargins(0,activity.screenHeight/7,0,0);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }else if(activity.horAlign == 1 && activity.clockSize == 1){
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0,activity.clockBitmap.getHeight()/5,activity.clockBitmap.getWidth()/6,activity.clockBitmap.getHeight()/5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.setMargins(0,activity.screenHeight/7,0,0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }else if(activity.horAlign == 1 && activity.clockSize == 2){
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth()/2, activity.innerBitmap.getHeight()/2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8,
                        activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.setMargins(0,activity.screenHeight/7,0,0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            else if(activity.horAlign == 2 && activity.clockSize == 0){
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0,activity.innerBitmap.getHeight()/4,activity.innerBitmap.getWidth()/4,0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // Right-aligned background with the same screenHeight/7 top margin as the other
                // eight cases of this group.
                activity.bgLayoutParams.setMargins(0,activity.screenHeight/7,0,0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }else if(activity.horAlign == 2 && activity.clockSize == 1){
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5,
                        activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.bgLayoutParams.setMargins(0,activity.screenHeight/7,0,0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }else if(activity.horAlign == 2 && activity.clockSize == 2){
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth()/2, activity.innerBitmap.getHeight()/2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8,
                        activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.bgLayoutParams.setMargins(0,activity.screenHeight/7,0,0);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        } else if (isTextCenter) {
            // Third vertical choice: code 2. The vertical rules here are CENTER_VERTICAL or
            // CENTER_IN_PARENT instead of a parent edge, and no background top margin is added.
            activity.radioMiddle.setChecked(true);
            // Code 2 for this choice; any code that restores the saved value must read the codes
            // in this order.
            activity.verAlign = 2;
            if(activity.horAlign == 0 && activity.clockSize == 0){
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth()/4,activity.innerBitmap.getHeight()/4,0,0);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                // The background gets CENTER_IN_PARENT, where the text block got CENTER_VERTICAL,
                // though both also have ALIGN_PARENT_LEFT.
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }else if(activity.horAlign == 0 && activity.clockSize == 1){
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5,
                        activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }else if(activity.horAlign == 0 && activity.clockSize == 2){
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth()/2, activity.innerBitmap.getHeight()/2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8,
                        activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            else if(activity.horAlign == 1 && activity.clockSize == 0){
                // Fully centred: only CENTER_IN_PARENT is added to each view, with no edge rule,
                // unlike every centred case in the other vertical groups.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                // At clockSize 0 the centred and right cases move the quarter margins to the right
                // and bottom. For an 800 by 800 innerBitmap that is 0, 0, 200, 200.
                activity.clockLayoutParams.setMargins(0,0,activity.innerBitmap.getWidth()/4,activity.innerBitmap.getHeight()/4);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }else if(activity.horAlign == 1 && activity.clockSize == 1){
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // Same uneven fifth and sixth margins as the other horAlign 1, clockSize 1 cases,
                // now with only the centring rule.
                activity.clockLayoutParams.setMargins(0,activity.clockBitmap.getHeight()/5,activity.clockBitmap.getWidth()/6,activity.clockBitmap.getHeight()/5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }else if(activity.horAlign == 1 && activity.clockSize == 2){
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth()/2, activity.innerBitmap.getHeight()/2);
                // Unlike the other half-size layouts, the centred half-size case drops the left
                // margin and uses a sixth of the width on the right. For 800 by 800 that gives 0,
                // 100, 133, 100.
                activity.clockLayoutParams.setMargins(0,activity.innerBitmap.getHeight()/8,activity.innerBitmap.getWidth()/6,activity.innerBitmap.getHeight()/8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            else if(activity.horAlign == 2 && activity.clockSize == 0){
                // Right side, vertically centred: the size 0 margins match the centred case, with
                // right-edge rules.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0,0,activity.innerBitmap.getWidth()/4,activity.innerBitmap.getHeight()/4);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // Both views get CENTER_VERTICAL with ALIGN_PARENT_RIGHT. This is the only
                // right-side group in which the text block and background share a vertical-centre
                // rule rather than a parent edge.
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }else if(activity.horAlign == 2 && activity.clockSize == 1){
                // The fifth-size margins are symmetric here, unlike the uneven ones in the centred
                // case above.
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5,
                        activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }else if(activity.horAlign == 2 && activity.clockSize == 2){
                // Half-size background on the right with the symmetric eighth margins. Only
                // horAlign 1 at this size uses the sixth-width right margin.
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth()/2, activity.innerBitmap.getHeight()/2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8,
                        activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        } else if (isBottom) {
            // Fourth vertical choice: code 3. Every layout here pins both views to the parent's
            // bottom edge.
            activity.radioBottom.setChecked(true);
            // The highest code written; the chain tests this button last, so it applies only when
            // the top, top50 and middle buttons all read unchecked.
            activity.verAlign = 3;
            if(activity.horAlign == 0 && activity.clockSize == 0){
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                // Mirrors the top-left case vertically: the quarter-height margin moves to the
                // bottom. For 800 by 800 that is 200, 0, 0, 200.
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth()/4,0,0,activity.innerBitmap.getHeight()/4);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }else if(activity.horAlign == 0 && activity.clockSize == 1){
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // clockSize 1 keeps the symmetric fifth margins, so only the bottom rules differ
                // from the top-left case of this size.
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5,
                        activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }else if(activity.horAlign == 0 && activity.clockSize == 2){
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth()/2, activity.innerBitmap.getHeight()/2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8,
                        activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            else if(activity.horAlign == 1 && activity.clockSize == 0){
                // Centred at the bottom: the margins match the vertically centred case, and each
                // view carries CENTER_IN_PARENT together with ALIGN_PARENT_BOTTOM.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                // Right and bottom quarter margins. For an innerBitmap of 1000 by 600 that is 0,
                // 0, 250, 150.
                activity.clockLayoutParams.setMargins(0,0,activity.innerBitmap.getWidth()/4,activity.innerBitmap.getHeight()/4);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }else if(activity.horAlign == 1 && activity.clockSize == 1){
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // Keeps the uneven fifth and sixth margins used by every horAlign 1, clockSize 1
                // case, so changing it here alone would break the match with the other vertical
                // groups.
                activity.clockLayoutParams.setMargins(0,activity.clockBitmap.getHeight()/5,activity.clockBitmap.getWidth()/6,activity.clockBitmap.getHeight()/5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }else if(activity.horAlign == 1 && activity.clockSize == 2){
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth()/2, activity.innerBitmap.getHeight()/2);
                // The same sixth-width right margin as the vertically centred half-size case, with
                // bottom rules.
                activity.clockLayoutParams.setMargins(0,activity.innerBitmap.getHeight()/8,activity.innerBitmap.getWidth()/6,activity.innerBitmap.getHeight()/8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            else if(activity.horAlign == 2 && activity.clockSize == 0){
                // Bottom-right corner: right and bottom quarter margins, with ALIGN_PARENT_BOTTOM
                // and ALIGN_PARENT_RIGHT on both views.
                activity.dateText.setTextSize(20);
                activity.dayText.setTextSize(20);
                activity.monthText.setTextSize(20);
                activity.timeText.setTextSize(20);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth(), activity.innerBitmap.getHeight());
                activity.clockLayoutParams.setMargins(0,0,activity.innerBitmap.getWidth()/4,activity.innerBitmap.getHeight()/4);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                // Together with the right and bottom margins, these rules place the text block
                // inside the background's lower-right area.
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }else if(activity.horAlign == 2 && activity.clockSize == 1){
                activity.dateText.setTextSize(16);
                activity.dayText.setTextSize(16);
                activity.monthText.setTextSize(16);
                activity.timeText.setTextSize(16);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.clockBitmap.getWidth(), activity.clockBitmap.getHeight());
                // Symmetric fifth margins for the right side at clockSize 1, the same as the left
                // side, with corner rules for both views.
                activity.clockLayoutParams.setMargins(activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5,
                        activity.clockBitmap.getWidth()/5,activity.clockBitmap.getHeight()/5);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }else if(activity.horAlign == 2 && activity.clockSize == 2){
                activity.dateText.setTextSize(12);
                activity.dayText.setTextSize(12);
                activity.monthText.setTextSize(12);
                activity.timeText.setTextSize(12);
                activity.clockLayoutParams = new RelativeLayout.LayoutParams(activity.halfWidth, activity.halfHeight);
                // The last of the 36 layouts uses the same eighth-inset half-size face as the
                // other corner cases.
                activity.bgLayoutParams = new RelativeLayout.LayoutParams(activity.innerBitmap.getWidth()/2, activity.innerBitmap.getHeight()/2);
                activity.clockLayoutParams.setMargins(activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8,
                        activity.innerBitmap.getWidth()/8,activity.innerBitmap.getHeight()/8);
                activity.textLayout.setLayoutParams(activity.clockLayoutParams);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                activity.clockViewLayout.setLayoutParams(activity.bgLayoutParams);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        }
        // Runs after whichever branch was taken, or none, so the stored value always equals
        // verAlign as it stands here, including an unchanged earlier value when no button read
        // checked. The layout params themselves are not stored.
        activity.editor.putInt("ver_align_analog", activity.verAlign).apply();

    }

}
