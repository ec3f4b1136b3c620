package unnamed;

import com.obdevo.rssutils.RSSUtil;
import com.obdevo.rssutils.anysis.Anysis;
import com.obdevo.rssutils.anysis.XcarAnysis;
import com.obdevo.rssutils.http.HttpConnect;
import com.obdevo.rssutils.http.Result;
import com.obdevo.rssutils.item.RSS;

import java.util.ArrayList;

/**
 * Parses the Xcar feed with XcarAnysis and reports the items to RSSUtil's listener; an empty or
 * unparseable feed is reported as -1, an HTTP failure with its status.
 */
public class XcarRssHandler implements HttpConnect.ResultListener {

	private boolean hasListener;
	private RSSUtil.RSSAnysisLisenter lisenter;

	/**
	 * rssUtil is not kept. The listener is only called when hasListener is true.
	 */
	public XcarRssHandler(RSSUtil rssUtil, boolean hasListener, RSSUtil.RSSAnysisLisenter lisenter) {
		this.hasListener = hasListener;
		this.lisenter = lisenter;
	}

	@Override
	public void onSuccess(Result<?> result) {
		// Without a listener the feed is not even parsed.
		if (!hasListener)
			return;
		try {
			// String.valueOf turns a null result into the text "null", which the parser then
			// receives.
			ArrayList<RSS> rssList = anysis(String.valueOf(result.objResult)).getRssList();
			if (rssList != null && rssList.size() > 0)
				lisenter.onSuccess(rssList);
			else
				lisenter.onFailed(-1);
		} catch (Exception e) {
			// Any parse exception is reported the same way as an empty feed, as -1.
			e.printStackTrace();
			lisenter.onFailed(-1);
		}
	}

	/** The parser of this feed. */
	protected Anysis anysis(String xml) {
		return new XcarAnysis(xml);
	}

	@Override
	public void onFailed(int reason) {
		if (hasListener)
			lisenter.onFailed(reason);
	}
}
