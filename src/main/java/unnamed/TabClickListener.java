/*
 * Handles a click on the tab at tabIndex. If the pager already shows that page, the tab view's
 * selectTab is called directly; otherwise the pager scrolls there with animation.
 */
package unnamed;

import android.view.View;

import com.obdevo.carmanager.view.ScrollableTabView;

public final class TabClickListener implements View.OnClickListener {
    private ScrollableTabView tabView;
    private int tabIndex;

    public TabClickListener(ScrollableTabView tabView, int tabIndex) {
        this.tabView = tabView;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(View view) {
        if (ScrollableTabView.getViewPager(tabView).getCurrentItem() == this.tabIndex) {
            tabView.selectTab(this.tabIndex);
        } else {
            ScrollableTabView.getViewPager(this.tabView).setCurrentItem(this.tabIndex, true);
        }
    }
}
