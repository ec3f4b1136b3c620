/*
 * Supplies the tab view for each page position of a ScrollableTabView.
 */
package com.obdevo.carmanager.view;

import android.view.View;

public interface TabAdapter {
    public View getView(int position);
}
