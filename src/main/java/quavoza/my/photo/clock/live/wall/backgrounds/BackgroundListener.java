package quavoza.my.photo.clock.live.wall.backgrounds;

/**
 * Told which icon of a strip was tapped, one callback per BackgroundType, in its order.
 */
public interface BackgroundListener {
    /** ANALOG_BG: a background of the analog clock. */
    void onIconSelected(int position);

    /** CLOCKS: a clock face of the photo clock. */
    void onClockSelected(int position);

    /** DIGITAL_BG: a background of the digital clock. */
    void onIconChanged(int position);

    /** PHOTO_BG: a background of the photo clock. */
    void onBackgroundSelected(int position);
}
