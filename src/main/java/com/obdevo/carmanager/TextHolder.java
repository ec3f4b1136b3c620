package com.obdevo.carmanager;

import android.widget.TextView;

import com.obdevo.carmanager.activity.AddCityActivity;

/**
 * The constructor ignores the adapter argument and leaves the adapter and tv fields null.
 */
public class TextHolder{
		public TextView tv;
		public AddCityActivity.CitysAdapter adapter;
		/**
		 * Nothing is stored here, so callers must assign tv and adapter themselves.
		 */
		public TextHolder(AddCityActivity.CitysAdapter adapter) {
        }
	}
