/*
 * Merges pushed messages from a JSON reply into the local message table through MessageTxtNet's
 * public dao. It inserts each "push" element only when isRowExist reports no match, so a repeated
 * push adds no duplicates. It then refreshes net.msgList and signals net.listener once per reply.
 */
package unnamed;

import com.obdevo.carmanager.domain.MessageTxt;
import com.obdevo.carmanager.network.MessageTxtNet;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MessageTxtCallBack extends RequestCallBack<String>{
    
    private MessageTxtNet net;

    public MessageTxtCallBack(MessageTxtNet net) {
        this.net = net;
    }

    @Override
    public void onFailure(HttpException error, String errorMsg) {
        if (net.listener != null) {
            net.listener.onFailed();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            // A missing "push" key or an element lacking any of the five string fields throws into
            // the catch, and rows inserted before that element stay in the table.
            JSONArray pushArray = json.getJSONArray("push");
            for (int i=0; i<pushArray.length(); i++) {
                json = pushArray.getJSONObject(i);
                MessageTxt msg = new MessageTxt();
                msg.setTime(json.getString("time"));
                msg.setContent(json.getString("content"));
                msg.setUrl(json.getString("url"));
                msg.setAuther(json.getString("auther"));
                msg.setType(json.getString("type"));
                if (!net.dao.isRowExist(msg)) {
                    net.dao.insert(msg);
                }
            }
            // Reloaded from the DAO after all inserts, so msgList holds both old and new rows
            // before the listener is told.
            net.msgList = net.dao.getMessageList(2);
            if (net.listener != null) {
                net.listener.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (net.listener != null) {
                net.listener.onFailed();
            }
        }
    }

}
