/*
 * Converts Image records to and from the server's JSON, mapping six properties to keys such as
 * "p_id", "p_type" and "c_show"; build reads a flat object and deconstruct nests the fields under
 * "image".
 */
package com.obdevo.carmanager.network;

import com.obdevo.carmanager.domain.Image;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageConnBuilder extends ConnectBuilder<Image> {
    @Override
    public Image build(JSONObject jsonObject) throws JSONException {
        // Each getString throws JSONException when its key is absent.
        Image image = new Image();
        image.setImageId(jsonObject.getString("p_id"));
        image.setCarId(jsonObject.getString("c_id"));
        image.setUid(jsonObject.getString("u_id"));
        image.setImageType(jsonObject.getString("p_type"));
        image.setImageName(jsonObject.getString("p_nm"));
        image.setShow(jsonObject.getString("c_show"));
        return image;
    }

    @Override
    public JSONObject deconstruct(Image image) {
        JSONObject jsonObject = new JSONObject();
        JSONObject getObject = new JSONObject();
        try {
            jsonObject.put("p_id", image.getImageId());
            jsonObject.put("c_id", image.getCarId());
            jsonObject.put("u_id", image.getUid());
            jsonObject.put("p_type", image.getImageType());
            jsonObject.put("p_nm", image.getImageName());
            jsonObject.put("c_show", image.getShow());
            // A null property is omitted, because put with a null value removes the key.
            getObject.putOpt("image", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getObject;
    }
}
