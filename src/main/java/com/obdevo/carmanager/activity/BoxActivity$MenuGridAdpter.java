package com.obdevo.carmanager.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import unnamed.MenuGridHolder;

/**
 * Reads the activity's menuList live, so the count follows whatever the list holds.
 */
public class BoxActivity$MenuGridAdpter extends BaseAdapter
{
  private BoxActivity activity;

  public BoxActivity$MenuGridAdpter(BoxActivity paramBoxActivity)
  {
    this.activity = paramBoxActivity;
  }

  public int getCount() {
    return this.activity.menuList.size();
  }

  public HashMap<String, Integer> getItem(int paramInt)
  {
    return (HashMap)this.activity.menuList.get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    MenuGridHolder holder;
    if (paramView == null)
    {
      holder = new MenuGridHolder(this);
      // Passing the parent with attachToRoot false gives the row the grid's layout params without
      // adding it to the grid here.
      paramView = LayoutInflater.from(this.activity).inflate(2130903100, paramViewGroup, false);

      holder.imageView = ((ImageView)paramView.findViewById(2131493099));
      holder.textView = ((TextView)paramView.findViewById(2131493100));
      paramView.setTag(holder);
    } else {
      holder = (MenuGridHolder)paramView.getTag();
    }
    HashMap map = getItem(paramInt);
    // Takes the first key as the label. An empty map throws NoSuchElementException. With more than
    // one entry, which key comes first is not defined by HashMap.
    String key = (String)map.keySet().iterator().next();
    holder.imageView.setImageResource(((Integer)map.get(key)).intValue());
    holder.textView.setText(key);
    return paramView;
  }
}
