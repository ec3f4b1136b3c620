/*
 * Dialog confirm action that asks ParkCameraFragment to delete the photo tied to the given view,
 * then dismisses the dialog. The view is captured when the listener is built.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.obdevo.carmanager.activity.parking.ParkCameraFragment;

public final class PhotoDeleteListener implements DialogInterface.OnClickListener {
    private ParkCameraFragment fragment;
    private View view;

    public PhotoDeleteListener(ParkCameraFragment cameraFragment, View currentView) {
        this.fragment = cameraFragment;
        this.view = currentView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ParkCameraFragment.deletePhoto(this.fragment, this.view);
        dialog.dismiss();
    }
}
