/*
 * Bitmap helpers: a dp to pixel conversion, loading a picture file downsampled to about a
 * requested size, reading a photo's EXIF rotation and rotating a bitmap. The result of
 * readPictureDegree can be passed straight to rotaingImageView, which returns its input untouched
 * for 0.
 */
package com.dradelin.xcfhutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapHelper {

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 9dp at
		// density 1.5 is 13.5, which becomes 14 rather than 13.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 按所需大小缩小采样后读入图片；文件不是图片时为null
	 */
	public static Bitmap decodeBitmapFromFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode only fills outWidth and outHeight; no pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles the sample size only while one more halving still leaves both sides at least the
		// requested size, so the decoded image never falls below the request. For a 4000x3000 file
		// and a 1000x1000 request it stops at 2, because 4 would give 1000x750. A zero or negative
		// request keeps 1, which decodes at full size.
		while (reqWidth > 0 && reqHeight > 0
				&& options.outWidth / (sampleSize * 2) >= reqWidth
				&& options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 照片拍摄时的旋转角度（EXIF）
	 */
	public static int readPictureDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			// Any other orientation value, including the mirrored ones, is treated as unrotated.
			default:
				return 0;
			}
		} catch (IOException e) {
			// A file whose EXIF data can't be read also counts as unrotated.
			return 0;
		}
	}

	/**
	 * 把图片旋转degree度
	 */
	public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
		if (bitmap == null || degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// createBitmap may return the source itself, so the input is recycled only when a new
		// bitmap was made. After a real rotation the caller must not use the bitmap it passed in.
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}
}
