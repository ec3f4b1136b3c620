package unnamed;

import android.content.DialogInterface;

final class BrokenImageCancelListener implements DialogInterface.OnCancelListener {
	private CarPhotoPagerAdapter owner;
	BrokenImageCancelListener (CarPhotoPagerAdapter owner) {
		this.owner = owner;
	}
	public void onCancel(DialogInterface dialog) {
		// Cancelling the progress dialog only clears the adapter's current image.
		this.owner.currentImage = null;
	}
}
