/*
 * Click handler for the delete dialog's negative button; it only dismisses the dialog and leaves
 * the photo and the pager as they were.
 */
package quavoza.my.photo.clock.live.wall.creations;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements
		android.view.View.OnClickListener {
	final ImageViewPager pager;
	final Dialog dialog;

	CancelClickListener(ImageViewPager pager, Dialog dialog) {
		this.pager = pager;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
