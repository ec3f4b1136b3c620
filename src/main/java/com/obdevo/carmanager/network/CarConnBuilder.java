/*
 * Converts Car objects to and from the server's JSON form, mapping eleven properties to short keys
 * such as "c_id", "c_num" and "c_place". build reads a flat object, and deconstruct returns the
 * fields nested under "car".
 */
package com.obdevo.carmanager.network;

import com.obdevo.carmanager.domain.Car;

import org.json.JSONException;
import org.json.JSONObject;

public class CarConnBuilder extends ConnectBuilder<Car> {
    @Override
    public Car build(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException if any of the eleven keys is missing, and it turns
        // non-string values such as numbers into text.
        Car car = new Car();
        car.setId(jsonObject.getString("c_id"));
        car.setUid(jsonObject.getString("u_id"));
        car.setNum(jsonObject.getString("c_num"));
        car.setBrand(jsonObject.getString("c_bd"));
        car.setModel(jsonObject.getString("c_mdl"));
        car.setIcon(jsonObject.getString("c_icon"));
        car.setInsuranceCompany(jsonObject.getString("c_icmpy"));
        car.setBuyTime(jsonObject.getString("c_b_t"));
        car.setBusiness(jsonObject.getString("c_sl"));
        car.setBusinessPhone(jsonObject.getString("c_sl_ph"));
        car.setPlace(jsonObject.getString("c_place"));
        return car;
    }

    @Override
    public JSONObject deconstruct(Car car) {
        JSONObject jsonObject = new JSONObject();
        JSONObject getObject = new JSONObject();
        try {
            jsonObject.put("c_id", car.getId());
            jsonObject.put("u_id", car.getUid());
            jsonObject.put("c_num", car.getNum());
            jsonObject.put("c_bd", car.getBrand());
            jsonObject.put("c_mdl", car.getModel());
            jsonObject.put("c_icon", car.getIcon());
            jsonObject.put("c_icmpy", car.getInsuranceCompany());
            jsonObject.put("c_b_t", car.getBuyTime());
            jsonObject.put("c_sl", car.getBusiness());
            jsonObject.put("c_sl_ph",car.getBusinessPhone());
            jsonObject.put("c_place",car.getPlace());

            // Wrapping gives {"car":{"c_id":...}}; if a put fails, the exception is only printed
            // and the wrapper comes back without the inner object.
            getObject.putOpt("car", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getObject;
    }
}
