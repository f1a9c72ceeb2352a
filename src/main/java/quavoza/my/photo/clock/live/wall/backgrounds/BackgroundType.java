package quavoza.my.photo.clock.live.wall.backgrounds;

/**
 * What a strip of icons chooses; each type reports to its own BackgroundListener callback.
 */
public enum BackgroundType {
    ANALOG_BG, CLOCKS, DIGITAL_BG, PHOTO_BG
}
