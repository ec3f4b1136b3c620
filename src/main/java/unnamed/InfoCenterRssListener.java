/*
 * Receives the result of an RSS fetch for the info center screen. Both outcomes first hide the
 * loading indicator. Success wraps the items in a new RSSListAdapter, stores it on the activity
 * and attaches it to the list view; failure shows a message chosen by error code.
 */
package unnamed;

import com.obdevo.carmanager.activity.InfoCenterActivity;
import com.obdevo.carmanager.adapter.RSSListAdapter;
import com.obdevo.rssutils.RSSUtil;
import com.obdevo.rssutils.item.RSS;

import java.util.ArrayList;

public final class InfoCenterRssListener implements RSSUtil.RSSAnysisLisenter {
	private InfoCenterActivity activity;
	
	public InfoCenterRssListener(InfoCenterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(ArrayList<RSS> rss) {
		InfoCenterActivity.dismissLoading(activity);
		// The adapter is stored first and then read back, so the activity keeps a reference to the
		// same adapter the list shows.
		InfoCenterActivity.setRssAdapter(activity, new RSSListAdapter(activity,rss));
		InfoCenterActivity.getListView(activity).setAdapter(InfoCenterActivity.getRssAdapter(activity));
	}

	@Override
	public void onFailed(int errorCode) {
		InfoCenterActivity.dismissLoading(activity);

		String extraMessage = "哎呀，没获取到数据，";
		// Codes 404, 502 and -1 each add their own explanation; any other code shows only the
		// shared opening phrase.
		switch (errorCode) {
			case 404:
				extraMessage += "服务器跟人跑了。";
				break;
			case 502:
				extraMessage += "连都连不上啊";
				break;
			case -1:
				extraMessage += "服务器那边什么都没传回来啊。";
				break;
		}

		InfoCenterActivity.showMessage(activity,extraMessage);
	}
}
