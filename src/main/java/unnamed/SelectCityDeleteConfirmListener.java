/*
 * After the user confirms, removes the saved city at the given position from the city table by its
 * name and reloads the activity's list.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.domain.City;

final class SelectCityDeleteConfirmListener implements DialogInterface.OnClickListener {

    private SelectCityItemLongClickListener listener;

    private int position;

    SelectCityDeleteConfirmListener(SelectCityItemLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        /*
         * Cancel the dialog and delete the press operation.
         */
        dialog.dismiss();
        /*
         * Deletion in the database, and update the UI.
         */
        City city = listener.activity.cityList.get(position);
        // The row is deleted by city name, not by list position.
        listener.activity.citySaveDao.delete(city.getCityName());
        listener.activity.loadData();
    }
}
