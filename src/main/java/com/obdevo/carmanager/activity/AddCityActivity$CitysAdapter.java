package com.obdevo.carmanager.activity;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.obdevo.carmanager.TextHolder;
import com.obdevo.carmanager.domain.City;

import java.util.ArrayList;

/**
 * Adapter over the activity's groupNames and cityGroups, whose indexes match group for group.
 * Observer registration does nothing, so later changes to the data are never announced to the
 * list.
 */
public final class AddCityActivity$CitysAdapter
  implements ExpandableListAdapter
{
  private AddCityActivity activity;

  AddCityActivity$CitysAdapter(AddCityActivity paramAddCityActivity)
  {
    this.activity = paramAddCityActivity;
  }

  public final void registerDataSetObserver(DataSetObserver localDataSetObserver)
  {
  }

  public final void unregisterDataSetObserver(DataSetObserver localDataSetObserver)
  {
  }

  public final int getGroupCount()
  {
    int i = 0;
    // If groupNames is still null, the data is loaded once more here. If that fails, the activity
    // shows a toast, finishes, and the list gets 0 groups.
    if ((this.activity.groupNames != null) || (this.activity.loadCityData()))
      i = this.activity.groupNames.size();
    else {
      this.activity.showCustomToast("啊哦，数据获取失败，请重试");
      this.activity.defaultFinish();
    }
    return i;
  }

  public final int getChildrenCount(int paramInt)
  {
    return ((ArrayList)AddCityActivity.getCityGroups(this.activity).get(paramInt)).size();
  }

  private String getGroupName(int paramInt)
  {
    return (String)this.activity.groupNames.get(paramInt);
  }

  public final Object getGroup(int paramInt)
  {
    return getGroupName(paramInt);
  }

  public final City getChild(int paramInt1, int paramInt2)
  {
    return (City)((ArrayList)AddCityActivity.getCityGroups(this.activity).get(paramInt1)).get(paramInt2);
  }

  public final long getGroupId(int paramInt)
  {
    return paramInt;
  }

  public final long getChildId(int paramInt1, int paramInt2)
  {
    // Child ids are only positions within their group; hasStableIds reports false to match.
    return paramInt2;
  }

  public final boolean hasStableIds()
  {
    return false;
  }

  public final View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    TextHolder localTextHolder;
    if (paramView == null)
    {
      localTextHolder = new TextHolder(this);
      paramView = View.inflate(this.activity, 2130903117, null);
      // Groups and children share one row layout. The 50 px left padding is the only thing that
      // sets group rows apart.
      paramView.setPadding(50, 0, 0, 0);
      localTextHolder.tv = ((TextView)paramView.findViewById(2131493098));

      paramView.setTag(localTextHolder);
    } else {
      localTextHolder = (TextHolder)paramView.getTag();
    }
    localTextHolder.tv.setText(getGroupName(paramInt));
    return paramView;
  }

  public final View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    TextHolder localTextHolder;
    if (paramView == null)
    {
      localTextHolder = new TextHolder(this);
      paramView = View.inflate(this.activity, 2130903117, null);

      localTextHolder.tv = ((TextView)paramView.findViewById(2131493098));

      paramView.setTag(localTextHolder);
    } else {
      localTextHolder = (TextHolder)paramView.getTag();
    }
    localTextHolder.tv.setText(getChild(paramInt1, paramInt2).getCityName());
    return paramView;
  }

  public final boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    return true;
  }

  public final boolean areAllItemsEnabled()
  {
    return false;
  }

  /**
   * Always reports non-empty, even when there are no groups.
   */
  public final boolean isEmpty()
  {
    return false;
  }

  public final void onGroupExpanded(int paramInt)
  {
  }

  public final void onGroupCollapsed(int paramInt)
  {
  }

  public final long getCombinedChildId(long paramLong1, long paramLong2)
  {
    return 0L;
  }

  public final long getCombinedGroupId(long paramLong)
  {
    return 0L;
  }
}
