package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.BaseCustomDialog;

/**
 * Only dismisses the dialog; neither constructor keeps the dialog argument.
 */
public final class BaseDialogDismissListener implements DialogInterface.OnClickListener {
	private BaseDialogDismissListener(BaseCustomDialog dialog) {
	}

	public BaseDialogDismissListener(BaseCustomDialog dialog, byte b) {
		this(dialog);
	}

	@Override
	public void onClick(DialogInterface di, int arg1) {
		di.dismiss();

	}
}
