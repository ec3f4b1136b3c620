/*
 * Lists five fixed topic titles, and the back icon closes the screen. The adapter reads the
 * activity's items array for both its count and its labels. Item clicks go to
 * SanBaoItemClickListener, built with this activity.
 */
package com.obdevo.carmanager.activity.box;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

import unnamed.SanBaoItemClickListener;

public class SanBaoActivity extends BaseActivity implements OnClickListener{
	private ListView listView;
	/**
	 * Five titles, package-visible so that the nested adapter can read them. Their order sets the
	 * row positions.
	 */
	String items[] = { "三包诞生日", "什么是三包", "哪些情况不包", "三包漏洞与不足", "三包与召回的区别" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sanbao_list);
		initViews();
		initEvents();
	}

	@Override
	protected void initViews() {
		setTopBarTitle("三包");
		setTopBarLeft(R.drawable.ic_back, this);

		listView = (ListView) findViewById(R.id.layout_sanbao_list);
		listView.setAdapter(new ListAdapter(this));
	}

	@Override
	protected void initEvents() {
		listView.setOnItemClickListener(new SanBaoItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_left_iv:
			defaultFinish();
			break;

		default:
			break;
		}
	}

	/**
	 * The rows depend only on the position in items. There is no item object or stable id behind
	 * them.
	 */
	public static class ListAdapter extends BaseAdapter{
		private SanBaoActivity activity;
	
		public ListAdapter(SanBaoActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.items.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns null for every position, so anything that needs an item must index items
			// itself.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, and convertView is ignored. This is workable
			// only because the list has just five rows.
			View view = activity.getLayoutInflater().inflate(R.layout.list_style_sanbao, null);
			((TextView)view.findViewById(R.id.layout_title)).setText(activity.items[position]);
			return view;
		}
	
	}
}
