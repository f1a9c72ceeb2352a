package quavoza.my.photo.clock.live.wall.creations;

import android.graphics.drawable.Drawable;

/**
 * An app that takes a shared image: its icon and label for the grid, its activity to send to.
 */
class ShareTarget {
	final Drawable icon;
	final String label;
	final String activityName;
	final String packageName;

	ShareTarget(Drawable icon, String label, String activityName,
			String packageName) {
		this.icon = icon;
		this.label = label;
		this.activityName = activityName;
		this.packageName = packageName;
	}
}
