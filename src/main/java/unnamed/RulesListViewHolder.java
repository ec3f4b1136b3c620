/*
 * Holds the label view of one rules list row; the constructor ignores its adapter argument.
 */
package unnamed;

import android.widget.TextView;

import com.obdevo.carmanager.activity.box.RulesActivity;

public final class RulesListViewHolder {
	 public TextView label;

	public RulesListViewHolder(RulesActivity.RulesListAdpater adapter) {}
}
