/*
 * Shows the given strings in a list whose adapter marks one index as selected, and hands every row
 * click straight to the caller's listener. The dialog does not move the mark on a click; the
 * caller does that through setCurrentSelectedItem.
 */
package com.obdevo.carmanager.dialog;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obdevo.carmanager.BaseCustomDialog;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.adapter.SingleChoiseAdapter;

/**
 * 单项选择对话框：列表中标出当前选择的一项，点击一项交给listener
 */
public class SingleChoiseDialog extends BaseCustomDialog {
	private SingleChoiseAdapter adapter;

	public SingleChoiseDialog(Context context, String[] items, int selectedIndex,
			AdapterView.OnItemClickListener listener) {
		super(context);
		setDialogContentView(R.layout.dialog_single_choose, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		ListView listView = (ListView) findViewById(R.id.single_choose_list);
		adapter = new SingleChoiseAdapter(items, context, selectedIndex);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
	}

	/**
	 * Forwards the index to the adapter created in the constructor.
	 */
	public void setCurrentSelectedItem(int index) {
		adapter.setCurrentSelected(index);
	}
}
