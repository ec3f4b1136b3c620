package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.activity.ChooseBrandActivity;

/**
 * A view holder for list rows; the adapter argument is not used.
 */
public final class ListItemHolder {
    public ListItemHolder(ChooseBrandActivity.ChooseListAdapter adapter) {

    }
    public ImageView imageView;
    public TextView textView;

}
