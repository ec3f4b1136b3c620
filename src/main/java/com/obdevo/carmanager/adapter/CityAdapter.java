/*
 * Shows a flat list of CityBean entries in which a one-character cityName marks a letter header
 * and any other name is a selectable city. isEnabled and getView apply the same length test, so
 * headers cannot be clicked and are drawn with the item_city_letter layout.
 */
package com.obdevo.carmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdevo.carmanager.R;
import com.obdevo.carmanager.domain.CityBean;

import java.util.List;

import unnamed.CityViewHolder;

public class CityAdapter extends BaseAdapter {

	private List<CityBean> cities;
	private Context context;

	public CityAdapter(List<CityBean> cities, Context context) {
		this.cities = cities;
		this.context = context;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// single-letter entries are section headers
		if(cities.get(position).cityName.length() == 1){
			return false;
		}
		// Longer names fall back to BaseAdapter's default, which enables the row.
		return super.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		String cityName = cities.get(position).cityName;
		// convertView is ignored and a fresh view is inflated on every call, so a row never reuses
		// a view built from the other layout; the holder is not kept in a tag.
		CityViewHolder holder = new CityViewHolder(this);
		// An empty name has length 0, so it is drawn as a city row, and isEnabled also leaves it
		// enabled.
		if (cityName.length() == 1) {
			view = LayoutInflater.from(context).inflate(R.layout.item_city_letter, parent, false);
			holder.nameView = (TextView) view.findViewById(R.id.item_letter);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_select, parent, false);
			holder.nameView = (TextView)view.findViewById(R.id.title);
		}
		holder.nameView.setText(cities.get(position).cityName);
		return view;
	}

}
