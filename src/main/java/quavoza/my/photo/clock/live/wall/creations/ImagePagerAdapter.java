/*
 * PagerAdapter over a fixed list of ready-made views: each page is the list's own view, added to
 * the container when it is shown and removed when it is dropped.
 */
package quavoza.my.photo.clock.live.wall.creations;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

class ImagePagerAdapter extends PagerAdapter {

	private List pages;

	ImagePagerAdapter(List pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// instantiateItem returns the view itself as the page key, so an identity comparison is
		// enough.
		return view == o;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = (ImageView)pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) pages.get(position));

	}
}
