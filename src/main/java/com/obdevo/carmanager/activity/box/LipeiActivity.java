/*
 * Lists five claim steps as tappable views and, on a tap, opens a centred dialog with that step's
 * title and detail text. Each step view's id maps in onClick to an index into the parallel
 * stepTitles and stepDetails arrays. showStep builds a fresh dialog each time and stores it in
 * stepDialog. The static getter exposes that dialog to the dismiss listener attached to the
 * dialog's confirm view.
 */
package com.obdevo.carmanager.activity.box;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;
import com.dradelin.xcfhutils.BitmapHelper;

import unnamed.LipeiDismissClickListener;

public class LipeiActivity extends BaseActivity implements OnClickListener{
	/**
	 * The fields are declared out of order, but each view is wired to its step by id, not by
	 * position.
	 */
	private View stepView0,stepView2,stepView4,stepView1,stepView3;
	private String[] stepTitles = {"1.出险方案","2.现场勘查","3.提交理赔申请","4.理赔审核","5.理赔决定"};
	private String[] stepDetails = {
			"    发生保险事故以后，请您拨打保险公司客服电话，保险公司客服人员会告诉您理赔所需要的单证，并进行相应的理赔引导。",
			"    保险公司理赔服务人员接到报案电话后，会立即赶到事故现场，进行事故勘查处理，和事主商定损失额度和维修方式。\n"
			+ "    同时初步收集理赔相关的证据材料，\n并提醒您保存理赔所需的单证。若事主因伤在医院治疗，理赔人员将去医院与您沟通协商。",
			"    准备好理赔所需要的单证后，可在当地保险公司柜台申请办理理赔。\n"
			+ "  对于当地没有理赔网点或者到柜台申请不方便的用户，部分公司支持将理赔申请材料邮寄至保险公司进行理赔。",
			"    保险公司接收理赔材料后，进行理赔调查及审核。",
			"    审核过后，保险公司会及时作出理赔决定。决定赔付的，将发送赔付通知，并通过银行转账或现金等方式支付保险。\n"
			+ "    决定不予赔付的，将发送拒赔通知，并退还相应的申请材料。"
	};
	/**
	 * This field is replaced on every showStep call, so it always holds the dialog opened most
	 * recently.
	 */
	private Dialog stepDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_lipei);
		initViews();
		initEvents();
	}
	
	/**
	 * Returns whichever dialog showStep created last. The value is null before the first tap.
	 */
	public static Dialog getStepDialog(LipeiActivity lipeiActivity) {
		return lipeiActivity.stepDialog;
	}

	@Override
	protected void initViews() {
		setTopBarTitle("理赔流程");
		setTopBarLeft(R.drawable.ic_back, this);
		
		stepView0 = (View) findViewById(R.id.step_0);
		stepView2 = (View) findViewById(R.id.step_2);
		stepView4 = (View) findViewById(R.id.step_4);
		stepView1 = (View) findViewById(R.id.step_1);
		stepView3 = (View) findViewById(R.id.step_3);
	}

	@Override
	protected void initEvents() {
		stepView0.setOnClickListener(this);
		stepView2.setOnClickListener(this);
		stepView4.setOnClickListener(this);
		stepView1.setOnClickListener(this);
		stepView3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back icon reaches this handler because setTopBarLeft registers this activity as its
		// listener.
		if(v.getId() == R.id.header_back_left_iv) {
			defaultFinish();
		}else if(v.getId() == R.id.step_0) {
			showStep(0);
		}else if(v.getId() == R.id.step_2) {
			showStep(2);
		}else if(v.getId() == R.id.step_4) {
			showStep(4);
		}else if(v.getId() == R.id.step_1) {
			showStep(1);
		}else if(v.getId() == R.id.step_3) {
			showStep(3);
		}
	}
	
	private void showStep(int index) {
		//获取对话框
		View dialogView = View.inflate(this, R.layout.dialog_lipei_step, null);
		TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
		TextView details = (TextView) dialogView.findViewById(R.id.layout_details);
		View confirmText = dialogView.findViewById(R.id.layout_confirm);
		//设置内容
		title.setText(stepTitles[index]);
		details.setText(stepDetails[index]);
		// No earlier dialog is reused, so each tap inflates a new view and creates a new window.
		stepDialog = new Dialog(this,R.style.bottomDialog);
		stepDialog.setContentView(dialogView);
		Window confirmWindow = stepDialog.getWindow();
		LayoutParams params = confirmWindow.getAttributes();
		confirmWindow.setGravity(Gravity.CENTER);
		// The width is the screen width minus twice BitmapHelper.dip2px(this, 60). If that call
		// returns 180, a 1080 px screen gives 1080 - 360 = 720.
		params.width = mApplication.dm.widthPixels - BitmapHelper.dip2px(this, 60.0F) * 2;
		confirmWindow.setAttributes(params);
		// The confirm view gets a listener built from this activity, which can reach the current
		// dialog through getStepDialog.
		confirmText.setOnClickListener(new LipeiDismissClickListener(this));
		stepDialog.show();
	}
}
