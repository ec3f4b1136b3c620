/*
 * Holds the title and icon views of one single-choice list row; the adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.adapter.SingleChoiseAdapter;

/**
 *
 * 单项选择适配器的列表Item项界面元素
 *
 */
public final class SingleChoiseViewHolder {

    public TextView titleView;

    public ImageView iconView;

    public SingleChoiseViewHolder(SingleChoiseAdapter adapter) {

    }

}
