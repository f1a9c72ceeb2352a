/*
 * Reads the page's static photoPaths list on every call, so the count, items and cells follow that
 * list, and item ids are plain positions.
 */
package quavoza.my.photo.clock.live.wall.creations;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

import quavoza.my.photo.clock.live.wall.R;

/**
 * The grid of the saved creations: a thumbnail of each of photoPaths in a checkable frame.
 */
class PhotoGridAdapter extends BaseAdapter {
	final MyPhotoCreationsPage page;

	PhotoGridAdapter(MyPhotoCreationsPage page) {
		this.page = page;
	}

	@Override
	public int getCount() {
		return MyPhotoCreationsPage.photoPaths.size();
	}

	@Override
	public Object getItem(int position) {
		return MyPhotoCreationsPage.photoPaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell keeps its inflated layout; only a new cell is inflated, with the parent
		// passed for layout params but not attached to it.
		if (convertView == null) {
			convertView = page.getLayoutInflater().inflate(
					R.layout.photo_grid_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.grid_image))
				.setImageBitmap(page.loadScaledBitmap(new File(
						(String) getItem(position))));
		return convertView;
	}
}
