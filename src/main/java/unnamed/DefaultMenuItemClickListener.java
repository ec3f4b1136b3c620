/*
 * Closes the popup returned by IndexPopupMenu.getSelf when a menu item is clicked, but only if
 * that popup is currently showing; a hidden popup is left alone.
 */
package unnamed;

import android.view.View;

import com.obdevo.carmanager.view.IndexPopupMenu;

public final class DefaultMenuItemClickListener implements IndexPopupMenu.MenuItemOnClickListener {
    private IndexPopupMenu menu;

    public DefaultMenuItemClickListener(IndexPopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        if (IndexPopupMenu.getSelf(this.menu).isShowing()) {
            IndexPopupMenu.getSelf(menu).dismiss();
        }
    }
}
