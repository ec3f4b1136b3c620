/*
 * Opens the tapped feed item in WebViewActivity, taking the item from the RSS adapter at the
 * tapped index and passing its URL in the bundle under the key "url".
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obdevo.carmanager.activity.InfoCenterActivity;
import com.obdevo.carmanager.activity.WebViewActivity;
import com.obdevo.rssutils.item.RSS;

public final class InfoItemClickListener implements AdapterView.OnItemClickListener {
    public InfoItemClickListener(InfoCenterActivity infoCenterActivity) {
        this.activity = infoCenterActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View infoListView, int index,
                                  long rowId) {
        RSS rssObj = InfoCenterActivity.getRssAdapter(activity).getItem(index);
        Bundle bundle = new Bundle();
        // This logs the URL to standard output on each tap.
        System.out.println("url = " + rssObj.getUrl());
        bundle.putString("url", rssObj.getUrl());
        InfoCenterActivity.openActivity(activity, WebViewActivity.class, bundle);
    }

    private InfoCenterActivity activity;
}
