package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.content.DialogInterface;

/**
 * The negative button closes the dialog and leaves pendingValue unchanged.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final CustomTextPreferenceListener parent;
	CancelClickListener (CustomTextPreferenceListener parent)
	{
		this.parent= parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
