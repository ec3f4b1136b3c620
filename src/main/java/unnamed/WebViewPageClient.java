/*
 * Web client that shows a loading title when a page starts and replaces it with the page's own
 * title when the page finishes. Clicked links are loaded in the same view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdevo.carmanager.activity.WebViewActivity;

public final class WebViewPageClient extends WebViewClient {

    private WebViewActivity activity;

    public WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {

        activity.tvTitle.setText("加载中");

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The title is read from the activity's own web view, not from the view parameter.
        activity.tvTitle.setText(activity.wvWeb.getTitle());
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The link is loaded here first, then the base class's answer is returned.
        view.loadUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
    }

}
