/*
 * Holds the single name view of one insurance-company list row.
 */
package unnamed;

import android.widget.TextView;

import com.obdevo.carmanager.adapter.InsucomAdapter;

public final class InsucomViewHolder {
    public TextView nameView;
    public InsucomViewHolder(InsucomAdapter insucomAdapter) {}
}
