package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.BaseCustomDialog;

/**
 * Only dismisses the dialog; the constructor does not keep the dialog argument.
 */
public final class BaseDialogDismissListener implements DialogInterface.OnClickListener {
	public BaseDialogDismissListener(BaseCustomDialog dialog) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
