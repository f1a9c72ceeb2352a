/*
 * Opens a borderless confirmation dialog over the pager that cannot be cancelled, and attaches
 * ConfirmDeleteClickListener and CancelClickListener to its two buttons; both get the dialog so
 * they can dismiss it.
 */
package quavoza.my.photo.clock.live.wall.creations;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import quavoza.my.photo.clock.live.wall.R;

class DeleteClickListener implements
		android.view.View.OnClickListener {
	final ImageViewPager pager;

	DeleteClickListener(ImageViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onClick(View v) {
		Dialog dialog = new Dialog(pager);
		// The no-title feature must be requested before setContentView.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.custom_dialog);
		// Because the dialog is not cancellable, back and outside taps do nothing, and it closes
		// only through one of its two buttons.
		dialog.setCancelable(false);
		// A transparent window background replaces the default dialog background, so only the
		// custom layout is drawn.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.findViewById(R.id.positive_button_dialog)
				.setOnClickListener(new ConfirmDeleteClickListener(pager, dialog));
		dialog.findViewById(R.id.negative_button_dialog)
				.setOnClickListener(new CancelClickListener(pager, dialog));
		dialog.show();
	}
}
