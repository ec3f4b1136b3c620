package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.CarPhotoDetailActivity;
import com.obdevo.carmanager.network.ConnTask;

final class BrokenImageCancelListener implements DialogInterface.OnCancelListener {
	private CarPhotoPagerAdapter owner;
	BrokenImageCancelListener (CarPhotoPagerAdapter owner) {
		this.owner = owner;
	}
	/**
	 * Runs when the dialog is cancelled instead of answered; the owner's current image must be
	 * set.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		// The image could not be shown: tell the user, remove its record and queue a task for it
		CarPhotoDetailActivity.showMessage(owner.activity, "图片文件损坏或者丢失");
		// The local record is removed first, and the same image object is then queued as task type
		// 3 for the user.
		CarPhotoDetailActivity.getImageDao(owner.activity).deleteByImageId(owner.currentImage.getImageId());
		ConnTask.getInstace(owner.activity).addTask(CarPhotoDetailActivity.getApp(owner.activity).user, "image", ConnTask.ACT_DELETE, owner.currentImage);
		// Refreshes the activity, so it reloads after the record is gone; then clears the adapter's
		// current image.
		owner.activity.reflush();
		this.owner.currentImage = null;
	}
}
