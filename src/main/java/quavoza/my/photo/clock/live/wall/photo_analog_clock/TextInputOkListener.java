package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Stores the typed text in the shared static pendingValue, where every user of the settings activity
 * sees it.
 */
class TextInputOkListener implements DialogInterface.OnClickListener{
	final CustomTextPreferenceListener parent;
	final EditText input;
	TextInputOkListener(CustomTextPreferenceListener parent,EditText input)
	{
		this.parent = parent;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyPhotoAnalog_Clock_SettingsActivity.pendingValue  =  input.getText().toString();
		if(MyPhotoAnalog_Clock_SettingsActivity.pendingValue.equals(""))
			MyPhotoAnalog_Clock_SettingsActivity.pendingValue = "";
	}
}
