/*
 * Lists LocalOil entries by name and by distance in metres, one item_localoil row each, and caches
 * the two text views in a LocalOilViewHolder stored in the tag.
 */
package com.obdevo.carmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdevo.carmanager.R;
import com.obdevo.carmanager.domain.LocalOil;

import java.util.List;

import unnamed.LocalOilViewHolder;

public class LocalOilListAdapter extends BaseAdapter{
	
	private List<LocalOil> localOils;
	private Context context;
	
	public LocalOilListAdapter(List<LocalOil> localOils,Context context){
		this.localOils = localOils;
		this.context = context;
	}

	@Override
	public int getCount() {
		return localOils.size();
	}

	@Override
	public LocalOil getItem(int position) {
		return localOils.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocalOilViewHolder holder;
		if(null == convertView){
			holder = new LocalOilViewHolder(this);
			// Inflates with no parent, so layout attributes on the item's root element are not
			// applied; the other adapters here inflate against parent with attachToRoot false.
			convertView = View.inflate(context, R.layout.item_localoil, null);
			holder.firstText = (TextView)convertView.findViewById(R.id.tv_local_name);
			holder.secondText = (TextView)convertView.findViewById(R.id.tv_local_distance);
			convertView.setTag(holder);
		} else{
			holder = (LocalOilViewHolder)convertView.getTag();
		}
		LocalOil localOil = getItem(position);
		holder.firstText.setText(localOil.getName());
		// The distance is concatenated as it is, so a value of 350 shows as 350米, with no rounding
		// or unit change.
		holder.secondText.setText(localOil.getDistance() + "米");
		return convertView;
	}

}
