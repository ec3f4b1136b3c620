/*
 * Hosts three parking tabs that share the park_frame container: count, camera and map. The count
 * fragment is created and added in initViews. The others are created on their first switchTab
 * call; after that, tabs are hidden and shown rather than replaced, so each fragment keeps its
 * state while the activity lives. Each fragment gets the application and this activity through
 * setup before it is added. The tab layouts' activated state marks the current tab, and onResume
 * and onPause bracket a page-view statistic keyed by the class's simple name.
 */
package com.obdevo.carmanager.activity.parking;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.BaseFragmentActivity;
import com.obdevo.carmanager.R;

/**
 * 临时停车的主要活动
 *
 * <p>Fragment：{@link ParkCountFragment}、{@link ParkMapFragment}、{@link ParkCameraFragment}
 */
public class ShortParkingActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ImageView backButton;
    private BaseApplication baseApplication;
    private RelativeLayout countTab;
    private RelativeLayout cameraTab;
    private RelativeLayout mapTab;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Set in initViews, so it is non-null once the activity is created; the camera and map
     * fragments stay null until their tab is first chosen.
     */
    private ParkCountFragment countFragment;
    private ParkCameraFragment cameraFragment;
    private ParkMapFragment mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs' fragments need setup, so none is restored from a saved state (after a turn);
        // initViews adds the count tab again.
        super.onCreate(null);
        setContentView(R.layout.comt_activity_park);
        initViews();
        initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.comt_title_back:
                this.finish();
                break;
            case R.id.park_count_tab:
                switchTab(1);
                break;
            case R.id.park_camera_tab:
                switchTab(2);
                break;
            case R.id.park_map_tab:
                switchTab(3);
                break;
        }
    }

    /**
     * Maps 1 to count, 2 to camera and 3 to map; any other value hides every fragment and
     * activates no tab. For example, the first switchTab(3) hides count, creates and adds the map
     * fragment, shows it and activates mapTab, all in one commit.
     */
    private void switchTab(int item) {
        fragmentTransaction = fragmentManager.beginTransaction();
        // Every existing fragment is hidden first, so only the chosen one is visible after the
        // commit.
        if (countFragment != null) fragmentTransaction.hide(countFragment);
        if (cameraFragment != null) fragmentTransaction.hide(cameraFragment);
        if (mapFragment != null) fragmentTransaction.hide(mapFragment);
        // All tabs are deactivated before the chosen one is activated, keeping exactly one marked
        // for values 1 to 3.
        countTab.setActivated(false);
        cameraTab.setActivated(false);
        mapTab.setActivated(false);
        if (item == 1) {
            if (countFragment == null) {
                countFragment = new ParkCountFragment();
                countFragment.setup(baseApplication, ShortParkingActivity.this);
                fragmentTransaction.add(R.id.park_frame, countFragment);
            }
            fragmentTransaction.show(countFragment);
            countTab.setActivated(true);
        }
        if (item == 2) {
            if (cameraFragment == null) {
                cameraFragment = new ParkCameraFragment();
                cameraFragment.setup(baseApplication, ShortParkingActivity.this);
                fragmentTransaction.add(R.id.park_frame, cameraFragment);
            }
            fragmentTransaction.show(cameraFragment);
            cameraTab.setActivated(true);
        }
        if (item == 3) {
            if (mapFragment == null) {
                mapFragment = new ParkMapFragment();
                mapFragment.setup(baseApplication, ShortParkingActivity.this);
                fragmentTransaction.add(R.id.park_frame, mapFragment);
            }
            fragmentTransaction.show(mapFragment);
            mapTab.setActivated(true);
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void initViews() {
        baseApplication = (BaseApplication) getApplication();
        fragmentManager = getSupportFragmentManager();
        backButton = (ImageView) findViewById(R.id.comt_title_back);
        countTab = (RelativeLayout) findViewById(R.id.park_count_tab);
        cameraTab = (RelativeLayout) findViewById(R.id.park_camera_tab);
        mapTab = (RelativeLayout) findViewById(R.id.park_map_tab);
        // The count tab starts activated, to match the count fragment added below.
        countTab.setActivated(true);
        TextView title = (TextView) findViewById(R.id.comt_title_text);
        title.setText("临时停车");
        countFragment = new ParkCountFragment();
        countFragment.setup(baseApplication, ShortParkingActivity.this);
        fragmentTransaction = fragmentManager.beginTransaction();
        // Added without an explicit show; fragments added this way are visible, so the count tab
        // appears first.
        fragmentTransaction.add(R.id.park_frame, countFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initEvents() {
        backButton.setOnClickListener(this);
        countTab.setOnClickListener(this);
        cameraTab.setOnClickListener(this);
        mapTab.setOnClickListener(this);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page view opened in onResume, using the same simple class name.
        baseApplication.backAssist.statistics.pageviewEnd(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        baseApplication.backAssist.statistics.pageviewStart(this, this.getClass().getSimpleName());
    }
}
