package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.activity.ChooseBrandActivity$ChooseListAdapter;

/**
 * A view holder for list rows. The byte argument is not used; it only tells this constructor apart
 * from the private one.
 */
public final class ListItemHolder {
    private ListItemHolder(ChooseBrandActivity$ChooseListAdapter adapter) {

    }

    public ListItemHolder(ChooseBrandActivity$ChooseListAdapter adapter, byte marker) {
        this(adapter);
    }
    public ImageView imageView;
    public TextView textView;

}
