package quavoza.my.photo.clock.live.wall.autofit_text;

/**
 * Call back for text size changes
 */
public interface OnTextSizeChangeListener {
    /**
     * @param newSize The new text size in pixels
     * @param oldSize The old text size in pixels
     */
    void onTextSizeChanged(final float newSize, final float oldSize);
}
