/*
 * Runs a camera preview for photographing an accident scene, saves each shot as a timestamped JPEG
 * and shows a swipeable box of shooting guides over it. Static accessors expose its private fields
 * to outside classes, and this activity is handed to the surface callback, pager adapter and
 * blank-page click listener it creates. The camera field is written only through setCamera, and
 * the shutter button does nothing until it has been set. A shot goes from takePicture to
 * onPictureTaken, which saves the bytes, plays a sound and restarts the preview.
 */
package com.obdevo.carmanager.activity.box;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.Constants;
import com.obdevo.carmanager.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ShotAccidentClickListener;
import unnamed.ShotAccidentSurfaceCallback;
import unnamed.ShotAccidentPagerAdapter;

/**
 * 拍照页面
 * 
 */
@SuppressWarnings("deprecation")
public class ShotAccidentActivity extends BaseActivity implements PictureCallback, ShutterCallback,
		OnClickListener {
	// 预览控件
	private SurfaceHolder surfaceHolder = null;
	private SurfaceHolder.Callback surfaceCallback = null;
	// 系统摄像类
	private Camera camera;

	private Button takePhotoButton;
	private WrapContentViewPager viewPager;
	private Button toggleButton;
	// 跳转至相册
	private Button galleryButton;

	/**
	 * Holds the guide pages in guideImages order followed by one blank page, five views in all
	 * once initViews has run.
	 */
	private List<View> pages;
	private int[] guideImages = new int[] { R.drawable.ic_guide1, R.drawable.ic_guide2, R.drawable.ic_guide3, R.drawable.ic_guide4 };
	private String[] guideTexts = new String[] { "在车辆正前方拍一张", "在车辆正后方拍一张", "两车相对的标线位置",
			"碰撞接触位置" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shot_accident);
		initViews();
		initEvents();
	}

	@Override
	protected void initViews() {
		setTopBarTitle("现场拍摄");

		setTopBarLeft(R.drawable.back_icon, this);

		SurfaceView sv = (SurfaceView) findViewById(R.id.shot_accident_preview);
		viewPager = (WrapContentViewPager) findViewById(R.id.shot_accident_box_page_content);
		takePhotoButton = (Button) findViewById(R.id.shot_accident_take_photo);
		toggleButton = (Button) findViewById(R.id.shot_accident_box_toggle);
		galleryButton = (Button) findViewById(R.id.shot_accident_gallery);
		if (surfaceHolder == null) {
			surfaceHolder = sv.getHolder();
		}
		surfaceCallback = new ShotAccidentSurfaceCallback(this);
		surfaceHolder.addCallback(surfaceCallback);

		/*************************** 指示盒子设置 *****************************/
		pages = new ArrayList<View>();
		// 一个空图片项，用来做拉动手势
		View invalidView = getLayoutInflater().inflate(R.layout.acci_guide2, viewPager, false);
		invalidView.setOnClickListener(new ShotAccidentClickListener(this));
		pages.add(0, invalidView);
		// Walking from the last guide down and inserting each page at index 0 leaves them in
		// forward order ahead of the blank page: after i=3 the list is [p3, blank], and after i=0
		// it is [p0, p1, p2, p3, blank].
		for (int i = guideImages.length - 1; i >= 0; i--) {
			View page = getLayoutInflater().inflate(R.layout.acci_guide, viewPager, false);
			TextView textView = (TextView) page.findViewById(R.id.shot_accident_box_page_text);
			ImageView imageView = (ImageView) page.findViewById(R.id.image);
			imageView.setImageResource(guideImages[i]);
			textView.setText(guideTexts[i]);
			// 指示块
			int[] ids = new int[] { R.id.traffic_item_shot_01, R.id.traffic_item_shot_02,
					R.id.traffic_item_shot_03, R.id.traffic_item_shot_04, R.id.traffic_item_shot_05 };
			// Page i fills dot i; ids lists five dots but i only reaches 3, so the fifth dot keeps
			// whatever image its layout gives it.
			ImageView point = (ImageView) page.findViewById(ids[i]);
			point.setImageResource(R.drawable.ic_dot_fill);
			pages.add(0, page);
		}
		viewPager.setAdapter(new ShotAccidentPagerAdapter(this));
	}

	@Override
	protected void initEvents() {
		takePhotoButton.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
	}

	/**
	 * Dispatches by view id; the top bar's left icon was registered with this listener in
	 * initViews, so the back case is handled here too.
	 */
	@Override
	public void onClick(View v) {
		// 拍照
		if (v.getId() == R.id.shot_accident_take_photo) {
			// 根据Camera.PictureCallback来获得拍出来的图片; no camera (held elsewhere), no picture
			if (camera != null)
				camera.takePicture(null, null, this);
		} else if (v.getId() == R.id.header_back_left_iv) {
			defaultFinish();
		} else if (v.getId() == R.id.shot_accident_box_toggle) {
			// INVISIBLE hides the guide box but keeps its space in the layout, and the toggle's
			// background swaps to match the new state.
			if (viewPager.getVisibility() == View.VISIBLE) {
				viewPager.setVisibility(View.INVISIBLE);
				toggleButton.setBackgroundResource(R.drawable.ic_shot_tip1);
			} else {
				viewPager.setVisibility(View.VISIBLE);
				toggleButton.setBackgroundResource(R.drawable.ic_shot_tip2);
			}
		} else if (v.getId() == R.id.shot_accident_gallery) {
			// Opens a picker for any image type; it is started with startActivity, so no chosen
			// image comes back to this activity.
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivity(intent);
		}
	}

	public static Camera setCamera(ShotAccidentActivity activity, Camera camera) {
		activity.camera = camera;
		return camera;
	}

	/**
	 * Turns the display rotation into the angle for setDisplayOrientation, using the facing and
	 * sensor orientation of camera id 0. Back-facing with sensor 90 and screen at 90 gives (90 -
	 * 90 + 360) % 360 = 0; front-facing with sensor 270 and screen at 0 gives 270, mirrored to
	 * (360 - 270) % 360 = 90. activity.camera must already be set, since it is dereferenced at the
	 * end.
	 */
	public static void setCameraDisplayOrientation(ShotAccidentActivity activity) {
		CameraInfo info = new CameraInfo();
		Camera.getCameraInfo(0, info);
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

		int degrees = 0;
		int result;
		switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360; // compensate the mirror
		} else { // back-facing
			// Adding 360 keeps the value non-negative before the modulo: sensor 0 with rotation
			// 270 gives 90 instead of -270.
			result = (info.orientation - degrees + 360) % 360;
		}
		activity.camera.setDisplayOrientation(result);
	}

	public static Camera getCamera(ShotAccidentActivity activity) {
		return activity.camera;
	}

	public static Button getToggleButton(ShotAccidentActivity activity) {
		return activity.toggleButton;
	}

	public static WrapContentViewPager getViewPager(ShotAccidentActivity activity) {
		return activity.viewPager;
	}

	public static List<View> getPages(ShotAccidentActivity activity) {
		return activity.pages;
	}

	@Override
	public void onShutter() {
	}

	/**
	 * Receives the JPEG bytes requested in onClick. The sound and the saved toast come only after
	 * a successful write, and a failed write shows an error toast instead. The preview is
	 * restarted either way because the camera stops previewing once a picture is taken.
	 */
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		try {
			saveToSDCard(data);
			shootSound();
		} catch (IOException e) {
			e.printStackTrace();
			showCustomToast("图片保存失败");
		}
		camera.startPreview();// 实现拍照后继续预览
	}

	// 对相机拍摄出来的原始图片数据进行存储
	public static void saveToSDCard(byte[] data) throws IOException {

		// The name is the current local time to the second plus .jpg, 14 digits before the
		// extension. Two shots within the same second get the same name, and the later write
		// replaces the earlier file.
		Date curtime = new Date();
		// 格式化时间
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		String filename = df.format(curtime) + ".jpg";

		// 有了文件名和数据，就可以构造File类对象进行存储
		File photosFile = new File(Constants.PHOTOS_PATH);
		// If the folder can't be created, the FileOutputStream below throws FileNotFoundException,
		// an IOException that reaches onPictureTaken.
		if (!photosFile.exists()) {
			photosFile.mkdirs();
		}

		File jpgfile = new File(photosFile, filename);
		Log.i("jpgfile", jpgfile.toString());

		// If write throws, close is skipped and the exception goes up to onPictureTaken, which
		// tells the user.
		FileOutputStream out = new FileOutputStream(jpgfile);
		out.write(data);
		out.close();
	}

	/**
	 * 拍摄的瞬间调用
	 */
	public void shootSound() {
		// Called only once the picture is saved.
		showCustomToast("图片已保存");
		// Any failure while loading or playing the sound is only printed, and the saved toast has
		// already been shown by then.
		try {
			MediaPlayer player = new MediaPlayer();
			if (player.isPlaying()) {
				player.stop();
				player.release();
				player = new MediaPlayer();
			}
			// The asset is read through a descriptor with its start offset and length, because the
			// descriptor can point into a larger file that holds the asset.
			AssetFileDescriptor file = this.getAssets().openFd("camera.wav");
			player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
			file.close();
			player.prepare();
			player.setVolume(1.0f, 1.0f);
			player.setLooping(false);
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
