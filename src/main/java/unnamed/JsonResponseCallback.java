/*
 * Parses an HTTP reply body into a JSONObject and sends it to the handler as message 300, with the
 * object in obj. A failed request, or a body that is not a JSON object, sends -1 instead. The
 * handler is used without a null check, so it must be non-null.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.obdevo.carmanager.network.MyCarNet;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseCallback extends RequestCallBack<String> {

    private Handler handler;

    public JsonResponseCallback(MyCarNet myCarNet, Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onFailure(HttpException e, String msg) {
        handler.sendEmptyMessage(-1);
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            // obtainMessage takes a pooled Message already targeted at this handler.
            Message message = handler.obtainMessage();
            message.what = 300;
            message.obj = json;
            handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(-1);
        }
    }
}
