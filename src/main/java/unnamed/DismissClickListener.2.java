package unnamed;

import android.content.DialogInterface;

/**
 * Closes the owner's dialog on a button press; the owner must have its dialog set before the click
 * arrives.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
    private CarPhotoLongClickListener owner;

    DismissClickListener(CarPhotoLongClickListener carPhotoLongClickListener) {
        this.owner = carPhotoLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        owner.dialog.dismiss();
    }
}
