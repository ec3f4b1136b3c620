/*
 * First-run guide of three full-screen image pages in a ViewPager; the last page has a button that
 * opens MainActivity and closes the guide. onCreate stores the current time under "fristtime" in
 * the "dradelin" preferences and builds the page views before setting the layout. initViews then
 * attaches the pager adapter and the page-change listener. These listener classes and the touch
 * listener get this activity and read the pages, pager, radio buttons and last touch X through the
 * static accessors.
 */
package com.obdevo.carmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.obdevo.carmanager.R;
import com.dradelin.xcfhutils.BitmapHelper;

import java.util.ArrayList;

import unnamed.IntroPageChangeListener;
import unnamed.IntroPagerAdapter;
import unnamed.IntroSwipeTouchListener;

/**
 * 引导页面
 *
 */
public class IntroActivity extends Activity implements View.OnClickListener {

    private ViewPager viewPager;
    private ArrayList<View> pages;
    private RadioGroup radioGroup;
    private RadioButton firstRadio;
    private RadioButton secondRadio;
    /**
     * Reached only through getLastTouchX and setLastTouchX; this class itself never reads or
     * writes it.
     */
    private float lastTouchX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Written on every creation, overwriting any earlier value; commit writes it before the
        // pages are built.
        SharedPreferences pref = getSharedPreferences("dradelin", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("fristtime", System.currentTimeMillis() + "");
        editor.commit();
        int imageId[] = {R.drawable.ic_intro_one, R.drawable.ic_intro_two, R.drawable.ic_intro_three};
        ViewGroup.LayoutParams lp;
        pages = new ArrayList<View>();
        // One RelativeLayout per drawable fills the page with that image as its background; only
        // the last index, 2 for three images, gets the button.
        for (int i = 0; i < imageId.length; i++) {
            RelativeLayout pageLayout = new RelativeLayout(IntroActivity.this);
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pageLayout.setLayoutParams(lp);
            pageLayout.setBackgroundResource(imageId[i]);
            if (i == imageId.length - 1) {
                Button button = new Button(IntroActivity.this);
                button.setText("立即体验");
                // 120 dp is converted to pixels, so the button width is the same physical size at
                // any screen density.
                button.setWidth(BitmapHelper.dip2px(IntroActivity.this, 120));
                button.setTextColor(Color.WHITE);
                button.setId(R.id.intro_btn);
                button.setBackgroundResource(R.drawable.btn_color_bg);
                button.setOnClickListener(this);
                pageLayout.addView(button);
                // Bottom and centered gravity with 80 pixels of bottom padding places the button
                // centered just above the lower edge.
                pageLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                pageLayout.setPadding(0, 0, 0, 80);
            }
            pages.add(pageLayout);
        }
        // pages is filled before this, because initViews hands this activity to IntroPagerAdapter
        // right afterwards.
        setContentView(R.layout.activity_intro);
        initViews();
        initEvents();
    }

    protected void initViews() {
        radioGroup = (RadioGroup) findViewById(R.id.intro_radiogroup);
        firstRadio = (RadioButton) findViewById(R.id.intro_radio1);
        secondRadio = (RadioButton) findViewById(R.id.intro_radio2);
        // The first radio starts checked to match page 0, which the pager shows first.
        firstRadio.setChecked(true);
        viewPager = (ViewPager) findViewById(R.id.intro_viewpager);
        PagerAdapter adapter = new IntroPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new IntroPageChangeListener(this));
        adapter.notifyDataSetChanged();
    }

    protected void initEvents() {
        viewPager.setOnTouchListener(new IntroSwipeTouchListener(this));
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.intro_btn:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                // finish removes the guide from the back stack, so Back from MainActivity does not
                // return to it.
                finish();
                break;
        }
    }

    public static ViewPager getViewPager(IntroActivity activity) {
        return activity.viewPager;
    }

    public static ArrayList<View> getPages(IntroActivity activity) {
        return activity.pages;
    }

    public static RadioGroup getRadioGroup(IntroActivity activity) {
        return activity.radioGroup;
    }

    public static RadioButton getFirstRadio(IntroActivity activity) {
        return activity.firstRadio;
    }

    public static RadioButton getSecondRadio(IntroActivity activity) {
        return activity.secondRadio;
    }

    public static float getLastTouchX(IntroActivity activity) {
        return activity.lastTouchX;
    }

    public static void setLastTouchX(IntroActivity activity, float x) {
        activity.lastTouchX = x;
    }
}
