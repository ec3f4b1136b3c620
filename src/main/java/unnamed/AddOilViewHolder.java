/*
 * Holds four text views of one list row, kept together so the row's views can be set without
 * searching the layout again.
 */
package unnamed;

import android.widget.TextView;

import com.obdevo.carmanager.adapter.AddOilAdapter;

public final class AddOilViewHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;

    public AddOilViewHolder(AddOilAdapter addOilAdapter) {}
}
