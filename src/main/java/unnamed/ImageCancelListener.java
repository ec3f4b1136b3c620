/*
 * Runs when the image loading dialog is cancelled and treats the adapter's current image as lost.
 * It shows a toast, deletes the image's local record, queues a delete task for the server under
 * the app user and refreshes the activity. The image is read from the adapter at cancel time, so
 * it is the last one whose download started.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.ChooseShowImageActivity;
import com.obdevo.carmanager.network.ConnTask;

final class ImageCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
        ChooseShowImageActivity.toastMessage(adapter.activity, "图片文件损坏或者丢失");
        ChooseShowImageActivity.getImageDao(adapter.activity).deleteByImageId(ImageGridAdapter.getCurrentImage(adapter).getImageId());
        ConnTask.getInstace(adapter.activity).addTask(ChooseShowImageActivity.getApp(adapter.activity).user, "image", ConnTask.ACT_DELETE, ImageGridAdapter.getCurrentImage(adapter));
        adapter.activity.reflush();
    }

    ImageCancelListener(ImageGridAdapter imageGridAdapter) {
        this.adapter = imageGridAdapter;
    }

    private ImageGridAdapter adapter;
}
