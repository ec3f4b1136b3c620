package unnamed;

import com.obdevo.rssutils.RSSUtil;
import com.obdevo.rssutils.anysis.Anysis;
import com.obdevo.rssutils.anysis.BaiduAnysis;

/**
 * Parses the Baidu car news feed with BaiduAnysis and reports the items to RSSUtil's listener, as
 * XcarRssHandler does for the Xcar feed.
 */
public final class BaiduRssHandler extends XcarRssHandler {

	public BaiduRssHandler(RSSUtil rssUtil, boolean hasListener, RSSUtil.RSSAnysisLisenter lisenter) {
		super(rssUtil, hasListener, lisenter);
	}

	/**
	 * Only the parser differs. Success, empty-feed and failure reporting are inherited unchanged.
	 */
	@Override
	protected Anysis anysis(String xml) {
		return new BaiduAnysis(xml);
	}
}
