/*
 * A LinearLayout that can be checked, as a multi-choice grid cell needs; the checked flag adds the
 * platform checked state to its drawable state and switches its background between two border
 * drawables.
 */
package quavoza.my.photo.clock.live.wall.creations;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import quavoza.my.photo.clock.live.wall.R;

public class CheckableLinearLayout extends LinearLayout implements
		Checkable {

	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	private boolean mChecked = false;

	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved so that state_checked can be merged into the array without
		// overflowing it.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}

		return drawableState;

	}

	@Override
	public void setChecked(boolean checked) {
		if (checked != mChecked) {
			mChecked = checked;
			refreshDrawableState();

		}
		// The background is set on every call, even when the flag did not change, so it always
		// matches the requested state.
		if(checked){
			setBackgroundDrawable(getResources().getDrawable(R.drawable.boarder_creations));
		}else{
			setBackgroundDrawable(getResources().getDrawable(R.drawable.boarder_bg));
		}

	}
	

	@Override
	public void toggle() {
		setChecked(!mChecked);

	}

}
