/*
 * Shows the saved cities from CitySaveDao in a grid and hands taps and long presses to listener
 * objects that hold this activity. The top bar has a back button and add and search buttons.
 * onCreate builds the DAO before initViews, because initViews calls loadData, which queries it.
 * The add button and the search button both open AddCityActivity and close this screen. The static
 * accessors give other classes the application, the preference manager and the finish call.
 */
package com.obdevo.carmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.adapter.SelectCityAdapter;
import com.obdevo.carmanager.db.CitySaveDao;
import com.obdevo.carmanager.domain.City;
import com.obdevo.carmanager.manager.PreferenceManager;

import java.util.ArrayList;

import unnamed.SelectCityItemClickListener;
import unnamed.SelectCityItemLongClickListener;

public class SelectCityActivity extends BaseActivity implements View.OnClickListener
  {
    public ImageView imgSearch;
    public GridView gvCitys;
    public ImageView imgAdd;
    public TextView tvTitle;
    public ImageView imgBack;
    public CitySaveDao citySaveDao;
    public ArrayList<City> cityList;
    public SelectCityAdapter adapter;

// --------------------- GETTER / SETTER METHODS ---------------------

    public static BaseApplication getBaseApplication(SelectCityActivity activity)
      {
        return activity.mApplication;
      }

    public static PreferenceManager getPreferenceManager(SelectCityActivity activity)
      {
        return activity.pm;
      }

    public static void finishActivity(SelectCityActivity activity)
      {
        activity.defaultFinish();
      }

    @Override protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // Must exist before initViews, whose loadData reads every city from it.
        citySaveDao = new CitySaveDao(this);
        initViews();
        initEvents();
      }

    @Override protected void initViews()
      {
        imgSearch = (ImageView) findViewById(R.id.imgSearch);
        gvCitys = (GridView) findViewById(R.id.gvCity);
        tvTitle = (TextView) findViewById(R.id.tvTopBarTitle);
        imgBack = (ImageView) findViewById(R.id.leftTopImg);
        imgAdd = (ImageView) findViewById(R.id.rightTopImg);
        imgAdd.setVisibility(View.VISIBLE);
        imgAdd.setImageResource(R.drawable.add_icon);
        tvTitle.setText("选择城市");
        loadData();
      }

    /**
     * Re-reads the full city list and builds a new adapter on each call. Calling it again
     * therefore refreshes the grid with the DAO's current contents.
     */
    public void loadData()
      {
        cityList = this.citySaveDao.getAllCity();
        SelectCityItemClickListener clickListener = new SelectCityItemClickListener(this);
        SelectCityItemLongClickListener longClickListener = new SelectCityItemLongClickListener(this) ;
        adapter = new SelectCityAdapter(cityList, this,clickListener, longClickListener);
        gvCitys.setAdapter(adapter);
      }

    @Override protected void initEvents()
      {
        imgBack.setOnClickListener(this);
        imgAdd.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        // The grid itself is made non-clickable. Item handling is left to the click and long-click
        // listeners passed to the adapter in loadData.
        gvCitys.setClickable(false);
      }



    @Override public void onClick(View v)
      {
        switch (v.getId())
          {
            case R.id.leftTopImg:

              defaultFinish();
              break;
            case R.id.rightTopImg:

              // The selector finishes right after launching AddCityActivity, so going back from
              // there does not return to this screen.
              startActivity(AddCityActivity.class);
              defaultFinish();
              break;
            case R.id.imgSearch:
              startActivity(AddCityActivity.class);
              defaultFinish();
              break;
          }
      }
  }
