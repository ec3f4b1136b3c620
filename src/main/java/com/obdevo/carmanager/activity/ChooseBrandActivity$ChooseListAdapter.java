package com.obdevo.carmanager.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.R;

import unnamed.ListItemHolder;

/**
 * List adapter over a plain string array, used for both brands and models. getCount needs a
 * non-null array.
 */
public class ChooseBrandActivity$ChooseListAdapter extends BaseAdapter{
    private ChooseBrandActivity activity;
    public String[] dataStr = null;

    public ChooseBrandActivity$ChooseListAdapter(ChooseBrandActivity a, String[] dataStr){
        activity = a;
        this.dataStr = dataStr;
    }

    public int getCount() {
        return dataStr.length;
    }

    public String getItem(int position) {
        return dataStr[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder viewHolder = null;
        // Rows are recycled. A holder is created and tagged only when a new row is inflated, and
        // reused rows read it back from their tag.
        if (convertView == null) {
            viewHolder = new ListItemHolder(this);
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.layout_car_brand_item, parent, false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.choose_logo);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.choose_name);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ListItemHolder) convertView.getTag();
        }
        String brandName = getItem(position);
        viewHolder.textView.setText(brandName);
        // Icons are loaded only while the brand step is showing, and they are decoded from assets
        // on every bind. In the model step the image view is hidden instead.
        if (!activity.brandSelected) {
            viewHolder.imageView.setImageBitmap(ChooseBrandActivity.getIcon(brandName, activity.context.getAssets()));
        }
        else {
            viewHolder.imageView.setVisibility(View.GONE);
        }

        return convertView;
    }

}
