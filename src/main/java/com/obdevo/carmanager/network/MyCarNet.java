/*
 * Fetches city data from HTTP endpoints and reports each result to an Android Handler as a Message
 * whose what code names the kind of result; the data covers weather, a car-washing value, weekday
 * traffic limits, oil prices and a city list. setCity fills five JSON parameter objects, and the
 * request methods send these as POST bodies, so setCity must be called first. getAllInfo and
 * getLocalOil send asynchronously through xUtils HttpUtils and pass the response to callback
 * objects. The deprecated methods block on HttpURLConnection, so they must run off the main
 * thread. They decode the body as GBK, pass it through UnicodeUtil.parseUnicode, parse JSON and
 * post a string or array.
 */
package com.obdevo.carmanager.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.obdevo.userutils.UnicodeUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AllInfoCallback;
import unnamed.JsonResponseCallback;

public class MyCarNet {
	private static final String tag = MyCarNet.class.getSimpleName();
	
	private JSONObject allInfoParams;
	private JSONObject carWashParams;
	private JSONObject trafficParams;
	private JSONObject oilPriceParams;
	private JSONObject weatherParams;
	
	/**
	 * Exposed through getQueryTypes, which returns this same array rather than a copy, so a
	 * caller's changes to it show up in this instance.
	 */
	private String[] queryTypes = new String[] { "weather", "limit", "oilprice" };
	
	public static  String[] getQueryTypes(MyCarNet mycarNet) {
		return mycarNet.queryTypes;
	}

	/** 设置参数 */
	public void setCity(String city) {
		// Each call builds fresh objects, replacing every parameter from the previous city.
		allInfoParams = new JSONObject();
		trafficParams = new JSONObject();
		carWashParams = new JSONObject();
		oilPriceParams = new JSONObject();
		weatherParams = new JSONObject();
		String unicodeCity = UnicodeUtil.toUnicode(city);

		try {
			allInfoParams.put("city", unicodeCity);
			
			carWashParams.put("city",unicodeCity);
			
			trafficParams.put("city",unicodeCity);
			
			weatherParams.put("city",unicodeCity);
			
			// The oil request wraps the city in fixed text before the same conversion, so its
			// value differs from the other four objects.
			String oilCity = UnicodeUtil.toUnicode("今日"+city+"油价");
			oilPriceParams.put("city",oilCity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 同时更新所有信息
	 */
	public void getAllInfo(Handler handler){
		try {
			//设置post数据
			StringEntity stringEntity = new StringEntity(allInfoParams.toString());
			RequestParams requestParams = new RequestParams();
			requestParams.setBodyEntity(stringEntity);
			// 6000 goes to the HttpUtils constructor as its timeout.
			HttpUtils utils = new HttpUtils(6000);
			// send returns at once, and the response is handled by AllInfoCallback, which receives
			// this instance and the handler.
			utils.send(HttpMethod.POST, "http://app.carinfo.example/Mongo_app/city/allMessage", requestParams, new AllInfoCallback(MyCarNet.this, handler));
		} catch (UnsupportedEncodingException e) {
			// A failure to build the entity is reported as code 100, and only when a handler was
			// given.
			if (handler != null) {
				handler.sendEmptyMessage(100);
			}
		}
	}
	
	/** 请求洗车指数 
	 * 
	 */
	@Deprecated
	public void getWetNum(Handler handler) {
		HttpURLConnection conn;
		try {
			URL url = new URL("http://app.carinfo.example/My_car/weather/weatherIndex_appAction");
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestProperty("Charset","GBK");
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Content-Type","application/json" );
			DataOutputStream dos = new DataOutputStream(
									conn.getOutputStream());
			// writeBytes keeps only the low byte of each char, so the body goes out as one byte
			// per character.
			dos.writeBytes(carWashParams.toString());
			dos.flush();
			dos.close();

			DataInputStream dis = new DataInputStream(conn.getInputStream());
			// The body is read in 512-byte chunks, and each chunk is decoded as GBK and appended.
			byte[] outputByte = new byte[512];
			StringBuilder builder = new StringBuilder();
			int count;
			while ((count = dis.read(outputByte)) != -1) {
				builder.append(new String(outputByte, 0, count, "GBK"));
			}
			conn.disconnect();
			// A body of two characters or fewer, such as an empty reply or "{}", is reported as
			// code 301 and nothing is parsed.
			if(builder.length() <= 2) {
				if (handler != null) {
					handler.sendEmptyMessage(301);
				}
				return;
			}
			String content = UnicodeUtil.parseUnicode(builder.toString());
			JSONObject jsonObject = new JSONObject(content);
			Log.i(tag, jsonObject.toString());
			// At least two keys are needed; the "car_washing" value is posted as a String with
			// what 200, and the handler is used here without a null check.
			if (jsonObject.length() >= 2) {
				String wetNum = jsonObject.getString("car_washing");
				if (wetNum != null) {
					Message msg = new Message();
					msg.obj = wetNum;
					msg.what = 200;
					handler.sendMessage(msg);

				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}

	/** 请求城市 */
	@Deprecated
	public void getCity(Handler handler) {
		HttpURLConnection conn;
		try {
			URL url = new URL("http://app.carinfo.example/My_car/traffic/traffic_controlsAction_app!querCitis");
			conn = (HttpURLConnection) url.openConnection();
			// No request body is sent; the POST carries only headers.
			conn.setDoOutput(false);
			conn.setDoInput(true);
			conn.setRequestProperty("Charset","GBK");
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Content-Type","application/json" );
			DataInputStream dis = new DataInputStream(conn.getInputStream());

			byte[] outputByte = new byte[512];
			StringBuilder builder = new StringBuilder();
			int count;
			while ((count = dis.read(outputByte)) != -1) {
				builder.append(new String(outputByte, 0, count, "GBK"));
			}
			conn.disconnect();
			if(builder.length() <= 2) {
				if (handler != null) {
					handler.sendEmptyMessage(301);
				}
				return;
			}
			String content = UnicodeUtil.parseUnicode(builder.toString());
			JSONObject jsonObject = new JSONObject(content);
			Log.i(tag, jsonObject.toString());
			if (jsonObject.length() > 0) {
				// The "allcitys" array is copied element by element, and an empty array still
				// posts a zero-length String[].
				JSONArray array = jsonObject.getJSONArray("allcitys");
				String[] citys = new String[array.length()];
				for (int i = 0; i < citys.length; i++) {
					citys[i] = array.getString(i);
				}
				// Posted with what 204 and the city array as obj.
				Message msg = handler.obtainMessage();
				msg.obj = citys;
				msg.what = 204;
				handler.sendMessage(msg);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 请求油价 */
	@Deprecated
	public void getOilPrice(Handler handler) {
		// Matches digits, any one character, then digits, so "7.25/L" yields "7.25".
		Pattern pattern = Pattern.compile("\\d+.\\d+");
		HttpURLConnection conn;
		try {
			URL url = new URL("http://app.carinfo.example/My_car/oilprice/cityOilPrice_app");
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestProperty("Charset","GBK");
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Content-Type","application/json" );
			DataOutputStream dos = new DataOutputStream(
									conn.getOutputStream());
			dos.writeBytes(oilPriceParams.toString());
			dos.flush();
			dos.close();
			DataInputStream dis = new DataInputStream(conn.getInputStream());
			byte[] outputByte = new byte[512];
			StringBuilder builder = new StringBuilder();
			int count;
			while ((count = dis.read(outputByte)) != -1) {
				builder.append(new String(outputByte, 0, count, "GBK"));
			}
			conn.disconnect();
			if(builder.length() <= 2) {
				if (handler != null) {
					handler.sendEmptyMessage(301);
				}
				return;
			}
			String content = UnicodeUtil.parseUnicode(builder.toString());
			JSONObject jsonObject = new JSONObject(content);
			Log.i(tag, jsonObject.toString());
			if (jsonObject.length() >= 2) {
				String oil = jsonObject.getString("oil");
				if (oil != null) {
					// Slots are ordered oil, oil90, oil93, oil97, and any field whose text has no
					// match keeps "0.00".
					String[] oilPrice = new String[] { "0.00", "0.00", "0.00",
							"0.00" };
					// getString throws JSONException when a key is missing, which skips the
					// message entirely.
					Matcher matcher = pattern.matcher(jsonObject.getString("oil"));
					if (matcher.find()) {
						oilPrice[0] = matcher.group();
					}
					matcher = pattern.matcher(jsonObject.getString("oil90"));
					if (matcher.find()) {
						oilPrice[1] = matcher.group();
					}
					matcher = pattern.matcher(jsonObject.getString("oil93"));
					if (matcher.find()) {
						oilPrice[2] = matcher.group();
					}
					matcher = pattern.matcher(jsonObject.getString("oil97"));
					if (matcher.find()) {
						oilPrice[3] = matcher.group();
					}
					Message msg = new Message();
					msg.obj = oilPrice;
					// Posted with what 201 and the four-element String[] as obj.
					msg.what = 201;
					handler.sendMessage(msg);
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		
	}

	/** 请求禁行信息 */
	@Deprecated
	public void getNoticNum(boolean connected, Handler handler) {
		// The order is Sunday first, so noticNum[0] is Sunday and noticNum[6] is Saturday, and
		// each name is also the JSON key read.
		String[] weeks = new String[] { "Sunday", "Monday", "Tuesday",
				"Wednesday", "Thursday", "Friday", "Saturday" };
		// Created up front so that both the online and offline branches fill it and the single
		// send at the end posts it.
		Message msg = new Message();
		Pattern pattern = Pattern.compile("\\d+");
		if (connected) {
			HttpURLConnection conn;
			try {
				URL url = new URL("http://app.carinfo.example/My_car/traffic/traffic_controlsAction_app");
				conn = (HttpURLConnection) url.openConnection();
				conn.setDoOutput(true);
				conn.setDoInput(true);
				conn.setRequestProperty("Charset","GBK");
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);
				conn.setInstanceFollowRedirects(true);
				conn.setRequestProperty("Content-Type","application/json" );
				DataOutputStream dos = new DataOutputStream(
										conn.getOutputStream());
				dos.writeBytes(trafficParams.toString());
				dos.flush();
				dos.close();
				DataInputStream dis = new DataInputStream(conn.getInputStream());
				byte[] outputByte = new byte[512];
				StringBuilder builder = new StringBuilder();
				int count;
				while ((count = dis.read(outputByte)) != -1) {
					builder.append(new String(outputByte, 0, count, "GBK"));
				}
				conn.disconnect();
				if(builder.length() <= 2) {
					if (handler != null) {
						handler.sendEmptyMessage(301);
					}
					return;
				}
				String content = UnicodeUtil.parseUnicode(builder.toString());
				JSONObject jsonObject = new JSONObject(content);
				Log.i(tag, jsonObject.toString());
				// When there are fewer than two keys, the method returns without sending anything.
				if (jsonObject.length() < 2
						|| jsonObject.getString("Monday") == null) {
					return;
				}
				String[][] noticNum = new String[7][2];

				for (int i = 0; i < noticNum.length; i++) {
					String str = jsonObject
							.getString(weeks[i]);
					// Keeps the first two digit runs: "3,8" gives ["3","8"], "5" gives ["5","5"],
					// and text holding "-1" or no digits gives ["-1","-1"].
					if (!str.contains("-1")) {
						Matcher matcher = pattern.matcher(str);
						if (matcher.find()) {
							noticNum[i][0] = matcher.group();
							if (matcher.find()) {
								noticNum[i][1] = matcher.group();
							} else {
								noticNum[i][1] = noticNum[i][0];
							}
							continue;
						}
					}
					noticNum[i][0] = "-1";
					noticNum[i][1] = "-1";
				}
				msg.obj = noticNum;
				msg.what = 202;
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			// When not connected, no request is made and all seven days are posted as ["-1","-1"].
			String[][] noticNum = new String[7][2];
			for (int i = 0; i < noticNum.length; i++) {
				noticNum[i][0] = "-1";
				noticNum[i][1] = "-1";
			}
			msg.obj = noticNum;
			msg.what = 202;
		}

		// This send also runs after a caught exception, and then the message carries its default
		// what of 0 and a null obj.
		handler.sendMessage(msg);
	}

	/** 请求天气 */
	@Deprecated
	public void getWeather(Handler handler) {
		Pattern pattern = Pattern.compile("\\d+");
		HttpURLConnection conn;
		try {
			URL url = new URL("http://app.carinfo.example/My_car/weather/weather_reportAction!queryWeatherMes");
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestProperty("Charset","GBK");
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Content-Type","application/json" );
			DataOutputStream dos = new DataOutputStream(
									conn.getOutputStream());
			dos.writeBytes(weatherParams.toString());
			dos.flush();
			dos.close();
			DataInputStream dis = new DataInputStream(conn.getInputStream());
			byte[] outputByte = new byte[512];
			StringBuilder builder = new StringBuilder();
			int count;
			while ((count = dis.read(outputByte)) != -1) {
				builder.append(new String(outputByte, 0, count, "GBK"));
			}
			conn.disconnect();
			if(builder.length() <= 2) {
				if (handler != null) {
					handler.sendEmptyMessage(301);
				}
				return;
			}
			String content = UnicodeUtil.parseUnicode(builder.toString());
			JSONObject jsonObject = new JSONObject(content);
			Log.i(tag, jsonObject.toString());
			// An empty object returns silently, and getJSONObject below throws when "weatherinfo"
			// is absent.
			if (jsonObject.length() <= 0) {
				return;
			}
			jsonObject = jsonObject.getJSONObject("weatherinfo");
			
			if (jsonObject != null) {
				String[] weatherMes = new String[3];
				String temp = jsonObject.getString("temp2");
				Matcher matcher = pattern.matcher(temp);
				// Takes the first digit run, or keeps the whole text when there is none, so temp2
				// "12℃" and temp1 "20℃" give "12~20℃".
				temp = matcher.find() ? matcher.group() : temp;
				weatherMes[0] = temp + "~";
				temp = jsonObject.getString("temp1");
				matcher = pattern.matcher(temp);
				temp = matcher.find() ? matcher.group() : temp;
				weatherMes[0] += temp + "℃";

				temp = jsonObject.getString("img1");
				// Drops the first character and the last four, so "x01.gif" becomes "01".
				weatherMes[1] = temp.substring(1, temp.length() - 4);

				weatherMes[2] = jsonObject.getString("weather");

				Message msg = new Message();
				msg.obj = weatherMes;
				// Posted with what 203 and obj holding [range, image part, weather text].
				msg.what = 203;
				handler.sendMessage(msg);

			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the caller's JSON object as the body, asynchronously, to a separate host, using the
	 * default HttpUtils constructor; the response goes to a JsonResponseCallback built with this
	 * instance and the handler.
	 */
	public void getLocalOil(Handler handler, JSONObject subJsonObject) {
		RequestParams requestParams = new RequestParams();
		try {
			requestParams.setBodyEntity(new StringEntity(subJsonObject.toString()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://192.168.3.211:8080/Mongo_app/city/stations", requestParams, new JsonResponseCallback(MyCarNet.this, handler));
	}
}
