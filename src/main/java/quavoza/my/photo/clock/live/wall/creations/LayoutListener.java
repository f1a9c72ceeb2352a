/*
 * Global-layout listener that unregisters itself on its first callback, so it fires once for the
 * share grid and changes nothing else.
 */
package quavoza.my.photo.clock.live.wall.creations;

class LayoutListener implements
		android.view.ViewTreeObserver.OnGlobalLayoutListener {
	final ImageViewPager pager;

	LayoutListener(ImageViewPager pager) {
		this.pager = pager;
	}

	@Override
	@SuppressWarnings({ "deprecation" })
	public void onGlobalLayout() {
		pager.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
