/*
 * Shows a parking photo whose file path arrives in the "path" intent extra. The file is decoded
 * through BitmapHelper with 300 and 300 and shown in a zoomable PhotoView; the back button is
 * handled by PhotoBackListener.
 */
package com.obdevo.carmanager.activity.parking;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;
import uk.co.senab.photoview.PhotoView;
import com.dradelin.xcfhutils.BitmapHelper;

import java.io.File;

import unnamed.PhotoBackListener;

/**
 * 停车图片
 */
public class ParkPhotoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comt_activity_park_photo);
        initViews();
    }

    @Override
    protected void initViews() {
        TextView title = (TextView) findViewById(R.id.comt_title_text);
        ImageView back = (ImageView) findViewById(R.id.comt_title_back);
        back.setOnClickListener(new PhotoBackListener(this));
        title.setText("停车图片");
        PhotoView img = (PhotoView) findViewById(R.id.photo_image);
        String str = getIntent().getStringExtra("path");
        // The extra must be present, because new File(null) throws a NullPointerException.
        File file = new File(str);
        // When the file does not exist, the view is left without an image.
        if (file.exists()) {
            Bitmap bitmap = BitmapHelper.decodeBitmapFromFile(str, 300, 300);
            img.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void initEvents() {

    }

}
