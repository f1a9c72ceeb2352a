/*
 * Final class declaring no fields or methods of its own.
 */
package quavoza.my.photo.clock.live.wall;

public final class EmptyHolder {
}
