/*
 * Click handler that sends a tap on the back button to ImageViewPager.onBackPressed, so it behaves
 * like the system back key.
 */
package quavoza.my.photo.clock.live.wall.creations;

import android.view.View;

class BackClickListener implements
		android.view.View.OnClickListener {
	final ImageViewPager pager;

	BackClickListener(ImageViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onClick(View v) {
		pager.onBackPressed();
	}
}
