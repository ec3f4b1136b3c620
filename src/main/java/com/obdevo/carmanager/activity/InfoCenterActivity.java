/*
 * Lists RSS items fetched through RSSUtil while a loading dialog is shown. onCreate builds the
 * RSSUtil before initRSSList starts the fetch. InfoCenterRssListener, InfoCancelListener and
 * InfoItemClickListener each receive this activity and reach its list, adapter, dialog and
 * navigation through the static helpers at the end.
 */
package com.obdevo.carmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.adapter.RSSListAdapter;
import com.obdevo.rssutils.RSSUtil;

import unnamed.InfoCancelListener;
import unnamed.InfoCenterRssListener;
import unnamed.InfoItemClickListener;

public class InfoCenterActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    /**
     * Stays null until something calls setRssAdapter; nothing in this class creates it.
     */
    private RSSListAdapter adapter;
    private RSSUtil rssUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infocenter);
        rssUtil = new RSSUtil();
        initViews();
        initEvents();
        initRSSList();
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.infocenter_list);
        setTopBarTitle(getResources().getString(R.string.info_center));
    }

    @Override
    protected void initEvents() {
        setTopBarLeft(R.drawable.top_back_btn_bg, this);
        listView.setOnItemClickListener(new InfoItemClickListener(this));
    }

    protected void initRSSList() {
        //设置取消监听
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setOnCancelListener(new InfoCancelListener(this));

        //显示进度对话框
        showLoadingDialog("正在获取数据");
        //获取RSS
        rssUtil.getXcarRSS(new InfoCenterRssListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back_left_iv:
                defaultFinish();
                break;
            default:
                break;
        }
    }

    /**
     * Static wrappers that take the activity as their first argument, so the listener classes can
     * close the screen, hide the dialog, open screens and show toasts.
     */
    public static void closeScreen(InfoCenterActivity activity) {
        activity.defaultFinish();
    }

    public static void dismissLoading(InfoCenterActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static ListView getListView(InfoCenterActivity activity) {
        return activity.listView;
    }

    public static RSSListAdapter getRssAdapter(InfoCenterActivity activity) {
        return activity.adapter;
    }

    public static void setRssAdapter(InfoCenterActivity activity, RSSListAdapter adapter) {
        activity.adapter = adapter;
    }

    public static void openActivity(InfoCenterActivity activity, Class<?> cls, Bundle bundle) {
        activity.startActivity(cls, bundle);
    }

    public static void showMessage(InfoCenterActivity activity, String msg) {
        activity.showCustomToast(msg);
    }
}
