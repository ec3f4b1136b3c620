/*
 * Stand-in for xUtils 2.x (com.lidroid.xutils.HttpUtils), which no registry serves: the calls the app
 * makes, doing real HTTP over HttpURLConnection (so the JVM/phone proxy setting applies) on a
 * CompatibleAsyncTask, with the callback run on the main looper.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.core.CompatibleAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;

/**
 * Runs each send on a pooled worker and hands the UTF-8 body, as a String, to onSuccess on the
 * main looper. Unlike xUtils, send returns no handler, takes only the body entity from
 * RequestParams (no query or form parameters) and never calls onStart or onLoading.
 */
public class HttpUtils {

    private final int timeout;

    public HttpUtils() {
        this(15000);
    }

    /** connTimeout: connect and read timeout in milliseconds */
    public HttpUtils(int connTimeout) {
        timeout = connTimeout;
    }

    public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /** The reply body (UTF-8) reaches callBack.onSuccess as ResponseInfo.result; a status of 300 or more, or an I/O error, reaches onFailure. */
    public <T> void send(final HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<T> callBack) {
        new CompatibleAsyncTask<Object, Object, Object>() {
            @Override
            public Object doInBackground(Object... unused) {
                try {
                    return request(method, url, params);
                } catch (HttpException e) {
                    return e;
                } catch (IOException e) {
                    return new HttpException(e);
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof HttpException) {
                    callBack.onFailure((HttpException) result, ((HttpException) result).getMessage());
                } else {
                    callBack.onSuccess(new ResponseInfo<T>((T) result));
                }
            }
        }.execute();
    }

    private String request(HttpMethod method, String url, RequestParams params) throws IOException, HttpException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setRequestMethod(method.name());
        HttpEntity entity = params == null ? null : params.getBodyEntity();
        if (entity != null) {
            conn.setDoOutput(true);
            if (entity.getContentType() != null) {
                conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
            }
            OutputStream out = conn.getOutputStream();
            entity.writeTo(out);
            out.close();
        }
        int status = conn.getResponseCode();
        if (status >= 300) {
            throw new HttpException(status, conn.getResponseMessage());
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        in.close();
        conn.disconnect();
        return bos.toString("UTF-8");
    }
}
