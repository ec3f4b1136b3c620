/*
 * Click handler for a photo tile. It flips the image's show flag, saves the image locally by its
 * id and queues an update task for the server. It then refreshes the grid so getView redraws the
 * marker.
 */
package unnamed;

import android.view.View;

import com.obdevo.carmanager.activity.ChooseShowImageActivity;
import com.obdevo.carmanager.domain.Image;
import com.obdevo.carmanager.network.ConnTask;

final class ImageToggleClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        Image image = ChooseShowImageActivity.getImages(adapter.activity).get(position);
        // Only "0" becomes "1"; any other value, "1" included, becomes "0".
        if (image.getShow().equals("0")) {
            image.setShow("1");
        } else {
            image.setShow("0");
        }
        ChooseShowImageActivity.getImageDao(adapter.activity).update(image, image.getImageId());
        ConnTask.getInstace(adapter.activity).addTask(ChooseShowImageActivity.getApp(adapter.activity).user, "image", ConnTask.ACT_UPDATA, image);
        adapter.notifyDataSetChanged();
    }

    ImageToggleClickListener(ImageGridAdapter imageGridAdapter, int position) {
        this.adapter = imageGridAdapter;
        this.position = position;
    }
    private ImageGridAdapter adapter;
    private int position;
}
