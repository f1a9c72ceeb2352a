package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

public class BitmapLoader {
    /**
     * Returns null if the file cannot be opened or read. Each stream is closed after its decode.
     */
    public static Bitmap decodeSampledBitmap(String pathName, int sampleSize) {
        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        int scale = 1;
        FileInputStream is = null;
        try {
            is = new FileInputStream(pathName);
            BitmapFactory.decodeStream(is, null, options);
            is.close();
            int height = options.outHeight;
            int width = options.outWidth;
            // Halves the size while both halves stay at least sampleSize, doubling scale each
            // time. For example 4000x3000 with sampleSize 500 stops at 1000x750 with scale 4.
            while (true) {
                if ((width / 2) < sampleSize
                        || (height / 2) < sampleSize) {
                    break;
                }
                width /= 2;
                height /= 2;
                scale *= 2;
            }

            options.inJustDecodeBounds = false;
            options.inSampleSize = scale;
            is = new FileInputStream(pathName);
            bmp = BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (IOException e) {
            bmp = null;
        }
        return bmp;
    }
}
