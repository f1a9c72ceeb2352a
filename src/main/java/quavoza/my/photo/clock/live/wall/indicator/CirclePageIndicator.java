/*
 * Draws one circle per adapter page across the middle of the view, with the current page's circle
 * white and the rest grey. setViewPager registers this view as the pager's page-change listener
 * and takes its current item; onPageSelected then updates currentPage and redraws, while the two
 * scroll callbacks do nothing. Nothing is drawn until a pager with an adapter is set.
 */
package quavoza.my.photo.clock.live.wall.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import quavoza.my.photo.clock.live.wall.R;

/**
 * A row of dots, one per page of a ViewPager; the dot of the current page is filled.
 */
public class CirclePageIndicator extends View implements IndicatorBase {
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	private int currentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = getResources().getDimension(R.dimen.circle_indicator_radius);
		pagePaint.setColor(Color.GRAY);
		currentPaint.setColor(Color.WHITE);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.addOnPageChangeListener(this);
		currentPage = pager.getCurrentItem();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		// Centres are 3 radii apart, so the row spans (3*count-1) radii; with radius 4, three
		// pages and width 100, the first centre is (100-32)/2+4 = 38.
		float x = (getWidth() - (count * 3 - 1) * radius) / 2 + radius;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x + i * 3 * radius, getHeight() / 2f, radius,
					i == currentPage ? currentPaint : pagePaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
