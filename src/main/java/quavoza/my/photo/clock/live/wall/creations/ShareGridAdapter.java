/*
 * Shows a grid of ShareTarget entries. It inflates share_grid_item only when no recycled cell is
 * given, and on each bind refills the icon and label from the target at that position; positions
 * serve as item ids.
 */
package quavoza.my.photo.clock.live.wall.creations;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import quavoza.my.photo.clock.live.wall.R;

/**
 * The share grid of the pager: the icon and label of each app that takes an image.
 */
class ShareGridAdapter extends BaseAdapter {
	final Context context;
	/**
	 * Held by reference; a cell's position indexes this list.
	 */
	final List<ShareTarget> targets;

	ShareGridAdapter(Context context, ImageViewPager pager,
			List<ShareTarget> targets, Resources resources) {
		this.context = context;
		this.targets = targets;
	}

	@Override
	public int getCount() {
		return targets.size();
	}

	@Override
	public Object getItem(int position) {
		return targets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.share_grid_item, parent, false);
		}
		// Each bind sets both the icon and the label, so a recycled cell never shows the previous
		// target's values.
		ShareTarget target = targets.get(position);
		((ImageView) convertView.findViewById(R.id.share_icon))
				.setImageDrawable(target.icon);
		((TextView) convertView.findViewById(R.id.share_label))
				.setText(target.label);
		return convertView;
	}
}
