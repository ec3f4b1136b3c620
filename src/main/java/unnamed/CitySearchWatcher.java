/*
 * Filters the city list as the search text changes. Each onTextChanged starts again from a full
 * copy of the city list and narrows it according to the kind of input. Pure ASCII letters are
 * matched as initials. Pure CJK characters are matched as a substring. Anything else is matched on
 * its first character only. A non-empty result replaces the list adapter and hides the index
 * sidebar. afterTextChanged restores the full list and the sidebar once the text is empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obdevo.carmanager.activity.ChooseCityActivity;
import com.obdevo.carmanager.adapter.CityAdapter;
import com.obdevo.carmanager.domain.CityBean;
import com.dradelin.xcfhutils.StringUtil;

import java.util.Locale;

public final class CitySearchWatcher implements TextWatcher {
    public CitySearchWatcher(ChooseCityActivity chooseCityActivity) {
        this.activity = chooseCityActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // searchStr was already updated by onTextChanged, which Android calls before
        // afterTextChanged.
        if (this.activity.searchStr.length() == 0) {
            ChooseCityActivity.setCityAdapter(activity, new CityAdapter(ChooseCityActivity.getResultList(activity), activity));
            ChooseCityActivity.getCityListView(activity).setAdapter(ChooseCityActivity.getCityAdapter(activity));
            ChooseCityActivity.setSearching(activity, false);
            ChooseCityActivity.getIndexLayout(activity).setVisibility(View.VISIBLE);
        }
        activity.etSearch.requestFocus();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
        ChooseCityActivity.getSearchList(activity).clear();
        ChooseCityActivity.getSearchList(activity).addAll(ChooseCityActivity
                .getCityList(activity));
        activity.searchStr = activity.etSearch.getText().toString();
        if (activity.searchStr.length() != 0) {
            String searchStr = this.activity.searchStr;
            //判断输入的是不是纯字母
            if (searchStr.matches("[a-zA-Z]+")) {
                // Letter k of the input must equal letter k of the name's initials, ignoring case.
                // Non-letter names are first reduced by getPinYinHeadChar. Names shorter than k+1
                // give a null s2 and are removed. Example: for "bj", pass 0 keeps names whose
                // first initial is B, and pass 1 keeps those whose second initial is J.
                for (int k = 0; k < searchStr.length(); k++) {
                    for (int j = 0; j < ChooseCityActivity.getSearchList(activity).size(); j++) {
                        String cityName = ChooseCityActivity.getSearchList(activity).get(j).cityName;
                        if (!cityName.matches("[a-zA-Z]+")) {
                            cityName = StringUtil.getPinYinHeadChar(cityName);
                        }
                        String s1 = String.valueOf(searchStr.charAt(k)).toUpperCase(Locale.US);
                        String s2 = null;
                        if (cityName.length() > k) {
                            s2 = String.valueOf(cityName.charAt(k)).toUpperCase(Locale.US);
                        }
                        if (!s1.equals(s2)) {
                            ChooseCityActivity.getSearchList(activity).remove(j);
                            // Stepping back keeps j on the element that shifted into the removed
                            // slot.
                            j--;
                        }
                    }
                }
            } else if (searchStr.matches("[\u4e00-\u9fa5]+")) {
                for (int i = 0; i < ChooseCityActivity.getSearchList(activity).size(); i++) {
                    if (!ChooseCityActivity.getSearchList(activity).get(i).cityName.contains(searchStr)) {
                        ChooseCityActivity.getSearchList(activity).remove(i);
                        i--;
                    }
                }
            } else {
                // Mixed input such as digits or letters with CJK filters on the first character
                // alone, so "b1" keeps names containing "b".
                String firstCh = String.valueOf(searchStr.charAt(0));//获取输入的第一个字符
                for (int i = 0; i < ChooseCityActivity.getSearchList(activity).size(); i++) {
                    if (!ChooseCityActivity.getSearchList(activity).get(i).cityName.contains(firstCh)) {
                        ChooseCityActivity.getSearchList(activity).remove(i);
                        i--;
                    }
                }
            }

            ChooseCityActivity.setCityAdapter(activity, new CityAdapter(ChooseCityActivity.getSearchList(activity), activity));
            ChooseCityActivity.getCityListView(activity).setAdapter(ChooseCityActivity.getCityAdapter(activity));
            ChooseCityActivity.setSearching(activity, true);
            ChooseCityActivity.getIndexLayout(activity).setVisibility(View.GONE);
        }
    }

    private ChooseCityActivity activity;
}
