/*
 * Parses an HTTP reply carrying weather, driving-restriction and oil-price data into an AllInfo
 * and posts it to the handler. onSuccess reads the array under the first top-level key. For each
 * key in each element that matches an entry of MyCarNet.getQueryTypes, it passes that key's object
 * to parseItem, which fills the shared allInfo field by the entry's index. Parts still missing get
 * defaults, and the result goes out as message 205. A failed request, an empty object or malformed
 * JSON sends message 100 instead, and every handler call is skipped when the handler is null.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.obdevo.carmanager.network.AllInfo;
import com.obdevo.carmanager.network.MyCarNet;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.obdevo.userutils.UnicodeUtil;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 获取天气、限行、油价数据
 */
public final class AllInfoCallback extends RequestCallBack<String> {

    private MyCarNet carNet;
    private Handler handler;
    /**
     * Filled by parseItem during onSuccess, so it has to be created before any parseItem call.
     */
    private AllInfo allInfo = null;

    public AllInfoCallback(MyCarNet carNet, Handler handler) {
        this.carNet = carNet;
        this.handler = handler;
    }

    /**
     * Transport failures report message 100, the same code used for an empty or unparsable reply,
     * so the handler cannot tell these cases apart.
     */
    @Override
    public final void onFailure(HttpException e, String msg) {
        if (handler != null) {
            handler.sendEmptyMessage(100);
        }
    }

    @Override
    public final void onSuccess(ResponseInfo<String> resposeInfo) {
        // A fresh AllInfo for each response, so values from an earlier reply never carry over.
        allInfo = new AllInfo();
        String result = UnicodeUtil.parseUnicode(resposeInfo.result);
        try {
            JSONObject jsonAllInfo = new JSONObject(result);
            Iterator<String> it = jsonAllInfo.keys();
            // Only the first top-level key is read, and its value has to be an array; anything
            // else makes getJSONArray throw, and the catch below sends 100.
            if (it.hasNext()) {
                // result返回数据是数组
                JSONArray jsoninfo = jsonAllInfo.getJSONArray(it.next());
                for (int i = 0; i < jsoninfo.length(); i++) {
                    JSONObject info = jsoninfo.getJSONObject(i);
                    it = info.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        // A key is parsed only when it equals an entry of the query types, and
                        // that entry's index picks the parseItem case. So index 0 has to name the
                        // weather object, 1 the restriction object and 2 the oil-price object.
                        // Keys matching no entry are skipped.
                        for (int j = 0; j < MyCarNet.getQueryTypes(carNet).length; j++) {
                            if (MyCarNet.getQueryTypes(carNet)[j].equals(key)) {
                                // 按类型下标解析对应数据
                                parseItem(j, info.getJSONObject(key));
                            }
                        }
                    }
                }

                // 如果数据为空，则装入默认值
                if (allInfo.getWetLevel() == null) {
                    allInfo.setWetLevel("适宜");
                }
                if (allInfo.getNotic() == null) {
                    allInfo.setNotic(new String[0][0]);
                }
                // The default keeps the four slots in parseItem's order: oil0, oil90, oil93,
                // oil97.
                if (allInfo.getOilPrice() == null) {
                    allInfo.setOilPrice(new String[]{"0.00", "0.00", "0.00", "0.00"});
                }
                if (allInfo.getWeather() == null) {
                    // The default follows parseItem's order: temperature range, then the
                    // weather_id "fa" value, then the weather text.
                    allInfo.setWeather(new String[]{"没有数据", "0", "没有数据"});
                }
                // for test
                System.out.println("allInfo.getWetLevel() = " + allInfo.getWetLevel());
                System.out.println("allInfo.getNotic() = " + allInfo.getNotic().length);
                System.out.println("allInfo.getOilPrice() = " + allInfo.getOilPrice().length);
                System.out.println("allInfo.getWeather() = " + allInfo.getWeather().length);

                // Message 205 carries the filled AllInfo in obj.
                Message msg = new Message();
                msg.obj = allInfo;
                msg.what = 205;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            } else {
                // 返回为空
                if (handler != null) {
                    handler.sendEmptyMessage(100);
                }
            }
        } catch (JSONException e) {
            // 返回数据有问题
            if (handler != null) {
                handler.sendEmptyMessage(100);
            }
        }
    }

    /**
     * Fills one part of allInfo from the object of one query type: 0 sets the wash index and
     * weather, 1 the seven-day restriction table, 2 the four oil prices. Any other type changes
     * nothing. A missing key throws JSONException, which onSuccess turns into message 100.
     */
    private void parseItem(int type, JSONObject json) throws JSONException {
        switch (type) {
            case 0:
                allInfo.setWetLevel(json.getString("wash_index"));
                String temperture;
                String weather;
                String detailW;
                // Takes up to two one- or two-digit numbers, with their minus sign, from the
                // temperature text, e.g. "15℃~22℃" gives "15~22℃" and "-5℃~3℃" gives "-5~3℃". A
                // missing number becomes "00", and a three-digit value is split.
                Matcher m = Pattern.compile("-?\\d{1,2}").matcher(json.getString("temperature"));
                if (m.find()) {
                    temperture = m.group();
                } else {
                    temperture = "00";
                }
                if (m.find()) {
                    temperture = temperture + "~" + m.group() + "℃";
                } else {
                    temperture = temperture + "~" + "00" + "℃";
                }
                // The middle weather slot is the "fa" string inside weather_id, and detailW is the
                // plain "weather" text.
                weather = json.getJSONObject("weather_id").getString("fa");
                detailW = json.getString("weather");
                allInfo.setWeather(new String[]{temperture, weather, detailW});
                break;
            case 1:
                // Rows of the restriction table follow this array, so row 0 is Sunday and row 6 is
                // Saturday.
                String[] week = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
                String[][] notices;
                notices = new String[7][2];
                String s;
                for (int j = 0; j < week.length; j++) {
                    s = json.getString(week[j]);
                    // An unrestricted day stores "-1" in both slots.
                    if (s.contains("-1") || s.contains("不限行")) {
                        notices[j][0] = notices[j][1] = "-1";
                        continue;
                    }
                    // Otherwise the first two single digits fill the two slots, e.g. "3和8" gives
                    // {"3","8"}. A lone digit is copied to both slots, e.g. "5" gives {"5","5"},
                    // and with no digit both slots stay null.
                    Matcher matcher = Pattern.compile("\\d").matcher(s);
                    if (matcher.find()) {
                        notices[j][0] = matcher.group();
                    }
                    if (matcher.find()) {
                        notices[j][1] = matcher.group();
                    } else {
                        notices[j][1] = notices[j][0];
                    }
                }
                allInfo.setNotic(notices);
                break;
            case 2:
                // Each price starts as "0.00" and is replaced by the first match of the number
                // pattern in its field, e.g. "6.85元" gives "6.85".
                String[] oilPrice = new String[]{"0.00", "0.00", "0.00", "0.00"};
                Pattern pattern = Pattern.compile("\\d+.\\d+");
                Matcher matcher = pattern.matcher(json.getString("oil0"));
                if (matcher.find()) {
                    oilPrice[0] = matcher.group();
                }
                matcher = pattern.matcher(json.getString("oil90"));
                if (matcher.find()) {
                    oilPrice[1] = matcher.group();
                }
                matcher = pattern.matcher(json.getString("oil93"));
                if (matcher.find()) {
                    oilPrice[2] = matcher.group();
                }
                matcher = pattern.matcher(json.getString("oil97"));
                if (matcher.find()) {
                    oilPrice[3] = matcher.group();
                }
                allInfo.setOilPrice(oilPrice);
                break;
        }
    }
}
