package unnamed;

import android.widget.TextView;

import com.obdevo.carmanager.adapter.MaintenanceAdapter;

/**
 * Caches four text views of one maintenance-record row; the adapter argument is unused.
 */
public final class MaintenanceViewHolder {
    /**
     * These fields stay null until the adapter assigns them; the holder does no lookup itself.
     */
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;

    public MaintenanceViewHolder(MaintenanceAdapter maintenanceAdapter) {}
}
