/*
 * Holds the icon and text views of one popup menu row; the constructor ignores its adapter
 * argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.view.IndexPopupMenu;

public final class MenuItemViewHolder {
    public ImageView imageView;
    public TextView textView;

    public MenuItemViewHolder(IndexPopupMenu.MenuListAdapter menuListAdapter) {
    }
}
