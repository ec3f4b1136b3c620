/*
 * Lists Insucom records by company name, one item_other row per entry, and reuses recycled views
 * through an InsucomViewHolder kept in the view tag.
 */
package com.obdevo.carmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdevo.carmanager.R;
import com.obdevo.carmanager.domain.Insucom;

import java.util.List;

import unnamed.InsucomViewHolder;

public class InsucomAdapter extends BaseAdapter {
	private List<Insucom> Insucoms;
	private Context context;
	
	public InsucomAdapter(List<Insucom> Insucoms,Context context){
		this.Insucoms = Insucoms;
		this.context = context;
	}

	@Override
	public int getCount() {
		return Insucoms.size();
	}

	@Override
	public Insucom getItem(int position) {
		return Insucoms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InsucomViewHolder holder;
		// A view is inflated and its single text view looked up only when no recycled view is
		// passed in.
		if(null == convertView){
			holder = new InsucomViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_other,parent,false);
			holder.nameView = (TextView)convertView.findViewById(R.id.item_otherName);
			convertView.setTag(holder);
		} else{
			holder = (InsucomViewHolder)convertView.getTag();
		}
		holder.nameView.setText(getItem(position).getCompany());
		return convertView;
	}

}
