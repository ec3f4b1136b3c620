package unnamed;

import android.content.DialogInterface;

final class DeleteImageClickListener implements DialogInterface.OnClickListener {
    private CarPhotoLongClickListener owner;

    DeleteImageClickListener(CarPhotoLongClickListener carPhotoLongClickListener) {
        this.owner = carPhotoLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        // Dismisses before deleting, so the dialog is already closed while the activity removes
        // the image.
        owner.dialog.dismiss();
        owner.adapter.activity.deleteImg();
    }
}
