package quavoza.my.photo.clock.live.wall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.android.internal.view.BaseSurfaceHolder;

/**
 * A wallpaper surface for the engine tests: each frame is a new canvas over a bitmap of the given
 * size; the last frame and the numbers of frames locked and posted are kept.
 */
class BitmapSurfaceHolder extends BaseSurfaceHolder {
    private final int width;
    private final int height;
    Bitmap bitmap;
    Canvas last;
    int frames;
    int posted;

    BitmapSurfaceHolder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Canvas lockCanvas() {
        frames++;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return last = new Canvas(bitmap);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        posted++;
    }

    @Override
    public Rect getSurfaceFrame() {
        return new Rect(0, 0, width, height);
    }

    @Override
    public void onUpdateSurface() {
    }

    @Override
    public void onRelayoutContainer() {
    }

    @Override
    public boolean onAllowLockCanvas() {
        return true;
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }
}
