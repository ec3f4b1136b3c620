/*
 * Plain holder with three public text views that callers fill and read; the adapter argument is
 * not kept.
 */
package unnamed;

import android.widget.TextView;

import com.obdevo.carmanager.adapter.RSSListAdapter;

/**
 * Row views of RSSListAdapter (layout item_news).
 */
public final class RSSViewHolder {
	public TextView titleView;
	public TextView descriptionView;
	public TextView timeAuthorView;

	public RSSViewHolder(RSSListAdapter adapter) {
	}
}
