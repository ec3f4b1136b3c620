/*
 * Sends insert, update and delete requests for a car. Each method builds a Bundle with table
 * "car", the ConnTask action code and the id as "c_id", adds the body from CarConnBuilder, and
 * passes all of it to HttpConnect with the URL for that action.
 */
package com.obdevo.carmanager.network;

import android.os.Bundle;
import android.os.Handler;

import com.obdevo.carmanager.domain.Car;
import com.dradelin.xcfhutils.HttpConnect;

import org.json.JSONObject;

public class CarConnNet {

	private CarConnBuilder builder;

	public CarConnNet() {
		builder = new CarConnBuilder();
	}

	public void insert(Car car, Handler handler) {
		Bundle params = new Bundle();
		params.putString("table", "car");
		params.putInt("act", ConnTask.ACT_INSERT);
		// The id is sent both in these parameters and inside the JSON body.
		params.putString("c_id", car.getId());
		JSONObject postObject = builder.deconstruct(car);
		HttpConnect httpConnect = new HttpConnect(HttpConnect.URL_INSERT);
		httpConnect.doConnect(handler, params, postObject, true);
	}

	public void updata(Car car, Handler handler) {
		Bundle params = new Bundle();
		params.putString("table", "car");
		params.putInt("act", ConnTask.ACT_UPDATA);
		params.putString("c_id", car.getId());
		JSONObject postObject = builder.deconstruct(car);
		HttpConnect httpConnect = new HttpConnect(HttpConnect.URL_UPDATA);
		httpConnect.doConnect(handler, params, postObject, true);
	}

	public void delete(Car car, Handler handler) {
		Bundle params = new Bundle();
		params.putString("table", "car");
		params.putInt("act", ConnTask.ACT_DELETE);
		params.putString("c_id", car.getId());
		JSONObject postObject = builder.deconstruct(car);
		HttpConnect httpConnect = new HttpConnect(HttpConnect.URL_DELETE);
		httpConnect.doConnect(handler, params, postObject, true);
	}

}
