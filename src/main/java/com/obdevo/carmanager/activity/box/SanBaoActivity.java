package com.obdevo.carmanager.activity.box;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

import unnamed.SanBaoItemClickListener;

/**
 * Lists the topics in items; each tap is handled by an external item listener.
 */
public class SanBaoActivity extends BaseActivity implements OnClickListener{
	private ListView listView;
	/**
	 * Package-visible so the adapter reads its length and labels from here.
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
		listView.setAdapter(new SanBaoActivity$ListAdapter(this));
	}

	@Override
	protected void initEvents() {
		listView.setOnItemClickListener(new SanBaoItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back icon is registered with this activity as its listener, so its id is handled
		// here.
		case R.id.header_back_left_iv:
			defaultFinish();
			break;

		default:
			break;
		}
	}
}
