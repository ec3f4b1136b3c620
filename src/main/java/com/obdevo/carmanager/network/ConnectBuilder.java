package com.obdevo.carmanager.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A subclass maps one domain type to and from JSON for one server table.
 */
public abstract class ConnectBuilder<T> {

	/**
	 * 根据查询结果构建对象
	 * 
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	public abstract T build(JSONObject jsonObject) throws JSONException;

	/**
	 * 根据传递进来的对象构建json字符串
	 * 
	 * @param t
	 * @return
	 */
	public abstract JSONObject deconstruct(T t);

}
