/*
 * Feeds the main screen's message ticker from the message network object. On success it uses the
 * fetched list; on failure it loads local data first and then uses that list.
 */
package unnamed;

import com.obdevo.carmanager.fragment.main.MainFragment;
import com.obdevo.carmanager.network.MessageTxtNet.MessageResultListener;

/**
 *
 * 主界面信息播报控件，网络结果的监听事件
 *
 */
public final class MainMessageResultListener implements MessageResultListener {

    private MainFragment fragment;

    public MainMessageResultListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        MainFragment.getMsgTextView(fragment).setMessageQue(MainFragment.getMessageNet(fragment).msgList);
    }

    @Override
    public final void onFailed() {
        // This must run before the next line, so that msgList holds the local messages when it is
        // handed to the view.
        MainFragment.getMessageNet(fragment).loadLocalData();
        MainFragment.getMsgTextView(fragment).setMessageQue(MainFragment.getMessageNet(fragment).msgList);
    }

}
