/*
 * Routes a click on a row of the popup's list: the MenuItem at the clicked position handles it
 * through its own listener, or the menu is dismissed when it has none.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.carmanager.view.IndexPopupMenu;

public final class IndexPopupMenuItemClickListener implements AdapterView.OnItemClickListener {
    private IndexPopupMenu menu;

    public IndexPopupMenuItemClickListener(IndexPopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IndexPopupMenu.MenuItem item = IndexPopupMenu.getItems(menu).get(position);
        // An item with its own listener does not dismiss the menu here, so closing it is up to
        // that listener, as DefaultMenuItemClickListener does.
        if (item.onClickListener != null) {
            item.onClickListener.onClick(view);
        } else {
            menu.dismiss();
        }
    }
}
