package com.obdevo.carmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.activity.InfoCenterActivity;
import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.WebViewActivity;
import com.obdevo.carmanager.adapter.RSSListAdapter;
import com.obdevo.rssutils.anysis.XcarAnysis;
import com.obdevo.rssutils.item.RSS;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/** J27 info centre (the news feed) and J28 the in-app browser, against the stand-in server. */
public class InfoTest extends AppTest {
	private static final String FEED = "rss/www.xcar.com.cn.xml";
	private static final String LINK = "http://www.xcar.com.cn/bbs/viewthread.php?tid=3";
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// Every test in this class starts from Main.
		main = startMain("1", 3).get();
	}

	private static String item(String title, String link, String author, String date) {
		// A null date leaves out pubDate entirely, which produces an undated item.
		return "<item>\n<title>" + title + "</title>\n<link>" + link + "</link>\n<description><![CDATA[" + title
				+ "的内容]]></description>\n<category>车友会</category>\n<author>" + author + "</author>\n"
				+ (date == null ? "" : "<pubDate>" + date + "</pubDate>\n") + "</item>\n";
	}

	/** The feed as the site sends it: GBK, whitespace before the channel. */
	private static byte[] feed(String items) throws Exception {
		// The bytes really are GBK, as the header declares, so the Chinese text only survives if
		// the parser honours the declared encoding.
		return ("<?xml version=\"1.0\" encoding=\"gbk\"?>\n<rss version=\"2.0\">\n<channel>\n<title>论坛</title>\n"
				+ items + "</channel>\n</rss>\n").getBytes("GBK");
	}

	/** Main -> info centre, as the user opens it. */
	private InfoCenterActivity infoCentre() {
		main.findViewById(R.id.button_infocenter).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The activity is built from the intent Main actually started, so it gets Main's extras.
		return Robolectric.buildActivity(InfoCenterActivity.class, intent).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	// J27: the loading dialog, then the dated items of the feed with title, description, time and author; a tap opens the browser
	@Test
	public void infoCentreListsTheFeedAndOpensTheBrowser() throws Exception {
		server.put(FEED, feed(item("新车到店", "http://www.xcar.com.cn/bbs/viewthread.php?tid=1", "老王", "Thu, 02 Jan 2014 03:04:05 +0800")
				+ item("没有日期", "http://www.xcar.com.cn/bbs/viewthread.php?tid=2", "小李", null)
				+ item("保养心得", LINK, "张师傅", "Fri, 03 Jan 2014 10:00:00 +0800")));
		InfoCenterActivity info = infoCentre();
		// The dialog is taken right after start, before the feed arrives.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals("正在获取数据", text(loading.getWindow().getDecorView(), R.id.loadingdialog_tv));
		ListView list = (ListView) info.findViewById(R.id.infocenter_list);
		// The adapter is set only after loading ends, so this waits for the fetch.
		waitFor(() -> list.getAdapter() != null);
		assertFalse(loading.isShowing());
		// The feed has three items, but the list shows only two. The undated item is dropped here,
		// though the parser keeps it.
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 holds the third feed item, because the undated item is gone.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("保养心得", text(row, R.id.tv_rss_title));
		assertEquals("保养心得的内容", text(row, R.id.description));
		// The date digit and the clock are left open because the time is shown in the JVM's own
		// zone. The fields are separated by tabs.
		assertTrue(text(row, R.id.timeAuthor), text(row, R.id.timeAuthor).matches("2014年01月0\\d日\t\\d\\d:\\d\\d\t.+\t张师傅"));
		assertEquals("新车到店", text(list.getAdapter().getView(0, null, list), R.id.tv_rss_title));

		shadowOf(list).performItemClick(1);
		Intent browser = shadowOf(info).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals(LINK, browser.getStringExtra("url"));
	}

	// J28: the page's title, back through the history then close, refresh, long-press on back closes
	@Test
	public void browserShowsTitleGoesBackRefreshesAndCloses() {
		Intent intent = new Intent(main, WebViewActivity.class).putExtra("url", LINK);
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webmain));
		assertEquals(LINK, page.getLastLoadedUrl());
		// The shadow WebView keeps no history of its own. Entries are pushed by hand so that back
		// has somewhere to go.
		page.pushEntryToHistory(LINK);
		page.performSuccessfulPageLoadClientCallbacks();
		page.getWebViewClient().shouldOverrideUrlLoading(web.wvWeb, LINK + "&page=2"); // a link followed
		idle();
		assertEquals(LINK + "&page=2", web.tvTitle.getText().toString()); // the shadow's page title is its url
		// The second entry makes the first back press move through the history instead of closing
		// the screen.
		page.pushEntryToHistory(LINK + "&page=2");
		web.findViewById(R.id.rightTopImg).performClick();
		assertEquals(1, page.getReloadInvocations());
		web.findViewById(R.id.leftTopImg).performClick();
		assertEquals(1, page.getGoBackInvocations());
		assertFalse(web.isFinishing());
		web.findViewById(R.id.leftTopImg).performClick();
		assertTrue(web.isFinishing());

		// A new screen is needed because the first one is already finishing.
		WebViewActivity other = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		other.findViewById(R.id.leftTopImg).performLongClick();
		assertTrue(other.isFinishing());
	}

	// a feed that fails or holds no dated item shows the code's message; cancelling the loading dialog closes the screen
	@Test
	public void failuresShowTheMessageAndCancelCloses() throws Exception {
		// Nothing has been put at FEED yet, so the fetch fails and the failure message shows.
		infoCentre();
		waitFor(() -> "哎呀，没获取到数据，服务器跟人跑了。".equals(toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// A feed whose only item has no date counts as empty and shows the other message.
		server.put(FEED, feed(item("没有日期", LINK, "小李", null)));
		infoCentre();
		waitFor(() -> "哎呀，没获取到数据，服务器那边什么都没传回来啊。".equals(toast()));

		InfoCenterActivity info = infoCentre();
		ShadowDialog.getLatestDialog().cancel();
		idle();
		assertTrue(info.isFinishing());
	}

	// rssutils' saved Baidu feed: a character across the 512-byte reads stays whole; the picture's
	// address ends at its closing quote
	@Test
	public void savedBaiduFeedKeepsTitleAndPicture() throws Exception {
		String head = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n<rss version=\"2.0\">\n<channel>\n<item>\n<title>";
		StringBuilder title = new StringBuilder();
		while (head.length() + title.length() < 511) title.append('a');
		title.append("车市新闻");
		String xml = head + title + "</title>\n<link>" + LINK + "</link>\n<description><![CDATA[<a href=\"" + LINK
				+ "\"><img border=\"0\" src=\"http://img.example/1.jpg\" alt=\"图\"></a><br>摘要]]></description>\n</item>\n</channel>\n</rss>\n";
		java.io.File saved = dataDir.newFile("baidu.xml");
		java.nio.file.Files.write(saved.toPath(), xml.getBytes("gb2312"));
		List<RSS> got = new java.util.ArrayList<RSS>();
		new com.obdevo.rssutils.RSSUtil().getBaiduRSSOffline(saved, null, new com.obdevo.rssutils.RSSUtil.RSSAnysisLisenter() {
			@Override public void onSuccess(java.util.ArrayList<RSS> rssList) { got.addAll(rssList); }
			@Override public void onFailed(int code) { fail("failed " + code); }
		});
		// The results are read straight after the call, so this test expects the listener to run
		// before getBaiduRSSOffline returns.
		assertEquals(title.toString(), got.get(0).getTitle());
		// The image address stops at the quote after src; alt and the closing tags are not part of
		// it.
		assertEquals("http://img.example/1.jpg", got.get(0).getImgUrl());
		assertEquals("摘要", got.get(0).getDescripition());
	}

	// parser: the time is the instant of pubDate; an item with an unreadable date stays, with no time
	@Test
	public void parserReadsDatesAndKeepsUnreadableOnes() throws Exception {
		List<RSS> items = new XcarAnysis(new String(feed(item("a", LINK, "老王", "Thu, 02 Jan 2014 03:04:05 +0800")
				+ item("b", LINK, "小李", "2014-01-02")), "GBK")).getRssList();
		assertEquals(2, items.size());
		// The time is epoch milliseconds as a string. The +0800 offset is applied, so the value is
		// the local time minus eight hours.
		assertEquals("1388603045000", items.get(0).getTime());
		assertEquals("老王", items.get(0).getAuthor());
		assertNull(items.get(1).getTime());
		View row = new RSSListAdapter(main, new java.util.ArrayList<RSS>(items)).getView(1, null, null);
		// With no time, the row shows only a tab and the author.
		assertEquals("\t小李", text(row, R.id.timeAuthor));
	}
}
