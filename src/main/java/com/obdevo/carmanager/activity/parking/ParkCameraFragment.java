/*
 * Handles up to five parking photos for the current car: taking them with the camera, showing
 * thumbnails, previewing and deleting them. The photo records come from ImageDao, filtered by car
 * id and IMAGE_TYPE_CWZ, and are kept in images. onResume reloads that list and redraws the five
 * ImageViews. The add button starts the camera on a UUID-named file under PHOTOS_PATH, and
 * onActivityResult stores an Image row for that file and adds an insert ConnTask task. A long
 * press opens a confirm dialog with a PhotoDeleteListener. The static deletePhoto takes the
 * fragment and the pressed view and removes that photo from the list and the database.
 */
package com.obdevo.carmanager.activity.parking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.BaseCustomDialog;
import com.obdevo.carmanager.BaseFragment;
import com.obdevo.carmanager.Constants;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.db.ImageDao;
import com.obdevo.carmanager.domain.Image;
import com.obdevo.carmanager.network.ConnTask;
import com.lidroid.xutils.util.LogUtils;
import com.dradelin.xcfhutils.BitmapHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import unnamed.PhotoDeleteListener;

public class ParkCameraFragment extends BaseFragment implements
		View.OnClickListener, View.OnLongClickListener {

	private Button addPhotoButton;
	private View rootView;
	private BaseApplication application;
	private ImageDao imageDao;

	public static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 1;
	/**
	 * Set when the camera is launched and read again in onActivityResult to find the file. It is
	 * the only link between those two calls.
	 */
	private String photoFileName;

	private ImageView photo1View;
	private ImageView photo2View;
	private ImageView photo3View;
	private ImageView photo4View;
	private ImageView photo5View;
	/**
	 * Indexes 0 to 4 match viewToNum's numbering and the positions in images.
	 */
	private ImageView[] photoViews = new ImageView[5];
	private View firstExtraRow;
	private View secondExtraRow;

	private List<Image> images;

	/**
	 * All five views are first blanked with a 1x1 bitmap, because updateImageViews only draws
	 * positions below the new size. The photo at the pressed view's index is then removed from the
	 * list and from the DAO by its imageId. For example, with 3 images and photo2 pressed, which
	 * is 1, the two remaining photos redraw into photo1 and photo2 and photo3 stays blank. An
	 * index past the list end throws IndexOutOfBoundsException, which is caught before anything is
	 * removed.
	 */
	public static void deletePhoto(ParkCameraFragment fragment, View view) {
		Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		for (ImageView v : fragment.photoViews) {
			v.setImageBitmap(bitmap);
		}

		int which = fragment.viewToNum(view);
		try {
			String imageId = fragment.images.get(which).getImageId();
			fragment.images.remove(which);
			fragment.imageDao.deleteByImageId(imageId);
			fragment.updateImageViews(fragment.images.size());
			fragment.showCustomToast("图片已经删除");
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}

		// The pressed drawable marks the button as full at five or more photos.
		if (fragment.images.size() >= 5) {
			fragment.addPhotoButton
					.setBackgroundResource(R.drawable.photo_button_pressed);
		} else {
			fragment.addPhotoButton
					.setBackgroundResource(R.drawable.photo_button);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_park_camera, container, false);
		application = (BaseApplication) getActivity().getApplication();
		imageDao = new ImageDao(getActivity());
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	protected void initViews(LayoutInflater inflater, ViewGroup container) {
		addPhotoButton = (Button) rootView.findViewById(R.id.add_pic_button);

		photo1View = (ImageView) rootView.findViewById(R.id.photo1);
		photo2View = (ImageView) rootView.findViewById(R.id.photo2);
		photo3View = (ImageView) rootView.findViewById(R.id.photo3);
		photo4View = (ImageView) rootView.findViewById(R.id.photo4);
		photo5View = (ImageView) rootView.findViewById(R.id.photo5);
		photoViews[0] = photo1View;
		photoViews[1] = photo2View;
		photoViews[2] = photo3View;
		photoViews[3] = photo4View;
		photoViews[4] = photo5View;
		for (ImageView photo : photoViews) {
			photo.setOnClickListener(this);
			photo.setOnLongClickListener(this);
		}
		firstExtraRow = rootView.findViewById(R.id.photo_first_row);
		secondExtraRow = rootView.findViewById(R.id.photo_second_row);

		addPhotoButton.setOnClickListener(this);
	}

	@Override
	protected void initEvents() {
	}

	@Override
	protected void init() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK only shows a toast. An image row is stored only when
		// storage is mounted and the file exists with non-zero length, so the empty file
		// pre-created in onClick is not recorded.
		if (resultCode == Activity.RESULT_OK) {
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				String filePath = Constants.PHOTOS_PATH + File.separator
						+ photoFileName;
				File photoFile = new File(filePath);
				if (photoFile.exists() && photoFile.length() > 0) {
					Image image = new Image();
					image.setImageId(System.currentTimeMillis() + "");
					image.setCarId(application.car.getId());
					image.setImageName(photoFileName);
					image.setImageType(Constants.IMAGE_TYPE_CWZ);
					image.setShow("0");

					imageDao.insert(image);

					// The list is refreshed after the insert. The thumbnails themselves are drawn
					// by updateImageViews, which onResume calls.
					images = imageDao.getImagesByCarIdAddImageType(
							application.car.getId(), Constants.IMAGE_TYPE_CWZ);

					ConnTask.getInstace(getActivity()).addTask(
							application.user, "image", ConnTask.ACT_INSERT,
							image);
				}
			} else {
				Toast.makeText(getActivity(), "SD不可用", Toast.LENGTH_SHORT).show();
			}
		} else {
			// 取消操作
			Toast.makeText(getActivity(), "取消操作", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("onresume", "this is resume");
		// Every return to this fragment rebuilds images from the database and redraws the slots
		// and the button state.
		images = imageDao.getImagesByCarIdAddImageType(
				application.car.getId(), Constants.IMAGE_TYPE_CWZ);
		updateImageViews(images.size());
		if (images.size() >= 5) {
			addPhotoButton
					.setBackgroundResource(R.drawable.photo_button_pressed);
		} else {
			addPhotoButton.setBackgroundResource(R.drawable.photo_button);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_pic_button:
			if (images.size() >= 5) {
				showCustomToast("最多可拍摄5张图片");
			} else {
				Intent imageCaptureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				File dir = new File(Constants.PHOTOS_PATH);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// Each shot gets a random UUID as its file name, with no extension.
				photoFileName = UUID.randomUUID().toString();
				File photoFile = new File(Constants.PHOTOS_PATH
						+ File.separator + photoFileName);
				// An empty file is created at the target path before the camera is started.
				if (!photoFile.exists()) {
					try {
						photoFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				// With EXTRA_OUTPUT set to this file Uri, the camera writes the full image into
				// photoFile, where onActivityResult looks for it.
				imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				startActivityForResult(imageCaptureIntent,
						REQUEST_CODE_GETIMAGE_BYCAMERA); // 采用请求码返回数据
			}
			break;
		default:
			// 图片预览
			int which = viewToNum(v);
			// A tap on an empty slot opens nothing.
			if (which >= 0 && which < images.size()) {
				Intent intent = new Intent(application, ParkPhotoActivity.class);
				intent.putExtra("path", Constants.PHOTOS_PATH + File.separator
						+ images.get(which).getImageName());
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * Recursive: case n first draws slots 0 to n-2 by calling n-1, then decodes image n-1 into its
	 * view at up to 300x300, skipping files that do not exist. Case 1 hides both extra rows, 2 and
	 * 3 show the first, 4 and 5 show the second. For example, size 4 runs 1, 2, 3, 4, so both rows
	 * end visible. A size of 0 or above 5 draws nothing and leaves the rows unchanged.
	 */
	private void updateImageViews(int size) {
		Bitmap bitmap;
		String path;
		LogUtils.e(images.size() + " = size");
		switch (size) {
		case 5:
			updateImageViews(4);
			secondExtraRow.setVisibility(View.VISIBLE);

			path = Constants.PHOTOS_PATH + File.separator
					+ images.get(4).getImageName();
			if (new File(path).exists()) {
				bitmap = BitmapHelper.decodeBitmapFromFile(path, 300, 300);
				photo5View.setImageBitmap(bitmap);
			}
			break;
		case 4:
			updateImageViews(3);
			secondExtraRow.setVisibility(View.VISIBLE);

			path = Constants.PHOTOS_PATH + File.separator
					+ images.get(3).getImageName();
			if (new File(path).exists()) {
				bitmap = BitmapHelper.decodeBitmapFromFile(path, 300, 300);
				photo4View.setImageBitmap(bitmap);
			}
			break;
		case 3:
			updateImageViews(2);
			firstExtraRow.setVisibility(View.VISIBLE);

			path = Constants.PHOTOS_PATH + File.separator
					+ images.get(2).getImageName();
			if (new File(path).exists()) {
				bitmap = BitmapHelper.decodeBitmapFromFile(path, 300, 300);
				photo3View.setImageBitmap(bitmap);
			}
			break;
		case 2:
			updateImageViews(1);
			firstExtraRow.setVisibility(View.VISIBLE);

			path = Constants.PHOTOS_PATH + File.separator
					+ images.get(1).getImageName();
			if (new File(path).exists()) {
				bitmap = BitmapHelper.decodeBitmapFromFile(path, 300, 300);
				photo2View.setImageBitmap(bitmap);
			}
			break;
		case 1:
			firstExtraRow.setVisibility(View.GONE);
			secondExtraRow.setVisibility(View.GONE);
			path = Constants.PHOTOS_PATH + File.separator
					+ images.get(0).getImageName();
			if (new File(path).exists()) {
				bitmap = BitmapHelper.decodeBitmapFromFile(path, 300, 300);
				photo1View.setImageBitmap(bitmap);
			}

		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// The delete button gets a PhotoDeleteListener with this fragment and the pressed view;
		// the cancel button has no listener.
		BaseCustomDialog.getDialog(getActivity(), "删除图片", "您确实要删除图片吗？",
				"删除", new PhotoDeleteListener(this, v), "取消", null).show();
		// The long press is consumed, so no click (the preview) follows it.
		return true;
	}

	/**
	 * Maps photo1 to photo5 onto indexes 0 to 4. Any other view gives -1, which onClick's range
	 * check rejects.
	 */
	public int viewToNum(View view) {
		int whichImage;
		switch (view.getId()) {
		case R.id.photo1:
			whichImage = 0;
			break;
		case R.id.photo2:
			whichImage = 1;
			break;
		case R.id.photo3:
			whichImage = 2;
			break;
		case R.id.photo4:
			whichImage = 3;
			break;
		case R.id.photo5:
			whichImage = 4;
			break;
		default:
			whichImage = -1;
			break;
		}
		return whichImage;
	}

}
