/*
 * Collects a free-text suggestion and submits it for the logged-in user. Clicking the right header
 * icon runs validate, which trims the text into feedbackText. Only when the check passes is the
 * text sent and the screen closed; the back icon just closes it.
 */
package com.obdevo.carmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;
import com.obdevo.userutils.UserUtils;

public class AdviceFeedBackActivity extends BaseActivity
  implements View.OnClickListener
{
  private String feedbackText;
  private EditText feedbackInput;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_advice_feedback);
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
    setTopBarLeft(R.drawable.back_icon, this);
    setTopBarRight(R.drawable.save_icon, this);
    this.feedbackInput = ((EditText)findViewById(R.id.et_feedback_advice));
  }

  protected void initEvents()
  {
  }

  /**
   * Trims the input and stores it in feedbackText for onClick to send. It accepts only text of at
   * least 10 characters after trimming, and shows a different toast for empty and for short input.
   */
  public boolean validate()
  {
    boolean result = false;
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
    case R.id.header_back_left_iv:
      this.defaultFinish();
      break;
    case R.id.header_right_iv:
      // The thank-you toast and finish happen right after the send call is made, with null as its
      // last argument, so the screen does not wait for the request to finish.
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
