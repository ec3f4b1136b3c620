/*
 * Holds the title, subtitle, avatar and call button views of one row in CallActivity's list; the
 * constructor ignores its adapter argument.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.activity.box.CallActivity;

public final class CallListViewHolder {
    public TextView title;
    public TextView subtitle;
    public ImageView avatar;
    public ImageButton callButton;

    public CallListViewHolder(CallActivity.ListAdapter adapter) {
    }
}
