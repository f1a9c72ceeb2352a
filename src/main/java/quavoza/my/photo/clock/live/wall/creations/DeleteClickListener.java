package quavoza.my.photo.clock.live.wall.creations;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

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
		// Feature 1 is the no-title window feature; this must run before setContentView.
		dialog.getWindow().requestFeature(1);
		dialog.getWindow().setFlags(1024, 1024);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setCancelable(false);
		// The transparent background lets the custom layout define the dialog's visible shape.
		ColorDrawable colorDrawable = new ColorDrawable(0);
		dialog.getWindow().setBackgroundDrawable(colorDrawable);
		dialog.findViewById(R.id.positive_button_dialog)
				.setOnClickListener(new ConfirmDeleteClickListener(pager, dialog));
		dialog.findViewById(R.id.negative_button_dialog)
				.setOnClickListener(new CancelClickListener(pager, dialog));
		dialog.show();
	}
}
