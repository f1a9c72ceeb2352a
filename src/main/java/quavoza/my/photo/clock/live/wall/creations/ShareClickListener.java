/*
 * Opens the share panel by starting its slide-up animation and making it visible; onBackPressed in
 * the pager hides it again.
 */
package quavoza.my.photo.clock.live.wall.creations;

import android.view.View;

class ShareClickListener implements
		android.view.View.OnClickListener {
	final ImageViewPager pager;

	ShareClickListener(ImageViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onClick(View v) {
		pager.pagerGridLayout.startAnimation(pager.layoutUpAnimation);
		pager.pagerGridLayout.setVisibility(View.VISIBLE);
	}
}
