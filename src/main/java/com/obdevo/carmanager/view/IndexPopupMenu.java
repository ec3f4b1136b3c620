/*
 * Shows a popup as wide as the screen, with a ListView of rows that each have an icon and a label.
 * Callers add items with addItem, and each item stores an icon resource, a label and a click
 * callback, in the order they were added. showAtLocation works as a toggle: if the popup is
 * showing it dismisses it, otherwise it builds a new MenuListAdapter over the current items and
 * shows the popup. The adapter reaches the item list and context through the menu it holds, and
 * the static getters expose the list and the self reference to outside code.
 */
package com.obdevo.carmanager.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdevo.carmanager.R;

import java.util.ArrayList;

import unnamed.DefaultMenuItemClickListener;
import unnamed.IndexPopupMenuItemClickListener;
import unnamed.MenuItemViewHolder;

public class IndexPopupMenu extends PopupWindow {
    /**
     * Set to this instance in the constructor and never changed afterwards.
     */
    private IndexPopupMenu self;
    /**
     * Row order in the list is the order in which items were added; the adapter reads this list
     * directly and does not keep its own copy.
     */
    private ArrayList<MenuItem> items;
    private ListView listView;
    Context context;

    public class MenuItem {
        public int icon;
        public String text;
        public MenuItemOnClickListener onClickListener;
    }

    public static interface MenuItemOnClickListener {
        public void onClick(View v);
    }

    public IndexPopupMenu(Context context){
        super(context);
        this.context = context;
        self = this;
        items = new ArrayList<>();

        // The display width in pixels is read only here, so the popup keeps the screen width it
        // had at construction.
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        View popupView = View.inflate(context, R.layout.index_popup_menu, null);
        listView = (ListView) popupView.findViewById(R.id.menu_popup);
        setWidth(displayMetrics.widthPixels);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(popupView);
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setAnimationStyle(R.style.MenuAnimation);

        // Row clicks go to a listener built with this menu, so the listener can reach the items
        // and the popup.
        listView.setOnItemClickListener(new IndexPopupMenuItemClickListener(this));
    }

    /**
     * Appends without checking for duplicates or nulls; a label or listener may be null.
     */
    public void addItem(int iconId, String text, MenuItemOnClickListener onClickListener){
        MenuItem menuItem = new MenuItem();
        menuItem.icon = iconId;
        menuItem.text = text;
        menuItem.onClickListener = onClickListener;
        items.add(menuItem);
    }

    /**
     * The second int is looked up with getString, so it must be a string resource id; the first
     * is stored as the icon.
     */
    public void addItem(int iconId, int textId, MenuItemOnClickListener onClickListener){
        // The label is resolved from resources once, at the time the item is added.
        Resources resources = context.getResources();
        String text = resources.getString(textId);
        addItem(iconId, text, onClickListener);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y){
        // A second call while the popup is showing hides it instead of moving it, and the given
        // gravity, x and y are ignored.
        if(isShowing())
            dismiss();
        else {
            // Making a new adapter on each show means items added since the last show appear as
            // rows.
            listView.setAdapter(new MenuListAdapter(this));
            super.showAtLocation(parent, gravity, x, y);
        }
    }

    public MenuItemOnClickListener getDefaultOnClickListener(){
        return new DefaultMenuItemClickListener(this);
    }

    /**
     * The class is static, so it holds the menu explicitly and reads the menu's items and context
     * through that reference.
     */
    public static class MenuListAdapter extends BaseAdapter{
        private IndexPopupMenu menu;
        public LayoutInflater inflater;

        public MenuListAdapter(IndexPopupMenu menu){
            this.menu = menu;
            inflater = LayoutInflater.from(menu.context);
        }

        @Override
        public int getCount() {
            return menu.items.size();
        }

        @Override
        public MenuItem getItem(int position) {
            return menu.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position itself.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuItemViewHolder holder;
            // A new row gets a holder that keeps its text and image views in the row's tag, and a
            // recycled row reuses that holder instead of searching for its child views again.
            if(convertView == null){
                holder = new MenuItemViewHolder(this);
                convertView = inflater.inflate(R.layout.menu_popup_list_item, parent, false);
                holder.textView = (TextView) convertView.findViewById(R.id.item_tv);
                holder.imageView = (ImageView) convertView.findViewById(R.id.item_ib);
                convertView.setTag(holder);
            } else {
                holder = (MenuItemViewHolder) convertView.getTag();
            }

            MenuItem item = getItem(position);
            holder.textView.setText(item.text);
            // An icon of 0 clears the image, so a recycled row never keeps the previous item's
            // icon.
            holder.imageView.setImageResource(item.icon);
            return convertView;
        }
    }

    public static ArrayList<MenuItem> getItems(IndexPopupMenu menu) {
        return menu.items;
    }

    public static IndexPopupMenu getSelf(IndexPopupMenu menu) {
        return menu.self;
    }
}
