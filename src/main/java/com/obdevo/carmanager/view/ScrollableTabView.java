/*
 * A horizontal strip of tabs kept in step with a ViewPager. TabAdapter builds one tab view per
 * pager page, and the views are placed in an inner horizontal LinearLayout. Tabs are rebuilt only
 * when both the adapter and the pager are set, in either order. selectTab marks one tab as
 * selected and smooth-scrolls so that tab sits in the middle, and onLayout repeats this after
 * layout changes.
 */
package com.obdevo.carmanager.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.TabClickListener;

public class ScrollableTabView extends HorizontalScrollView {

    private final LinearLayout tabContainer;
    private ViewPager viewPager = null;

    private TabAdapter adapter = null;
    private final ArrayList<View> tabViews = new ArrayList<>();

    public ScrollableTabView(Context context) {
        this(context, null);
    }

    public ScrollableTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);

        tabContainer = new LinearLayout(context);
        tabContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer);
    }

    public void setAdapter(TabAdapter adapter) {
        this.adapter = adapter;
        if (viewPager != null && this.adapter != null)
            updateTabs();
    }

    public void setViewPage(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (this.viewPager != null && adapter != null)
            updateTabs();
    }

    private void updateTabs() {
        tabContainer.removeAllViews();
        tabViews.clear();
        if (adapter != null) {
            // The tab count comes from the pager's own adapter, not from the TabAdapter, so the
            // pager needs an adapter before tabs are built.
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                View view = adapter.getView(i);
                tabContainer.addView(view);
                view.setFocusable(true);
                tabViews.add(view);
                view.setOnClickListener(new TabClickListener(this, i));
            }
            selectTab(viewPager.getCurrentItem());
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //如果改变，就滚动到默认选中标签
        if (changed && viewPager != null) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    public void selectTab(int position) {
        //设置选中标签的选中状态，其余的标签为非选中状态
        for (int i = 0, j = 0; i < tabContainer.getChildCount(); i++, j++) {
            tabContainer.getChildAt(i).setSelected(j == position);
        }

        View tabView = tabContainer.getChildAt(position);
        // If position is out of range, every tab ends up unselected and no scrolling happens.
        if (tabView == null)
            return;
        int viewWidth = tabView.getMeasuredWidth();
        // Centres the tab. For example, with left 300, width 100 and strip width 400, scrollX =
        // 300 - 200 + 50 = 150, which puts the tab's centre at 350, the middle of the visible
        // range 150 to 550.
        int scrollX = tabView.getLeft() - (getWidth() / 2) + (viewWidth / 2);
        smoothScrollTo(scrollX, getScrollY());
    }

    public static ViewPager getViewPager(ScrollableTabView tabView) {
        return tabView.viewPager;
    }
}
