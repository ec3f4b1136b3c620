/*
 * Shows seven colour swatches and, for the one tapped, paints the preview frame, shows a matching
 * personality line and a badge, and marks the swatch. Taps on the swatches and the confirm button
 * all go to the single onClick, which calls selectColor for a swatch and builds a share dialog for
 * confirm. selectColor records selectedIndex, and the confirm path later reads it to choose the
 * description for the share text. The confirm path also snapshots the colour preview into a
 * bitmap, shows it in the dialog and hands it to the share listener with the text.
 */
package com.obdevo.carmanager.activity.box;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

import unnamed.CarColorActionClickListener;
import unnamed.CarColorShareClickListener;

public class CarColorActivity extends BaseActivity implements OnClickListener{
	/**
	 * Swatch i at positions 0 to 6 selects entry i of colorValues and descriptions.
	 */
	private ImageView swatch0,swatch1,swatch2,swatch3,swatch4,swatch5,swatch6;
	private FrameLayout colorPreview;
	private TextView descriptionText;
	private ImageView badgeImage;
	private Button confirmButton;
	
	/**
	 * This array runs parallel to descriptions: entry i is the preview background for swatch i.
	 * Entries 1 and 6 hold the same value, so swatch 6 differs on screen only by its badge and
	 * text.
	 */
	private int[] colorValues = {Color.parseColor("#231f20"),Color.parseColor("#cccccc"),
			Color.parseColor("#f1b44a"),Color.parseColor("#21647a"),Color.parseColor("#c2323b"),
			Color.parseColor("#ca7683"),Color.parseColor("#cccccc")};
	
	/**
	 * Entry i is shown under the preview when swatch i is picked, and the same entry is quoted
	 * inside the share text.
	 */
	private String[] descriptions = {
			"你沉稳高雅，讲求质感，是领域里的专业人士",
			"你冷静果断，事业心强，对既定目标全力以赴",
			"你睿智机敏，有自己的故事，心里是个孩子",
			"你拥有自信，安静有力，有时特立独行",
			"你充满激情，活力四射，对生活充满渴望",
			"你温柔细腻，极富爱心，懂得关爱他人",
			"你是时尚达人。热爱简约，关注细节，倾向于成为完美主义者"
	};
	
	/**
	 * Starts at 0, so until a swatch is tapped the share text uses the first description.
	 */
	private int selectedIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_colors);
		initViews();
		initEvents();
	}
	
	/**
	 * A static entry point that lets code holding only a CarColorActivity reference close it
	 * through defaultFinish.
	 */
	public static void finishActivity(CarColorActivity colorActivity) {
		colorActivity.defaultFinish();
	}

	@Override
	protected void initViews() {
		swatch0 = (ImageView) findViewById(R.id.swatch_0);
		swatch1 = (ImageView) findViewById(R.id.swatch_1);
		swatch2 = (ImageView) findViewById(R.id.swatch_2);
		swatch3 = (ImageView) findViewById(R.id.swatch_3);
		swatch4 = (ImageView) findViewById(R.id.swatch_4);
		swatch5 = (ImageView) findViewById(R.id.swatch_5);
		swatch6 = (ImageView) findViewById(R.id.swatch_6);
		badgeImage = (ImageView) findViewById(R.id.badge_color);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		descriptionText = (TextView) findViewById(R.id.description);
		colorPreview = (FrameLayout) findViewById(R.id.color_preview);
		
		
		setTopBarTitle("汽车颜色");
		findViewById(R.id.top_bar_right_text).setOnClickListener(new CarColorActionClickListener(this));
		
	}

	@Override
	protected void initEvents() {
		swatch0.setOnClickListener(this);
		swatch1.setOnClickListener(this);
		swatch2.setOnClickListener(this);
		swatch3.setOnClickListener(this);
		swatch4.setOnClickListener(this);
		swatch5.setOnClickListener(this);
		swatch6.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each swatch id maps to the index of the same number. The arrays have seven entries, so a
		// new swatch needs a new branch and a new entry in both arrays.
		if(v.getId() == R.id.swatch_0) {
			selectColor(0);
		}else if(v.getId() == R.id.swatch_1) {
			selectColor(1);
		}else if(v.getId() == R.id.swatch_2) {
			selectColor(2);
		}else if(v.getId() == R.id.swatch_3) {
			selectColor(3);
		}else if(v.getId() == R.id.swatch_4) {
			selectColor(4);
		}else if(v.getId() == R.id.swatch_5) {
			selectColor(5);
		}else if(v.getId() == R.id.swatch_6) {
			selectColor(6);
		}else if(v.getId() == R.id.btn_confirm) {
			// A new dialog is built on every confirm tap, so the snapshot and text always match
			// the current selection.
			Dialog shareDialog = new Dialog(this,R.style.bottomDialog);
			shareDialog.setContentView(R.layout.dialog_share_color);
			Window confirmWindow = shareDialog.getWindow();
			LayoutParams params = confirmWindow.getAttributes();
			// The dialog width is widthPixels from mApplication.dm times 0.9, truncated to an int.
			// For example, 1080 gives 972.
			params.width = (int)(mApplication.dm.widthPixels*0.9);
			
			View colorLayout = this.colorPreview;
			
			// Enabling the drawing cache and measuring with UNSPECIFIED specs for both axes lets
			// the frame render its content before the cache is built.
			colorLayout.setDrawingCacheEnabled(true);
			colorLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));  
			colorLayout.buildDrawingCache(true);
			// The bitmap is made while the cache is still enabled, because the next line turns
			// caching off again.
			Bitmap bitmap = Bitmap.createBitmap(colorLayout.getDrawingCache());
			colorLayout.setDrawingCacheEnabled(false);
			((ImageView)shareDialog.findViewById(R.id.layout_confirm)).setImageBitmap(bitmap);
			
			// The selected description is wrapped in escaped double quotes within a fixed
			// sentence. The same string is shown in the dialog and passed to the share listener.
			String shareContent = "经过测试，原来我\""+descriptions[selectedIndex]+"\",你也来测试一下吧~ ";
			((TextView)shareDialog.findViewById(R.id.share_content)).setText(shareContent);
			shareDialog.findViewById(R.id.btn_share).setOnClickListener(new CarColorShareClickListener(this, shareDialog, shareContent, bitmap));
			// The width change on params is applied only here, before show.
			confirmWindow.setAttributes(params);
			shareDialog.show();
		}
	}
	
	private void selectColor(int index) {
		selectedIndex = index;
		colorPreview.setBackgroundColor(colorValues[index]);
		descriptionText.setText(descriptions[index]);
		// Only index 6 gets the badge_rubber drawable. Every other index uses badge_color.
		if(index == 6) {
			badgeImage.setImageResource(R.drawable.badge_rubber);
		}else {
			badgeImage.setImageResource(R.drawable.badge_color);
		}
		
		// The chosen swatch gets 5 px padding on each side and all others get 0. This clears the
		// inset on the swatch that was picked before.
		ImageView[] allSwatches = {swatch0,swatch1,swatch2,swatch3,swatch4,swatch5,swatch6};
		for(int i = 0; i < allSwatches.length; i++) {
			if(i == index) {
				allSwatches[i].setPadding(5, 5, 5, 5);
			}else {
				allSwatches[i].setPadding(0, 0, 0, 0);
			}
		}
		
		// The description and the confirm button are shown here, once a colour has been picked.
		descriptionText.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
	}
}
