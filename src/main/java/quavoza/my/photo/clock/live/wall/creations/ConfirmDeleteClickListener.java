/*
 * Click handler for the delete dialog's positive button: it removes the photo shown in the pager
 * from storage, tells the media scanner about the path and then leaves through onBackPressed.
 */
package quavoza.my.photo.clock.live.wall.creations;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ConfirmDeleteClickListener implements
		android.view.View.OnClickListener {
	final ImageViewPager pager;
	final Dialog dialog;

	ConfirmDeleteClickListener(ImageViewPager pager, Dialog dialog) {
		this.pager = pager;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// photoFiles is sorted in the same order in which photoPaths is filled, so the pager
		// position picks the file of the page on screen.
		File file = new File(
				MyPhotoCreationsPage.photoFiles[pager.viewPager
						.getCurrentItem()].getAbsolutePath());
		file.delete();
		Uri data = Uri.fromFile(file);
		pager.sendBroadcast(new Intent(
				"android.intent.action.MEDIA_SCANNER_SCAN_FILE", data));
		pager.onBackPressed();
	}
}
