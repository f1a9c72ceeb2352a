/*
 * Stores the dialog's edited text in the static PhotoOnClockSettings.text when the dialog calls
 * this listener; the button index is ignored, so any button it is set on saves the text.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.content.DialogInterface;
import android.widget.EditText;

class TextDialogClickListener implements DialogInterface.OnClickListener {

	final TextPreferenceListener textPreferenceListener;
	final EditText editText;

	TextDialogClickListener(TextPreferenceListener textPreferenceListener, final EditText editText) {
		this.textPreferenceListener = textPreferenceListener;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PhotoOnClockSettings.text = editText.getText().toString();
		if (PhotoOnClockSettings.text.equals(""))
			PhotoOnClockSettings.text = "";
	}
}
