/*
 * Holds two text views of one long-park history row for reuse.
 */
package unnamed;

import android.widget.TextView;

import com.obdevo.carmanager.adapter.LongParkAdapter;

/*
 * 长期停车记录列表视图缓存
 */
public final class LongParkViewHolder {
    public TextView firstText;
    public TextView secondText;
    public LongParkViewHolder(LongParkAdapter longParkAdapter) {}
}
