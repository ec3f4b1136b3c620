/*
 * Shows a grid of tool entries, each an icon with a label. menuList is filled with single-entry
 * maps from label to drawable resource before the grid is built. MenuGridAdpter turns each map
 * into one cell, and the item listener opens targets through startBoxTarget.
 */
package com.obdevo.carmanager.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BoxItemClickListener;
import unnamed.MenuGridHolder;

public class BoxActivity extends BaseActivity
  implements View.OnClickListener
{
  /**
   * Each map holds exactly one entry, label to drawable id; list order is the order of the grid
   * cells.
   */
  public ArrayList<HashMap<String, Integer>> menuList;
  public GridView gvMenu;

  /**
   * Static launcher used by the grid item listener.
   */
  public static void startBoxTarget(BoxActivity activity, Class<?> cName)
  {
    activity.startActivity(cName);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_box);
    // The list must exist and be filled by init before initViews attaches the adapter, which reads
    // its size.
    this.menuList = new ArrayList();
    init();
    initViews();
    initEvents();
  }

  /**
   * Entries are added in display order, so reordering these blocks reorders the grid.
   */
  protected void init()
  {
    HashMap accidentMap = new HashMap();
    accidentMap.put("出险电话", Integer.valueOf(R.drawable.insucom_tel_bg));
    this.menuList.add(accidentMap);
    HashMap scoreLedgerMap = new HashMap();
    scoreLedgerMap.put("扣分表", Integer.valueOf(R.drawable.koufen_bg));
    this.menuList.add(scoreLedgerMap);
    HashMap accidentDealMap = new HashMap();
    accidentDealMap.put("事故处理", Integer.valueOf(R.drawable.acci_bg));
    this.menuList.add(accidentDealMap);
    HashMap accidentProcessMap = new HashMap();
    accidentProcessMap.put("理赔流程", Integer.valueOf(R.drawable.lipei_bg));
    this.menuList.add(accidentProcessMap);
    HashMap accidentProtectMap = new HashMap();
    accidentProtectMap.put("保护蓝天", Integer.valueOf(R.drawable.baohu_bg));
    this.menuList.add(accidentProtectMap);
    HashMap fuelPerfectMap = new HashMap();
    // The embedded newline splits this label over two lines in its cell.
    fuelPerfectMap.put("加油站的\n痛苦", Integer.valueOf(R.drawable.jiayou_bg));
    this.menuList.add(fuelPerfectMap);
    HashMap carColorMap = new HashMap();
    carColorMap.put("汽车颜色", Integer.valueOf(R.drawable.yanse_bg));
    this.menuList.add(carColorMap);
    HashMap threePackMap = new HashMap();
    threePackMap.put("三包", Integer.valueOf(R.drawable.sanbao_bg));
    this.menuList.add(threePackMap);
  }

  protected void initViews()
  {
    setTopBarTitle("百宝箱");
    setTopBarLeft(R.drawable.back_icon, this);
    this.gvMenu = ((GridView)findViewById(R.id.gv_box_menu));
    this.gvMenu.setAdapter(new MenuGridAdpter(this));
    this.gvMenu.setOnItemClickListener(new BoxItemClickListener(this));
  }

  protected void initEvents()
  {
  }

  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.header_back_left_iv:
      this.defaultFinish();
      break;
    }
  }

  public static class MenuGridAdpter extends BaseAdapter
  {
    private BoxActivity activity;

    public MenuGridAdpter(BoxActivity activity)
    {
      this.activity = activity;
    }

    public int getCount() {
      return this.activity.menuList.size();
    }

    public HashMap<String, Integer> getItem(int position)
    {
      return this.activity.menuList.get(position);
    }

    public long getItemId(int position)
    {
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
      MenuGridHolder holder;
      if (convertView == null)
      {
        holder = new MenuGridHolder(this);
        // Inflating against the parent without attaching lets the grid's layout params apply while
        // GridView adds the view itself.
        convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_box_menu, parent, false);

        holder.imageView = ((ImageView)convertView.findViewById(R.id.ibtn_icon));
        holder.textView = ((TextView)convertView.findViewById(R.id.tv_box_label));
        convertView.setTag(holder);
      } else {
        holder = (MenuGridHolder)convertView.getTag();
      }
      HashMap map = getItem(position);
      // Takes the first key, which is the only one in these single-entry maps, and uses it as the
      // label and to look up the icon.
      String key = (String)map.keySet().iterator().next();
      holder.imageView.setImageResource(((Integer)map.get(key)).intValue());
      holder.textView.setText(key);
      return convertView;
    }
  }
}
