/*
 * Runs one GET or POST with a DefaultHttpClient that routes through the system proxy selector,
 * then posts the outcome to HttpConnect's shared handler. The message's what is the HTTP status
 * code and its obj a Result carrying the caller's listener; headers and body are filled in only on
 * 200. The body string is also returned from call, or null on any other status. If execute throws,
 * the exception leaves call and no message is sent.
 */
package unnamed;

import android.os.Message;

import com.dradelin.xcfhutils.http.HttpConnect;
import com.dradelin.xcfhutils.http.HttpConnect.HttpMethod;
import com.dradelin.xcfhutils.http.HttpConnect.ResultListener;
import com.dradelin.xcfhutils.http.RequestParams;
import com.dradelin.xcfhutils.http.Result;

import java.net.ProxySelector;
import java.util.concurrent.Callable;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.util.EntityUtils;

/**
 * Http请求类
 * 
 * @see Callable
 */
public final class HttpRequestTask implements Callable {

	private HttpMethod		method;
	private RequestParams			params;
	private ResultListener	listener;

	public HttpRequestTask(HttpConnect hc, HttpMethod method, RequestParams params, ResultListener listener) {
		this.params = params;
		this.method = method;
		this.listener = listener;
	}

	@Override
	public Object call() throws Exception {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// 使用系统代理设置 (http.proxyHost/http.proxyPort)
		httpClient.setRoutePlanner(new SystemDefaultRoutePlanner(ProxySelector.getDefault()));
		HttpResponse httpResponse = null;

		HttpUriRequest httpRequestBase = null;

		// Only GET and POST build a request; the header call below needs one of them.
		if (method == HttpMethod.GET) {
			httpRequestBase = new HttpGet(params.getUrl());
		} else if (method == HttpMethod.POST) {
			HttpPost httppost = new HttpPost(params.getUrl());
			// The body is encoded with the request encoding, and the same name goes into the
			// Content-Type charset, e.g. "text/plain; charset=UTF-8" when that is the encoding.
			StringEntity stringEntity = new StringEntity(params.getStringBody(), params.getRequestEncoding());
			httppost.setEntity(stringEntity);
			httppost.addHeader("Content-Type", "text/plain; charset=" + params.getRequestEncoding());

			httpRequestBase = httppost;
		}
		httpRequestBase.addHeader("User-Agent", params.getUserAgent());

		String result = null;
		// The message and Result are prepared before the request, so the listener travels with the
		// message whatever the status.
		Message msg = HttpConnect.getHandler().obtainMessage();
		Result r = new Result<String>();
		r.listener = listener;
		msg.obj = r;

		httpResponse = httpClient.execute(httpRequestBase);

		int resCode = httpResponse.getStatusLine().getStatusCode();
		if (resCode == 200) {
			// Headers are joined as name=value lines for Result.responseHeader, e.g.
			// "Content-Length=12\n".
			Header headers[] = httpResponse.getAllHeaders();
			StringBuffer sb = new StringBuffer();
			for (Header header : headers) {
				sb.append(header.getName() + "=" + header.getValue() + "\n");
			}
			System.out.println(sb.toString());

			r.responseHeader = sb.toString();
			// The body is decoded with the params' response encoding.
			result = EntityUtils.toString(httpResponse.getEntity(), params.getResposeEncoding());
			r.objResult = result;
		}
		// what carries the raw status, so a receiver sees e.g. 404 with a Result whose body and
		// headers stay unset.
		msg.what = resCode;
		HttpConnect.getHandler().sendMessage(msg);
		return result;
	}
}
