/*
 * When the list preference changes to the value at index 0, opens a dialog with a single text
 * field. Its OK button goes to TextDialogClickListener with that field, and its Cancel button does
 * nothing.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.app.AlertDialog;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.LinearLayout;

import quavoza.my.photo.clock.live.wall.R;

class TextPreferenceListener implements Preference.OnPreferenceChangeListener {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // findIndexOfValue gives -1 for a value not in the list, so only the first entry opens the
        // dialog.
        if (settings.listPreference.findIndexOfValue(newValue.toString()) == 0) {
            final AlertDialog.Builder textEntryDialog = new AlertDialog.Builder(settings);

            LinearLayout textLayout = new LinearLayout(settings);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            final EditText editText = new EditText(settings);
            editText.setHint(settings.getResources().getString(R.string.count_down_title));
            textLayout.addView(editText);
            textEntryDialog.setView(textLayout);

            textEntryDialog.setTitle(settings.getResources().getString(R.string.select_text));


            textEntryDialog.setPositiveButton(settings.getResources().getString(R.string.ok), new TextDialogClickListener(this, editText));

            textEntryDialog.setNegativeButton(settings.getResources().getString(R.string.cancel), new CancelClickListener(this));
            settings.showDialog(4);
            settings.showDialog(3);
            textEntryDialog.show();

        }
        // Returning true for every value, index 0 included, lets the preference save the new value
        // before any text is entered.
        return true;
    }

    TextPreferenceListener(PhotoOnClockSettings _settings) {
        settings = _settings;
    }

    final PhotoOnClockSettings settings;
}
