/*
 * Sends one form as a JSON POST and reports the outcome to a Handler. The constructor stores the
 * data, URL and type, and the type picks how the reply is judged. run escapes the JSON with
 * UnicodeUtil, posts it, and reads and parses the reply into the shared HttpResult. It always ends
 * in resParse through finally. resParse turns the code and body into a Message whose what is 1 on
 * success and 0 otherwise, with the HttpResult as obj, and sends it through the handler.
 */
package com.obdevo.userutils.http;

import android.os.Handler;
import android.os.Message;

import com.obdevo.userutils.Constants;
import com.obdevo.userutils.Logcat;
import com.obdevo.userutils.ResultListener;
import com.obdevo.userutils.UnicodeUtil;
import com.obdevo.userutils.User;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络连接类
 */
public class HttpConnect implements Runnable {
    protected int type; // 连接类型

    protected String url; // 连接的url

    protected Handler handler;
    /**
     * Created once per connection; holds the code, parsed body and user that resParse hands to the
     * Handler.
     */
    protected HttpResult httpResult;

    protected HashMap<String, String> data;
    protected Pattern pattern;

    /**
     * 不同的type代表不同的连接：
     * <p/>
     * 0: 注册
     * 1: 登录
     * 2: 忘记密码
     * 3: 意见反馈
     * 4: 在线状态报告
     *
     * @param type     连接类型
     * @param data     提交数据集合
     * @param url      连接的url
     * @param listener 数据处理接口
     */
    public HttpConnect(int type, HashMap<String, String> data, String url,
                       ResultListener listener, Handler handler) {

        this.type = type;
        this.data = data;
        this.url = url;
        this.handler = handler;

        this.httpResult = new HttpResult();
        this.httpResult.setResultListener(listener);
        // Keys that contain rp_fg or rp_ft anywhere carry the success flag, because hasSuccessFlag
        // uses find rather than a full match.
        this.pattern = Pattern.compile("rp_fg|rp_ft");

    }


    @Override
    public void run() {
        // Only URL, I/O and JSON failures are caught. Any other exception still runs resParse
        // through finally, where resCode still has its initial value of 0 rather than 200, so the
        // Handler gets a failure message before the exception propagates.
        try {
            JSONObject jsonObject = new JSONObject();
            // 对data进行json封装
            for (String key : data.keySet()) {
                String value = data.get(key);
                jsonObject.put(key, value);
            }

            // 对json消息进行Unicode转换
            String str = UnicodeUtil.toUnicode(jsonObject.toString());
            Logcat.i(Logcat.TAG_SEND_JSON, str);

            URL url = new URL(this.url);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection(); // 建立url连接
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestProperty("Charset", "GBK");
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            // A read that stalls for longer than 5000 ms throws an IOException, which is recorded
            // as ERR_SOCKET_TIMEOUT and later replaced in resParse.
            conn.setReadTimeout(5000);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type", "application/json");

            BufferedOutputStream outstr = new BufferedOutputStream(conn.getOutputStream()); // 发送数据
            outstr.write(str.getBytes());
            outstr.flush();
            // The body must be fully written and the stream closed before getResponseCode, which
            // completes the request and waits for the status line.
            outstr.close();

            int res = conn.getResponseCode();
            Logcat.i(Logcat.TAG_USER_CONN, "ResponseCode = " + res);
            // Any status other than 200, such as 500, skips reading the body, so the result stays
            // null.
            if (res != HttpURLConnection.HTTP_OK) {
                httpResult.setResCode(Constants.ERR_SERV_UNAVAILABLE);
            } else {
                BufferedInputStream input = new BufferedInputStream(
                        conn.getInputStream());
                ByteArrayOutputStream st = new ByteArrayOutputStream();
                byte[] bt = new byte[256];
                int len;
                while ((len = input.read(bt)) != -1) {
                    // The whole body is decoded at once with the platform charset, so a multi-byte
                    // character may span two chunks.
                    st.write(bt, 0, len);
                }
                input.close();

                // A body of two bytes or fewer, such as "{}", is not parsed, so the result stays
                // null and hasSuccessFlag reports failure for types 0 to 2.
                if (st.size() > 2) {
                    String strs = UnicodeUtil.parseUnicode(st.toString());
                    JSONObject jso = new JSONObject(strs);
                    httpResult.setResult(jso);
                    Logcat.i(Logcat.TAG_RES_JSON, jso.toString());
                }
                // 200 doubles as the internal success code; resParse tests for exactly this value.
                httpResult.setResCode(HttpURLConnection.HTTP_OK);
            }

        } catch (MalformedURLException e) {
            httpResult.setResCode(Constants.ERR_SERV_UNAVAILABLE);
            e.printStackTrace();
        } catch (IOException e) {
            httpResult.setResCode(Constants.ERR_SOCKET_TIMEOUT);
            e.printStackTrace();
        } catch (JSONException e) {
            httpResult.setResCode(Constants.ERR_SERV_UNAVAILABLE);
            e.printStackTrace();
        } finally {
            resParse();
        }
    }

    /**
     * 处理json结果
     */
    public void resParse() {
        JSONObject jo;
        // obtainMessage ties the message to this handler, so sendMessage below delivers it on that
        // handler's thread.
        Message msg = handler.obtainMessage();
        msg.obj = httpResult;
        jo = httpResult.getResult();

        // Every non-200 code, including ERR_SOCKET_TIMEOUT from run, is replaced here by
        // ERR_SERV_UNAVAILABLE, so the Handler only ever sees that one transport error.
        if (httpResult.getResCode() != HttpURLConnection.HTTP_OK) {
            msg.what = 0;
            httpResult.setResCode(Constants.ERR_SERV_UNAVAILABLE);
        } else {
            try {
                if (type == Constants.TYPE_LOGIN) { // 登录的result
                    // On success the user name comes from the submitted u_nm, while u_id and sn_id
                    // must be in the reply; a missing one throws JSONException and lands in the
                    // catch below.
                    if (hasSuccessFlag(jo)) {
                        msg.what = 1;
                        User user = new User();
                        user.setUserName(this.data.get("u_nm"));
                        user.setUid(jo.getString("u_id"));
                        user.setSnid(jo.getString("sn_id"));
                        this.httpResult.setUser(user);
                    } else {
                        msg.what = 0;
                        // Codes 0, 2 and 1 mark a server-side rejection for login, registration
                        // and password reset, distinct from 4 for transport or parse errors.
                        httpResult.setResCode(Constants.ERR_PWD_IS_WRONG);
                    }
                } else if (type == Constants.TYPE_REG) { // 注册的result
                    if (hasSuccessFlag(jo)) {
                        msg.what = 1;
                        User user = new User();
                        user.setUserName(this.data.get("u_nm"));
                        user.setUid(jo.getString("u_id"));
                        // Only u_id is read from the registration reply, so the sn id is left
                        // empty.
                        user.setSnid("");
                        this.httpResult.setUser(user);
                    } else {
                        msg.what = 0;
                        httpResult.setResCode(Constants.ERR_USER_HAS_EXIST);
                    }
                } else if (type == Constants.TYPE_FORGET_PWD) { // 忘记密码的result
                    if (hasSuccessFlag(jo)) {
                        msg.what = 1;
                    } else {
                        msg.what = 0;
                        httpResult.setResCode(Constants.ERR_USER_NOT_FIND);
                    }
                } else if (type == Constants.TYPE_FEEDBACK) { // 意见反馈的result
                    // Feedback and online reports count as successful on any 200 reply; the body
                    // is not checked.
                    msg.what = 1;
                } else if (type == Constants.TYPE_SEND_OL) { // 在线状态报告的result
                    msg.what = 1;
                }
            } catch (JSONException e) {
                msg.what = 0;
                httpResult.setResCode(Constants.ERR_SERV_UNAVAILABLE);
                msg.obj = httpResult;
                e.printStackTrace();
            }
        }
        handler.sendMessage(msg);
    }

    /**
     * 判断jsonobject中第一个匹配的标志字段的值是否为"T"
     */
    private boolean hasSuccessFlag(JSONObject jo) throws JSONException {
        // Only the first key containing rp_fg or rp_ft, in the order jo.keys() returns them,
        // decides. Its value must be exactly T: a value of T gives true, while t or TRUE gives
        // false. A null object or no matching key gives false.
        if (jo != null) {
            Iterator<String> iterator = jo.keys();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                if (pattern.matcher(key).find()) {
                    return jo.getString(key).equals("T");
                }
            }
        }
        return false;
    }

}
