package quavoza.my.photo.clock.live.wall.service_animations;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.util.AttributeSet;

import quavoza.my.photo.clock.live.wall.R;

/**
 * A list preference whose dialog shows its entries through FontChooserAdapter, each with a sample
 * of its font; a tap stores the entry's value.
 */
public class FontListPreference extends ListPreference {

	public FontListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		builder.setAdapter(new FontChooserAdapter(getContext(), R.layout.p_listitem1, getEntries(),
				findIndexOfValue(getValue())), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String value = getEntryValues()[which].toString();
				if (callChangeListener(value)) {
					setValue(value);
				}
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(null, null);
	}
}
