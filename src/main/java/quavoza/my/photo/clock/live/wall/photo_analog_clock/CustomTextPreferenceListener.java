/*
 * Watches the countdown list preference of the settings activity and, when the entry at index 4 is
 * chosen, asks for a custom text in a dialog whose OK button hands the EditText to
 * TextInputOkListener. Before that dialog it also shows the activity's managed dialogs 3 and 4.
 * Returning true accepts every new value, including the one that opens the dialog.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.app.AlertDialog;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.LinearLayout;

import quavoza.my.photo.clock.live.wall.R;

class CustomTextPreferenceListener implements Preference.OnPreferenceChangeListener{
	final MyPhotoAnalog_Clock_SettingsActivity activity;
	CustomTextPreferenceListener(MyPhotoAnalog_Clock_SettingsActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		// findIndexOfValue gives -1 for a value not among the entry values, so only index 4 opens
		// the dialog.
		if(activity.countdownPref.findIndexOfValue(value.toString())==4)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			LinearLayout layout = new LinearLayout(activity);
			layout.setOrientation(LinearLayout.VERTICAL);
			final EditText input = new EditText(activity);
			input.setHint(activity.getResources().getString(R.string.count_down_title));
			layout.addView(input);
			builder.setView(layout);
			builder.setTitle(activity.getResources().getString(R.string.select_text));
			builder.setPositiveButton(activity.getResources().getString(R.string.ok), new TextInputOkListener(this,input));
			builder.setNegativeButton(
					activity.getResources().getString(R.string.cancel),
					new CancelClickListener(this));
			// The builder's dialog is shown after these two managed dialogs.
			activity.showDialog(3);
			activity.showDialog(4);
			builder.show();
		}
		return true;
	}
	
}
