/*
 * Holds a list of MessageTxt read from the local MessageTextDao and can start a POST request for
 * new messages. The list is loaded once in the constructor and again on each loadLocalData call.
 * getMsgtxtInfo hands this whole object to a MessageTxtCallBack, which can reach its public
 * listener, msgList and dao.
 */
package com.obdevo.carmanager.network;

import android.content.Context;

import com.obdevo.carmanager.db.MessageTextDao;
import com.obdevo.carmanager.domain.MessageTxt;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;

import unnamed.MessageTxtCallBack;

public class MessageTxtNet {
	public MessageResultListener listener;
	public ArrayList<MessageTxt> msgList;
	public MessageTextDao dao;
	public static final String URL_GET_MSG = "http://app.carmanager.example/Mongo_app/city/push";

	public MessageTxtNet(Context context) {
		dao = new MessageTextDao(context);
		msgList = dao.getMessageList(2);
	}

	public void setListener(MessageResultListener lsn) {
		listener = lsn;
	}

	public void loadLocalData() {
		msgList = dao.getMessageList(2);
	}

	/**
	 * A new HttpUtils is created per call, and the request sends no parameters.
	 */
	public void getMsgtxtInfo() {
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.POST, URL_GET_MSG, new MessageTxtCallBack(this));
	}

	public interface MessageResultListener {
		public void onSuccess();

		public void onFailed();
	}
}
