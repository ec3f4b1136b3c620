/*
 * A long press on a photo builds a new confirm dialog each time, offering cancel and delete.
 */
package unnamed;

import android.view.View;

import com.obdevo.carmanager.BaseCustomDialog;

final class CarPhotoLongClickListener implements View.OnLongClickListener {
	final CarPhotoPagerAdapter adapter;
	/**
	 * Kept in a field so the two button handlers, which hold this listener, can dismiss the
	 * dialog.
	 */
	BaseCustomDialog dialog;

	CarPhotoLongClickListener(CarPhotoPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		dialog = new BaseCustomDialog(this.adapter.activity);
		dialog.setTitle("删除？");
		dialog.setMessage("您确定要删除这张图片么?");
		dialog.setButton1("取消", new DismissClickListener(this));
		dialog.setButton2("确定", new DeleteImageClickListener(this));
		dialog.show();
		// Returning true consumes the long press.
		return true;
	}
}
