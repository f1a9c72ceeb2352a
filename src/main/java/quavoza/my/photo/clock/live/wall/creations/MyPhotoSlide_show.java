package quavoza.my.photo.clock.live.wall.creations;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import quavoza.my.photo.clock.live.wall.R;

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
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(photoFile, options);
			options.inJustDecodeBounds = false;
			options.inSampleSize = 1;
			while (options.outWidth / options.inSampleSize / 2 >= 500
					&& options.outHeight / options.inSampleSize / 2 >= 500) {
				options.inSampleSize *= 2;
			}
			slideView.setImageBitmap(BitmapFactory.decodeFile(photoFile, options));
			flipper.addView(slideView);
		}
		flipper.setAutoStart(true);
		// Slides change every 2000 ms.
		flipper.setFlipInterval(2000);
		flipper.startFlipping();
	}

}
