package com.obdevo.carmanager.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdevo.carmanager.domain.City;

import unnamed.SearchHolder;

/**
 * Shows the activity's searchCities, read again on each call. setSearchCities must run before the
 * list asks for its count.
 */
public class AddCityActivity$SearchAdapter extends BaseAdapter
{
  private AddCityActivity activity;

  public AddCityActivity$SearchAdapter(AddCityActivity paramAddCityActivity)
  {
    this.activity = paramAddCityActivity;
  }

  public int getCount() {
    return AddCityActivity.getSearchCities(this.activity).size();
  }

  public City getItem(int paramInt)
  {
    return (City)AddCityActivity.getSearchCities(this.activity).get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    SearchHolder localSearchHolder;
    if (paramView == null)
    {
      localSearchHolder = new SearchHolder(this);
      // Uses the same row layout as the city list. The holder is kept in the view tag so recycled
      // rows skip findViewById.
      paramView = View.inflate(this.activity, 2130903117, null);
      localSearchHolder.textView = ((TextView)paramView.findViewById(2131493098));
      paramView.setTag(localSearchHolder);
    } else {
      localSearchHolder = (SearchHolder)paramView.getTag();
    }
    localSearchHolder.textView.setText(getItem(paramInt).getCityName());
    return paramView;
  }
}
