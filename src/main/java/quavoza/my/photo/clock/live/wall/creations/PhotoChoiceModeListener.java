package quavoza.my.photo.clock.live.wall.creations;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Multiple choice on the grid, started by a long press: keeps selectedPaths in step with the
 * checked photos and shows how many are chosen.
 */
class PhotoChoiceModeListener implements
		android.widget.AbsListView.MultiChoiceModeListener {
	final MyPhotoCreationsPage page;

	PhotoChoiceModeListener(MyPhotoCreationsPage page) {
		this.page = page;
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position,
			long id, boolean checked) {
		Object path = MyPhotoCreationsPage.photoPaths.get(position);
		if (checked) {
			MyPhotoCreationsPage.selectedPaths.add(path);
		} else {
			MyPhotoCreationsPage.selectedPaths.remove(path);
		}
		mode.setTitle(MyPhotoCreationsPage.selectedPaths.size() + " selected");
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Ending the mode unchecks every item.
		MyPhotoCreationsPage.selectedPaths.clear();
	}
}
