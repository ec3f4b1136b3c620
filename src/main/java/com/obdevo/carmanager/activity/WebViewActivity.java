/*
 * Opens the URL from the launching intent's "url" extra in a WebView with JavaScript on, logs it
 * as a statistics event, and records page views on resume and pause. The top-bar back button steps
 * back through page history and tears the WebView down once there is none; the right button
 * reloads the page. destroy detaches the WebView from parentView before destroying it and
 * finishing the activity.
 */
package com.obdevo.carmanager.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.frontia.api.FrontiaStatistics.Event;
import com.obdevo.backassist.BackAssist;
import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

import unnamed.WebViewPageClient;
import unnamed.WebViewLongClickListener;

public class WebViewActivity extends BaseActivity implements View.OnClickListener
  {
    public WebView wvWeb;
    public String url;
    public LinearLayout parentView;
    public ImageView imgBack, imgReflush;
    public TextView tvTitle;

    @Override protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated by hand and kept in parentView so that destroy can remove the WebView from it.
        parentView = (LinearLayout) inflater.inflate(R.layout.activity_webview, null);
        setContentView(parentView);
        // getExtras returns null when the intent has no extras, so the launching intent must carry
        // the "url" string.
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        Event webBrowser = new Event("WebBrowser", url);

        BackAssist.getInstance().statistics.logEvent(webBrowser);
        initViews();
        initEvents();
      }

    @Override protected void onResume()
      {
        super.onResume();
        mApplication.backAssist.statistics.pageviewStart(this,getClass().getSimpleName());
      }

    @Override protected void onPause()
      {
        super.onPause();
        mApplication.backAssist.statistics.pageviewEnd(this,getClass().getSimpleName());
      }

    @Override protected void initViews()
      {
        tvTitle = (TextView) findViewById(R.id.tvTopBarTitle);
        imgBack = (ImageView) findViewById(R.id.leftTopImg);
        imgReflush = (ImageView) findViewById(R.id.rightTopImg);
        wvWeb = (WebView) findViewById(R.id.webmain);
        wvWeb.getSettings().setJavaScriptEnabled(true);
        imgReflush.setVisibility(View.VISIBLE);
        imgReflush.setImageResource(R.drawable.reload);
        WebViewPageClient client = new WebViewPageClient(this);
        // The client is set before loadUrl so that it also handles the first load.
        wvWeb.setWebViewClient(client);
        wvWeb.loadUrl(url);
      }

    @Override protected void initEvents()
      {
        imgBack.setOnClickListener(this);
        imgBack.setOnLongClickListener(new WebViewLongClickListener(this));
        imgReflush.setOnClickListener(this);
      }

    @Override public void destroy()
      {
        // The WebView is removed from the layout and emptied before destroy, so the view tree no
        // longer holds it when it is destroyed.
        parentView.removeView(wvWeb);
        wvWeb.removeAllViews();
        wvWeb.destroy();
        this.defaultFinish();
      }


    @Override public void onClick(View v)
      {
        switch (v.getId())
          {
            case R.id.leftTopImg:
              //返回键
              if (wvWeb.canGoBack())
                {
                  wvWeb.goBack();
                }
              else
                {
                  destroy();
                }
              break;
            case R.id.rightTopImg:
              //重新加载
              wvWeb.reload();
              break;

          }
      }
  }
