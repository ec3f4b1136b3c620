/*
 * Shows the detail for a tapped rules entry. The entry's "group" becomes the top bar title.
 * Position 0 inflates the fixed rules_detail_fragment layout; any other position inflates a
 * one-line list item holding the entry's "content" with padding added. Either view is passed to
 * setToContentView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.obdevo.carmanager.R;
import com.obdevo.carmanager.activity.box.RulesActivity;
import com.dradelin.xcfhutils.BitmapHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class RulesItemClickListener implements OnItemClickListener {
	private RulesActivity activity;
	
	public RulesItemClickListener(RulesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		JSONObject data = RulesActivity.getRulesAdapter(activity).getItem(position);
		try {
			activity.setTopBarTitle(data.getString("group"));
		} catch (JSONException e1) {
			activity.setTopBarTitle("NULL");
			e1.printStackTrace();
		}
		if (position == 0) {
			// Inflated against the detail scroll view for layout parameters but not attached to it
			// (false), because setToContentView places the view itself.
			activity.setToContentView(LayoutInflater.from(activity).inflate(R.layout.rules_detail_fragment, RulesActivity.getDetailScroll(activity), false));
		} else {
			View contentView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, RulesActivity.getDetailScroll(activity), false);
			TextView detailText = (TextView) contentView.findViewById(android.R.id.text1);
			try {
				detailText.setText(data.getString("content"));
				// Example: if 15 dp converts to 30 px, left and right padding get 15 px and top
				// and bottom get 30 px.
				int padding = BitmapHelper.dip2px(activity, 15.0F);
				detailText.setPadding(padding / 2, padding, padding / 2, padding);
			} catch (JSONException e) {
				// A missing "content" shows "NULL" in the text, and the view is still displayed.
				detailText.setText("NULL");
				e.printStackTrace();
			}
			activity.setToContentView(contentView);
		}
	}
}
