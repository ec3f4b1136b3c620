/*
 * Handles a tap in the city list by turning the tapped CityBean into a City. It stores the City in
 * the saved-city table unless a city with the same name is already there. It then makes the City
 * the app's current city, saves its name as the current-city preference and closes the activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.carmanager.activity.ChooseCityActivity;
import com.obdevo.carmanager.db.CitySaveDao;
import com.obdevo.carmanager.domain.City;
import com.obdevo.carmanager.domain.CityBean;

import java.util.List;

public final class CityItemClickListener implements AdapterView.OnItemClickListener {
    private ChooseCityActivity activity;

    public CityItemClickListener(ChooseCityActivity chooseCityActivity) {
        this.activity = chooseCityActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        CityBean city = ChooseCityActivity.getResultList(activity).get(pos);
        // While a search is shown, pos indexes the filtered search list. pos is still read from
        // the result list first and then replaced.
        if(ChooseCityActivity.isSearching(activity)) {
            city = ChooseCityActivity.getSearchList(activity).get(pos);
        }
        City c = new City();
        c.setCityName(city.cityName);
        c.setCityCode(city.cityCode);
        c.setProvinceName(city.provinceName);
        c.setProvinceCode(city.provinceCode);

        CitySaveDao dao = new CitySaveDao(activity);
        // 为true表示数据库中还没有这个城市
        boolean contains = true;
        List<City> citys = dao.getAllCity();
        for(City d:citys){
            if(d.getCityName().equals(city.cityName)){
                contains = false;
                break;
            }
        }
        if(contains) {
            dao.insert(c);
        }
        ChooseCityActivity.getApp(activity).city = c;

        ChooseCityActivity.getPreferenceManager(activity).setCurrentCity(ChooseCityActivity.getApp(activity).city.getCityName());
        activity.finish();
    }
}
