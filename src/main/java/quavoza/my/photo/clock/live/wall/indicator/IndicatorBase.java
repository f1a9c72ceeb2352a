/*
 * Declares no members of its own and only extends ViewPager.OnPageChangeListener unchanged.
 */
package quavoza.my.photo.clock.live.wall.indicator;

import android.support.v4.view.ViewPager;

public interface IndicatorBase extends ViewPager.OnPageChangeListener {
}
