/*
 * Gives preference category headers white text on a dark gray background.
 */
package quavoza.my.photo.clock.live.wall.service_animations;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class UdinicPreferenceCategory extends PreferenceCategory {

	public UdinicPreferenceCategory(Context context) {
		super(context);
	}

	public UdinicPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UdinicPreferenceCategory(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {	
	// The cast assumes the parent class builds the header as a TextView; any other view type
	// throws ClassCastException.
	TextView titleView = (TextView) super.onCreateView(parent);
	titleView.setBackgroundColor(Color.DKGRAY);
	titleView.setTextColor(Color.WHITE);
	return titleView;
	}

}
