/*
 * Long-press handler that calls the web-view activity's destroy() and returns true, so the press
 * is consumed.
 */
package unnamed;

import android.view.View;

import com.obdevo.carmanager.activity.WebViewActivity;

public final class WebViewLongClickListener implements View.OnLongClickListener {

    private WebViewActivity activity;

    public WebViewLongClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        activity.destroy();
        return true;
    }

}
