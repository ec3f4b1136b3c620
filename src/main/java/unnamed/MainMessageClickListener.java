/*
 * Opens a tapped broadcast message from the main screen in the web-view activity, passing the
 * message's URL in a bundle.
 */
package unnamed;

import android.os.Bundle;

import com.obdevo.carmanager.activity.WebViewActivity;
import com.obdevo.carmanager.domain.MessageTxt;
import com.obdevo.carmanager.fragment.main.MainFragment;
import com.obdevo.carmanager.view.MsgTextView.MsgTextOnClickListner;

/**
 *
 * 主界面信息播报控件的点击监听器
 *
 */
public final class MainMessageClickListener implements MsgTextOnClickListner {

    private MainFragment fragment;

    public MainMessageClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(MessageTxt text) {
        // A null message is ignored, so no screen opens.
        if (text != null) {
            Bundle bundle = new Bundle();
            // The key "url" must match the key the web-view activity reads.
            bundle.putString("url", text.getUrl());
            MainFragment.startActivityWithBundle(fragment, WebViewActivity.class, bundle);
        }
    }

}
