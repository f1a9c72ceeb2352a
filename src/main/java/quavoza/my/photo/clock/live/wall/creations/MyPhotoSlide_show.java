package quavoza.my.photo.clock.live.wall.creations;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import quavoza.my.photo.clock.live.wall.R;
import quavoza.my.photo.clock.live.wall.photo_on_clock.BitmapLoader;

public class MyPhotoSlide_show extends Activity {
	ImageView slideView;
	ViewFlipper flipper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_show);
		flipper = (ViewFlipper) findViewById(R.id.myflipper);
		for (int i = 0; i < MyPhotoCreationsPage.photoPaths.size(); i++) {
			String photoFile = (String) MyPhotoCreationsPage.photoPaths.get(i);
			slideView = new ImageView(getApplicationContext());
			slideView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Each image is decoded halved while both halved sides stay at least 500 px, as the
			// pager does, so a camera-sized photo is not kept at full size.
			slideView.setImageBitmap(BitmapLoader.decodeSampledBitmap(photoFile, 500));
			flipper.addView(slideView);
		}
		flipper.setAutoStart(true);
		// Slides change every 2000 ms.
		flipper.setFlipInterval(2000);
		flipper.startFlipping();
	}

}
