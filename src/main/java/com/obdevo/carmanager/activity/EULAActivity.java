/*
 * Agreement page that shows the R.string.eula text and closes through defaultFinish when its
 * top-bar left button is tapped.
 */
package com.obdevo.carmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

/**
 * 用户协议对话框
 */

public class EULAActivity extends BaseActivity implements View.OnClickListener {
    private TextView eulaText;
    private ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eula);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        eulaText=(TextView)findViewById(R.id.eula_text);
        closeButton=(ImageView)findViewById(R.id.top_bar_left_btn);
    }

    @Override
    protected void initEvents() {
        // The text and the listener are set here rather than in initViews, so initViews must run
        // first to find both views.
        eulaText.setText(R.string.eula);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar_left_btn:
                defaultFinish();
        }
    }
}
