package unnamed;

import android.content.DialogInterface;

final class SelectCityDeleteCancelListener implements DialogInterface.OnClickListener {

    /**
     * Only closes the dialog; the argument is ignored.
     */
    SelectCityDeleteCancelListener(final SelectCityItemLongClickListener selectCityItemLongClickListener) {
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        /*
         * Cancel the dialog press to cancel the deletion operation.
         */
        dialog.dismiss();
    }
}
