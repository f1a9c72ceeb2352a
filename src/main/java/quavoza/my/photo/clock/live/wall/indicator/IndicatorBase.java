/*
 * Declares no members of its own and only extends dg unchanged.
 */
package quavoza.my.photo.clock.live.wall.indicator;

import android.support.v4.view.dg;

public interface IndicatorBase extends dg {
}
