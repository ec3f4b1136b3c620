/*
 * Shows a fixed array of strings as a single-choice list in which only the row at selectedIndex
 * shows the checked icon. setCurrentSelected moves the mark and refreshes the list, and getView
 * compares each position with the stored index.
 */
package com.obdevo.carmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.R;

import unnamed.SingleChoiseViewHolder;

public class SingleChoiseAdapter extends BaseAdapter {
	
	private String[] choices;
	private Context context;
	/**
	 * An index outside 0 to choices.length - 1, such as -1, leaves every row unchecked.
	 */
	private int selectedIndex;
	
	public SingleChoiseAdapter(String[] choices, Context context, int selectedIndex){
		this.choices = choices;
		this.context = context;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return choices.length;
	}

	@Override
	public Object getItem(int position) {
		return choices[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * The index is not range-checked: with 3 choices, index 5 simply clears all checks once the
	 * list refreshes.
	 */
	public void setCurrentSelected(int index){
		this.selectedIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleChoiseViewHolder holder;
		if(null == convertView){
			holder = new SingleChoiseViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_single_choise, parent, false);
			holder.titleView = (TextView)convertView.findViewById(R.id.title);
			holder.iconView = (ImageView)convertView.findViewById(R.id.car_img);
			convertView.setTag(holder);
		} else{
			holder = (SingleChoiseViewHolder)convertView.getTag();
		}
		holder.titleView.setText(choices[position]);
		if(selectedIndex == position){
			// The icon is set as the background, not the image source, and it is set on every
			// bind, so a recycled row loses any stale check.
			holder.iconView.setBackgroundResource(R.drawable.ic_checked);
		} else{
			holder.iconView.setBackgroundResource(R.drawable.ic_un_checked);
		}
		return convertView;
	}

}
