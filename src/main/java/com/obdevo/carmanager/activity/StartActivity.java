/*
 * Shows a full-screen splash image while it initialises the application, then opens IntroActivity
 * or MainActivity after about two seconds from the start of initialisation. onResume runs initApp
 * on the UI thread, measures how long it took, and posts message 0 with whatever delay remains.
 * handleMessage then picks the next screen from the "fristtime" preference and finishes the
 * splash. initApp fills package and version information into BaseApplication and copies bundled
 * default images to storage after a version increase. It also creates or updates database state,
 * then loads cars, database files and the current city.
 */
package com.obdevo.carmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.Constants;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.db.MessageTextDao;
import com.obdevo.carmanager.network.GalleryNet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StartActivity extends Activity implements Handler.Callback
  {
    public BaseApplication app;
    @Override
    protected void onCreate(Bundle savedInstanceState)
      {
        // Recorded before super.onCreate, so the time printed in onResume covers the whole
        // creation.
        startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        app = (BaseApplication) getApplication();
        ImageView mView = new ImageView(this);
        mView.setBackgroundResource(R.drawable.startpage);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mView);
      }

    private long startTime;
    private Handler handler;
    @Override protected void onResume()
      {
        System.out.println("Start time = " + (System.currentTimeMillis() - startTime));
        super.onResume();
        long spentTime = this.initApp();

        handler = new Handler(this);
        // The wait totals two seconds from the start of initApp: 700 ms of work leaves a 1300 ms
        // delay, and 2500 ms of work leaves none.
        handler.sendEmptyMessageDelayed(0, spentTime > 2000L ? 0L : 2000L - spentTime);
      }

    /**
     * Leaving the splash before its time drops the pending start; resuming queues it again.
     */
    @Override protected void onPause()
      {
        super.onPause();
        handler.removeMessages(0);
      }

    /**
     * Returns the milliseconds spent, which onResume subtracts from the splash delay.
     */
    public long initApp()
      {
        long startTime = System.currentTimeMillis();
        app.initDisplaySet(this);

        app.packageName = this.getPackageName();
        try
          {
            // On NameNotFoundException both values keep their previous contents and the error is
            // only printed.
            app.versionName = getPackageManager().getPackageInfo(app.packageName, 0).versionName;
            app.versionCode = getPackageManager().getPackageInfo(app.packageName, 0).versionCode;
          }
        catch (PackageManager.NameNotFoundException e)
          {
            e.printStackTrace();
          }
        new GalleryNet(this).getList();

        //只初始化默认图片
        if(app.pm.getVersionCode()<app.versionCode)
          {
            File imagePath = new File(Constants.PHOTOS_PATH);
            if(!imagePath.exists())
              imagePath.mkdirs();
            String path = "index"+ File.separator+"default";
            File defaultPhotoPath = new File(Constants.PHOTOS_PATH+ File.separator+path);
            if(!defaultPhotoPath.exists())
              defaultPhotoPath.mkdirs();
            // Copies assets index/default/1.png through 5.png to the same relative folder under
            // PHOTOS_PATH as JPEG at quality 100, replacing any existing file. A file that fails
            // with IOException is logged and the loop moves on.
            for (int i=1; i < 6; i++)
              {
                try
                  {
                    Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open(path + File.separator + i + ".png"));
                    File jpg = new File(Constants.PHOTOS_PATH + File.separator + path + File.separator + i + ".jpg");
                    if (jpg.exists())
                      jpg.delete();
                    jpg.createNewFile();
                    FileOutputStream fos = new FileOutputStream(jpg);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    bitmap.recycle();
                  }
                catch (IOException e)
                  {
                    e.printStackTrace();
                  }

              }
          }
        // A nonzero stored version means an earlier run. Zero takes the else branch, which stores
        // the version, creates the tables and inserts the default cities.
        if (app.pm.getVersionCode() != 0)
          {
            Log.d("FirstRun", "Default CityList 插入成功!");
            // The message table is created and the stored version raised only when checkUpdate
            // returns true.
            if (app.checkUpdate())
              {
                MessageTextDao messageTextDao = new MessageTextDao(this);
                messageTextDao.createTable();
                app.pm.setVersionCode(app.versionCode);
              }
          }
        else
          {
            app.pm.setVersionCode(app.versionCode);
            // Calls the open helper's onCreate directly on a writable database to build the
            // schema.
            app.openHelper.onCreate(app.openHelper.getWritableDatabase());
            app.citySaveDao.insertDefault();
          }
        app.appName = getString(R.string.app_name);
        app.initCar();//加载车
        try
          {
            app.initDBFromFile();
          }
        catch (IOException e1)
          {
            e1.printStackTrace();
          }
        // Looks up the current city by the name kept in preferences. This runs after the default
        // cities are inserted on a first run.
        app.city = app.citySaveDao.getCityByCityName(app.pm.getCurrentCity());

        return  System.currentTimeMillis()-startTime;
      }

    @Override public boolean handleMessage(Message msg)
      {
        // Same "dradelin" file that SettingActivity uses. A missing key yields "none" and leads to
        // IntroActivity; any other stored value leads to MainActivity.
        SharedPreferences mPrefs = getSharedPreferences("dradelin", MODE_PRIVATE);
        String isFristTime = mPrefs.getString("fristtime", "none");
        if (isFristTime.equals("none"))
          {
            Intent intent = new Intent(this, IntroActivity.class);
            startActivity(intent);
            this.finish();
          }
        else
          {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            this.finish();
          }
        return true;
      }
  }
