/*
 * Plain holder for one menu item's ImageView and TextView; the constructor sets neither, so both
 * start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.activity.BoxActivity;

public final class MenuGridHolder {
	public ImageView imageView;
	public TextView textView;
	
	public MenuGridHolder(BoxActivity.MenuGridAdpter adpter) {
		super();
	}

}
