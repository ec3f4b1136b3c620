/*
 * Login and account screen. In onResume it shows either the login form or the user panel,
 * depending on whether the application holds a user. A password login sends the typed or stored
 * credentials through UserUtils and hands the result to LoginPasswordResultListener. A QQ or Weibo
 * login goes through Frontia authorization; its result returns through onActivityResult to
 * LoginAuthorizationListener. saveLoginStat records the login in the local user table, starts a
 * background car sync and closes the screen. handleMessage turns the restore and network codes
 * from ConnTask into dialogs and toasts. The static accessors at the end expose private state to
 * the listener classes, which keep a reference to this activity.
 */
package com.obdevo.carmanager.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.obdevo.backassist.BackAssistApp;
import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.db.DBOpenHelper;
import com.obdevo.carmanager.db.UserDao;
import com.obdevo.carmanager.dialog.LoadingDialog;
import com.obdevo.carmanager.domain.User;
import com.obdevo.carmanager.manager.PreferenceManager;
import com.obdevo.carmanager.network.ConnTask;
import com.obdevo.userutils.UserUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginAuthorizationListener;
import unnamed.LoginAutoLoginCheckListener;
import unnamed.LoginPasswordResultListener;
import unnamed.PasswordResetResultListener;
import unnamed.LoginSyncCarsRunnable;

public class LoginActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Assigned in onCreate to the most recently created instance and never cleared in this class.
     */
    static public LoginActivity INSTANCE;

    public static String FLAG_ISLOGIN = "lg";
    /**
     * Filled by checkInput, by the forgot-password click or from preferences during auto-login;
     * finishLogin and saveLoginStat read them.
     */
    public String username;
    public String password;

    private ImageView backButton;
    private TextView titleView;
    private EditText usernameEdit;
    private EditText passwordEdit;
    private View usernameRow;
    private View passwordRow;
    private View autoLoginRow;
    private View userInfoView;
    private Button loginButton;
    private Button registerButton;
    private CheckBox autoLoginCheck;
    private View socialRow;
    private ImageView qqLoginButton;
    private ImageView weiboLoginButton;
    private TextView forgetPasswordText;
    private Button exitButton;
    private TextView usernameText;
    private Button logoutButton;

    public Handler handler = null;
    /**
     * Loaded from preferences in onCreate. The checkbox listener changes it through setAutoLogin,
     * and logout clears it.
     */
    private boolean autoLogin;
    private UserDao userDao;
    private BaseApplication application;


    private FrontiaAuthorization authorization = Frontia.getAuthorization();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        INSTANCE = this;
        setContentView(R.layout.activity_login);
        // The flag is read before initViews so that setToNoUser can later tick the checkbox to
        // match it.
        autoLogin = pm.getAutoLogin();
        handler = new Handler(this);
        userDao = new UserDao(this);
        application = (BaseApplication) getApplication();
        initViews();
        initEvents();
        // Auto-login runs only when no user is held in memory. Both stored values must also be
        // non-null, and a password is saved only when a login happens with auto-login on.
        if (application.user == null && autoLogin) {
            username = pm.getUsername();
            password = pm.getPassword();
            if (username != null && password != null)
                finishLogin();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        mApplication.backAssist.statistics.pageviewEnd(this, getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mApplication.backAssist.statistics.pageviewStart(this, getClass().getSimpleName());
        // The view mode is chosen again on every resume, so it follows changes made while another
        // screen was on top.
        if (application.user != null) {
            setToHasUser();
        } else {
            setToNoUser();
        }
    }


    public void setToNoUser() {
        titleView.setText("登录注册");
        // Prefills the last username saved in preferences.
        usernameEdit.setText(pm.getUsername());
        usernameRow.setVisibility(View.VISIBLE);
        autoLoginRow.setVisibility(View.VISIBLE);
        passwordRow.setVisibility(View.VISIBLE);
        socialRow.setVisibility(View.VISIBLE);
        userInfoView.setVisibility(View.GONE);
        autoLoginCheck.setChecked(autoLogin);

    }

    public void setToHasUser() {
        titleView.setText("个人中心");
        usernameRow.setVisibility(View.GONE);
        autoLoginRow.setVisibility(View.GONE);
        passwordRow.setVisibility(View.GONE);
        socialRow.setVisibility(View.GONE);
        userInfoView.setVisibility(View.VISIBLE);
        usernameText.setText(application.user.getUsername());
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.title_view_3);
        forgetPasswordText = (TextView) findViewById(R.id.login_forgetpassword);
        backButton = (ImageView) findViewById(R.id.left_button);
        loginButton = (Button) findViewById(R.id.login_button);
        socialRow = findViewById(R.id.login_social_row);
        qqLoginButton = (ImageView) findViewById(R.id.login_qq);
        weiboLoginButton = (ImageView) findViewById(R.id.login_weibo);
        registerButton = (Button) findViewById(R.id.login_register_button);
        usernameEdit = (EditText) findViewById(R.id.login_username);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        usernameRow = findViewById(R.id.login_row_username);
        passwordRow = findViewById(R.id.login_row_password);
        autoLoginRow = findViewById(R.id.login_row_autologin);
        userInfoView = findViewById(R.id.view_user_info);
        usernameText = (TextView) findViewById(R.id.text_username);
        exitButton = (Button) findViewById(R.id.button_exit);
        autoLoginCheck = (CheckBox) findViewById(R.id.login_auto);
        logoutButton=(Button)findViewById(R.id.btn_logout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Frontia returns true only when the result belongs to its authorization flow. The
        // non-cancelable dialog then stays until something dismisses it, such as saveLoginStat or
        // handleMessage.
        if (authorization.onActivityResult(requestCode, resultCode, data)) {
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            showLoadingDialog("正在保存登录信息...");
        }
    }

    /**
     * Type is one of the BackAssistApp platform constants passed from onClick.
     */
    public void socialLogin(String Type) {
        authorization.authorize(this, Type, new LoginAuthorizationListener(this));
    }

    @Override
    protected void initEvents() {
        forgetPasswordText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        qqLoginButton.setOnClickListener(this);
        weiboLoginButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        autoLoginCheck.setOnCheckedChangeListener(
                new LoginAutoLoginCheckListener(this));

    }

    /**
     * Must run only while a user is logged in, since application.user is dereferenced. It clears
     * all social authorizations and deletes that user's row by uid, then drops the in-memory user.
     * It also runs DBOpenHelper.onUpgrade on car_manager.db3 with old and new version both 1, then
     * switches back to the login form.
     */
    public void exit() {
        Frontia.getAuthorization().clearAllAuthorizationInfos();
        userDao.deleteByUID(application.user.getUid());
        application.user = null;
        DBOpenHelper dbOpenHelper = new DBOpenHelper(LoginActivity.this, "car_manager.db3");
        SQLiteDatabase sqLiteDatabase = dbOpenHelper.getWritableDatabase();
        dbOpenHelper.onUpgrade(sqLiteDatabase, 1, 1);
        dbOpenHelper.close();
        setToNoUser();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                defaultFinish();
                break;
            case R.id.login_forgetpassword:
                // Only the username is needed; the dialog cannot be dismissed by the user while
                // the reset request is pending.
                username = usernameEdit.getText().toString();
                if (!TextUtils.isEmpty(username)) {
                    mLoadingDialog.setCancelable(false);
                    mLoadingDialog.setCanceledOnTouchOutside(false);
                    showLoadingDialog("正在处理，请稍后");
                    sendForget(username);
                } else {
                    showCustomToast("请先输入用户名");
                }

                break;
            case R.id.login_button:
                if (checkInput()) {
                    finishLogin();
                }
                break;
            case R.id.login_register_button:
                startActivity(RegisterActivity.class);
                break;
            case R.id.button_exit:
                // Logs out and also leaves the screen.
                exit();
                defaultFinish();
                break;
            case R.id.btn_logout:
                // Logout also turns auto-login off in memory and in preferences, so the next
                // onCreate does not log back in; the screen stays open on the login form.
                if(autoLogin) {
                    autoLogin=false;
                    pm.setAutoLogin(false);
                }
                exit();
                break;
            case R.id.login_qq:
                socialLogin(BackAssistApp.TYPE_QQZONE);
                break;
            case R.id.login_weibo:
                socialLogin(BackAssistApp.TYPE_SINAWEIBO);
                break;
        }
    }


    /**
     * Also copies both fields into username and password. Only empty strings are rejected, so
     * input made of spaces passes.
     */
    public boolean checkInput() {
        username = usernameEdit.getText().toString();
        password = passwordEdit.getText().toString();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            return true;
        }
        showCustomToast("用户名和密码不能为空~");
        return false;
    }

    /**
     * Always saves the username to preferences, but the password only when auto-login is on. It
     * returns true once the request is handed to UserUtils; the outcome arrives in
     * LoginPasswordResultListener.
     */
    public boolean finishLogin() {
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);

        showLoadingDialog("正在登录...");
        pm.setUsername(username);
        if (autoLogin)
            pm.setPassword(password);
        JSONObject json = new JSONObject();
        try {
            json.put("u_nm", username);
            json.put("u_pd", password);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        UserUtils.getInstance().login(username, password, new LoginPasswordResultListener(this));
        return true;
    }

    public void sendForget(String username) {
        UserUtils.getInstance().forgetPwd(username, new PasswordResetResultListener(this));

    }

    public void uploadNonUserData() {
        // The car sync runs on a new plain thread, so LoginSyncCarsRunnable must not touch views
        // directly.
        new Thread(new LoginSyncCarsRunnable(this)).start();
    }

    // True when the string is non-empty and consists of digits only.
    public static boolean isNonUserData(String str) {
        // For example "12345" gives true because the non-digit pattern finds nothing, "12a" gives
        // false because it finds "a", and null or "" gives false here.
        if (TextUtils.isEmpty(str))
            return false;
        String regex = "\\D+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return !matcher.find();
    }

    /**
     * Records a successful login from the server's JSON; sn_id is read before u_id, so if sn_id is
     * missing both values stay "".
     */
    public void saveLoginStat(JSONObject json) {
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        showLoadingDialog("正在同步数据请稍后...");
        String snid = "";
        String uid = "";
        try {
            snid = json.getString("sn_id");
            uid = json.getString("u_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The previous last-login user is cleared first. If that is the same user, the row is read
        // again below and ends with the flag set to 1.
        User user = userDao.getUserByLastLogin();
        if (user != null) {
            user.setIsLogin(0);
            userDao.update(user);
        }
        User newUser = userDao.getUserByUsername(username);
        if (newUser != null) {
            // The login time is stored as a string of epoch milliseconds.
            newUser.setTime("" + System.currentTimeMillis());
            newUser.setUid(uid);
            newUser.setSnid(snid);
            newUser.setIsLogin(1);
            userDao.update(newUser);
        } else {
            newUser = new User();
            newUser.setUsername(username);
            newUser.setUid(uid);
            newUser.setSnid(snid);
            newUser.setIsLogin(1);
            newUser.setTime("" + System.currentTimeMillis());
            userDao.insert(newUser);
        }
        ((BaseApplication) getApplication()).setUserLogin(null);
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
        // The sync starts before the screen finishes and keeps running on its own thread.
        uploadNonUserData();
        defaultFinish();

    }

    /**
     * Code 0 starts a ConnTask restore that reports back to this same handler. The restore result
     * and the network error codes close the dialog and show a toast where needed. Unknown codes
     * are ignored, and true is always returned.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ConnTask.getInstace(this).restoreTask(handler, mApplication.user);
                break;
            case ConnTask.ACT_RESTORY:
                if (mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();
                break;
            case 100:
                if (mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();
                showCustomToast("连接超时");
                break;
            case 103:
                if (mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();
                showCustomToast(":(网络请求失败，请检查网络设置");
                break;
            case ConnTask.RESTORY_FAILED:
                if (mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();
                showCustomToast(":(同步失败");
                break;


        }
        return true;
    }

    /**
     * These static accessors give the listener classes access to members that are private or
     * protected here.
     */
    public static LoadingDialog getLoadingDialog(LoginActivity activity) {
        return activity.mLoadingDialog;
    }

    public static void showToast(LoginActivity activity, String msg) {
        activity.showCustomToast(msg);
    }

    public static FrontiaAuthorization getAuthorization(LoginActivity activity) {
        return activity.authorization;
    }

    public static BaseApplication getBaseApplication(LoginActivity activity) {
        return activity.application;
    }

    public static PreferenceManager getPreferenceManager(LoginActivity activity) {
        return activity.pm;
    }

    public static boolean isAutoLogin(LoginActivity activity) {
        return activity.autoLogin;
    }

    public static void setAutoLogin(LoginActivity activity, boolean autoLogin) {
        activity.autoLogin = autoLogin;
    }

    public static void finishActivity(LoginActivity activity) {
        activity.defaultFinish();
    }
}
