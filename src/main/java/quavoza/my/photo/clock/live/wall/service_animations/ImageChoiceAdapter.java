/*
 * Builds the rows of a single-choice list of animations. Each row is inflated fresh from a layout.
 * It gets an icon chosen by its position and the item's text, and it is checked only when its
 * position equals the position given at construction.
 */
package quavoza.my.photo.clock.live.wall.service_animations;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import quavoza.my.photo.clock.live.wall.R;

class ImageChoiceAdapter extends ArrayAdapter {
	private int selectedPosition =0;
	ImageChoiceAdapter(Context context, int resource,
			CharSequence[] objects,int selectedPosition) {
		super(context, resource, objects);
		this.selectedPosition= selectedPosition;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context must be an Activity, or this cast throws ClassCastException.
		Activity activity = (Activity) getContext();
		LayoutInflater inflater = activity.getLayoutInflater();
		View view; 
		// convertView is ignored, so every call inflates a new row.
		view=inflater.inflate(R.layout.p_radiobtn_list_item, parent, false);
		ImageView img=(ImageView) view
				.findViewById(R.id.image1);
	
		// Positions 0 to 6 map to fixed icons. Any other position keeps whatever image the layout
		// sets.
		if (position == 0) {
			img.setImageResource(R.drawable.snow);
		}
		else if (position == 1) {
			img.setImageResource(R.drawable.roseflingicon);
		}
		
		else if (position == 2) {
			img.setImageResource(R.drawable.bubble_1);
		}
		else if (position == 3) {
			img.setImageResource(R.drawable.st4);
		}
		else if (position == 4) {
			img.setImageResource(R.drawable.fficon);
		}
		else if (position == 5) {
			img.setImageResource(R.drawable.rain);
		}
		else if (position == 6) {
			img.setImageResource(R.drawable.love);
		}
		
		CheckedTextView textView=(CheckedTextView) view
				.findViewById(R.id.check);
		
		textView.setText((CharSequence) this.getItem(position));
		// There is no else branch because every row is newly inflated. The selected position
		// cannot change after construction.
		if (position == selectedPosition) {
			textView.setChecked(true);
		}
		return view;
	}
}
