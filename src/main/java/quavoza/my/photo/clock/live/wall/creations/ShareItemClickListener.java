/*
 * Turns a tap in the share grid into an ACTION_SEND of one image, looking up the tapped target in
 * the pager's shareTargets and the file in photoPaths by the pager's current page.
 */
package quavoza.my.photo.clock.live.wall.creations;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class ShareItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final ImageViewPager pager;

	ShareItemClickListener(ImageViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Sends the photo on the current page straight to the chosen app.
		ShareTarget target = (ShareTarget) pager.shareTargets.get(position);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(
				(String) MyPhotoCreationsPage.photoPaths.get(pager.viewPager
						.getCurrentItem()))));
		// Naming the target component explicitly means the system shows no app chooser.
		intent.setClassName(target.packageName, target.activityName);
		pager.startActivity(intent);
	}
}
