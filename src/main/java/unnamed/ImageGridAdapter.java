/*
 * Adapter over the activity's image list that builds square ImageButton tiles. A show flag of "1"
 * draws a marker resource in front. The stored photo becomes the tile background, decoded at tile
 * size and rotated by the degree BitmapHelper reads, with a click listener that toggles the flag.
 * A missing or undecodable file records the image as currentImage and starts a download behind a
 * loading dialog whose cancel deletes the record.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.obdevo.carmanager.Constants;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.activity.ChooseShowImageActivity;
import com.obdevo.carmanager.domain.Image;
import com.dradelin.xcfhutils.BitmapHelper;
import com.dradelin.xcfhutils.HttpConnect;

import java.io.File;

/**
 * Grid of photo tiles, three per row, sized from the screen width.
 */
public final class ImageGridAdapter extends BaseAdapter {
    @Override
    public final int getCount() {
        return ChooseShowImageActivity.getImages(activity).size();
    }

    @Override
    public final Object getItem(int position) {
        return ChooseShowImageActivity.getImages(activity).get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row position serves as the id, so ids follow list order, not image identity.
        return position;
    }
    /**
     * Records the last image whose download was started. The cancel listener and the activity's
     * handler act on this image.
     */
    private Image currentImage;
    public static Image getCurrentImage(ImageGridAdapter adapter) {
        return adapter.currentImage;
    }
    @Override
    public final View getView(int position, View cacheView, ViewGroup parent) {
        System.out.println("position = "+position);
        ImageButton currentView;
        // Only new tiles get layout params; recycled ones keep theirs. Example: a screen 1080 px
        // wide gives (1080-30)/3 = 350 px per side.
        if (cacheView == null) {
            currentView = new ImageButton(activity);
            AbsListView.LayoutParams layoutParams =
                    new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            //这里设置宽度
            layoutParams.width = (activity.mScreenWidth - 30) / 3;
            //这里设置高度
            layoutParams.height = (activity.mScreenWidth - 30) / 3;
            currentView.setLayoutParams(layoutParams);
        } else {
            currentView = (ImageButton) cacheView;
        }

        Image image = ChooseShowImageActivity.getImages(activity).get(position);
        // The marker is the foreground image while the photo is the background, so the marker
        // overlays the photo.
        if (image.getShow().equals("1")) {
            currentView.setImageResource(R.drawable.standand);
        } else {
            currentView.setImageBitmap(null);
        }
        final String path = Constants.PHOTOS_PATH + File.separator + image.getImageName();
        // During the grid's measure pass the tile is returned sized but without decoding or
        // downloading.
        if (!ChooseShowImageActivity.getGridView(activity).isMeasure()) {
            // A recycled tile drops the photo and the tap of the image it showed before.
            currentView.setBackgroundDrawable(null);
            currentView.setOnClickListener(null);
            File file = new File(path);
            int degree = BitmapHelper
                    .readPictureDegree(file.getAbsolutePath());
            // currentImage must be set first because downloadImage reads it. Several missing
            // images in one layout pass overwrite each other here.
            if (!file.exists()) {//文件不存在，从服务器加载
                currentImage = image;
                downloadImage();
            } else {
                //这里设置宽度和高度
                Bitmap bImage = BitmapHelper.decodeBitmapFromFile(path, (activity.mScreenWidth - 30) / 3, (activity.mScreenWidth - 30) / 3);
                if (bImage == null) {
                    currentImage = image;
                    downloadImage();
                } else {
                    bImage = BitmapHelper.rotaingImageView(degree, bImage);
                    currentView.setBackgroundDrawable(new BitmapDrawable(bImage));
                    currentView.setOnClickListener(new ImageToggleClickListener(this, position));
                }
            }

        }
        return currentView;
    }

    private void downloadImage() {
        // Each call replaces the dialog's cancel listener with a fresh one bound to this adapter.
        ChooseShowImageActivity.getLoadingDialog(activity).setOnCancelListener(new ImageCancelListener(this));
        ChooseShowImageActivity.showLoading(activity, "正在试图从网络中获取这个图片...取消则删除这条照片记录");
        // Without a logged-in user, message 103 goes to the activity's handler and no download is
        // made.
        if (ChooseShowImageActivity.getApp(activity).user == null) {
            ChooseShowImageActivity.getHandler(activity).sendEmptyMessage(103);
        } else {
            // The server is given the owner id, file name, type and image id, and the result is
            // written to PHOTOS_PATH under the same name.
            HttpConnect connect = new HttpConnect(HttpConnect.URL_DOWNLOAD_FILE);
            Bundle bundle = new Bundle();
            bundle.putString("u_id", currentImage.getUid());
            bundle.putString("url", currentImage.getImageName());
            bundle.putString("type", "image");
            bundle.putString("o_id", currentImage.getImageId());
            connect.doDownloadImage(ChooseShowImageActivity.getHandler(activity), bundle,
                    Constants.PHOTOS_PATH, currentImage.getImageName());
        }
    }

    final ChooseShowImageActivity activity;

    public ImageGridAdapter(ChooseShowImageActivity chooseShowImageActivity) {
        this.activity = chooseShowImageActivity;
    }
}
