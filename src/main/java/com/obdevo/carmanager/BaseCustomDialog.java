package com.obdevo.carmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BaseDialogDismissListener;

/**
 * Builds a dialog with an optional title, message and up to three bottom buttons; each part is
 * hidden when its text is null.
 */
public class BaseCustomDialog extends Dialog implements View.OnClickListener {
	/**
	 * Holds only the dialog most recently built by getDialog; onClick passes the dialog that was
	 * clicked.
	 */
	protected static BaseCustomDialog mBaseDialog;
	protected Context mContext;
	protected LinearLayout mLayoutRoot; // 整个Dialog根layout
	protected LinearLayout mLayoutTop; // Dialog顶部layout，包含Title标题layout 和Content等显示内容layout
	protected LinearLayout mLayoutTitle; // Title布局
	protected TextView mHtvTitle; // 显示的Title文本
	protected View mViewTitleLine; // Title 下方的线
	protected LinearLayout mLayoutContent; // 中间 （Content）内容布局
	protected TextView mHtvMessage; // 中间（Content）显示的Dialog信息
	protected LinearLayout mLayoutBottom; // Dialog底部（button）布局
	public Button mBtnButton1; // 底部 （button）按钮布局
	public Button mBtnButton2;
	public Button mBtnButton3;
	protected View vBtnTopline; // 底部按钮顶部分隔线
	protected ImageView mIvBtnSegLine1; // 底部button间 分隔线布局
	protected ImageView mIvBtnSegLine2;
	protected DialogInterface.OnClickListener mOnClickListener1; // 按钮点击监听事件
	protected DialogInterface.OnClickListener mOnClickListener2;
	protected DialogInterface.OnClickListener mOnClickListener3;

	/**
	 * Views are looked up and wired in the constructor, so subclasses that override initViews or
	 * initEvents run before their own fields are set.
	 */
	public BaseCustomDialog(Context context) {
		super(context, R.style.alertdialog);
		mContext = context;
		setContentView(R.layout.custom_dialog);
		initViews();
		initEvents();
		
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	protected void initViews() {
		mLayoutRoot = (LinearLayout) findViewById(R.id.layout_dialog_root);
		mLayoutTop = (LinearLayout) findViewById(R.id.layout_dialog_top);
		mLayoutTitle = (LinearLayout) findViewById(R.id.layout_dialog_title);
		mHtvTitle = (TextView) findViewById(R.id.html_custom_dialog_title);
		mViewTitleLine = findViewById(R.id.view_custom_dialog_title_line);
		mLayoutContent = (LinearLayout) findViewById(R.id.layout_dialog_content);
		mHtvMessage = (TextView) findViewById(R.id.html_custom_dialog_message);
		mLayoutBottom = (LinearLayout) findViewById(R.id.layout_dialog_button);
		mBtnButton1 = (Button) findViewById(R.id.button_dialog_button1);
		mBtnButton2 = (Button) findViewById(R.id.button_dialog_button2);
		mBtnButton3 = (Button) findViewById(R.id.button_dialog_button3);
		vBtnTopline = findViewById(R.id.view_btn_topline);
		mIvBtnSegLine1 = (ImageView) findViewById(R.id.imageView_btn_seg_line_1);
		mIvBtnSegLine2 = (ImageView) findViewById(R.id.imageView_btn_seg_line_2);
		// The title line starts visible; call setTitleLineVisibility to hide it.
		mLayoutRoot.setVisibility(View.VISIBLE);
		setTitleLineVisibility(View.VISIBLE);
	}

	protected void initEvents() {
		mBtnButton1.setOnClickListener(this);
		mBtnButton2.setOnClickListener(this);
		mBtnButton3.setOnClickListener(this);
	}

	/**
	 * 设置布局
	 * 
	 * @param layoutId
	 */
	public void setDialogContentView(int layoutId) {
		// Inflated with a null parent, so the layout's root layout params are dropped unless the
		// params overload is used.
		View contentView = LayoutInflater.from(mContext).inflate(layoutId,
				null);
		// Only one content view is kept: any earlier child, including the built-in message text,
		// is removed first.
		if (mLayoutContent.getChildCount() > 0) {
			mLayoutContent.removeAllViews();
		}
		mLayoutContent.addView(contentView);
	}

	/**
	 * 设置布局
	 * 
	 * @param layoutId
	 */
	public void setDialogContentView(int layoutId, LinearLayout.LayoutParams params) {
		View contentView = LayoutInflater.from(mContext).inflate(layoutId,
				null);
		if (mLayoutContent.getChildCount() > 0) {
			mLayoutContent.removeAllViews();
		}
		mLayoutContent.addView(contentView,params);
	}

	/**
	 * get alert dialog
	 * 
	 * @param context
	 * @param title
	 *            提示dialog title标题 ，若为“null”，则不显示
	 * @param message
	 *            提示信息，若为”null“，则不显示
	 * 
	 * @return custom alert dialog
	 */
	public static BaseCustomDialog getDialog(Context context, CharSequence title,
			CharSequence message) {
		return getDialog(context, title, message, null, null, null, null,
				null, null);
	}

	/**
	 * get alert dialog
	 * 
	 * @param context
	 * @param title
	 *            提示dialog title标题 ，若为“null”，则不显示
	 * @param message
	 *            提示信息，若为”null“，则不显示
	 * @param button1Text
	 *            1st button text
	 * @param button1Listener
	 *            1st button click event listener
	 * 
	 * @return custom alert dialog
	 */
	public static BaseCustomDialog getDialog(Context context, CharSequence title,
			CharSequence message, CharSequence button1Text,
			DialogInterface.OnClickListener button1Listener) {
		return getDialog(context, title, message, button1Text, button1Listener,
				null, null, null, null);
	}

	/**
	 * get alert dialog
	 * 
	 * @param context
	 * @param title
	 *            提示dialog title标题 ，若为“null”，则不显示
	 * @param message
	 *            提示信息，若为”null“，则不显示
	 * @param button1Text
	 *            1st button text
	 * @param button1Listener
	 *            1st button click event listener
	 * @param button2Text
	 *            2nd button text
	 * @param button2Listener
	 *            2nd button click event listener
	 * @return custom alert dialog
	 */
	public static BaseCustomDialog getDialog(Context context, CharSequence title,
			CharSequence message, CharSequence button1Text,
			DialogInterface.OnClickListener button1Listener,
			CharSequence button2Text,
			DialogInterface.OnClickListener button2Listener) {
		return getDialog(context, title, message, button1Text, button1Listener,
				button2Text, button2Listener, null, null);
	}

	/**
	 * get alert dialog
	 * 
	 * @param context
	 *            当前Context
	 * @param title
	 *            提示dialog title标题 ，若为“null”，则不显示
	 * @param message
	 *            提示信息，若为”null“，则不显示
	 * @param button1Text
	 *            1st button text
	 * @param button1Listener
	 *            1st button click event listener
	 * @param button2Text
	 *            2nd button text
	 * @param button2Listener
	 *            2nd button click event listener
	 * @param button3Text
	 *            3rd button text
	 * @param button3Listener
	 *            3rd button click event listener
	 * 
	 * @return custom alert dialog
	 */
	public static BaseCustomDialog getDialog(Context context, CharSequence title,
			CharSequence message, CharSequence button1Text,
			DialogInterface.OnClickListener button1Listener,
			CharSequence button2Text,
			DialogInterface.OnClickListener button2Listener,
			CharSequence button3Text,
			DialogInterface.OnClickListener button3Listener) {

		// Each call replaces the static instance, so an older dialog's button listeners then
		// receive the newer dialog.
		mBaseDialog = new BaseCustomDialog(context);
		// 判断title 和 message是否存在
		if (mBaseDialog.titleAndMessageIsExist(title, message)) {
			mBaseDialog.setTitle(title); // 设置显示的Title文本，若不显示，传递null参数
			mBaseDialog.setMessage(message); // 设置显示的Content文本，若不显示，传递null参数
		}

		// 判断 button是否存在
		if (mBaseDialog
				.buttonIsExist(button1Text, button2Text, button3Text)) {
			// All three setters run even for null text, so unused buttons are hidden.
			mBaseDialog.setButton1(button1Text, button1Listener); // 设置底部按钮1
			mBaseDialog.setButton2(button2Text, button2Listener); // 设置底部按钮2
			mBaseDialog.setButton3(button3Text, button3Listener); // 设置底部按钮3
		}

		// Repeats the constructor's settings; tapping outside or pressing back always dismisses
		// dialogs built here.
		mBaseDialog.setCancelable(true);
		mBaseDialog.setCanceledOnTouchOutside(true);

		return mBaseDialog;
	}

	/**
	 * 判断 title 和 message是否存在
	 */
	public boolean titleAndMessageIsExist(CharSequence title,
			CharSequence message) {

		boolean isExist = true;
		// Only a null pair hides the top area; an empty string still counts as present.
		if (title == null && message == null) { // 无必要在显示这部分内容
			mLayoutTop.setVisibility(View.GONE);
			isExist = false;
		} else {
			mLayoutTop.setVisibility(View.VISIBLE);
		}
		return isExist;
	}

	/**
	 * 设置显示的Title文本
	 * 
	 * @param title
	 */
	@Override
	public void setTitle(CharSequence title) {

		// Hides only the title row; the top area's visibility is left to titleAndMessageIsExist.
		if (title != null) {
			mLayoutTitle.setVisibility(View.VISIBLE);
			mHtvTitle.setText(title);
		} else {
			mLayoutTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置显示的Content文本
	 * 
	 * @param message
	 */
	public void setMessage(CharSequence message) {

		// A null message hides the whole content layout, including any view added by
		// setDialogContentView.
		if (message != null) {
			mLayoutContent.setVisibility(View.VISIBLE);
			mHtvMessage.setText(message);
		} else {
			mLayoutContent.setVisibility(View.GONE);
		}

	}

	/**
	 * 判断是否有定义button
	 * 
	 * @param buttonText
	 */
	public boolean isButtonExist(CharSequence buttonText) {

		return buttonText != null;
	}

	/**
	 * 判断所有button是否显示与按钮间分隔线是否显示
	 * 
	 * @param button1Text
	 * @param button2Text
	 * @param button3Text
	 */
	public boolean buttonIsExist(CharSequence button1Text,
			CharSequence button2Text, CharSequence button3Text) {

		// Counts non-null button texts; separators follow the count: 2 buttons show line 1, 3 show
		// both, 0 or 1 show none.
		boolean isExist = true;
		int temp = 0;
		if (this.isButtonExist(button1Text)) {
			temp++;
		}
		if (this.isButtonExist(button2Text)) {
			temp++;
		}
		if (this.isButtonExist(button3Text)) {
			temp++;
		}

		// 根据按钮个数，显示按钮间分割线
		if (temp == 2) { // 一组分割线 ：ivBtnSegLine1
			mIvBtnSegLine1.setVisibility(View.VISIBLE);
			mIvBtnSegLine2.setVisibility(View.GONE);
		} else if (temp == 3) { // 两组分割线 ：ivBtnSegLine1、ivBtnSegLine2
			mIvBtnSegLine1.setVisibility(View.VISIBLE);
			mIvBtnSegLine2.setVisibility(View.VISIBLE);
		} else {
			mIvBtnSegLine1.setVisibility(View.GONE);
			mIvBtnSegLine2.setVisibility(View.GONE);
		}

		// With no buttons the bottom area and its top line are hidden and false is returned.
		if (temp > 0) {
			vBtnTopline.setVisibility(View.VISIBLE);
			mLayoutBottom.setVisibility(View.VISIBLE);
		} else {
			vBtnTopline.setVisibility(View.GONE);
			mLayoutBottom.setVisibility(View.GONE);
			isExist = false;
		}

		return isExist;
	}

	/**
	 * 设置第1个按钮的显示文字
	 * 
	 * @param text
	 */
	public void setButton1(CharSequence text,
			DialogInterface.OnClickListener onClickListener1) {
		// 判断是否有定义监听事件
		if (onClickListener1 == null) {
			// A missing listener falls back to a BaseDialogDismissListener built from this dialog.
			onClickListener1 = new BaseDialogDismissListener(this);
		}
		if (this.isButtonExist(text)) {
			mLayoutBottom.setVisibility(View.VISIBLE);
			mBtnButton1.setVisibility(View.VISIBLE);
			mBtnButton1.setText(text);
			// The listener is stored only when the button is shown; a hidden button keeps any
			// earlier listener.
			mOnClickListener1 = onClickListener1;
		} else {
			mBtnButton1.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置第2个按钮的显示文字
	 * 
	 * @param text
	 */
	public void setButton2(CharSequence text,
			DialogInterface.OnClickListener onClickListener2) {
		// 判断是否有定义监听事件
		if (onClickListener2 == null) {
			onClickListener2 = new BaseDialogDismissListener(this);
		}
		if (this.isButtonExist(text)) {
			mLayoutBottom.setVisibility(View.VISIBLE);
			mBtnButton2.setVisibility(View.VISIBLE);
			mBtnButton2.setText(text);
			mOnClickListener2 = onClickListener2;
		} else {
			mBtnButton2.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置第3个按钮的显示文字
	 * 
	 * @param text
	 */
	public void setButton3(CharSequence text,
			DialogInterface.OnClickListener onClickListener3) {
		// 判断是否有定义监听事件
		if (onClickListener3 == null) {
			onClickListener3 = new BaseDialogDismissListener(this);
		}
		if (this.isButtonExist(text)) {
			mLayoutBottom.setVisibility(View.VISIBLE);
			mBtnButton3.setVisibility(View.VISIBLE);
			mBtnButton3.setText(text);
			mOnClickListener3 = onClickListener3;
		} else {
			mBtnButton3.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置两个按钮：按钮1和按钮2
	 */
	public void setButton(CharSequence text1, DialogInterface.OnClickListener onClickListener1,
			CharSequence text2, DialogInterface.OnClickListener onClickListener2) {
		buttonIsExist(text1, text2, null);
		setButton1(text1, onClickListener1);
		setButton2(text2, onClickListener2);
		setButton3(null, null);
	}

	/**
	 * 设置第1个按钮的背景
	 * 
	 * @param resId
	 */
	public void setButton1Background(int resId) {

		mBtnButton1.setBackgroundResource(resId);
	}

	/**
	 * 设置第2个按钮的背景
	 * 
	 * @param resId
	 */
	public void setButton2Background(int resId) {

		mBtnButton2.setBackgroundResource(resId);
	}

	/**
	 * 设置第3个按钮的背景
	 * 
	 * @param resId
	 */
	public void setButton3Background(int resId) {

		mBtnButton3.setBackgroundResource(resId);
	}

	/**
	 * 控制Title下方的那条线的显示
	 * 
	 * @param visibility
	 */
	public void setTitleLineVisibility(int visibility) {

		mViewTitleLine.setVisibility(visibility);
	}



	@Override
	public void onClick(View v) {
		// The index passed to the listener is 0, 1 or 2 for buttons 1 to 3.
		switch (v.getId()) {
		case R.id.button_dialog_button1:
			if (mOnClickListener1 != null)
				mOnClickListener1.onClick(this, 0);
			break;
		case R.id.button_dialog_button2:
			if (mOnClickListener2 != null)
				mOnClickListener2.onClick(this, 1);
			break;
		case R.id.button_dialog_button3:
			if (mOnClickListener3 != null)
				mOnClickListener3.onClick(this, 2);
			break;
		}
	}
}
