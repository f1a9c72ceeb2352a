/*
 * Lets the user pick a color on a color wheel inside a dialog preference with no title, and stores
 * the choice as an int. onSetInitialValue fills the color field first. onCreateDialogView builds
 * the wheel, and onBindDialogView then copies the field into it. When the dialog closes with a
 * positive result, the wheel's color is saved.
 */
package quavoza.my.photo.clock.live.wall.service_animations;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

@SuppressLint("NewApi")
public class ColorPreference extends DialogPreference {
	
	// Public Constructors
	
	public ColorPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onBindDialogView(View v) {
		super.onBindDialogView(v);
		
		colorWheel.setColor(color);
	}
	
	@Override
	protected View onCreateDialogView() {
		RelativeLayout layout = new RelativeLayout(getContext());
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		colorWheel = new ColorWheelView(getContext());
		
		// View.generateViewId exists only from API 17, so on older devices the wheel has no id.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			colorWheel.setId(View.generateViewId());
		
		layout.addView(colorWheel, params);
		
		return layout;
	}
	
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// The color is persisted only if the change listener accepts it. If the listener rejects
		// it, both the field and storage keep the old color.
		if (positiveResult && shouldPersist()) {
			if (callChangeListener(colorWheel.getColor())) {
				color = colorWheel.getColor();
				persistInt(color);
			}
		}
	}
	
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// White is the default when the XML default attribute holds no int.
		return a.getInt(index, Color.WHITE);
	}
	
	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		
		// Remove the title of the dialog.
		builder.setTitle(null);
	}
	
	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// When restoring, the stored int is read with white as the fallback. Otherwise the default
		// returned by onGetDefaultValue is unboxed.
		color = (restoreValue ? getPersistedInt(Color.WHITE) : (Integer) defaultValue);
	}
	
	private ColorWheelView colorWheel;
	
	private int color;
}
