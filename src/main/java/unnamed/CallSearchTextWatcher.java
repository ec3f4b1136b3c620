/*
 * Filters the call list each time the search text changes. An empty keyword puts back the
 * activity's full adapter. Otherwise each entry of the activity's JSON call data is kept when its
 * "number" contains the keyword (for an all-digit keyword) or its "label" contains it (for any
 * other keyword). A new ListAdapter over the matches then replaces the list's adapter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.obdevo.carmanager.activity.box.CallActivity;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallSearchTextWatcher implements TextWatcher {
    private CallActivity activity;
    /**
     * Compiled once in the constructor and anchored at both ends, so it matches only keywords made
     * entirely of digits.
     */
    private Pattern digitPattern;

    public CallSearchTextWatcher(CallActivity activity) {
        this.activity = activity;
        this.digitPattern = Pattern.compile("^\\d+$");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        final String keyword = s.toString();
        if (TextUtils.isEmpty(keyword))
            CallActivity.getCallList(activity).setAdapter(CallActivity.getListAdapter(activity));
        else {
            JSONObject tmpJo;
            JSONArray ja = new JSONArray();
            // Example: keyword "110" keeps entries whose number contains "110", while keyword "a1"
            // is not all digits, so labels are searched instead.
            int len = CallActivity.getCallData(activity).length();
            for (int i = 0; i < len; i++) {
                try {
                    tmpJo = CallActivity.getCallData(activity).getJSONObject(i);
                    if (digitPattern.matcher(keyword).find()) {
                        //keyword全是数字
                        if (tmpJo.getString("number").contains(keyword))
                            ja.put(tmpJo);
                    } else {
                        //keyword不全是数字
                        if (tmpJo.getString("label").contains(keyword))
                            ja.put(tmpJo);
                    }
                } catch (JSONException e) {

                    // An entry that is not an object or lacks the needed field is skipped, and the
                    // loop goes on with the next one.
                    e.printStackTrace();
                }
            }
            // A new adapter is built on every edit; when nothing matches it holds an empty array
            // and the list shows no rows.
            CallActivity.getCallList(activity).setAdapter(new CallActivity.ListAdapter(activity, ja));
        }

    }
}
