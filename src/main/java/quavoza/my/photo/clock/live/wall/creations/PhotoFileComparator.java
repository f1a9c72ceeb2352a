/*
 * A comparator on file modification times that puts newer files first.
 */
package quavoza.my.photo.clock.live.wall.creations;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the saved creations newest first.
 */
class PhotoFileComparator implements Comparator<File> {
	PhotoFileComparator(MyPhotoCreationsPage page) {
	}

	@Override
	public int compare(File first, File second) {
		long newer = second.lastModified();
		long older = first.lastModified();
		// The arguments are swapped to reverse the order; a missing file reports time 0, so it
		// sorts last.
		return newer < older ? -1 : (newer == older ? 0 : 1);
	}
}
