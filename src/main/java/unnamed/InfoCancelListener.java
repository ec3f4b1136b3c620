/*
 * Closes the info screen when the dialog it is set on is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.InfoCenterActivity;

public final class InfoCancelListener implements DialogInterface.OnCancelListener {
    public InfoCancelListener(InfoCenterActivity infoCenterActivity) {
        this.activity = infoCenterActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        InfoCenterActivity.closeScreen(activity);
    }

    private InfoCenterActivity activity;
}
