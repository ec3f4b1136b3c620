package com.obdevo.carmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.obdevo.carmanager.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BoxItemClickListener;

/**
 * Grid menu. Each menuList entry is a one-entry map from a label to a drawable id.
 */
public class BoxActivity extends BaseActivity
  implements View.OnClickListener
{
  public ArrayList<HashMap<String, Integer>> menuList;
  public GridView gvMenu;

  /**
   * Static launchers used by the grid item listener. All six do the same thing.
   */
  public static void startBoxTarget1(BoxActivity activity, Class<?> cName)
  {
    activity.startActivity(cName);
  }

  public static void startBoxTarget2(BoxActivity activity, Class<?> cName)
  {
    activity.startActivity(cName);
  }

  public static void startBoxTarget3(BoxActivity activity, Class<?> cName)
  {
    activity.startActivity(cName);
  }

  public static void startBoxTarget4(BoxActivity activity, Class<?> cName)
  {
    activity.startActivity(cName);
  }

  public static void startBoxTarget5(BoxActivity activity, Class<?> cName)
  {
    activity.startActivity(cName);
  }

  public static void startBoxTarget6(BoxActivity activity, Class<?> cName)
  {
    activity.startActivity(cName);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903048);
    // menuList must exist before init fills it, and init must run before initViews, because the
    // adapter reads the list there.
    this.menuList = new ArrayList();
    init();
    initViews();
    initEvents();
  }

  /**
   * The order of insertion is the grid order. Each map must hold exactly one key, since the
   * adapter reads only the first.
   */
  protected void init()
  {
    HashMap accidentMap = new HashMap();
    accidentMap.put("出险电话", Integer.valueOf(2130837695));
    this.menuList.add(accidentMap);
    HashMap scoreLedgerMap = new HashMap();
    scoreLedgerMap.put("扣分表", Integer.valueOf(2130837708));
    this.menuList.add(scoreLedgerMap);
    HashMap accidentDealMap = new HashMap();
    accidentDealMap.put("事故处理", Integer.valueOf(2130837552));
    this.menuList.add(accidentDealMap);
    HashMap accidentProcessMap = new HashMap();
    accidentProcessMap.put("理赔流程", Integer.valueOf(2130837713));
    this.menuList.add(accidentProcessMap);
    HashMap accidentProtectMap = new HashMap();
    accidentProtectMap.put("保护蓝天", Integer.valueOf(2130837564));
    this.menuList.add(accidentProtectMap);
    HashMap fuelPerfectMap = new HashMap();
    // The "\n" splits this label over two lines in its cell.
    fuelPerfectMap.put("加油站的\n痛苦", Integer.valueOf(2130837702));
    this.menuList.add(fuelPerfectMap);
    HashMap carColorMap = new HashMap();
    carColorMap.put("汽车颜色", Integer.valueOf(2130837978));
    this.menuList.add(carColorMap);
    HashMap threePackMap = new HashMap();
    threePackMap.put("三包", Integer.valueOf(2130837768));
    this.menuList.add(threePackMap);
  }

  protected void initViews()
  {
    setTopBarTitle("百宝箱");
    setTopBarLeft(2130837561, this);
    this.gvMenu = ((GridView)findViewById(2131492901));
    this.gvMenu.setAdapter(new BoxActivity$MenuGridAdpter(this));
    this.gvMenu.setOnItemClickListener(new BoxItemClickListener(this));
  }

  protected void initEvents()
  {
  }

  public void onClick(View v)
  {
    switch (v.getId())
    {
    case 2131493081:
      this.defaultFinish();
      break;
    }
  }
}
