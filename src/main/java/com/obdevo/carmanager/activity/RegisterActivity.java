/*
 * Collects a user name and a password typed twice, checks them locally, and passes them to
 * UserUtils to register, with a RegisterResultListener bound to this activity. onCreate inflates
 * the layout, then initViews looks up the widgets and initEvents wires them, so every field is set
 * before a listener is attached. checkInput copies the entered name and password into fields that
 * submit and the static getters read later, so submit relies on a preceding successful checkInput.
 * The static accessors give code outside the class the submit button, the loading dialog, toasts,
 * finishing and the stored credentials.
 */
package com.obdevo.carmanager.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.dialog.LoadingDialog;
import com.obdevo.userutils.UserUtils;

import unnamed.RegisterAgreementCheckListener;
import unnamed.RegisterResultListener;

public class RegisterActivity extends BaseActivity implements View.OnClickListener
  {
    private Button btnRegister;
    private EditText etUserName;
    private EditText etPassword;
    private EditText etConfirmPassword;
    private CheckBox cbAgree;
    private TextView tvAgreement;
    /**
     * Filled by checkInput from the text fields; submit and getUsername/getPassword read these
     * copies, not the widgets.
     */
    private String username, password;

// ------------------------------ METHODS ------------------------------

    @Override protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // initViews must run first, because initEvents attaches listeners to the widgets it finds.
        initViews();
        initEvents();
      }

    @Override protected void initViews()
      {
        setTopBarTitle("注册");
        btnRegister = (Button) findViewById(R.id.registerCommitButton);
        etUserName = ((EditText)findViewById(R.id.registerUserName));
        etPassword = ((EditText)findViewById(R.id.registerPassword));
        etConfirmPassword = ((EditText)findViewById(R.id.registerConfirmPassword));
        cbAgree = (CheckBox) findViewById(R.id.cbRegisterAgree);
        tvAgreement = (TextView) findViewById(R.id.tvRegisterProtocol);

      }

    @Override protected void onResume()
      {
        super.onResume();
        mApplication.backAssist.statistics.pageviewStart(this,getClass().getSimpleName());
      }

    @Override protected void initEvents()
      {
        setTopBarLeft(R.drawable.back_icon,this);
        btnRegister.setOnClickListener(this);
        cbAgree.setOnCheckedChangeListener(new RegisterAgreementCheckListener(this));
        // The change listener is attached before this call, so it is notified of this initial
        // check whenever the box starts out unchecked.
        cbAgree.setChecked(true);
        // Underlines the agreement label; tapping it opens EULAActivity through onClick.
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAgreement.setOnClickListener(this);
      }

    @Override protected void onPause()
      {
        super.onPause();
        mApplication.backAssist.statistics.pageviewEnd(this,getClass().getSimpleName());
      }



    @Override public void onClick(View v)
      {
        switch (v.getId())
          {
            case R.id.header_back_left_iv:

              defaultFinish();
              break;
            case R.id.registerCommitButton:

              // Registration is sent only when checkInput accepts the fields; otherwise checkInput
              // has already shown the reason as a toast.
              if (checkInput())
                {
                  submit();
                }
              break;
            case R.id.tvRegisterProtocol:
              startActivity(EULAActivity.class);
              break;
          }
      }

    /**
     * Updates username and password first, then returns false with a toast if any of the three
     * fields is empty, or if the two passwords differ. The comparison is exact, with no trimming,
     * so "abc" against "abc " is rejected, while a field of only spaces counts as filled.
     */
    public boolean checkInput()
      {
        username = this.etUserName.getText().toString();
        password = this.etPassword.getText().toString();
        String confirm_password = this.etConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)
            || TextUtils.isEmpty(confirm_password))
          {
            showCustomToast("还有信息没有填写。");
            return false;
          }

        if (!password.equals(confirm_password))
          {
            showCustomToast("两次输入的密码不一致");
            return false;
          }
        return true;
      }

    /**
     * The static accessors take the activity as an argument and let other classes reach its
     * private members.
     */
    public static Button getSubmitButton(RegisterActivity activity)
      {
        return activity.btnRegister;
      }

    /**
     * Sends the values cached by the last checkInput. The result goes to a RegisterResultListener
     * that holds this activity.
     */
    public void submit()
      {
        UserUtils.getInstance().register(username, password,new RegisterResultListener(this));
      }

    public static LoadingDialog getLoadingDialog(RegisterActivity activity)
      {
        return activity.mLoadingDialog;
      }

    public static void finishActivity(RegisterActivity activity)
      {
        activity.defaultFinish();
      }

    public static void showToast(RegisterActivity activity, String msg)
      {
        activity.showCustomToast(msg);
      }

    public static String getUsername(RegisterActivity activity)
      {
        return activity.username;
      }

    public static String getPassword(RegisterActivity activity)
      {
        return activity.password;
      }
  }
