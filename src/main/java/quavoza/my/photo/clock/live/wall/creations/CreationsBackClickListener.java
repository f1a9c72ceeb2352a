/*
 * Makes a click on its view behave exactly like pressing back on the creations page.
 */
package quavoza.my.photo.clock.live.wall.creations;

import android.view.View;

class CreationsBackClickListener implements
		android.view.View.OnClickListener {
	final MyPhotoCreationsPage page;

	CreationsBackClickListener(MyPhotoCreationsPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.onBackPressed();
	}
}
