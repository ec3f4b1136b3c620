/*
 * Shows City entries as gv_item_city cells. Taps and long presses on each cell's title are
 * forwarded, with the row position, to the two callback interfaces the caller supplies. getItemId
 * returns each city's code, not its position.
 */
package com.obdevo.carmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdevo.carmanager.R;
import com.obdevo.carmanager.domain.City;

import java.util.ArrayList;

import unnamed.SelectCityClickListener;
import unnamed.SelectCityLongClickListener;
import unnamed.SelectCityViewHolder;

public class SelectCityAdapter extends BaseAdapter {

	private ArrayList<City> cities;
	private Context context;
	/**
	 * These public fields are handed over, together with the adapter itself, to the listener
	 * objects built in getView.
	 */
	public CustomItemOnClickListener onClickListener;
	public CustomItemOnLongClickListener onLongClickListener;

	public SelectCityAdapter(ArrayList<City> cities, Context context,CustomItemOnClickListener onClickListener,CustomItemOnLongClickListener onLongClickListener) {
		this.cities = cities;
		this.context = context;
		this.onClickListener = onClickListener;
		this.onLongClickListener = onLongClickListener;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public City getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are city codes, so two entries with the same code report the same id.
		return getItem(position).getCityCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectCityViewHolder holder;
		if (convertView == null) {
			holder = new SelectCityViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.gv_item_city, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (SelectCityViewHolder) convertView.getTag();
		}
		holder.titleView.setText(getItem(position).getCityName());
		// New listeners are attached on every bind with the current position, so a recycled cell
		// reports its new row and not the one it was first created for.
		holder.titleView.setOnClickListener(new SelectCityClickListener(this, position));
		holder.titleView.setOnLongClickListener(new SelectCityLongClickListener(this, position));
		return convertView;
	}
	
	public interface CustomItemOnClickListener {
		public void onClick(int position);
	}
	
	/**
	 * The long-press callback method is also named onClick and takes the position.
	 */
	public interface CustomItemOnLongClickListener {
		public void onClick(int position);
	}

}
