/*
 * Drives the settings screen: a login entry, a reminder switch with its dialog, an index-image
 * switch, the car list, feedback, sharing, an update check, store rating and restoring data from
 * the server. onCreate stores the instance in the static INSTANCE and creates a Handler whose
 * callback is this activity. That handler goes to the application in onResume and to ConnTask for
 * restores, and handleMessage turns its messages into UI updates. Reminder values are read from
 * the "dradelin" SharedPreferences into a SetRemindDialog, whose text is shown under the switch.
 * Static accessors give code outside the class the reminder text, the preferences, the dialogs and
 * toasts.
 */
package com.obdevo.carmanager.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.obdevo.backassist.BackAssistApp;
import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.dialog.LoadingDialog;
import com.obdevo.carmanager.dialog.SetRemindDialog;
import com.obdevo.carmanager.manager.PreferenceManager;
import com.obdevo.carmanager.network.ConnTask;
import com.umeng.update.UmengUpdateAgent;
import com.dradelin.xcfhutils.view.SlipButton;

import unnamed.SettingSlipChangeListener;
import unnamed.SettingIndexImgListener;
import unnamed.SettingShareListener;
import unnamed.SettingUpdateListener;
import unnamed.SettingDialogCancelListener;
import unnamed.SettingDateConfirmListener;

public class SettingActivity extends BaseActivity implements Handler.Callback, View.OnClickListener
  {
    /**
     * Created in onCreate, so its messages are handled by handleMessage on the UI thread.
     */
    public Handler handler;
    /**
     * Set in onCreate to the most recently created instance; it is never cleared here.
     */
    public static SettingActivity INSTANCE;
    private View viewLogin, viewRemindSetting, viewCarList, viewAdvice;
    private View viewShare, viewUpdate, viewRate, viewRestore;
    private SlipButton sbRemind, sbShowIndexImg;
    private TextView tvVersion, tvRemindText, tvLoginStatus;
    private SetRemindDialog remindDialog;
    private SharedPreferences prefs;
    /**
     * When this is true at onResume, onResume clears it and starts restory.
     */
    public boolean needRestory = false;

// --------------------- GETTER / SETTER METHODS ---------------------

    public static TextView getRemindTextView(SettingActivity activity)
      {
        return activity.tvRemindText;
      }

    public static void showToast(SettingActivity activity, String msg)
      {
        activity.showCustomToast(msg);
      }

    public static SharedPreferences getPrefs(SettingActivity activity)
      {
        return activity.prefs;
      }

    public static PreferenceManager getPreferenceManager(SettingActivity activity)
      {
        return activity.pm;
      }

    public static LoadingDialog getLoadingDialog(SettingActivity activity)
      {
        return activity.mLoadingDialog;
      }

    public static SetRemindDialog getRemindDialog(SettingActivity activity)
      {
        return activity.remindDialog;
      }

    @Override protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        INSTANCE = this;
        handler = new Handler(this);
        initViews();
        initEvents();
      }

    @Override protected void initViews()
      {
        viewLogin = findViewById(R.id.settingLoginView);
        sbRemind = (SlipButton) findViewById(R.id.settingSlipbuttonTravelremind);
        tvLoginStatus = (TextView) findViewById(R.id.settingtextviewUsername);
        tvVersion = (TextView) findViewById(R.id.settingtextviewVersionNumber);
        sbShowIndexImg = (SlipButton) findViewById(R.id.settingslipbuttonShowImage);
        viewCarList = findViewById(R.id.settingCarList);
        viewRemindSetting = findViewById(R.id.settingTravelTips);
        viewAdvice = findViewById(R.id.settingFeedbackAdvice);
        tvRemindText = (TextView) findViewById(R.id.tvshowRemind);
        viewRate = findViewById(R.id.rateUsUnit);
        viewShare = findViewById(R.id.settingViewShare);
        viewUpdate = findViewById(R.id.settingUpdateView);
        viewRestore = findViewById(R.id.settingViewAsBack);
        // Same preferences file from which StartActivity reads its first-run flag.
        prefs = getSharedPreferences("dradelin", MODE_PRIVATE);
        // The defaults 0, 7 and 0 apply when these keys were never saved.
        remindDialog = new SetRemindDialog(this, prefs.getInt("sr0", 0), prefs.getInt("sr1", 7),
            prefs.getInt("sr2", 0));
        tvRemindText.setText(remindDialog.getShowString());
        setTopBarTitle("设置");
        // The reminder switch defaults to on. Its state also decides whether the reminder text is
        // visible; INVISIBLE keeps the text's layout space.
        boolean isRemind = prefs.getBoolean("srb", true); //设置的提醒是否开启
        sbRemind.setNowStat(isRemind);
        sbShowIndexImg.setNowStat(pm.getShowIndexImg()); //图片轮播是否开启
        if (isRemind)
          {
            tvRemindText.setVisibility(View.VISIBLE);
          }
        else
          {
            tvRemindText.setVisibility(View.INVISIBLE);
          }
      }

    @Override protected void onResume()
      {
        super.onResume();
        mApplication.backAssist.statistics.pageviewStart(this, getClass().getSimpleName());
        // Passes the handler to the application on every resume; handleMessage reacts to
        // MSG_USER_LOADED by refreshing the login label.
        mApplication.setUserLogin(handler);
        // Shows the name, a dot, then the code: version name "1.2" with code 5 displays "1.2.5".
        tvVersion.setText(mApplication.versionName + "." + mApplication.versionCode);
        if (needRestory)
          {
            // Cleared before restory so that a later resume does not start a second restore.
            needRestory = false;
            restory();
          }
      }

    @Override protected void onPause()
      {
        super.onPause();
        mApplication.backAssist.statistics.pageviewEnd(this, getClass().getSimpleName());
      }

    @Override protected void initEvents()
      {
        setTopBarLeft(R.drawable.back_icon, this);
        viewLogin.setOnClickListener(this);
        viewRemindSetting.setOnClickListener(this);
        viewCarList.setOnClickListener(this);
        viewAdvice.setOnClickListener(this);
        viewShare.setOnClickListener(this);
        viewRestore.setOnClickListener(this);
        viewRate.setOnClickListener(this);
        viewUpdate.setOnClickListener(this);
        sbRemind.SetOnChangedListener(new SettingSlipChangeListener(this));
        sbShowIndexImg.SetOnChangedListener(new SettingIndexImgListener(this));
      }

    /**
     * The label depends only on whether mApplication.user is null.
     */
    public void flushLogin()
      {
        if (mApplication.user != null)
          {
            tvLoginStatus.setText("个人中心");
          }
        else
          {
            tvLoginStatus.setText("登录注册");
          }
      }

    /**
     * Starts ConnTask's restore with the handler and the current user. It then shows a loading
     * dialog that neither back nor an outside tap can dismiss. handleMessage closes it on a
     * restore result or on code 103, and restoryFailed also closes it.
     */
    public void restory()
      {
        ConnTask mConnTask = ConnTask.getInstace(this);
        mConnTask.restoreTask(handler, mApplication.user);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        showLoadingDialog("正在恢复数据请稍后");
      }

    @Override public void onClick(View v)
      {
        switch (v.getId())
          {
            case R.id.header_back_left_iv:

              defaultFinish();
              break;
            case R.id.settingUpdateView:
              //检查更新
              showLoadingDialog("正在查找更新...");
              UmengUpdateAgent.forceUpdate(this);
              UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(this));
              break;
            case R.id.settingLoginView:

              startActivity(LoginActivity.class);
              break;
            case R.id.settingTravelTips:
              //点击设置提醒
              remindDialog.setTitle("限行提醒");
              // The buttons are assigned again on every tap, each with a new listener built from
              // this activity.
              remindDialog.setButton("取消", new SettingDialogCancelListener(this), "确定",
                  new SettingDateConfirmListener(this));
              remindDialog.show();
              break;
            case R.id.settingCarList:
              startActivity(CarListActivity.class);
              break;
            case R.id.settingFeedbackAdvice:
              //意见反馈
              if (mApplication.user != null)
                {
                  startActivity(AdviceFeedBackActivity.class);
                }
              else
                {
                  showCustomToast("请先登录");
                  startActivity(LoginActivity.class);
                }
              break;
            case R.id.settingViewAsBack:
              //从云端恢复数据
              if (mApplication.user != null)
                {
                  restory();
                }
              else
                {
                  showCustomToast("请先登录");
                  startActivity(LoginActivity.class);
                }
              break;
            case R.id.settingViewShare:
              onekeyshare();
              break;
            case R.id.rateUsUnit:
              Intent mmarket = new Intent();
              mmarket.setData(Uri.parse("market://details?id=com.obdevo.carmanager"));
              // When no installed app handles the market: URI, startActivity throws
              // ActivityNotFoundException, and a toast is shown instead of a crash.
              try
                {
                  startActivity(mmarket);
                }
              catch (ActivityNotFoundException e)
                {
                  showCustomToast("你手机上没有安装任何应用商店");
                }
              break;
          }
      }


    /**
     * Sets the share client's platform ids from BackAssistApp. It builds content from the app
     * name, a fixed description, a link and the decoded app icon. The share panel is anchored on
     * the window's decor view, and results go to SettingShareListener.
     */
    private void onekeyshare()
      {
        // 百度分享接口
        FrontiaSocialShare mSocialShare = Frontia.getSocialShare();
        mSocialShare.setContext(this);
        mSocialShare.setClientId(BackAssistApp.TYPE_WEIXIN, BackAssistApp.WX_ID);
        //设置QQ平台的appID
        mSocialShare.setClientId(BackAssistApp.TYPE_QQFRIEND, BackAssistApp.QQ_APPID);
        mSocialShare.setClientId(BackAssistApp.TYPE_QQZONE, BackAssistApp.QQ_APPID);
        FrontiaSocialShareContent shareContent = new FrontiaSocialShareContent();
        String title = getResources().getString(R.string.app_name);
        shareContent.setTitle(title);
        String content = "油价、限行轻松知道，保养、洗车实时提醒，花销账目简单清晰。。。财神·车，为您扫除一切用车烦恼，让您从此出行无忧";
        shareContent.setContent(content);
        String linkUrl = "http://shareapp.example/app.html";
        shareContent.setLinkUrl(linkUrl);


        Bitmap bmp= BitmapFactory.decodeResource(getResources(),R.drawable.icon);
        shareContent.setImageData(bmp);
        mSocialShare.show(this.getWindow().getDecorView(), shareContent,
            FrontiaSocialShare.FrontiaTheme.LIGHT, new SettingShareListener(this));
      }

    /**
     * Dismisses the loading dialog only if it is showing, then shows a timeout toast.
     */
    public void restoryFailed()
      {
        if(mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
        showCustomToast("连接超时");
      }

    // --------------------- Interface Handler.Callback ---------------------



    @Override public boolean handleMessage(Message msg)
      {
        System.out.println(msg.what);
        switch (msg.what)
          {
            case BaseApplication.MSG_USER_LOADED:
              // login state changed
              flushLogin();
              break;
            // Message code 103 closes the loading dialog and shows a request-failure toast.
            case 103:
              dismissLoadingDialog();
              showCustomToast(":(网络请求失败，请检查网络设置");
              break;

            case ConnTask.ACT_RESTORY:
              // restore finished
              mApplication.initCar();
              dismissLoadingDialog();
              showCustomToast(":)恢复成功，欢迎使用");
              break;
            case ConnTask.RESTORY_FAILED:
              dismissLoadingDialog();
              showCustomToast(":(服务器查询不给力啊~");
              break;
            case ConnTask.RESTORY_FAILED_NODATA:
              dismissLoadingDialog();
              showCustomToast(":(恢复失败，服务器中没有数据");
              break;
          }
        // Returns true for every code, including unhandled ones, so no message falls through to
        // the Handler's own handleMessage.
        return true;
      }
  }
