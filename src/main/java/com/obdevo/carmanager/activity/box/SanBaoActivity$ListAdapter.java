package com.obdevo.carmanager.activity.box;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdevo.carmanager.R;

/**
 * Shows one row per entry in the owner's items array, titled with that entry.
 */
public class SanBaoActivity$ListAdapter extends BaseAdapter{
	private SanBaoActivity activity;
	
	public SanBaoActivity$ListAdapter(SanBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.length;
	}

	/**
	 * Returns no item and id 0 for every row, so callers must work from the position alone.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is never reused.
		View view = activity.getLayoutInflater().inflate(R.layout.list_style_sanbao, null);
		((TextView)view.findViewById(R.id.layout_title)).setText(activity.items[position]);
		return view;
	}
	
}
