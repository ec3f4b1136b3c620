package com.obdevo.carmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.userutils.UserUtils;

public class AdviceFeedBackActivity extends BaseActivity
  implements View.OnClickListener
{
  private String feedbackText;
  private EditText feedbackInput;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903047);
    this.initViews();
    this.initEvents();
  }

  protected void onResume()
  {
    super.onResume();
    this.mApplication.backAssist.statistics.pageviewStart(this, getClass().getSimpleName());
  }

  protected void onPause()
  {
    super.onPause();
    this.mApplication.backAssist.statistics.pageviewEnd(this, getClass().getSimpleName());
  }

  protected void initViews()
  {
    setTopBarTitle("意见反馈");
    setTopBarLeft(2130837561, this);
    setTopBarRight(2130837770, this);
    this.feedbackInput = ((EditText)findViewById(2131492899));
  }

  protected void initEvents()
  {
  }

  /**
   * Trims the input before checking it. Empty input and input under 10 characters get different
   * toasts. For example, "  good idea " trims to 9 characters and is rejected.
   */
  public boolean validate()
  {
    boolean result = false;
    // The trimmed text is kept in a field so onClick sends exactly what was validated.
    this.feedbackText = this.feedbackInput.getText().toString().trim();
    if ("".equals(this.feedbackText))
      this.showCustomToast("建议不能为空！");
    else if (this.feedbackText.length() < 10)
      this.showCustomToast("建议长度不能小于10个字符！");
    else
      result = true;
    return result;
  }

  public void onClick(View v)
  {
    switch (v.getId())
    {
    case 2131493081:
      this.defaultFinish();
      break;
    case 2131493082:
      // The activity finishes right after feedBack is called. No result of the call is checked
      // here.
      if (validate())
      {
        this.showCustomToast(";)感谢您的反馈");
        UserUtils.getInstance().feedBack(this.mApplication.user.getUid(), this.feedbackText, this, null);
        this.defaultFinish();
      }
      break;
    }
  }
}
