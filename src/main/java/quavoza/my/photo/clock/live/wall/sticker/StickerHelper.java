package quavoza.my.photo.clock.live.wall.sticker;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Keeps the layout that the text stickers sit on, for the stickers made with it.
 */
public class StickerHelper {
    final Context context;
    final RelativeLayout layout;

    public StickerHelper(Context context, RelativeLayout layout) {
        this.context = context;
        this.layout = layout;
    }
}
