/*
 * Holds two text views of one list row so they need not be looked up again.
 */
package unnamed;

import android.widget.TextView;

import com.obdevo.carmanager.adapter.LocalOilListAdapter;

/*
 * 本地加油站视图缓存
 */
public final class LocalOilViewHolder {
    public TextView firstText;
    public TextView secondText;
    public LocalOilViewHolder(LocalOilListAdapter localOilListAdapter) {}
}
