/*
 * Runs as a one-shot activity: onCreate decodes the file downsampled, hands it to the crop view
 * and wires both buttons to onClick, which writes or discards the crop and always finishes. A
 * missing extra or a file that cannot be decoded ends the screen at once with RESULT_CANCELED,
 * before the crop view or the buttons are set up.
 */
package quavoza.my.photo.clock.live.wall.cropping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import quavoza.my.photo.clock.live.wall.R;

/**
 * The crop screen: shows the image at the extra "image-path" with a crop rectangle to move and
 * resize. Save writes the cropped image over that file and returns RESULT_OK with "image-path";
 * Cancel returns RESULT_CANCELED and leaves the file as it was.
 */
public class CropImage extends Activity implements View.OnClickListener {
    /**
     * Largest side allowed after decoding, which keeps the bitmap's memory bounded.
     */
    private static final int MAX_SIDE = 2048;

    private String imagePath;
    private CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);
        imagePath = getIntent().getStringExtra("image-path");
        Bitmap image = imagePath == null ? null : decode(imagePath);
        if (image == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropView = (CropImageView) findViewById(R.id.crop_view);
        cropView.setImageBitmap(image);
        findViewById(R.id.crop_save).setOnClickListener(this);
        findViewById(R.id.crop_cancel).setOnClickListener(this);
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longer side fits: for a 5000 by 3000 image, 5000/2 = 2500
        // is still over, then 5000/4 = 1250 fits, so the sample is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.crop_save) {
            // The crop overwrites the source path as a JPEG at quality 90; try-with-resources
            // closes the stream before finish, and a write error reports RESULT_CANCELED.
            try (OutputStream out = new FileOutputStream(imagePath)) {
                cropView.getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
