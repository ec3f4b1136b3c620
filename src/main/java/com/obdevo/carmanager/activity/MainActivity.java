/*
 * Home screen. It hosts MainFragment in ll_main_content under a title bar whose side buttons stay
 * hidden until a fragment fills them through setLeft or setRight. init starts BackAssist
 * statistics reporting, the Umeng update check, RemindService and an online ping, and then creates
 * the fragment. The fragment is added in onResume and removed in onPause, so it is attached only
 * while the screen is in the foreground. The bottom buttons open the info center and box screens,
 * or show a popup menu that is built once on first use.
 */
package com.obdevo.carmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.SendStrategyEnum;
import com.obdevo.backassist.BackAssist;
import com.obdevo.backassist.BackAssistException;
import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.BaseFragmentActivity;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.fragment.main.MainFragment;
import com.obdevo.carmanager.service.RemindService;
import com.obdevo.carmanager.view.IndexPopupMenu;
import com.obdevo.userutils.UserUtils;
import com.umeng.update.UmengUpdateAgent;

import unnamed.MainAddOilMenuListener;
import unnamed.MainMaintenanceMenuListener;
import unnamed.MainLongParkingMenuListener;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {
    public LinearLayout llContent;

    private View rootView;
    private TextView titleView;
    private ImageView leftButton;
    private ImageView rightButton;
    private ImageButton infoCenterButton;
    private ImageButton boxButton;
    private ImageButton menuButton;
    private IndexPopupMenu indexMenu;
    private FragmentManager fragmentManager;
    private MainFragment mainFragment;
    private boolean initialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(MainActivity.this, R.layout.activity_main, null);
        setContentView(rootView);
        fragmentManager = getSupportFragmentManager();
        // Assigned before init, which relies on it for backAssist and the current user.
        mApplication = (BaseApplication) getApplication();
        initialized = false;
        initViews();
        initEvents();
        init();


    }

    @Override
    protected void initViews() {
        llContent = (LinearLayout) findViewById(R.id.ll_main_content);
        titleView = (TextView) findViewById(R.id.title_view_3);
        leftButton = (ImageView) findViewById(R.id.left_button);
        rightButton = (ImageView) findViewById(R.id.right_button);
        infoCenterButton = (ImageButton) findViewById(R.id.button_infocenter);
        boxButton = (ImageButton) findViewById(R.id.button_box);
        menuButton = (ImageButton) findViewById(R.id.button_menu);

        // Both side buttons start hidden; setLeft and setRight reveal them.
        leftButton.setVisibility(View.INVISIBLE);
        rightButton.setVisibility(View.INVISIBLE);
        titleView.setText(R.string.app_name);
    }

    /**
     * id is a drawable resource; each call replaces both the icon and the click listener.
     */
    public void setLeft(int id, View.OnClickListener listener) {
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setImageResource(id);
        leftButton.setOnClickListener(listener);
    }

    public void setRight(int id, View.OnClickListener listener) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(id);
        rightButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int title) {
        titleView.setText(title);
    }

    @Override
    protected void initEvents() {
        infoCenterButton.setOnClickListener(this);
        boxButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // An existing BackAssist instance is reused; it is started here, resumed in onResume and
        // stopped in onStop.
        if (mApplication.backAssist == null)
            mApplication.backAssist = BackAssist.getInstance();
        mApplication.backAssist.init(this, true, "Baidu");
        mApplication.backAssist.start();
        try {
            mApplication.backAssist.startReport(30, true, SendStrategyEnum.APP_START, 0, 1, false);
        } catch (BackAssistException e) {
            e.printStackTrace();
        }
        // Lets the update check run on any network, not only Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
        startService(new Intent(this, RemindService.class));
        // The uid is sent when a user is logged in, otherwise null.
        UserUtils.getInstance().sendOnline(mApplication.user != null ? mApplication.user.getUid() : null, this, null);
        // The fragment is created once per activity instance and then added and removed on each
        // resume and pause.
        mainFragment = new MainFragment();
        mainFragment.setup(mApplication, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each add here is paired with the remove in onPause, so the fragment is not added twice
        // across pause and resume cycles.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.ll_main_content, mainFragment);
        transaction.commit();
        mApplication.backAssist.resume();
        mApplication.backAssist.statistics.pageviewStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(mainFragment);
        transaction.commit();
        mApplication.backAssist.statistics.pageviewEnd(this, getClass().getSimpleName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_infocenter:
                startActivity(InfoCenterActivity.class);
                break;
            case R.id.button_box:
                startActivity(BoxActivity.class);
                break;
            case R.id.button_menu:
                // The popup is anchored at the bottom centre of the root view and shifted up by
                // the menu button's height.
                getMenu().showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, menuButton.getHeight());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key leaves it to tryExit to decide whether the app closes.
            tryExit("再次按下后退键退出");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mApplication.backAssist.stop();
    }

    /**
     * Built on first call with three items, each with its own listener bound to this activity;
     * later calls return the same menu.
     */
    public IndexPopupMenu getMenu() {
        if (indexMenu != null)
            return indexMenu;
        indexMenu = new IndexPopupMenu(this);
        indexMenu.addItem(R.drawable.icon_index_plus,R.string.index_popup_item_refueling, new MainAddOilMenuListener(this));
        indexMenu.addItem(R.drawable.icon_index_repair,R.string.index_popup_item_customize,  new MainMaintenanceMenuListener(this));
        indexMenu.addItem(R.drawable.icon_index_parking,R.string.index_popup_item_long_parking,  new MainLongParkingMenuListener(this));
        return indexMenu;
    }

    /**
     * Static accessors for listener classes that hold a reference to this activity.
     */
    public static BaseApplication getBaseApplication(MainActivity activity) {
        return activity.mApplication;
    }

    public static IndexPopupMenu getIndexMenu(MainActivity activity) {
        return activity.indexMenu;
    }

    public static void showToast(MainActivity activity, String msg) {
        activity.showCustomToast(msg);
    }

    public static void startActivityOf(MainActivity activity, Class<?> cls) {
        activity.startActivity(cls);
    }

    public static void startActivityOf(MainActivity activity, Class<?> cls, Bundle bundle) {
        activity.startActivity(cls, bundle);
    }
}
