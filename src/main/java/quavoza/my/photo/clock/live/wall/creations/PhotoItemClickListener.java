package quavoza.my.photo.clock.live.wall.creations;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final MyPhotoCreationsPage page;

	PhotoItemClickListener(MyPhotoCreationsPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The pager opens on the tapped photo; it reads this extra in onCreate.
		Intent intent = new Intent(page, ImageViewPager.class);
		intent.putExtra("position", position);
		page.startActivity(intent);
	}
}
