package com.obdevo.carmanager;

import android.widget.TextView;

import com.obdevo.carmanager.activity.AddCityActivity$CitysAdapter;

/**
 * Both constructors ignore the adapter argument and leave the adapter and tv fields null.
 */
public class TextHolder{
		public TextView tv;
		public AddCityActivity$CitysAdapter adapter;
		public TextHolder(AddCityActivity$CitysAdapter adapter) {
        }
		public TextHolder(AddCityActivity$CitysAdapter adapter, byte b) {
            this(adapter);
        }
	}
