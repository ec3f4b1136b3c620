/*
 * Supplies one zoomable PhotoView per entry in the activity's image list, loading it from the
 * local photos directory when the file decodes. When the file is missing or will not decode, that
 * image becomes currentImage and a download starts, shown with a progress dialog whose
 * cancellation is handled by BrokenImageCancelListener. Only pages that loaded get the long-press
 * delete dialog; a page waiting for a download is an empty view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.obdevo.carmanager.Constants;
import com.obdevo.carmanager.activity.CarPhotoDetailActivity;
import com.obdevo.carmanager.domain.Image;
import uk.co.senab.photoview.PhotoView;
import com.dradelin.xcfhutils.BitmapHelper;
import com.dradelin.xcfhutils.HttpConnect;

import java.io.File;

public final class CarPhotoPagerAdapter extends PagerAdapter {

	/**
	 * Public because BrokenImageCancelListener reads it and sets it back to null after removing
	 * the record.
	 */
	public Image currentImage = null;

	/**
	 * Package-visible so the listeners built here can reach the activity.
	 */
	final CarPhotoDetailActivity activity;

	public CarPhotoPagerAdapter(CarPhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count is the size of the activity's image list at the moment of the call.
		return CarPhotoDetailActivity.getImageList(this.activity).size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the PhotoView itself as the page key, so an identity check is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		// currentImage is set only when a download starts, so the handler and the cancel listener
		// act on the photo being fetched, not on a neighboring page the pager built after it.
		Image image = CarPhotoDetailActivity.getImageList(this.activity).get(position);
		// Local path is the photos directory, a separator and the stored image name, e.g.
		// PHOTOS_PATH + "/" + "a.jpg".
		String img_url = Constants.PHOTOS_PATH + File.separator + image.getImageName();
		File photo_file = new File(img_url);

		// The rotation is used only on the branch where the bitmap decodes.
		int degree = BitmapHelper.readPictureDegree(photo_file.getAbsolutePath());

		if (!photo_file.exists()) {
			currentImage = image;
			downloadPhoto();
		} else {
			Bitmap bitmap = BitmapHelper.decodeBitmapFromFile(img_url, this.activity.mScreenWidth, this.activity.mScreenHeight);

			// A file that exists but does not decode is treated like a missing one and fetched
			// again.
			if (bitmap == null) {
				currentImage = image;
				downloadPhoto();
			} else {
				photoView.setImageBitmap(BitmapHelper.rotaingImageView(degree, bitmap));
				// 长按删除
				photoView.setOnLongClickListener(new CarPhotoLongClickListener(this));
			}
		}
		// The view is added on every branch, so a page that is still downloading shows as an empty
		// PhotoView.
		container.addView(photoView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		return photoView;
	}

	private void downloadPhoto() {
		// Set before the dialog is shown, so cancelling it removes the record of currentImage.
		CarPhotoDetailActivity.getProgressDialog(this.activity).setOnCancelListener(new BrokenImageCancelListener(this));
		CarPhotoDetailActivity.showProgressMessage(this.activity, "正在试图从网络中获取这个图片...取消则删除这条照片记录");

		// With no user on the app object no request is made; message 103 goes to the activity's
		// handler instead.
		if (CarPhotoDetailActivity.getApp(this.activity).user == null) {
			CarPhotoDetailActivity.getHandler(this.activity).sendEmptyMessage(103);

		} else {
			// 下载照片
			HttpConnect hc = new HttpConnect(HttpConnect.URL_DOWNLOAD_FILE);
			// The server request names the file by owner uid, stored name, the kind "image" and
			// the image id.
			Bundle parms = new Bundle();
			parms.putString("u_id", currentImage.getUid());
			parms.putString("url", currentImage.getImageName());
			parms.putString("type", "image");
			parms.putString("o_id", currentImage.getImageId());

			// The target folder and name passed here are PHOTOS_PATH and the image name, the same
			// path instantiateItem checks.
			hc.doDownloadImage(CarPhotoDetailActivity.getHandler(this.activity), parms, Constants.PHOTOS_PATH, currentImage.getImageName());
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view that instantiateItem added and returned as the page key.
		container.removeView((View) object);
	}
}
